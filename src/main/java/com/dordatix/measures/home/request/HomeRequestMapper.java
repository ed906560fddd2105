package com.dordatix.measures.home.request;

import com.dordatix.mapper.ObjectMapper;

/**
 * Writes a HomeRequest into a measure request; the measures API registers its fields.
 */
public class HomeRequestMapper extends ObjectMapper {
    public HomeRequestMapper(Class cls) {
        super(cls);
    }

    @Override
    public final Object onBeginParse() {
        return HomeRequest.builder();
    }

    @Override
    public final Object onEndParse(Object obj) {
        return ((HomeRequest.Builder) obj).build();
    }
}
