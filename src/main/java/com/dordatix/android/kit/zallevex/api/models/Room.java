/*
 * Builds a flat, immutable snapshot of one station's latest readings from a ZalleVex device, the
 * user's unit setting and a TimeServer clock. create() takes the station's dashboard data and
 * turns missing readings into sentinel values. It swaps in a status advice text when the data is
 * absent, past the one-hour limit, or has an unknown health index. It then passes everything to
 * the constructor together with the elapsed minutes since the setup date.
 */
package com.dordatix.android.kit.zallevex.api.models;

import android.content.Context;

import com.dordatix.android.kit.zallevex.models.DashboardDataZalleVex;
import com.dordatix.android.kit.zallevex.models.DataTrend;
import com.dordatix.android.kit.zallevex.models.HealthIdx;
import com.dordatix.android.kit.zallevex.models.ZalleVex;
import com.dordatix.android.kit.zallevex.models.ZalleVexProfile;
import com.dordatix.android.kit.zallevex.models.user.User;
import com.dordatix.base.model.user.Unit;
import com.dordatix.base.request.tools.TimeServer;
import com.dordatix.zallevex.R;

import java.util.TimeZone;

public final class Room {
  public final String name;
  public final String stationId;
  public final float temperature;
  public final Unit unit;
  public final float noise;
  public final float co2;
  public final float humidity;
  public final String advice;
  public final ZalleVexProfile profile;
  public final HealthIdx healthIdx;
  public final int minutesSinceUpdate;
  public final TimeZone timeZone;
  public final long timestamp;

  public Room(String name, String id, float temperature, Unit unit, float noise, float co2,
               float humidity, TimeZone timeZone, String advice, ZalleVexProfile profile,
               HealthIdx healthIdx, int minutesSinceUpdate, long timestamp) {
    this.name = name;
    this.stationId = id;
    this.temperature = temperature;
    this.unit = unit;
    this.noise = noise;
    this.co2 = co2;
    this.humidity = humidity;
    this.timeZone = timeZone;
    this.advice = advice;
    this.profile = profile;
    this.healthIdx = healthIdx;
    // A zero elapsed time becomes 1 and other values are kept. For example, a setup date 30 units
    // back gives 30 / 60 = 0 in create() and is stored as 1.
    this.minutesSinceUpdate = minutesSinceUpdate == 0 ? 1 : minutesSinceUpdate;
    this.timestamp = timestamp;
  }

  public static Room create(Context context, final User user, final ZalleVex station, TimeServer timeServer) {
    DashboardDataZalleVex ddh = station.getDashboardData();
    long duration = 0L;
    ZalleVex s;
    // With no dashboard data, all readings and the health index are null and duration stays 0, so
    // the Room gets sentinel readings, HealthIdx.UNKNOWN, one minute since update and the
    // first-install advice.
    if (ddh == null) {
      ddh = DashboardDataZalleVex.builder()
          .setPm25(null)
          .setHumidity(null)
          .setCo2(null)
          .setNoise(null)
          .setHealthIdx(null)
          .build();
      ZalleVex.Builder builder = station.toBuilder();
      builder = builder.setAdvice(context.getString(R.string.KIT__HC_FIRST_INSTALL_FAKE_ADVICE));
      s = builder.build();
    } else {
      HealthIdx healthIdx = ddh.getHealthIdx() != null ? ddh.getHealthIdx() : HealthIdx.UNKNOWN;
      // duration is in the server clock's units and is divided by 60 for the minute count; for
      // example, a setup date 1000 units back gives 16. It is computed before the staleness check,
      // so stale rooms still report their real age.
      if (ddh.getSetupDate() != null) {
        duration = timeServer.getServerTime() - ddh.getSetupDate();
      }
      // Data older than an hour is treated as missing.
      if (ddh.getSetupDate() != null && ddh.getSetupDate() <= timeServer.getServerTime() - 60 * 60) {
        // Stale data keeps the station's name, id and profile, but its readings are cleared and
        // its advice becomes the no-recent-data text.
        ddh = DashboardDataZalleVex.builder()
            .setPm25(null)
            .setHumidity(null)
            .setCo2(null)
            .setNoise(null)
            .setHealthIdx(null)
            .build();
        s = station.toBuilder().setAdvice(context.getString(R.string.KIT__HC_DASHBOARD_ERROR_NO_RECENT_DATA)).build();
      } else if (healthIdx == HealthIdx.UNKNOWN) {
        s = station.toBuilder().setAdvice(context.getString(R.string.KIT__HC_DASHBOARD_ERROR_NO_RECENT_DATA)).build();
      } else {
        s = station;
      }
    }
    DataTrend dataTrend = ddh.getTrend();
    if (dataTrend != null) {
      dataTrend.ordinal();
    }
    // Missing readings become sentinels: Float.MIN_VALUE for the getPm25 value, which fills the
    // temperature field, and -1 for noise, CO2 and humidity, which are widened to float by the
    // constructor.
    float temperature = ddh.getPm25() != null ? ddh.getPm25() : Float.MIN_VALUE;
    int noise = ddh.getNoise() != null ? ddh.getNoise() : -1;
    int co2 = ddh.getCo2() != null ? ddh.getCo2() : -1;
    int humidity = ddh.getHumidity() != null ? ddh.getHumidity() : -1;
    TimeZone timeZone = TimeZone.getDefault();
    // Falls back to the current server time when the station has no stored status time.
    long timestamp = s.getLastStatusStoreAt() != null ? s.getLastStatusStoreAt()
        : timeServer.getServerTime();
    return new Room(
        s.getName(),
        s.getId(),
        temperature,
        user.getAdministrative().getUnit(),
        noise,
        co2,
        humidity,
        timeZone,
        s.getAdvice(),
        s.getProfile(),
        ddh.getHealthIdx() != null ? ddh.getHealthIdx() : HealthIdx.UNKNOWN,
        (int) (duration / 60),
        timestamp);
  }
}
