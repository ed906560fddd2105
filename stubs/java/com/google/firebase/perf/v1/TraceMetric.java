// Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf), which Maven
// Central does not serve; performance monitoring is another maker's service. It measures locally.
package com.google.firebase.perf.v1;

/** A finished trace as it would be sent: name, start and duration in microseconds. */
public final class TraceMetric {
    private final String name;
    private final long clientStartTimeUs;
    private final long durationUs;

    private TraceMetric(Builder builder) {
        name = builder.name;
        clientStartTimeUs = builder.clientStartTimeUs;
        durationUs = builder.durationUs;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getName() { return name; }

    public long getClientStartTimeUs() { return clientStartTimeUs; }

    public long getDurationUs() { return durationUs; }

    @Override
    public String toString() {
        return name + " start=" + clientStartTimeUs + "us duration=" + durationUs + "us";
    }

    public static final class Builder {
        private String name = "";
        private long clientStartTimeUs;
        private long durationUs;

        public Builder setName(String name) { this.name = name; return this; }

        public Builder setClientStartTimeUs(long value) { this.clientStartTimeUs = value; return this; }

        public Builder setDurationUs(long value) { this.durationUs = value; return this; }

        public TraceMetric build() { return new TraceMetric(this); }
    }
}
