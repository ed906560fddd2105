package com.dordatix.base.kit;

import com.dordatix.base.model.module.Feature;
import com.dordatix.base.model.module.ModuleType;
import com.dordatix.base.peltavan.actions.HandlerRegistrar;
import com.dordatix.peltavan.actions.ActionHandler;

import java.util.List;
import java.util.Map;

/**
 * One product a kit brings: the action parameter classes it adds with their handlers, the
 * factories those handlers need, the registrar that sets them up, and the features it gives per
 * module type.
 */
public abstract class Product {

    public abstract List<Class<?>> getActions();

    public abstract List<Object> getFactories();

    public abstract List<ActionHandler<?, ?>> getHandlers();

    public abstract HandlerRegistrar getHandlerInitializer();

    public abstract Map<ModuleType, List<Feature>> getFeatureMap();
}
