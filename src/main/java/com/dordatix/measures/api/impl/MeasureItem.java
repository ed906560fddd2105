package com.dordatix.measures.api.impl;

import com.google.common.collect.ImmutableList;

import java.util.Objects;

/**
 * A run of measures as the API sends them: the time of the first (beginTime, seconds), the time
 * between two (stepTime, seconds; null when there is one), and the values of each measure in
 * order, one list of floats per measure. MeasureUtils.fromItemToMeasures expands it.
 */
public final class MeasureItem {
    private final Long beginTime;
    private final Long stepTime;
    private final ImmutableList<ImmutableList<Float>> value;

    private MeasureItem(Builder builder) {
        this.beginTime = builder.beginTime;
        this.stepTime = builder.stepTime;
        this.value = builder.value;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Long beginTime() {
        return beginTime;
    }

    public Long stepTime() {
        return stepTime;
    }

    public ImmutableList<ImmutableList<Float>> value() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MeasureItem)) {
            return false;
        }
        MeasureItem that = (MeasureItem) o;
        return Objects.equals(beginTime, that.beginTime) && Objects.equals(stepTime, that.stepTime)
                && Objects.equals(value, that.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(beginTime, stepTime, value);
    }

    public static final class Builder {
        Long beginTime;
        Long stepTime;
        ImmutableList<ImmutableList<Float>> value;

        Builder() {
        }

        public Builder beginTime(Long beginTime) {
            this.beginTime = beginTime;
            return this;
        }

        public Builder stepTime(Long stepTime) {
            this.stepTime = stepTime;
            return this;
        }

        public Builder value(ImmutableList<ImmutableList<Float>> value) {
            this.value = value;
            return this;
        }

        /** A run without a begin time starts at 0. */
        public MeasureItem build() {
            if (beginTime == null) {
                beginTime = 0L;
            }
            return new MeasureItem(this);
        }
    }
}
