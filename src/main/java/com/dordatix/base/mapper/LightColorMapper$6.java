package com.dordatix.base.mapper;

import com.dordatix.base.model.light.FavoriteColor;

import kotlin.jvm.internal.PropertyReference1Impl;

/**
 * The property FavoriteColor::hue, which MapperKeys hands to UserDataGetter to write the
 * favourite colour's hue back.
 */
final class LightColorMapper$6 extends PropertyReference1Impl {
    static final LightColorMapper$6 d = new LightColorMapper$6();

    LightColorMapper$6() {
        super(FavoriteColor.class, "hue", "getHue()Ljava/lang/Integer;", 0);
    }

    @Override
    public Object get(Object receiver) {
        return ((FavoriteColor) receiver).getHue();
    }
}
