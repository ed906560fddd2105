package com.dordatix.base.mapper;

import com.dordatix.base.model.light.FavoriteColor;

import kotlin.jvm.internal.PropertyReference1Impl;

/**
 * The property FavoriteColor::saturation, which MapperKeys hands to UserDataGetter to write the
 * favourite colour's saturation back.
 */
final class LightColorMapper$8 extends PropertyReference1Impl {
    static final LightColorMapper$8 d = new LightColorMapper$8();

    LightColorMapper$8() {
        super(FavoriteColor.class, "saturation", "getSaturation()Ljava/lang/Integer;", 0);
    }

    @Override
    public Object get(Object receiver) {
        return ((FavoriteColor) receiver).getSaturation();
    }
}
