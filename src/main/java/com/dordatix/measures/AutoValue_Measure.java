/*
 * Immutable Measure holding a timestamp and a list of float values. Builder collects both values
 * and checks them in build() before creating the instance.
 */
package com.dordatix.measures;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.collect.ImmutableList;

final class AutoValue_Measure extends Measure {

	public final long time;
	public final ImmutableList<Float> values;

	public AutoValue_Measure(final long time,@NonNull final ImmutableList<Float> values) {
		this.time = time;
		this.values = values;
	}


	@Override
    @NonNull
	public ImmutableList<Float> values() {
		return values;
	}


	@Override
	public long time() {
		return time;
	}


	@Override
	public String toString() {
		return "Measure{"
																																				+ "time="
				+ time
				+ ", "
																																				+ "values="
				+ values
				+ "}";
	}


	@Override
	public boolean equals(final Object o) {
		if (o == this) {
			return true;
		}
		// Accepts any Measure implementation with the same time and an equal values list, not only
		// this class.
		if (o instanceof Measure) {
			final Measure that = (Measure) o;
			return (this.time == that.time())
					&& (this.values.equals(that.values()));
		}
		return false;
	}


	@Override
	public int hashCode() {
		int h = 1;
		h *= 1000003;
		// Folds the 64-bit time into an int by XORing its high and low halves. For time 5: h =
		// 1000003, then 1000003 ^ 5 = 1000006, then the result is multiplied again and mixed with
		// the list's hash.
		h ^= (int) ((time >>> 32) ^ time);
		h *= 1000003;
		h ^= values.hashCode();
		return h;
	}

	public static final class Builder extends Measure.Builder {
		public long time;
		@Nullable public ImmutableList<Float> values;
		// Bit 1 is set once the time has been given.
		public byte setFlags;

		/**
		 * The inherited constructor calls time(-1L) and values(empty list). These fields have no
		 * initializers of their own, so those defaults survive, and build() works on a fresh
		 * builder.
		 */
		public Builder() {
		}
		@Override
		@NonNull
		public Measure.Builder time(final long value) {
			time = value;
			setFlags |= 1;
			return this;
		}


		@Override
		@NonNull
		public Measure.Builder values(@NonNull final ImmutableList<Float> value) {
			if (value == null) {
				throw new NullPointerException("Null values");
			}
			this.values = value;
			return this;
		}
		@Override
		@NonNull
        public Measure build() {
            // Fails only if time was never set or values is null. With both missing, the message
            // reads "Missing required properties: time values".
            if (setFlags != 1 || values == null) {
		        StringBuilder missing = new StringBuilder();
		        if ((setFlags & 1) == 0) {
			        missing.append(" time");
		        }
		        if (values == null) {
			        missing.append(" values");
		        }
		        throw new IllegalStateException("Missing required properties:" + missing);
	         }
            return new AutoValue_Measure(
                this.time
                , this.values);
        }
	}

}
