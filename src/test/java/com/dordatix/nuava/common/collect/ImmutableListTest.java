package com.dordatix.nuava.common.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Test;

import java.util.Arrays;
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
        Holder holder = new ObjectMapper().readValue("{\"points\":[{\"x\":1},null,{\"x\":3}]}", Holder.class);

        assertEquals(2, holder.points.size());
        assertEquals(3, holder.points.get(1).x);
    }

    public static class Groups {
        public Map<String, ImmutableList<Point>> groups;
    }

    @Test
    public void jacksonReadsListsInsideAMapWithTheirOwnElementType() throws Exception {
        Groups holder = new ObjectMapper().readValue("{\"groups\":{\"a\":[{\"x\":2}]}}", Groups.class);

        assertEquals(2, holder.groups.get("a").get(0).x);
    }

    @Test
    public void rejectsNullsAndChangesAndEqualsAnyListWithTheSameElements() {
        ImmutableList<String> list = ImmutableList.<String>builder().add("a").addAll(Arrays.asList("b", "c")).build();

        assertEquals(Arrays.asList("a", "b", "c"), list);
        assertSame(list, ImmutableList.copyOf(list));
        try {
            ImmutableList.of("a", (String) null);
            fail("a null element was accepted");
        } catch (NullPointerException expected) {
        }
        try {
            list.add("d");
            fail("the list changed");
        } catch (UnsupportedOperationException expected) {
        }
    }
}
