package com.dordatix.base.mapper;

import com.dordatix.base.model.light.FavoriteColor;

import kotlin.jvm.internal.PropertyReference1Impl;

/**
 * The property FavoriteColor::id, which MapperKeys hands to UserDataGetter to write the
 * favourite colour's id back.
 */
final class LightColorMapper$2 extends PropertyReference1Impl {
    static final LightColorMapper$2 d = new LightColorMapper$2();

    LightColorMapper$2() {
        super(FavoriteColor.class, "id", "getId()Lcom/dordatix/base/model/light/FavoriteColorId;", 0);
    }

    @Override
    public Object get(Object receiver) {
        return ((FavoriteColor) receiver).getId();
    }
}
