package com.dordatix.graph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dordatix.graph.models.GraphHomeListItem;
import com.dordatix.graph.models.GraphTypeListItem;
import com.dordatix.graph.models.input.GraphDataType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The graph screen's type spinner selects the measure of the current selection: by module and type,
 * then by type alone; section headers (Unknown) never match and cannot be selected; without a match
 * the last temperature entry is taken, else position 1. The home spinner falls back to the first home.
 */
@RunWith(RobolectricTestRunner.class)
public class GraphSensorListAdapterTest {

    private static GraphTypeListItem item(String id, GraphDataType type) {
        return new GraphTypeListItem(id, id + "-name", -1, type, id + "-module");
    }

    private static GraphSensorListAdapter adapter() {
        GraphSensorListAdapter adapter = new GraphSensorListAdapter();
        adapter.items = new ArrayList<>(Arrays.asList(
                item("", new GraphDataType.Unknown()),
                item("indoor", new GraphDataType.Humidity()),
                item("indoor", new GraphDataType.Temperature()),
                item("", new GraphDataType.Unknown()),
                item("outdoor", new GraphDataType.Temperature()),
                item("outdoor", new GraphDataType.CO2())));
        return adapter;
    }

    @Test
    public void selectsTheEntryOfTheSelectedModuleAndType() {
        assertEquals(4, adapter().indexOfItem(new GraphDataType.Temperature(), "outdoor"));
        assertEquals(2, adapter().indexOfItem(new GraphDataType.Temperature(), "indoor"));
    }

    @Test
    public void fallsBackOnTheTypeAloneWhenTheModuleIsUnknown() {
        assertEquals(5, adapter().indexOfItem(new GraphDataType.CO2(), "garage"));
        assertEquals(1, adapter().indexOfItem(new GraphDataType.Humidity(), null));
    }

    @Test
    public void fallsBackOnTheLastTemperatureThenOnPositionOne() {
        assertEquals(4, adapter().indexOfItem(new GraphDataType.Noise(), "indoor"));
        assertEquals(4, adapter().indexOfItem(new GraphDataType.Unknown(), ""));

        GraphSensorListAdapter noTemperature = new GraphSensorListAdapter();
        noTemperature.items = new ArrayList<>(Arrays.asList(
                item("", new GraphDataType.Unknown()), item("indoor", new GraphDataType.CO2())));
        assertEquals(1, noTemperature.indexOfItem(new GraphDataType.Noise(), "indoor"));
    }

    @Test
    public void sectionHeadersCannotBeSelected() {
        GraphSensorListAdapter adapter = adapter();
        assertFalse(adapter.isEnabled(0));
        assertTrue(adapter.isEnabled(1));
        assertEquals(0, adapter.getItemViewType(3));
        assertEquals(1, adapter.getItemViewType(4));
    }

    @Test
    public void homeSpinnerFallsBackOnTheFirstHome() {
        GraphHomeListAdapter homes = new GraphHomeListAdapter();
        assertEquals(0, homes.indexOfHome("h2"));
        homes.items = new ArrayList<>(Arrays.asList(home("h1"), home("h2")));
        assertEquals(1, homes.indexOfHome("h2"));
        assertEquals(0, homes.indexOfHome("missing"));
        assertEquals(0, homes.indexOfHome(null));
    }

    private static GraphHomeListItem home(String id) {
        GraphHomeListItem item = new GraphHomeListItem();
        item.homeId = id;
        item.name = id + "-name";
        return item;
    }
}
