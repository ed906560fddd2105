package com.dordatix.utils.mapper.impl;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.Nulls;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.InjectableValues;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.PropertyName;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.fasterxml.jackson.databind.cfg.MapperConfig;
import com.fasterxml.jackson.databind.introspect.Annotated;
import com.fasterxml.jackson.databind.introspect.AnnotatedClass;
import com.fasterxml.jackson.databind.introspect.JacksonAnnotationIntrospector;
import com.fasterxml.jackson.databind.jsontype.NamedType;
import com.fasterxml.jackson.databind.jsontype.TypeResolverBuilder;
import com.fasterxml.jackson.databind.jsontype.impl.StdTypeResolverBuilder;
import com.fasterxml.jackson.datatype.guava.GuavaModule;
import com.dordatix.utils.mapper.Mapper;
import com.dordatix.utils.mapper.MapperCreator;
import com.dordatix.utils.mapper.MapperDeserialize;
import com.dordatix.utils.mapper.MapperFormat;
import com.dordatix.utils.mapper.MapperProperty;
import com.dordatix.utils.mapper.MapperTypeName;
import com.dordatix.utils.mapper.MapperValue;
import com.dordatix.utils.mapper.TypeReference;
import com.google.common.collect.ImmutableList;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * {@link Mapper} on Jackson. The {@code Mapper*} annotations of the models are read as their
 * Jackson counterparts; unknown properties are ignored.
 */
public class JacksonMapper implements Mapper {

    private static final String TYPE_PROPERTY = "type";

    private final ObjectMapper objectMapper;
    private final Map<String, Class<?>> registeredTypes = new ConcurrentHashMap<>();

    public JacksonMapper() {
        objectMapper = new ObjectMapper();
        objectMapper.setAnnotationIntrospector(new MapperAnnotationIntrospector());
        objectMapper.registerModule(new GuavaModule());
        // An ImmutableList holds no null, so null elements of a JSON array are left out.
        objectMapper.configOverride(ImmutableList.class).setSetterInfo(JsonSetter.Value.forContentNulls(Nulls.SKIP));
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        objectMapper.configure(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY, true);
        // Enums such as AuthScope give their wire value from toString.
        objectMapper.configure(DeserializationFeature.READ_ENUMS_USING_TO_STRING, true);
    }

    @Override
    public Object parse(String json) throws IOException {
        JsonNode node = objectMapper.readTree(json);
        if (node != null && node.isObject() && node.has(TYPE_PROPERTY)) {
            Class<?> type = registeredTypes.get(node.get(TYPE_PROPERTY).asText());
            if (type != null) {
                return objectMapper.treeToValue(node, type);
            }
        }
        return objectMapper.treeToValue(node, Object.class);
    }

    @Override
    public <T> T parse(String json, Class<T> type) throws IOException {
        return objectMapper.readValue(json, type);
    }

    @Override
    public <T> T parseTyped(String json, TypeReference<T> type) throws IOException {
        return objectMapper.readValue(json, type);
    }

    @Override
    public <T> T parseTyped(String json, TypeReference<T> type, Map<String, Object> injection) throws IOException {
        if (injection == null) {
            return parseTyped(json, type);
        }
        return objectMapper.readerFor(type).with(new InjectableValues.Std(injection)).readValue(json);
    }

    @Override
    public void registerTypes(Class<?>... types) {
        for (Class<?> type : types) {
            MapperTypeName name = type.getAnnotation(MapperTypeName.class);
            if (name != null) {
                registeredTypes.put(name.value(), type);
                objectMapper.registerSubtypes(new NamedType(type, name.value()));
            } else {
                objectMapper.registerSubtypes(type);
            }
        }
    }

    @Override
    public String serialize(Object value) throws IOException {
        return objectMapper.writeValueAsString(value);
    }

    /** True when some registered type is a subtype of the given abstract type. */
    boolean hasRegisteredSubtype(Class<?> base) {
        for (Class<?> type : registeredTypes.values()) {
            if (base != type && base.isAssignableFrom(type)) {
                return true;
            }
        }
        return false;
    }

    /** Reads the {@code Mapper*} annotations, then Jackson's own. */
    private final class MapperAnnotationIntrospector extends JacksonAnnotationIntrospector {

        @Override
        public PropertyName findNameForDeserialization(Annotated a) {
            PropertyName name = propertyName(a);
            return name != null ? name : super.findNameForDeserialization(a);
        }

        @Override
        public PropertyName findNameForSerialization(Annotated a) {
            PropertyName name = propertyName(a);
            return name != null ? name : super.findNameForSerialization(a);
        }

        private PropertyName propertyName(Annotated a) {
            MapperProperty property = a.getAnnotation(MapperProperty.class);
            if (property == null) {
                return null;
            }
            return property.value().isEmpty() ? PropertyName.USE_DEFAULT : PropertyName.construct(property.value());
        }

        @Override
        public Integer findPropertyIndex(Annotated a) {
            MapperProperty property = a.getAnnotation(MapperProperty.class);
            if (property != null && property.index() >= 0) {
                return property.index();
            }
            return super.findPropertyIndex(a);
        }

        @Override
        public JsonCreator.Mode findCreatorAnnotation(MapperConfig<?> config, Annotated a) {
            if (a.hasAnnotation(MapperCreator.class)) {
                return JsonCreator.Mode.DEFAULT;
            }
            return super.findCreatorAnnotation(config, a);
        }

        @Override
        public Boolean hasAsValue(Annotated a) {
            if (a.hasAnnotation(MapperValue.class)) {
                return Boolean.TRUE;
            }
            return super.hasAsValue(a);
        }

        @Override
        public JsonFormat.Value findFormat(Annotated a) {
            MapperFormat format = a.getAnnotation(MapperFormat.class);
            if (format != null) {
                return JsonFormat.Value.forShape(JsonFormat.Shape.valueOf(format.shape().name()));
            }
            return super.findFormat(a);
        }

        @Override
        public Class<?> findPOJOBuilder(AnnotatedClass ac) {
            MapperDeserialize deserialize = ac.getAnnotation(MapperDeserialize.class);
            if (deserialize != null && deserialize.builder() != Void.class) {
                return deserialize.builder();
            }
            return super.findPOJOBuilder(ac);
        }

        @Override
        public JsonPOJOBuilder.Value findPOJOBuilderConfig(AnnotatedClass ac) {
            JsonPOJOBuilder.Value value = super.findPOJOBuilderConfig(ac);
            // Builder setters carry the bare property names.
            return value != null ? value : new JsonPOJOBuilder.Value("build", "");
        }

        @Override
        public Object findDeserializer(Annotated a) {
            MapperDeserialize deserialize = a.getAnnotation(MapperDeserialize.class);
            if (deserialize != null && deserialize.using() != com.fasterxml.jackson.databind.JsonDeserializer.None.class) {
                return deserialize.using();
            }
            return super.findDeserializer(a);
        }

        @Override
        public String findTypeName(AnnotatedClass ac) {
            MapperTypeName name = ac.getAnnotation(MapperTypeName.class);
            return name != null ? name.value() : super.findTypeName(ac);
        }

        @Override
        public TypeResolverBuilder<?> findTypeResolver(MapperConfig<?> config, AnnotatedClass ac, JavaType baseType) {
            Class<?> raw = baseType.getRawClass();
            if ((raw.isInterface() || java.lang.reflect.Modifier.isAbstract(raw.getModifiers()))
                    && !raw.isArray() && !Map.class.isAssignableFrom(raw) && !java.util.Collection.class.isAssignableFrom(raw)
                    && ac.getAnnotation(MapperDeserialize.class) == null
                    && hasRegisteredSubtype(raw)) {
                // The "type" property picks among the registered types.
                StdTypeResolverBuilder builder = new StdTypeResolverBuilder();
                builder = builder.init(JsonTypeInfo.Id.NAME, null);
                builder = builder.inclusion(JsonTypeInfo.As.EXISTING_PROPERTY);
                builder = builder.typeProperty(TYPE_PROPERTY);
                builder = builder.typeIdVisibility(true);
                return builder;
            }
            return super.findTypeResolver(config, ac, baseType);
        }
    }
}
