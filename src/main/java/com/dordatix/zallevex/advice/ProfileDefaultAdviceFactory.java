/*
 * Default advice factory and shared helper. normalize clamps a reading into a range and maps it to
 * 0..1; the gauges of every factory and of AdviceInteractorImpl are built with it.
 * getHumidityAdvice and getTemperatureAdvice each pick a low, good or high title from fixed
 * thresholds and place the reading on an eleven-stop gauge whose colors run from red through blue
 * and back to red. Each returns an Advice carrying the factory name, and subclasses override one
 * of the two methods while inheriting the other.
 */
package com.dordatix.zallevex.advice;

import android.content.Context;

import com.dordatix.zallevex.R;
import com.dordatix.zallevex.dashboard.data.DashboardData;

class ProfileDefaultAdviceFactory extends ProfileAdviceFactory {

  // Constructor
  public ProfileDefaultAdviceFactory(final Context context) {
    super(context.getString(R.string.__HC_PROFILE_ALL));
  }

  public ProfileDefaultAdviceFactory(final String name) {
    super(name);
  }

  /**
   * Clamps value into [min, max] and then divides its offset by the span: normalize(65, 48, 82) =
   * 17/34 = 0.5, and 90 on the same range gives 1. Callers pass a max greater than min.
   */
  public static float normalize(final float value,
                                final float min, final float max) {
    float corrected = value;
    if (corrected < min) {
      corrected = min;
    } else if (corrected > max) {
      corrected = max;
    }

    return (corrected - min) / (max - min);
  }

  public Advice getHumidityAdvice(final Context context, final DashboardData data) {
    final float value = data.value;
    String title;
    // Titles split at 30 and 60: below 30 is low, 30 up to just under 60 is good, and 60 and above
    // is high.
    if (value < 15f) {
      title = context.getString(R.string.__HC_LOW_HUMIDITY_POPUP);
    } else if (value < 20f) {
      title = context.getString(R.string.__HC_LOW_HUMIDITY_POPUP);
    } else if (value < 30f) {
      title = context.getString(R.string.__HC_LOW_HUMIDITY_POPUP);
    } else if (value < 40f) {
      title = context.getString(R.string.__HC_GOOD_HUMIDITY_POPUP);
    } else if (value < 50f) {
      title = context.getString(R.string.__HC_GOOD_HUMIDITY_POPUP);
    } else if (value < 60f) {
      title = context.getString(R.string.__HC_GOOD_HUMIDITY_POPUP);
    } else if (value < 70f) {
      title = context.getString(R.string.__HC_HIGH_HUMIDITY_POPUP);
    } else if (value < 80f) {
      title = context.getString(R.string.__HC_HIGH_HUMIDITY_POPUP);
    } else {
      title = context.getString(R.string.__HC_HIGH_HUMIDITY_POPUP);
    }

    // On the range 12..82, a reading of 45 maps to 33/70 ≈ 0.47.
    final float normalizedValue = normalize(value, 12f, 82f);

    final int[] colors = new int[3 + 8];
    final int[] criteriaColors = ProfileAdviceFactory.getCriteriaColors(context);
    // The eleven labels, colors and positions line up index for index, and the empty labels at
    // both ends mark the clamped limits 12 and 82.
    final String[] labels = new String[]{
        "",
        "15",
        "",
        "25",
        "35",
        "45",
        "55",
        "65",
        "",
        "80",
        ""
    };

    // colors[1] copies colors[0], so the two lowest stops are both red; blue sits alone at 45, and
    // the colors climb back to red at 80 and 82.
    colors[0] = criteriaColors[4];
    colors[1] = colors[0];
    colors[2] = criteriaColors[3];
    colors[3] = criteriaColors[2];
    colors[4] = criteriaColors[1];
    colors[5] = criteriaColors[0];
    colors[6] = criteriaColors[1];
    colors[7] = criteriaColors[2];
    colors[8] = criteriaColors[3];
    colors[9] = colors[10] = criteriaColors[4];

    final float valuePositions[] = new float[]{
        normalize(12f, 12f, 82f),
        normalize(15f, 12f, 82f),
        normalize(18f, 12f, 82f),
        normalize(25f, 12f, 82f),
        normalize(35f, 12f, 82f),
        normalize(45f, 12f, 82f),
        normalize(55f, 12f, 82f),
        normalize(65f, 12f, 82f),
        normalize(75f, 12f, 82f),
        normalize(80f, 12f, 82f),
        normalize(82f, 12f, 82f)
    };

    final TendencyData tendencyData = new TendencyData(data.valueText, normalizedValue,
        labels, valuePositions, colors);
    return new Advice(data, title, tendencyData, name);
  }

  public Advice getTemperatureAdvice(final Context context, final DashboardData data) {
    String[] labels;
    float value = data.value;
    // Readings with unitId 4 go through (v − 32) × 0.5555556, Fahrenheit to Celsius, so the
    // thresholds and the gauge below work in Celsius; only the labels change with the unit, and
    // 79.7 is 26.5 °C.
    if (4 == data.unitId) {
      value = (value - 32) * 0.5555556f;
      labels = new String[] {
          "",
          "59",
          "",
          "",
          "63.5",
          "68.9",
          "76.1",
          "79.7",
          "",
          "84.2",
          "",
      };
    }
    else { // Metric
      labels = new String[] {
          "",
          "15",
          "",
          "",
          "17.5",
          "20.5",
          "24.5",
          "26.5",
          "",
          "29",
          "",
      };
    }

    String title;
    // Titles split at 17 and 26: 16.9 is low, 25.9 is good and 26 is high.
    if (value < 15f) {
      title = context.getString(R.string.__HC_LOW_TEMP_POPUP);
    } else if (value < 16f) {
      title = context.getString(R.string.__HC_LOW_TEMP_POPUP);
    } else if (value < 17f) {
      title = context.getString(R.string.__HC_LOW_TEMP_POPUP);
    } else if (value < 18f) {
      title = context.getString(R.string.__HC_GOOD_TEMP_POPUP);
    } else if (value < 23f) {
      title = context.getString(R.string.__HC_GOOD_TEMP_POPUP);
    } else if (value < 26f) {
      title = context.getString(R.string.__HC_GOOD_TEMP_POPUP);
    } else if (value < 27f) {
      title = context.getString(R.string.__HC_HIGH_TEMP_POPUP);
    } else if (value < 29f) {
      title = context.getString(R.string.__HC_HIGH_TEMP_POPUP);
    } else {
      title = context.getString(R.string.__HC_HIGH_TEMP_POPUP);
    }

    // A Celsius 20.5 sits at 6/15 = 0.4, and readings below 14.5 or above 29.5 clamp to the ends.
    final float normalizedValue = normalize(value, 14.5f, 29.5f);

    final int[] colors = new int[3 + 8];
    final int[] criteriaColors = ProfileAdviceFactory.getCriteriaColors(context);

    colors[0] = colors[1] = criteriaColors[4]; // red
    colors[2] = criteriaColors[3]; // orange
    colors[3] = criteriaColors[2]; // yellow
    colors[4] = criteriaColors[1]; // green
    colors[5] = criteriaColors[0]; // blue
    colors[6] = criteriaColors[1]; // green
    colors[7] = criteriaColors[2]; // yellow
    colors[8] = criteriaColors[3]; // orange
    colors[9] = colors[10] = criteriaColors[4]; // red

    // The stops at 20.5, 24.5 and 26.5 carry those same labels in Celsius, or their Fahrenheit
    // equivalents 68.9, 76.1 and 79.7.
    final float valuePositions[] = new float[]{
        normalize(14.5f, 14.5f, 29.5f),
        normalize(15f, 14.5f, 29.5f),
        normalize(15.5f, 14.5f, 29.5f),
        normalize(16.5f, 14.5f, 29.5f),
        normalize(17.5f, 14.5f, 29.5f),
        normalize(20.5f, 14.5f, 29.5f),
        normalize(24.5f, 14.5f, 29.5f),
        normalize(26.5f, 14.5f, 29.5f),
        normalize(28f, 14.5f, 29.5f),
        normalize(29f, 14.5f, 29.5f),
        normalize(29.5f, 14.5f, 29.5f)
    };

    final TendencyData tendencyData =
        new TendencyData(data.valueText, normalizedValue, labels, valuePositions, colors);
    return new Advice(data, title, tendencyData, name);
  }
}
