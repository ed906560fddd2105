package com.dordatix.base.mapper;

import com.dordatix.base.model.light.FavoriteColor;

import kotlin.jvm.internal.PropertyReference1Impl;

/**
 * The property FavoriteColor::temperature, which MapperKeys hands to UserDataGetter to write the
 * favourite colour's temperature back.
 */
final class LightColorMapper$10 extends PropertyReference1Impl {
    static final LightColorMapper$10 d = new LightColorMapper$10();

    LightColorMapper$10() {
        super(FavoriteColor.class, "temperature", "getTemperature()Ljava/lang/Integer;", 0);
    }

    @Override
    public Object get(Object receiver) {
        return ((FavoriteColor) receiver).getTemperature();
    }
}
