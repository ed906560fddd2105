package com.dordatix.measures.home.response;

import java.util.Objects;

/**
 * The answer of a home measure request: the measures of the home asked for.
 */
public final class HomeMeasureResponse {
    private final HomeMeasure homeMeasure;

    private HomeMeasureResponse(Builder builder) {
        this.homeMeasure = builder.homeMeasure;
    }

    public static Builder builder() {
        return new Builder();
    }

    public HomeMeasure homeMeasure() {
        return homeMeasure;
    }

    @Override
    public boolean equals(Object o) {
        return o == this || (o instanceof HomeMeasureResponse
                && Objects.equals(homeMeasure, ((HomeMeasureResponse) o).homeMeasure));
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(homeMeasure);
    }

    @Override
    public String toString() {
        return "HomeMeasureResponse{homeMeasure=" + homeMeasure + "}";
    }

    public static final class Builder {
        HomeMeasure homeMeasure;

        Builder() {
        }

        public Builder homeMeasure(HomeMeasure homeMeasure) {
            this.homeMeasure = homeMeasure;
            return this;
        }

        public HomeMeasureResponse build() {
            return new HomeMeasureResponse(this);
        }
    }
}
