package com.dordatix.base.mapper;

import com.dordatix.base.model.light.FavoriteColor;

import kotlin.jvm.internal.PropertyReference1Impl;

/**
 * The property FavoriteColor::brightness, which MapperKeys hands to UserDataGetter to write the
 * favourite colour's brightness back.
 */
final class LightColorMapper$4 extends PropertyReference1Impl {
    static final LightColorMapper$4 d = new LightColorMapper$4();

    LightColorMapper$4() {
        super(FavoriteColor.class, "brightness", "getBrightness()Ljava/lang/Integer;", 0);
    }

    @Override
    public Object get(Object receiver) {
        return ((FavoriteColor) receiver).getBrightness();
    }
}
