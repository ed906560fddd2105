package com.dordatix.runtimeconfig.ui.views;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The runtime config screen lists its values in one section per category, each headed by the
 * category name; the screen hands the sections and their total to the adapter at once.
 */
@RunWith(RobolectricTestRunner.class)
public class GenericRecyclerViewAdapterTest {

    @Test
    public void sectionsAreListedHeaderFirstAndCounted() {
        GenericRecyclerViewAdapter adapter = new GenericRecyclerViewAdapter();
        GenericRecyclerViewAdapterSection network = new GenericRecyclerViewAdapterSection("Network", Arrays.asList("a", "b"));
        GenericRecyclerViewAdapterSection install = new GenericRecyclerViewAdapterSection("Install", Arrays.asList("c"));

        adapter.setSections(Arrays.asList(network, install), network.getCount() + install.getCount());

        assertEquals(5, adapter.getItemCount());
        assertEquals("Network", adapter.getItemAt(0));
        assertEquals("b", adapter.getItemAt(2));
        assertEquals("Install", adapter.getItemAt(3));
        assertEquals("c", adapter.getItemAt(4));
    }

    @Test(expected = IndexOutOfBoundsException.class)
    public void aPositionPastTheSectionsIsRefused() {
        GenericRecyclerViewAdapter adapter = new GenericRecyclerViewAdapter();
        adapter.setSections(Arrays.asList(new GenericRecyclerViewAdapterSection("Network", Arrays.asList("a"))), 2);

        adapter.getItemAt(2);
    }
}
