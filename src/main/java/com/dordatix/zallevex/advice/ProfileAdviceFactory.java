/*
 * Base of the profile advice factories: it holds the profile name passed with each advice and
 * resolves the five criteria colors.
 */
package com.dordatix.zallevex.advice;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.dordatix.zallevex.R;

abstract class ProfileAdviceFactory {

  public final String name;

  public ProfileAdviceFactory(final String name) {
    this.name = name;
  }

  /**
   * Returns a new five-entry array in the fixed order blue, green, yellow, orange, red; callers
   * index it 0 to 4 by that order.
   */
  public static int[] getCriteriaColors(final Context context) {
    final int[] retitrnColor = {
      ContextCompat.getColor(context, R.color.criteria_blue),
      ContextCompat.getColor(context, R.color.criteria_green),
      ContextCompat.getColor(context, R.color.criteria_yellow),
      ContextCompat.getColor(context, R.color.criteria_orange),
      ContextCompat.getColor(context, R.color.criteria_red)
    };

    return retitrnColor;
  }
}
