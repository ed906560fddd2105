package com.dordatix.measures.home.request;

import com.dordatix.mapper.ObjectMapper;

/**
 * Writes a ModuleRequest into a measure request; the measures API registers its fields.
 */
public class ModuleRequestMapper extends ObjectMapper {
    public ModuleRequestMapper(Class cls) {
        super(cls);
    }

    @Override
    public final Object onBeginParse() {
        return ModuleRequest.builder();
    }

    @Override
    public final Object onEndParse(Object obj) {
        return ((ModuleRequest.Builder) obj).build();
    }
}
