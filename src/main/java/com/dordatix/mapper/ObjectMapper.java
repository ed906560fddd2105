package com.dordatix.mapper;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.dordatix.logger.Logger;
import com.google.common.collect.FluentIterable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Parses a JSON object by filling an intermediate X from onBeginParse, then turning it into T with
 * onEndParse. Each JSON key is handled by the mapper and stocker registered for it, and
 * unregistered keys are never stocked.
 */
public abstract class ObjectMapper<T, X> extends ValueMapper<T> {

    private HashMap<String, MapperWrapper> mapperMap;
    private Class<T> parsedClass;
    // if the mapper contains at least one default value, we need to check all the default values when parsing
    private boolean shouldCheckDefaultValues = false;

    public abstract X onBeginParse();

    public abstract T onEndParse(X tmp);

    public ObjectMapper(Class<T> parsedClass) {
        this.parsedClass = parsedClass;
        mapperMap = new HashMap<>();
    }


    /**
     * @param key      The JSON Key (String)
     * @param mapper   The mapper for the JSON sub Object / Array / Value that we map
     * @param stocker  our stocker to put back the corresponding value
     * @param <DefKey> type of the mapped value
     */
    public <DefKey> void register(String key, Mapper<DefKey> mapper, Stocker<X, T, DefKey> stocker) {
        // Every register overload ends in one of the four that take a default value. The overloads
        // without one pass null.
        register(key, mapper, stocker, null);
    }

    /**
     * front facade in case clients only implements stocker and not wrapper
     *
     * @param mapper   The mapper associated with its key & the object to map
     * @param stocker  our stocker to put back the corresponding value
     * @param <DefKey> type of the mapped value
     */
    public <DefKey> void register(MapperKey<DefKey> mapper, Stocker<X, T, DefKey> stocker) {
        register(mapper, stocker, null);
    }

    /**
     * front facade in case clients only implements stocker & getter and not wrapper
     * alternative using of creating stocker : making everything independent from X
     *
     * @param mapper   The mapper associated with its key & the object to map
     * @param setter   our stocker to put back the corresponding value, X is an instance of the class parsed
     * @param getter   reads the field back from T, the class parsed, for serialization
     * @param <GetOpt> type of the field
     */
    public <GetOpt> void register(MapperKey<GetOpt> mapper, StockerSetter<X, GetOpt> setter, StockerGetter<T, GetOpt> getter) {
        register(mapper, setter, getter, null);
    }

    /**
     * front facade with getter and setter and no default value
     *
     * @param key      The JSON Key (String)
     * @param mapper   The mapper for the JSON sub Object / Array / Value that we map
     * @param setter   our stocker to put back the corresponding value, X is an instance of the class parsed
     * @param getter   reads the field back from T, the class parsed, for serialization
     * @param <GetOpt> type of the field
     */
    @SuppressWarnings("unchecked")
    public <GetOpt> void register(String key, Mapper<? extends GetOpt> mapper, StockerSetter<X, GetOpt> setter, StockerGetter<T, GetOpt> getter) {
        // A mapper of a narrower type serves setters and getters of a wider one, e.g. a String
        // mapper for a field read and written as Object.
        register(key, (Mapper<GetOpt>) mapper, setter, getter, null);
    }

    /**
     * Builder's facade for this class with a stocker
     *
     * @param mapper       The mapper associated with its key & the object to map
     * @param stocker      our stocker to put back the corresponding value
     * @param defaultValue Default Value for this mapper (set to null if no default value)
     * @param <DefKey>     type of the mapped value
     */
    public <DefKey> void register(MapperKey<DefKey> mapper, Stocker<X, T, DefKey> stocker, DefKey defaultValue) {
        // Once any registration carries a non-null default, the flag stays set and every parse
        // runs the default-value pass.
        shouldCheckDefaultValues = shouldCheckDefaultValues || (defaultValue != null);
        MapperWrapper<DefKey> wrapper = new MapperWrapper<>(mapper, mapper.mapper, stocker, defaultValue);
        addWrapperSafely(mapper.key, wrapper);
    }

    /**
     * Builder's facade for this class with a stocker
     *
     * @param key          The JSON Key (String)
     * @param mapper       The mapper for the JSON sub Object / Array / Value that we map
     * @param stocker      our stocker to put back the corresponding value
     * @param defaultValue Default Value for this mapper (set to null if no default value)
     * @param <DefKey>     type of the mapped value
     */
    public <DefKey> void register(String key, Mapper<DefKey> mapper, Stocker<X, T, DefKey> stocker, DefKey defaultValue) {
        shouldCheckDefaultValues = shouldCheckDefaultValues || (defaultValue != null);
        MapperKey<DefKey> mapperKey = new MapperKey<>(key, mapper);
        MapperWrapper<DefKey> wrapper = new MapperWrapper<>(mapperKey, mapper, stocker, defaultValue);
        addWrapperSafely(key, wrapper);
    }

    /**
     * Builder's facade for this class with getter and setter
     *
     * @param mapper       The mapper associated with its key & the object to map
     * @param setter       our stocker to put back the corresponding value, X is an instance of the class parsed
     * @param getter       reads the field back from T, the class parsed, for serialization
     * @param defaultValue Default Value for this mapper (set to null if no default value)
     * @param <GetOpt>     type of the field
     */
    public <GetOpt> void register(MapperKey<GetOpt> mapper, StockerSetter<X, GetOpt> setter, StockerGetter<T, GetOpt> getter, GetOpt defaultValue) {
        shouldCheckDefaultValues = shouldCheckDefaultValues || (defaultValue != null);
        MapperWrapper<GetOpt> wrapper = new MapperWrapper<>(mapper, mapper.mapper, new StaticStocker<>(setter, getter), defaultValue);
        addWrapperSafely(mapper.key, wrapper);
    }

    /**
     * Builder's facade for this class with getter and setter
     *
     * @param key          The JSON Key (String)
     * @param mapper       The mapper for the JSON sub Object / Array / Value that we map
     * @param setter       our stocker to put back the corresponding value, X is an instance of the class parsed
     * @param getter       reads the field back from T, the class parsed, for serialization
     * @param defaultValue Default Value for this mapper (set to null if no default value)
     * @param <GetOpt>     type of the field
     */
    public <GetOpt> void register(String key, Mapper<GetOpt> mapper, StockerSetter<X, GetOpt> setter, StockerGetter<T, GetOpt> getter, GetOpt defaultValue) {
        shouldCheckDefaultValues = shouldCheckDefaultValues || (defaultValue != null);
        MapperKey<GetOpt> mapperKey = new MapperKey<>(key, mapper);
        MapperWrapper<GetOpt> wrapper = new MapperWrapper<>(mapperKey, mapper, new StaticStocker<>(setter, getter), defaultValue);
        addWrapperSafely(key, wrapper);
    }

    /**
     * A key can be re-registered only with a stocker of the same class, which then replaces the
     * old entry. All setter/getter registrations share StaticStocker, so they replace each other
     * silently. Stockers of different classes for one key throw.
     */
    private void addWrapperSafely(String key, MapperWrapper<?> wrapper) {
        MapperWrapper<?> prev = mapperMap.get(key);
        if (prev != null && prev.stocker.getClass() != wrapper.stocker.getClass()) {
            throw new IllegalArgumentException("Bad boy (or girl) ! You tried to register " + key + " , but the place is taken !");
        }

        mapperMap.put(key, wrapper);
    }

    private MapperWrapper getMapper(String key) {
        return mapperMap.get(key);
    }

    @Override
    public Class<T> getReturnType() {
        return parsedClass;
    }

    @Override
    public T parse(JsonReader reader) {
        try {
            // tmp is created before any JSON is read, so onBeginParse runs even for an object with
            // no keys.
            final X tmp = onBeginParse();

            reader.beginObject();

            List<String> parsingKeys = new ArrayList<>();

            String jsonKey = null;
            while (reader.hasNext()) {
                // A NAME token only records the key. Its value is handled on the next iteration.
                if (reader.peek() == JsonToken.NAME) {
                    jsonKey = reader.nextName();
                    continue;
                }

                if (jsonKey != null) {
                    // Every key seen is recorded, including keys whose value is JSON null, so
                    // handleDefaultValues does not stock or report them again.
                    parsingKeys.add(jsonKey);

                    MapperWrapper wrapper = getMapper(jsonKey);
                    if (wrapper != null) {
                        // If a key repeats in the JSON, each value is stocked in turn.
                        Object value = wrapper.mapper.parse(reader);
                        Stocker stocker = wrapper.stocker;
                        MapperKey key = wrapper.key;
                        try {
                            // A null result, from a JSON null or a mismatched token, stocks the
                            // default. That default is itself null when none was registered.
                            if (value == null) {
                                stocker.stock(tmp, wrapper.defaultValue, key);
                            } else {
                                stocker.stock(tmp, value, key);
                            }
                        } catch (Exception e) {
                            // Stocker failures become an IOException, which the outer catch
                            // rethrows unchecked.
                            throw new IOException("Bad stocker", e);
                        }
                    } else {
                        reader.skipValue();
                    }
                }

            }
            reader.endObject();

            // Parsing done then we check for default value to stock
            handleDefaultValues(tmp, parsingKeys);

            T result = null;
            // A failure in onEndParse is logged, and parse then returns null instead of throwing.
            try {
                result = onEndParse(tmp);
            } catch (Exception e) {
                Logger.logException(e);
            }
            return result;
        } catch (Throwable t) {
            // Any Throwable, checked IOException included, leaves parse without being declared.
            throw sneakyThrow(t);
        }
    }

    /**
     * Stocks the default of every registered key that is absent from the JSON, then logs one
     * IllegalStateException naming all of them. Keys present with a null value got their default
     * during parsing and are not reported.
     */
    private void handleDefaultValues(X parsed, List<String> parsingKeys) throws IOException {
        if (shouldCheckDefaultValues && !mapperMap.isEmpty()) {
            final ArrayList<String> notParsingKeysDef = new ArrayList<>();

            for (String key : mapperMap.keySet()) {
                MapperWrapper wrapper = mapperMap.get(key);
                if (wrapper.defaultValue != null && !parsingKeys.contains(key)) {
                    notParsingKeysDef.add(key);
                    try {
                        wrapper.stocker.stock(parsed, wrapper.defaultValue, wrapper.key);
                    } catch (Exception e) {
                        throw new IOException("not parsed keys, Bad stocker", e);
                    }
                }
            }

            if (!notParsingKeysDef.isEmpty()) {
                Logger.logException(new IllegalStateException("parsing-keys not in json (but should be) : " + FluentIterable.from(notParsingKeysDef).toString()));
            }
        }
    }

    @Override
    public JsonWriter serialize(T value, JsonWriter writer) {
        try {
            writer.beginObject();
            // Fields are written in HashMap iteration order, not registration order.
            for (MapperWrapper wrapper : mapperMap.values()) {
                Object o1;
                try {
                    MapperKey<?> key = wrapper.key;
                    o1 = wrapper.stocker.unstock(key, value);
                    // A null from unstock omits the field, so neither its key nor its value is
                    // written.
                    if (o1 != null) {
                        writer.name(key.key);
                        wrapper.mapper.serialize(o1, writer);
                    }
                } catch (Exception e) {
                    Logger.logException(e);
                    throw new IOException("Bad unstocker", e);
                }
            }
            return writer.endObject();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // Because it returns RuntimeException, callers can write "throw sneakyThrow(t)" and the
        // compiler treats the method as ending there.
        throw (E) thrown;
    }

    /**
     * One registration: key, mapper, stocker and default. It is raw-typed so parse and serialize
     * can mix them without casts. As an inner class, it holds a reference to its ObjectMapper.
     */
    public class MapperWrapper<DefaultValue> {
        public final MapperKey key;
        public final Mapper mapper;
        public final Stocker stocker;
        public final DefaultValue defaultValue;

        public MapperWrapper(MapperKey key, Mapper mapper, Stocker stocker, Object defaultValue) {
            this.key = key;
            this.mapper = mapper;
            this.stocker = stocker;
            this.defaultValue = (DefaultValue) defaultValue;
        }
    }
}
