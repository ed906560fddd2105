/*
 * Tracks one run of a pulling request: its start time, total duration, collected errors and
 * whether it finished. toString reports lastIterationSuccess as true only when errorCount is zero.
 */
package com.dordatix.android.pulling;

import app.bridge.ZalleVexFieldMapper;

import java.util.LinkedList;

public class PullingState {

    public final long startTimeMillis;
    public long totalDuration;

    public final LinkedList<Error> errors;
    public int errorCount;

    public boolean finished;

    public PullingState(final long startTimeMillis) {
        this.startTimeMillis = startTimeMillis;
        this.totalDuration = 0;
        this.errors = new LinkedList<>();
        this.errorCount = 0;
        this.finished = false;
    }

    @Override
    public final String toString() {
        return ZalleVexFieldMapper.appendIntAndChar(new StringBuilder("PullingState{totalDuration=").append(totalDuration).append(", lastIterationSuccess=").append(errorCount == 0).append(", errorCount="), errorCount, '}');
    }
}
