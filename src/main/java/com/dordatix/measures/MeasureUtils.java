/*
 * Expands one MeasureItem into a list of Measures, one per value list, with timestamps spaced by
 * the item's step.
 */
package com.dordatix.measures;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordatix.logger.Logger;
import com.dordatix.measures.api.impl.MeasureItem;
import com.google.common.collect.ImmutableList;

import java.util.LinkedList;
import java.util.List;

public final class MeasureUtils {

	private MeasureUtils() {
	}

	/**
	 * Convert a {@link MeasureItem} to a {@link List} of {@link Measure}.
	 *
	 * @param item The item containing the measure values.
	 * @return A list of measures.
	 */
    @NonNull
	public static List<Measure> fromItemToMeasures(@Nullable MeasureItem item) {

        // Always returns a list: empty when the item is null or has no values.
        LinkedList<Measure> measures = new LinkedList<>();
        if(item == null) {
          Logger.debug("fromItemToMeasures: null item");
          return measures;
        }
		long currentTime = item.beginTime();
		// A null step becomes 0, so every measure then shares beginTime. With beginTime 1000 and
		// step 600, three value lists get times 1000, 1600 and 2200.
		final long step = item.stepTime() != null ? item.stepTime() : 0L;

		final ImmutableList<ImmutableList<Float>> values = item.value();
		if(values != null && !values.isEmpty()) {
            for (final ImmutableList<Float> value : values) {
                final Measure measure = Measure.builder().time(currentTime).values(value)
                        .build();
                measures.add(measure);
                currentTime += step;
            }
        }
        else {
            Logger.debug("fromItemToMeasures: empty value");
        }
		return measures;
	}
}
