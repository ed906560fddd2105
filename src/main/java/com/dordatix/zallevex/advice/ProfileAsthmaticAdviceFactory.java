/*
 * Advice factory that keeps the inherited temperature advice and replaces only the humidity
 * advice. Its version uses a good band of 25 to 50 and its own gauge on 8..82. The title, the
 * clamped position of the reading and an eleven-stop gauge are packed into TendencyData and
 * returned inside an Advice that carries the factory name.
 */
package com.dordatix.zallevex.advice;

import android.content.Context;

import com.dordatix.zallevex.R;
import com.dordatix.zallevex.dashboard.data.DashboardData;

class ProfileAsthmaticAdviceFactory extends ProfileDefaultAdviceFactory {

  // Constructors
  public ProfileAsthmaticAdviceFactory(final String name) {
    super(name);
  }

  @Override
  public final Advice getHumidityAdvice(final Context context, final DashboardData data) {
    final float value = data.value;
    String title;
    // Below 25 the title is low, from 25 up to but not including 50 it is good, and 50 or more is
    // high, so a reading of 40 gets the good title.
    if (value < 10f) {
      title = context.getString(R.string.__HC_LOW_HUMIDITY_POPUP);
    } else if (value < 20f) {
      title = context.getString(R.string.__HC_LOW_HUMIDITY_POPUP);
    } else if (value < 25f) {
      title = context.getString(R.string.__HC_LOW_HUMIDITY_POPUP);
    } else if (value < 30f) {
      title = context.getString(R.string.__HC_GOOD_HUMIDITY_POPUP);
    } else if (value < 45f) {
      title = context.getString(R.string.__HC_GOOD_HUMIDITY_POPUP);
    } else if (value < 50f) {
      title = context.getString(R.string.__HC_GOOD_HUMIDITY_POPUP);
    } else if (value < 65f) {
      title = context.getString(R.string.__HC_HIGH_HUMIDITY_POPUP);
    } else if (value < 80f) {
      title = context.getString(R.string.__HC_HIGH_HUMIDITY_POPUP);
    } else {
      title = context.getString(R.string.__HC_HIGH_HUMIDITY_POPUP);
    }

    // The gauge runs from 8 to 82, so 40 sits at 32/74 ≈ 0.43 and readings outside the range clamp
    // to the ends.
    final float normalizedValue = normalize(value, 8f, 82f);

    final int[] colors = new int[3 + 8];
    final int[] criteriaColors = ProfileAdviceFactory.getCriteriaColors(context);
    // Labels sit on every other stop and round down, so the stop at 37.5 reads "37" and the one at
    // 22.5 reads "22".
    final String[] labels = new String[]{
        "",
        "10",
        "",
        "22",
        "",
        "37",
        "",
        "60",
        "",
        "80",
        "",
    };

    // The colors run red, orange, yellow, green, blue and then back up to red, so blue marks the
    // middle stop at 37.5.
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
        ProfileDefaultAdviceFactory.normalize(8f, 8f, 82f),
        ProfileDefaultAdviceFactory.normalize(10f, 8f, 82f),
        ProfileDefaultAdviceFactory.normalize(15f, 8f, 82f),
        ProfileDefaultAdviceFactory.normalize(22.5f, 8f, 82f),
        ProfileDefaultAdviceFactory.normalize(27.5f, 8f, 82f),
        ProfileDefaultAdviceFactory.normalize(37.5f, 8f, 82f),
        ProfileDefaultAdviceFactory.normalize(47.5f, 8f, 82f),
        ProfileDefaultAdviceFactory.normalize(60f, 8f, 82f),
        ProfileDefaultAdviceFactory.normalize(72.5f, 8f, 82f),
        ProfileDefaultAdviceFactory.normalize(80f, 8f, 82f),
        ProfileDefaultAdviceFactory.normalize(82f, 8f, 82f)
    };

    final TendencyData tendencyData = new TendencyData(data.valueText, normalizedValue,
        labels, valuePositions, colors);
    return new Advice(data, title, tendencyData, name);
  }
}
