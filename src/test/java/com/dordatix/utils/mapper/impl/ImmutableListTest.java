package com.dordatix.utils.mapper.impl;

import static org.junit.Assert.assertEquals;

import com.google.common.collect.ImmutableList;

import org.junit.Test;

import java.util.Map;

public class ImmutableListTest {

    public static class Point {
        public int x;
    }

    public static class Holder {
        public ImmutableList<Point> points;
    }

    @Test
    public void jacksonReadsAnArrayWithTheDeclaredElementTypeAndDropsNulls() throws Exception {
        Holder holder = new JacksonMapper().parse("{\"points\":[{\"x\":1},null,{\"x\":3}]}", Holder.class);

        assertEquals(2, holder.points.size());
        assertEquals(3, holder.points.get(1).x);
    }

    public static class Groups {
        public Map<String, ImmutableList<Point>> groups;
    }

    @Test
    public void jacksonReadsListsInsideAMapWithTheirOwnElementType() throws Exception {
        Groups holder = new JacksonMapper().parse("{\"groups\":{\"a\":[{\"x\":2}]}}", Groups.class);

        assertEquals(2, holder.groups.get("a").get(0).x);
    }
}
