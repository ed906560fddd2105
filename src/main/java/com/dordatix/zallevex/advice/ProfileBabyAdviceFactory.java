/*
 * Advice factory that overrides only the temperature advice and keeps the inherited humidity
 * advice. Readings with unitId 4 are turned into Celsius first, so one set of Celsius thresholds
 * serves both units, while the labels show the matching Fahrenheit figures. The good band here is
 * 17 to 24, narrower at the top than the default's 17 to 26.
 */
package com.dordatix.zallevex.advice;

import android.content.Context;

import com.dordatix.zallevex.R;
import com.dordatix.zallevex.dashboard.data.DashboardData;

class ProfileBabyAdviceFactory extends ProfileDefaultAdviceFactory {
  public ProfileBabyAdviceFactory(final String name) {
    super(name);
  }

  @Override
  public final Advice getTemperatureAdvice(final Context context, final DashboardData data) {
    String[] labels;
    float value = data.value;
    // (v − 32) × 0.5555556 is the Fahrenheit-to-Celsius formula: 72 becomes 22.2, which falls in
    // the good band.
    if (4 == data.unitId) {
      value = (value - 32) * 0.5555556f;
      labels = new String[] {
          "",
          "59",
          "",
          "",
          "63.5",
          "68",
          "73.4",
          "77",
          "",
          "84.2",
          "",
      };
    } else { // Metric
      labels = new String[] {
          "",
          "15",
          "",
          "",
          "17.5",
          "20",
          "23",
          "25",
          "",
          "29",
          "",
      };
    }

    String title;
    // Below 17 gives the low title, 17 up to but not including 24 the good one, and 24 or more the
    // high one.
    if (value < 15f) {
      title = context.getString(R.string.__HC_LOW_TEMP_POPUP);
    } else if (value < 16f) {
      title = context.getString(R.string.__HC_LOW_TEMP_POPUP);
    } else if (value < 17f) {
      title = context.getString(R.string.__HC_LOW_TEMP_POPUP);
    } else if (value < 18f) {
      title = context.getString(R.string.__HC_GOOD_TEMP_POPUP);
    } else if (value < 22f) {
      title = context.getString(R.string.__HC_GOOD_TEMP_POPUP);
    } else if (value < 24f) {
      title = context.getString(R.string.__HC_GOOD_TEMP_POPUP);
    } else if (value < 26f) {
      title = context.getString(R.string.__HC_HIGH_TEMP_POPUP);
    } else if (value < 29f) {
      title = context.getString(R.string.__HC_HIGH_TEMP_POPUP);
    } else {
      title = context.getString(R.string.__HC_HIGH_TEMP_POPUP);
    }

    // On 14.5..29.5 a value of 22.2 maps to 7.7/15 ≈ 0.51; the conversion has to come first so the
    // reading and the Celsius stops share one scale.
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

    // The stops at 20, 23 and 25 differ from the default gauge's 20.5, 24.5 and 26.5, matching the
    // labels above.
    final float valuePositions[] = new float[]{
        normalize(14.5f, 14.5f, 29.5f),
        normalize(15f, 14.5f, 29.5f),
        normalize(15.5f, 14.5f, 29.5f),
        normalize(16.5f, 14.5f, 29.5f),
        normalize(17.5f, 14.5f, 29.5f),
        normalize(20f, 14.5f, 29.5f),
        normalize(23f, 14.5f, 29.5f),
        normalize(25f, 14.5f, 29.5f),
        normalize(27.5f, 14.5f, 29.5f),
        normalize(29f, 14.5f, 29.5f),
        normalize(29.5f, 14.5f, 29.5f)
    };

    final TendencyData tendencyData =
        new TendencyData(data.valueText, normalizedValue, labels, valuePositions, colors);
    return new Advice(data, title, tendencyData, name);
  }
}
