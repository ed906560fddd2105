/*
 * Supplies the Mapper from UtilsModuleDefault.mapper, which takes no arguments. Each get() calls
 * it again and returns the result after WidgetUtils.checkNotNull with the non-@Nullable message.
 */
package com.dordatix.utils;

import com.dordatix.utils.mapper.Mapper;
import com.dordatix.widget.WidgetUtils;

import dagger.internal.Factory;

public final class UtilsModuleDefault_MapperFactory implements Factory {
    public final UtilsModuleDefault module;

    public UtilsModuleDefault_MapperFactory(UtilsModuleDefault module) {
        this.module = module;
    }

    @Override
    public Object get() {
        Mapper mapper = module.mapper();
        WidgetUtils.checkNotNull(mapper, "Cannot return null from a non-@Nullable @Provides method");
        return mapper;
    }
}
