package com.dordatix.nuava.common.collect;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.BeanProperty;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.deser.ContextualDeserializer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a JSON array into an ImmutableList, each element as the list's declared element type
 * (so polymorphic elements keep their own classes). Null elements are left out, since the list
 * holds none.
 */
final class ImmutableListDeserializer extends JsonDeserializer<ImmutableList<?>> implements ContextualDeserializer {
    private final JavaType listType;

    ImmutableListDeserializer() {
        this(null);
    }

    private ImmutableListDeserializer(JavaType listType) {
        this.listType = listType;
    }

    @Override
    public JsonDeserializer<?> createContextual(DeserializationContext context, BeanProperty property) {
        JavaType type = context.getContextualType() != null ? context.getContextualType()
                : property != null ? property.getType() : null;
        JavaType elementType = type != null ? type.containedTypeOrUnknown(0) : context.getTypeFactory().constructType(Object.class);
        return new ImmutableListDeserializer(context.getTypeFactory().constructCollectionType(List.class, elementType));
    }

    @Override
    public ImmutableList<?> deserialize(JsonParser parser, DeserializationContext context) throws IOException {
        JavaType type = listType != null ? listType
                : context.getTypeFactory().constructCollectionType(List.class, Object.class);
        List<?> elements = context.readValue(parser, type);
        List<Object> kept = new ArrayList<>();
        if (elements != null) {
            for (Object element : elements) {
                if (element != null) {
                    kept.add(element);
                }
            }
        }
        return ImmutableList.copyOf(kept);
    }
}
