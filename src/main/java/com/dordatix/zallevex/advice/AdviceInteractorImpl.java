/*
 * Builds the advice dialogs opened from the dashboard and decides whether health cards appear when
 * it loads. Each handler gets a profile factory from AdviceFactory and picks a title from fixed
 * thresholds. It then maps the reading and the gauge stops to 0..1 with
 * ProfileDefaultAdviceFactory.normalize, adds colors from getCriteriaColors, and shows the
 * resulting TendencyData inside an Advice through AdviceDialogFragment. attachActivity must run
 * first: while activity is null, every method returns without effect. shouldDisplayCardsOnStart
 * reads the cardsShownOnStart and cardsStationId state that showCardsIfNecessary writes.
 */
package com.dordatix.zallevex.advice;

import android.content.Context;

import androidx.annotation.Nullable;

import com.dordatix.android.kit.zallevex.api.models.Room;
import com.dordatix.android.kit.zallevex.models.HealthIdx;
import com.dordatix.android.kit.zallevex.models.ZalleVexProfile;
import com.dordatix.zallevex.HCDashActivity;
import com.dordatix.zallevex.R;
import com.dordatix.zallevex.dashboard.Dashboard;
import com.dordatix.zallevex.dashboard.DashboardPage;
import com.dordatix.zallevex.dashboard.data.DashboardData;

class AdviceInteractorImpl implements AdviceInteractor {
  // Members
  public final Context context;
  /**
   * Supplies the fragment manager and the dashboard; it stays null until attachActivity, and every
   * handler checks it before doing anything.
   */
  public HCDashActivity activity;
  /**
   * Set once the cards had their chance on a dashboard load, with the station they were for.
   */
  public boolean cardsShownOnStart;
  @Nullable
  public String cardsStationId;

  public AdviceInteractorImpl(final Context context) {
    this.context = context;
  }

  @Override
  public final void attachActivity(final HCDashActivity hcDashActivity) {
    activity = hcDashActivity;
  }

  @Override
  public final void updateAdvice(final DashboardData data, final ZalleVexProfile profile) {
    if (null == activity) {
      return;
    }
    // Only the factory's name is used here, passed on to the Advice.
    final ProfileAdviceFactory profileAdviceFactory = AdviceFactory.create(context, profile);
    String title;
    final float value = data.value;
    // Readings up to and including 65 get the good-noise title, anything above it the high-noise
    // one, so exactly 65 still counts as good.
    if (value <= 50f) {
      title = context.getString(R.string.__HC_GOOD_NOISE_POPUP);
    } else if (value <= 65f) {
      title = context.getString(R.string.__HC_GOOD_NOISE_POPUP);
    } else if (value <= 70f) {
      title = context.getString(R.string.__HC_HIGH_NOISE_POPUP);
    } else if (value <= 80f) {
      title = context.getString(R.string.__HC_HIGH_NOISE_POPUP);
    } else {
      title = context.getString(R.string.__HC_HIGH_NOISE_POPUP);
    }

    // The gauge spans 48 to 82 and normalize clamps to it, so a reading of 58 gives 10/34 ≈ 0.29
    // and anything above 82 pins at 1.
    final float normalizedValue =
        ProfileDefaultAdviceFactory.normalize(value, 48f, 82f);

    // colors, labels and valuePositions all hold seven entries, index for index; the stops at 48
    // and 82 carry empty labels.
    final int[] colors = new int[3 + 4];
    final int[] criteriaColors = ProfileAdviceFactory.getCriteriaColors(context);
    final String[] labels = new String[]{
        "",
        "50",
        "60",
        "68",
        "75",
        "80",
        ""
    };

    // criteriaColors comes in blue, green, yellow, orange, red order, so the first two stops share
    // blue and the last two share red.
    colors[0] = colors[1] = criteriaColors[0];
    colors[2] = criteriaColors[1];
    colors[3] = criteriaColors[2];
    colors[4] = criteriaColors[3];
    colors[5] = colors[6] = criteriaColors[4];

    // The stops at 48, 50, 60, 68, 75, 80 and 82 land at 0, 0.06, 0.35, 0.59, 0.79, 0.94 and 1 on
    // the gauge.
    final float valuePositions[] = new float[]{
        ProfileDefaultAdviceFactory.normalize(48f, 48f, 82f),
        ProfileDefaultAdviceFactory.normalize(50f, 48f, 82f),
        ProfileDefaultAdviceFactory.normalize(60f, 48f, 82f),
        ProfileDefaultAdviceFactory.normalize(68f, 48f, 82f),
        ProfileDefaultAdviceFactory.normalize(75f, 48f, 82f),
        ProfileDefaultAdviceFactory.normalize(80f, 48f, 82f),
        ProfileDefaultAdviceFactory.normalize(82f, 48f, 82f)
    };

    final TendencyData tendencyData = new TendencyData(data.valueText, normalizedValue,
                                                       labels, valuePositions, colors);

    // Show the dialog
    AdviceDialogFragment.newInstance(new Advice(data, title, tendencyData, profileAdviceFactory.name))
        .show(activity.getSupportFragmentManager(), "AdviceDialogFragment");
  }

  @Override
  public final void onPageChanged(final DashboardPage dashboardPage,
                                  final ZalleVexProfile profile) {
    if (activity == null) {
      return;
    }

    final int[] colors = new int[3 + 4];
    final ProfileAdviceFactory profileAdviceFactory = AdviceFactory.create(context, profile);
    // The index is shifted by one before it is normalized on 0.8..5.2, so index 2 becomes 3 and
    // sits at (3 − 0.8) / 4.4 = 0.5; the ends at 0.8 and 5.2 leave a margin around the stops 1 to
    // 5.
    final int healthidx = dashboardPage.healthIdx.index+1;

    // All seven labels are empty, so this gauge shows colored stops without numbers.
    final String[] labels = {"","","","","","",""};
    final float normalizedValue = ProfileDefaultAdviceFactory.normalize(healthidx,
        0.8f, 5.2f);
    final int[] criteriaColors = ProfileAdviceFactory.getCriteriaColors(context);

    colors[0] = colors[1] = criteriaColors[0];
    colors[2] = criteriaColors[1];
    colors[3] = criteriaColors[2];
    colors[4] = criteriaColors[3];
    colors[5] = colors[6] = criteriaColors[4];

    final float valuePositions[] = new float[]{
        ProfileDefaultAdviceFactory.normalize(0.8f, 0.8f, 5.2f),
        ProfileDefaultAdviceFactory.normalize(1f, 0.8f, 5.2f),
        ProfileDefaultAdviceFactory.normalize(2f, 0.8f, 5.2f),
        ProfileDefaultAdviceFactory.normalize(3f, 0.8f, 5.2f),
        ProfileDefaultAdviceFactory.normalize(4f, 0.8f, 5.2f),
        ProfileDefaultAdviceFactory.normalize(5f, 0.8f, 5.2f),
        ProfileDefaultAdviceFactory.normalize(5.2f, 0.8f, 5.2f)
    };

    // The page title takes the place where the other handlers put the reading's value text.
    final TendencyData tendencyData = new TendencyData(dashboardPage.title, normalizedValue,
        labels, valuePositions, colors);
    String popupTitle = context.getString(R.string.__HC_POPUP_TITLE_HEALTH_IDX);
    // The page subtitle comes first, then a blank line, then the shared health-index text.
    String popupContent = dashboardPage.subtitle +"\n\n" + context.getString(R.string.__HC_GOOD_HEALTHINDEX_POPUP);

    Advice adv = new Advice();
    // Drawable resource id
    adv.iconRes = 2131231698;
    adv.summary = popupTitle;
    adv.title = popupContent;
    adv.tendency = tendencyData;
    adv.description = profileAdviceFactory.name;

    // Show the dialog
    AdviceDialogFragment.newInstance(adv)
        .show(activity.getSupportFragmentManager(), "AdviceDialogFragment");
  }

  /**
   * The whole Advice comes from the factory AdviceFactory.create returns for the profile, so a
   * subclass overriding getHumidityAdvice decides the thresholds and the gauge here.
   */
  @Override
  public final void onDataRefreshed(final DashboardData data,
                                    final ZalleVexProfile profile) {
    if (null == activity) {
      return;
    }

    // Show the dialog
    AdviceDialogFragment.newInstance(AdviceFactory.create(context, profile).getHumidityAdvice(context, data))
        .show(activity.getSupportFragmentManager(), "AdviceDialogFragment");
  }

  /**
   * As with humidity, the temperature thresholds, labels and gauge all come from the profile's
   * factory, so an override of getTemperatureAdvice changes them.
   */
  @Override
  public final void onDashboardLoaded(final DashboardData data, final ZalleVexProfile profile) {
    if (null == activity) {
      return;
    }

    // Show the dialog
    AdviceDialogFragment.newInstance(AdviceFactory.create(context, profile).getTemperatureAdvice(context, data))
        .show(activity.getSupportFragmentManager(), "AdviceDialogFragment");
  }

  @Override
  public final void onDataUpdated(final DashboardData data, final ZalleVexProfile profile) {
    if (null == activity) {
      return;
    }
    final ProfileAdviceFactory profileAdviceFactory = AdviceFactory.create(context, profile);
    // Six entries here, one fewer than the noise gauge, with labels only at 400, 1275 and 2000.
    final int[] colors = new int[3 + 3];
    String[] labels = new String[]{
        "400",
        "",
        "1275",
        "",
        "2000",
        "",
    };
    String title;
    final float value = data.value;
    // Readings below 1150 get the good title and 1150 or more the high one; unlike the noise
    // check, these bounds are exclusive.
    if (value < 900f) {
      title = context.getString(R.string.__HC_GOOD_CO2_POPUP);
    } else if (value < 1150f) {
      title = context.getString(R.string.__HC_GOOD_CO2_POPUP);
    } else if (value < 1400f) {
      title = context.getString(R.string.__HC_HIGH_CO2_POPUP);
    } else if (value < 1600f) {
      title = context.getString(R.string.__HC_HIGH_CO2_POPUP);
    } else {
      title = context.getString(R.string.__HC_HIGH_CO2_POPUP);
    }

    // On 400..2100 a reading of 1275 maps to 875/1700 ≈ 0.51, and readings below 400 clamp to 0.
    final float normalizedValue = ProfileDefaultAdviceFactory
        .normalize(value, 400f, 2100f);

    final int[] criteriaColors = ProfileAdviceFactory.getCriteriaColors(context);

    // Each of the first four stops takes its own color and only the top two share red, so blue
    // sits alone at 400.
    colors[0] = criteriaColors[0];
    colors[1] = criteriaColors[1];
    colors[2] = criteriaColors[2];
    colors[3] = criteriaColors[3];
    colors[4] = colors[5] = criteriaColors[4];

    final float valuePositions[] = new float[]{
        ProfileDefaultAdviceFactory.normalize(400f, 400f, 2100f),
        ProfileDefaultAdviceFactory.normalize(1025f, 400f, 2100f),
        ProfileDefaultAdviceFactory.normalize(1275f, 400f, 2100f),
        ProfileDefaultAdviceFactory.normalize(1500f, 400f, 2100f),
        ProfileDefaultAdviceFactory.normalize(2000f, 400f, 2100f),
        ProfileDefaultAdviceFactory.normalize(2100f, 400f, 2100f)
    };

    final TendencyData tendencyData = new TendencyData(data.valueText, normalizedValue,
        labels, valuePositions, colors);

    // Show the dialog
    AdviceDialogFragment.newInstance(new Advice(data, title, tendencyData, profileAdviceFactory.name))
        .show(activity.getSupportFragmentManager(), "AdviceDialogFragment");
  }

  /**
   * Gives true the first time when no overheating warning is due. Once showCardsIfNecessary has
   * recorded a station, only a non-null deviceId that differs from that station gets true, so a
   * null deviceId then gets false.
   */
  @Override
  public final boolean shouldDisplayCardsOnStart(final boolean overHeatingAfterInstall,
                                                 @Nullable final String deviceId) {
    // The overheating warning of an install is shown first and alone.
    if (activity == null || overHeatingAfterInstall) {
      return false;
    }
    if (!cardsShownOnStart) {
      return true;
    }
    // Later loads (retry, refresh) show nothing again, unless the screen was opened anew for
    // another station.
    return deviceId != null && !deviceId.equals(cardsStationId);
  }

  @Override
  public final void showCardsIfNecessary(@Nullable final String stationId, final boolean connected) {
    if (activity == null) {
      return;
    }
    final Dashboard dashboard = activity.dashboard;
    // Without a connection the values are old or empty, so they need no advice; a later load
    // may still show the cards.
    if (!connected || stationId == null || dashboard == null || dashboard.rooms == null) {
      return;
    }
    // Both fields are written before the dialog check, so a load that finds a dialog already up
    // still counts as the start-up showing for this station.
    cardsShownOnStart = true;
    cardsStationId = stationId;
    // A dialog already up (the overheating warning or another card) keeps the screen.
    if (activity.getSupportFragmentManager().findFragmentByTag("OverHeatingWarningDialog") != null
        || activity.getSupportFragmentManager().findFragmentByTag("AdviceDialogFragment") != null) {
      // The tag looked up above is the one every handler passes to show, so any advice dialog
      // blocks the cards, and the two strings must stay identical.
      return;
    }
    // Rooms and pages are read at the same index, so room i must belong to page i. Only the first
    // room of the station is considered, and the loop returns after it whether or not a card was
    // shown.
    for (int i = 0; i < dashboard.rooms.size(); i++) {
      final Room room = dashboard.getRoom(i);
      if (stationId.equals(room.stationId)) {
        final DashboardPage page = dashboard.getPage(i);
        final HealthIdx healthIdx = page.healthIdx;
        // UNKNOWN (255) means no recent data rather than bad air.
        if (healthIdx != null && healthIdx != HealthIdx.UNKNOWN
            && healthIdx.index >= HealthIdx.UNHEALTHY.index) {
          // Any level at or above UNHEALTHY reuses onPageChanged, so the card is the same
          // health-index dialog a page change opens, using that room's profile.
          onPageChanged(page, room.profile);
        }
        return;
      }
    }
  }
}
