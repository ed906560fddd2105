package com.dordatix.graph.utils;

import com.dordatix.graph.models.input.GraphHome;
import com.dordatix.graph.models.input.GraphInputs;
import com.dordatix.graph.models.input.GraphMeasureHolder;
import com.dordatix.graph.models.input.GraphRoom;

public final class InputsUtils {

    /**
     * Checks if the first measure holder with the given id in inputs is a room
     *
     * @param roomId
     * @return true if found and a room, else false
     */
    public static boolean isRoomInInputs(GraphInputs inputs, String roomId) {
        // The first holder whose id matches decides the result, so a later room with the same id
        // is never reached. Every holder id must be non-null.
        for(GraphHome home : inputs.getGraphHomes()) {
            for(GraphMeasureHolder holder : home.getGraphMeasureHolders()) {
                if(holder.getId().equals(roomId)) {
                    return holder instanceof GraphRoom;
                }
            }
        }
        return false;
    }
}
