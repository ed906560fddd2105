/*
 * Holds the attribute arrays that styled views pass to obtainStyledAttributes; an entry's position
 * is the index a view reads from the resulting TypedArray. The literal arrays run in ascending
 * order, which obtainStyledAttributes requires.
 */
package com.dordatix.android.netatui;

public final class R$styleable {
  public static final int[] nuiAttrsA = {2130969758, 2130969759, 2130969760, 2130969761};
  /**
   * NuiCardView reads index 0 button background, 1 icon color, 2 description and 3 title
   * appearances, 4 title max lines, 5 description, 6 icon, 7 top image, 8 title.
   */
  public static final int[] cardAttributes = {2130969646, 2130969647, 2130969649, 2130969650, 2130969651, 2130969756,
          2130969762, 2130969763, 2130969791};
  public static final int[] nuiAttrsC = {2130969682, 2130969683, 2130969684, 2130969685, 2130969686, 2130969687,
          2130969689, 2130969690, 2130969691};
  /**
   * NuiHorizontalCardView reads 0 start icon color, 1 pill color, 2 description, 3 link and 4
   * title appearances, 5 badge tint, 6 badge background, 7 description, 8 icon, 9 note count, 10
   * tail icon, 11 title.
   */
  public static final int[] horizontalCardAttributes = {2130969701, 2130969702, 2130969704, 2130969705, 2130969706,
          2130969707, 2130969708, 2130969756, 2130969762, 2130969770, 2130969789, 2130969791};
  public static final int[] nuiAttrsE = {2130969754, 2130969765, 2130969767};
  public static final int[] nuiAttrsF = {2130969755, 2130969757, 2130969768, 2130969773, 2130969775, 2130969776,
          2130969788, 2130969790, 2130969792};
  public static final int[] nuiAttrsG = {2130969790};
  public static final int[] nuiAttrsH = {2130969768};
  public static final int[] nuiAttrsI = {2130969777, 2130969778, 2130969779, 2130969780, 2130969781, 2130969782,
          2130969783, 2130969784, 2130969785, 2130969786, 2130969787};
  /**
   * LoadingButton: nuiAttrsF less its progress mode entry (index 4 there).
   * Held as the ids the app's resources give these attributes, so a layout's attributes reach it.
   */
  public static final int[] loadingButtonAttrs = {R.attr.nuiButtonStyle, R.attr.nuiDeterminateProgressStyle, R.attr.nuiLoadingText,
          R.attr.nuiIndeterminateProgressStyle, R.attr.nuiProgressText, R.attr.nuiShowProgress, R.attr.nuiText, R.attr.nuiWiggleOnTap};
  /**
   * SimpleProgressBar: 0 max, 1 progress, 2 background color, 3 progress color.
   */
  public static final int[] simpleProgressBarAttrs = {2130969793, 2130969794, 2130969795, 2130969796};
  public static final int[] nuiAttrsJ = {2130969726, 2130969727, 2130969748, 2130969751, 2130969752};
}
