package com.dordatix.utils.mapper.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dordatix.utils.mapper.MapperCreator;
import com.dordatix.utils.mapper.MapperDeserialize;
import com.dordatix.utils.mapper.MapperProperty;
import com.dordatix.utils.mapper.MapperTypeName;
import com.dordatix.utils.mapper.MapperValue;
import com.dordatix.utils.mapper.TypeReference;

import org.junit.Test;

import java.util.List;

/**
 * The JSON rules the cloud API models rest on: property names from MapperProperty, enums read
 * through their MapperCreator, builders, generic responses and typed devices.
 */
public class JacksonMapperTest {

    public enum Level {
        Low(1), High(2), Unknown(-1);

        private final int value;

        Level(int value) {
            this.value = value;
        }

        @MapperValue
        public int value() {
            return value;
        }

        @MapperCreator
        public static Level fromValue(int value) {
            for (Level level : values()) {
                if (level.value == value) return level;
            }
            return Unknown;
        }
    }

    public static class Token {
        @MapperProperty("access_token") public String accessToken;
        @MapperProperty("expires_in") public Long expiresIn;
        @MapperProperty("level") public Level level;
    }

    public static class Envelope<T> {
        @MapperProperty("status") public String status;
        @MapperProperty("body") public T body;
    }

    @MapperDeserialize(builder = Point.Builder.class)
    public static final class Point {
        public final String name;
        public final Integer size;

        Point(String name, Integer size) {
            this.name = name;
            this.size = size;
        }

        public static final class Builder {
            private String name;
            private Integer size;

            @MapperProperty("point_name")
            public Builder name(String name) {
                this.name = name;
                return this;
            }

            @MapperProperty("size")
            public Builder size(Integer size) {
                this.size = size;
                return this;
            }

            public Point build() {
                return new Point(name, size);
            }
        }
    }

    public interface Station {
    }

    @MapperTypeName("NHC")
    public static class Coach implements Station {
        @MapperProperty("type") public String type;
        @MapperProperty("station_name") public String name;
    }

    public static class Devices {
        @MapperProperty("devices") public List<Station> devices;
    }

    private final JacksonMapper mapper = new JacksonMapper();

    @Test
    public void readsPropertiesByTheirMapperNamesAndIgnoresUnknownOnes() throws Exception {
        Token token = mapper.parse("{\"access_token\":\"abc\",\"expires_in\":10800,\"level\":2,\"extra\":true}", Token.class);
        assertEquals("abc", token.accessToken);
        assertEquals(Long.valueOf(10800), token.expiresIn);
        assertEquals(Level.High, token.level);
    }

    @Test
    public void anUnknownEnumCodeGoesThroughTheCreator() throws Exception {
        Token token = mapper.parse("{\"level\":42}", Token.class);
        assertEquals(Level.Unknown, token.level);
        assertNull(token.accessToken);
    }

    @Test
    public void keepsTheGenericTypeOfATypeReference() throws Exception {
        Envelope<Token> envelope = mapper.parseTyped("{\"status\":\"ok\",\"body\":{\"access_token\":\"t\"}}",
                new TypeReference<Envelope<Token>>() {});
        assertEquals("ok", envelope.status);
        assertEquals("t", envelope.body.accessToken);
    }

    @Test
    public void buildsThroughTheDeclaredBuilder() throws Exception {
        Point point = mapper.parse("{\"point_name\":\"p\",\"size\":3}", Point.class);
        assertEquals("p", point.name);
        assertEquals(Integer.valueOf(3), point.size);
    }

    @Test
    public void theTypePropertyPicksARegisteredType() throws Exception {
        mapper.registerTypes(Coach.class);
        Devices devices = mapper.parse("{\"devices\":[{\"type\":\"NHC\",\"station_name\":\"Living\"}]}", Devices.class);
        assertTrue(devices.devices.get(0) instanceof Coach);
        assertEquals("Living", ((Coach) devices.devices.get(0)).name);

        Object parsed = mapper.parse("{\"type\":\"NHC\",\"station_name\":\"Bedroom\"}");
        assertTrue(parsed instanceof Coach);
    }
}
