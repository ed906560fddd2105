package com.dordatix.graph.models.input;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * A room of a home: its measures come from the modules it holds.
 */
public abstract class GraphRoom extends GraphMeasureHolder {

    @NonNull
    public abstract List<GraphModule> getModules();

    /**
     * Whether the room takes part in the graph; a disabled room gets no energy bars.
     */
    public abstract boolean isEnabled();
}
