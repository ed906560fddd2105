package com.dordatix.measures;

import androidx.annotation.NonNull;

import com.google.common.collect.ImmutableList;

/**
 * Agregation of values measured at a given date.
 */

public abstract class Measure {

	/**
	 * @return Timestamp on which measurements were taken.
	 */
	public abstract long time();


	/**
	 * @return List of measurement values taken at the specified timestamp.
	 */
    @NonNull
	public abstract ImmutableList<Float> values();


	public abstract static class Builder {

		/**
		 * Default constructor, it initializes all fields with default value.
		 */
		public Builder() {
			time(-1L);
			values(ImmutableList.<Float> of());
		}

        @NonNull
		public abstract Measure.Builder time(long value);


        @NonNull
		public abstract Measure.Builder values(@NonNull ImmutableList<Float> values);


        @NonNull
		public abstract Measure build();

	}


	@NonNull
	public static Measure.Builder builder() {
		return new AutoValue_Measure.Builder();
	}
}
