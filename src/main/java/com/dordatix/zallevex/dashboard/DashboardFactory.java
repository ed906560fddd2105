/*
 * Turns room data into the dashboard's view models. Each room gets a page plus noise, air,
 * humidity and temperature data, built by a strategy chosen from the room's profile.
 * createDashboard and createRewindHour read a room's live values. createRewind rebuilds up to the
 * last 24 whole hours from graph measures: for each hour it picks the humidity measure closest to
 * it and reads every other data type at that same list index. createPage is shared by all three
 * and maps a health index to a title and a two-color gradient; every method is static and keeps no
 * state between calls.
 */
package com.dordatix.zallevex.dashboard;

import android.content.Context;
import android.util.SparseArray;

import androidx.core.content.ContextCompat;

import com.dordatix.android.kit.zallevex.api.models.Room;
import com.dordatix.android.kit.zallevex.models.HealthIdx;
import com.dordatix.base.request.tools.TimeServer;
import com.dordatix.graph.models.GraphMeasureWithTimestamp;
import com.dordatix.graph.models.GraphMeasures;
import com.dordatix.graph.models.input.GraphDataType;
import com.dordatix.zallevex.R;
import com.dordatix.zallevex.dashboard.data.DashboardAirData;
import com.dordatix.zallevex.dashboard.data.DashboardDataFactory;
import com.dordatix.zallevex.dashboard.data.DashboardDataStrategy;
import com.dordatix.zallevex.dashboard.data.DashboardHumidityData;
import com.dordatix.zallevex.dashboard.data.DashboardNoiseData;
import com.dordatix.zallevex.dashboard.data.DashboardTemperatureData;
import com.dordatix.logger.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class DashboardFactory {

    private static final String TAG = "DashboardFactory";
    /**
     * Advice used when a page has none; createRewind also uses it to clear the no-data message
     * once an hour has a known health index.
     */
    private static final String EMPTY_STATE_STRING = "";

    /**
     * Hour of the rewind and index of the humidity measure closest to it.
     */
    public static class RewindTarget {
        /**
         * Start of the target hour in milliseconds, taken from the calendar after it was truncated
         * to the hour and stepped back.
         */
        public long timestamp;
        /**
         * Index into the sorted humidity list; -1 until a humidity measure rounds to this hour,
         * and it stays -1 if none does.
         */
        public int measureIndex = -1;
    }

    /**
     * Fills six parallel lists in which one index refers to the same room in each, in the order
     * the collection iterates. An empty collection gives a dashboard whose lists are all empty. A
     * strategy is created per room from that room's profile.
     */
    public static Dashboard createDashboard(final Context context, Collection<Room> rooms) {
        final Dashboard dashboard = new Dashboard();
        dashboard.rooms = new ArrayList<>();
        dashboard.pages = new ArrayList<>();
        dashboard.noiseData = new ArrayList<>();
        dashboard.airData = new ArrayList<>();
        dashboard.humidityData = new ArrayList<>();
        dashboard.temperatureData = new ArrayList<>();

        for (Room room : rooms) {
            final DashboardDataStrategy strategy = DashboardDataFactory.createStrategy(room.profile);
            final DashboardPage page = createPage(context, room.healthIdx, room.advice);
            final DashboardNoiseData noiseData = strategy.createNoiseData(context, room.noise);
            final DashboardAirData airData = strategy.createAirData(context, room.co2);
            final DashboardHumidityData humidityData = strategy.createHumidityData(context, room.humidity);
            final DashboardTemperatureData temperatureData = strategy.createTemperatureData(context, room.temperature, room.unit);

            dashboard.rooms.add(room);
            dashboard.pages.add(page);
            dashboard.noiseData.add(noiseData);
            dashboard.airData.add(airData);
            dashboard.humidityData.add(humidityData);
            dashboard.temperatureData.add(temperatureData);
        }

        return dashboard;
    }

    /**
     * Maps each listed HealthIdx to its title string and a top and bottom gradient color; any
     * other value, such as UNKNOWN, falls to the unavailable title and colors. A null advice
     * becomes the empty string. A null index throws NullPointerException at the switch, as Java
     * enum switches do.
     */
    public static DashboardPage createPage(Context context, HealthIdx index, String advice) {
        final String title;
        final int[] colors;
        if (advice == null) {
            advice = EMPTY_STATE_STRING;
        }

        switch (index) {
            case VERY_HEALTHY:
                title = context.getString(R.string.__HC_HEALTH_LEVEL_VERY_HEALTHY);
                colors = new int[]{
                        ContextCompat.getColor(context, R.color.gradient_very_healthy_top),
                        ContextCompat.getColor(context, R.color.gradient_very_healthy_bottom)
                };
                break;
            case HEALTHY:
                title = context.getString(R.string.__HC_HEALTH_LEVEL_HEALTHY);
                colors = new int[]{
                        ContextCompat.getColor(context, R.color.gradient_healthy_top),
                        ContextCompat.getColor(context, R.color.gradient_healthy_bottom)
                };
                break;
            case FAIR:
                title = context.getString(R.string.__HEALTH_LEVEL_FAIR);
                colors = new int[]{
                        ContextCompat.getColor(context, R.color.gradient_fair_top),
                        ContextCompat.getColor(context, R.color.gradient_fair_bottom)
                };
                break;
            case UNHEALTHY:
                title = context.getString(R.string.__HC_HEALTH_LEVEL_UNHEALTHY);
                colors = new int[]{
                        ContextCompat.getColor(context, R.color.gradient_un_healthy_top),
                        ContextCompat.getColor(context, R.color.gradient_un_healthy_bottom)
                };
                break;
            case VERY_UNHEALTHY:
                title = context.getString(R.string.__HC_HEALTH_LEVEL_VERY_UNHEALTHY);
                colors = new int[]{
                        ContextCompat.getColor(context, R.color.gradient_very_un_healthy_top),
                        ContextCompat.getColor(context, R.color.gradient_very_un_healthy_bottom)
                };
                break;
            default:
                title = context.getString(R.string.__UNAVAILABLE);
                colors = new int[]{
                        ContextCompat.getColor(context, R.color.gradient_un_available_top),
                        ContextCompat.getColor(context, R.color.gradient_un_available_bottom)
                };
                break;
        }

        return new DashboardPage(index, title, advice, new DashboardBackground(colors));
    }

    /**
     * Returns a rewind whose hours run oldest first and end with the current hour. When any of the
     * five data types is absent from measures, only a log line is written, all lists stay empty
     * and the rewind comes back without hours added.
     */
    public static DashboardRewind createRewind(Context context, TimeServer timeServer, Room room, Set<GraphMeasures> measures) {
        String stationId = room.stationId;
        DashboardRewind rewind = new DashboardRewind();

        List<GraphMeasureWithTimestamp> humidityMeasures = new ArrayList<>();
        List<GraphMeasureWithTimestamp> temperatureMeasures = new ArrayList<>();
        List<GraphMeasureWithTimestamp> co2Measures = new ArrayList<>();
        List<GraphMeasureWithTimestamp> noiseMeasures = new ArrayList<>();
        List<GraphMeasureWithTimestamp> healthIndexMeasures = new ArrayList<>();

        // Orders measures by ascending timestamp (in seconds, as the later * 1000L shows), so
        // index 0 of each list is its oldest measure.
        Comparator<GraphMeasureWithTimestamp> comparator = new Comparator<GraphMeasureWithTimestamp>() {
            @Override
            public int compare(GraphMeasureWithTimestamp lhs, GraphMeasureWithTimestamp rhs) {
                return (int) (lhs.timestamp - rhs.timestamp);
            }
        };

        // The types are checked in a fixed order, so only the first missing one is logged.
        List<GraphDataType> types = new ArrayList<>();
        for (GraphMeasures graph : measures) {
            types.add(graph.getDataType());
        }
        if (!types.contains(new GraphDataType.Humidity())) {
            Logger.l(TAG, "Can't build rewind, missing humidity data.");
        } else if (!types.contains(new GraphDataType.Temperature())) {
            Logger.l(TAG, "Can't build rewind, missing temperature data.");
        } else if (!types.contains(new GraphDataType.CO2())) {
            Logger.l(TAG, "Can't build rewind, missing CO2 data.");
        } else if (!types.contains(new GraphDataType.Noise())) {
            Logger.l(TAG, "Can't build rewind, missing noise data.");
        } else if (!types.contains(new GraphDataType.HealthIndex())) {
            Logger.l(TAG, "Can't build rewind, missing health index data.");
        } else {
            // Measures of one type spread over several graphs are merged into one list and sorted
            // again after each merge.
            for (GraphMeasures graph : measures) {
                GraphDataType type = graph.getDataType();
                if (type.equals(new GraphDataType.Humidity())) {
                    humidityMeasures.addAll(Arrays.asList(graph.getMeasures()));
                    Collections.sort(humidityMeasures, comparator);
                }

                if (type.equals(new GraphDataType.Temperature())) {
                    temperatureMeasures.addAll(Arrays.asList(graph.getMeasures()));
                    Collections.sort(temperatureMeasures, comparator);
                }

                if (type.equals(new GraphDataType.CO2())) {
                    co2Measures.addAll(Arrays.asList(graph.getMeasures()));
                    Collections.sort(co2Measures, comparator);
                }

                if (type.equals(new GraphDataType.Noise())) {
                    noiseMeasures.addAll(Arrays.asList(graph.getMeasures()));
                    Collections.sort(noiseMeasures, comparator);
                }

                if (type.equals(new GraphDataType.HealthIndex())) {
                    healthIndexMeasures.addAll(Arrays.asList(graph.getMeasures()));
                    Collections.sort(healthIndexMeasures, comparator);
                }
            }

            // A length mismatch is only logged and building continues; the later lookups by
            // humidity index check each other list's size and fall back to null.
            final int len = humidityMeasures.size();
            if (len != temperatureMeasures.size() ||
                    len != co2Measures.size() ||
                    len != noiseMeasures.size()) {
                Logger.l(TAG, "Can't build historic since data for each data type don't have the same length.");
            }
        }

        if (!humidityMeasures.isEmpty() &&
                !temperatureMeasures.isEmpty() &&
                !co2Measures.isEmpty() &&
                !noiseMeasures.isEmpty() &&
                !healthIndexMeasures.isEmpty()) {
            // The live hour from the room's current values goes in first; the final sort places it
            // by date among the rest.
            DashboardRewindHour currentHour = createRewindHour(context, room, timeServer);
            rewind.hours.add(currentHour);

            long current = timeServer.getServerTime() * 1000L;
            long oldest = humidityMeasures.get(0).timestamp * 1000L;
            Calendar calendar = timeServer.getCalendar();
            // Number of past hours to build, capped at 24. Example: with the oldest humidity
            // measure 5 h 36 min ago, (current - oldest) / 3600000f is 5.6 and rounds to 6; with
            // it 30 h ago, the result is 24.
            int hourCount = Math.min(24, Math.round(((current - oldest) / 3600000f)));
            // Truncating to the start of the current hour makes every target a whole hour: at
            // 14:25 the loop below yields 13:00, 12:00 and so on back.
            calendar.setTimeInMillis(current);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            // Targets are keyed by hour of day; the current hour is never a key, so measures
            // rounding to it are skipped below.
            SparseArray<RewindTarget> targets = new SparseArray<>();
            for (int i = 0; i < hourCount; i++) {
                calendar.add(Calendar.HOUR_OF_DAY, -1);
                RewindTarget target = new RewindTarget();
                target.timestamp = calendar.getTimeInMillis();
                targets.put(calendar.get(Calendar.HOUR_OF_DAY), target);
            }

            final int len = humidityMeasures.size();
            for (int i = 0; i < len; i++) {
                long timestamp = humidityMeasures.get(i).timestamp * 1000L;
                calendar.setTimeInMillis(timestamp);

                int hourOfDay;
                // A measure at minute 30 or earlier counts for its own hour and a later one for
                // the next: 12:30 maps to 12, 12:31 to 13.
                if (calendar.get(Calendar.MINUTE) <= 30) {
                    hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
                } else {
                    // round to the right hour
                    calendar.add(Calendar.HOUR_OF_DAY, 1);
                    hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
                }
                RewindTarget target = targets.get(hourOfDay);

                // Measures rounding to an hour outside the targets, such as the current hour or
                // one older than hourCount, are ignored.
                if (target == null) {
                    continue;
                }

                // The first measure for an hour is taken. A later one replaces it only when
                // strictly closer to the target time, so on a tie the older measure, which comes
                // first in the sorted list, stays.
                if (target.measureIndex == -1) {
                    target.measureIndex = i;
                } else {
                    GraphMeasureWithTimestamp oldMeasure = humidityMeasures.get(target.measureIndex);
                    long oldTimestampInMs = oldMeasure.timestamp * 1000L;

                    // Reading back through the calendar gives the target's millisecond value, the
                    // point from which both distances are measured.
                    calendar.setTimeInMillis(target.timestamp);
                    long tsInMs = calendar.getTimeInMillis();

                    long d1 = Math.abs(tsInMs - oldTimestampInMs);
                    long d2 = Math.abs(tsInMs - timestamp);

                    if (d2 < d1) {
                        target.measureIndex = i;
                    }
                }
            }

            // The calendar goes back to the untruncated current time, which the loop uses to work
            // out each hour's age in minutes.
            calendar.setTimeInMillis(current);
            final java.text.DateFormat hourFormat;
            // Hour labels are 0-23 or 1-12 following the device's 24-hour setting, formatted in
            // the room's time zone.
            if (android.text.format.DateFormat.is24HourFormat(context)) {
                hourFormat = new SimpleDateFormat("H", Locale.getDefault());
            } else {
                hourFormat = new SimpleDateFormat("h", Locale.getDefault());
            }
            hourFormat.setTimeZone(room.timeZone);

            final DashboardDataStrategy strategy = DashboardDataFactory.createStrategy(room.profile);
            // SparseArray returns values in ascending key order, that is by hour of day. So when
            // the targets cross midnight this loop is not chronological; the sort at the end
            // restores date order.
            for (int i = 0, lenT = targets.size(); i < lenT; i++) {
                RewindTarget target = targets.valueAt(i);
                // One index selects the measure of every type, so the sorted lists are expected to
                // line up; an index beyond a shorter list gives null for that type.
                final int rewindItemIndex = target.measureIndex;

                GraphMeasureWithTimestamp humidityM, tempM, co2M, noiseM, hIdxM;
                if (rewindItemIndex != -1) {
                    humidityM = humidityMeasures.get(rewindItemIndex);
                    tempM = rewindItemIndex < temperatureMeasures.size() ? temperatureMeasures.get(rewindItemIndex) : null;
                    co2M = rewindItemIndex < co2Measures.size() ? co2Measures.get(rewindItemIndex) : null;
                    noiseM = rewindItemIndex < noiseMeasures.size() ? noiseMeasures.get(rewindItemIndex) : null;
                    hIdxM = rewindItemIndex < healthIndexMeasures.size() ? healthIndexMeasures.get(rewindItemIndex) : null;
                } else {
                    humidityM = null;
                    tempM = null;
                    co2M = null;
                    noiseM = null;
                    hIdxM = null;
                }

                Date d = new Date(target.timestamp);

                // The health-index measure's value is truncated to int and matched against each
                // HealthIdx's index; no match, or no measure at all, leaves UNKNOWN.
                HealthIdx healthIdx = HealthIdx.UNKNOWN;
                if (hIdxM != null) {
                    int hIdxIndex = (int) hIdxM.value;
                    for (HealthIdx idx : HealthIdx.values()) {
                        if (idx.index == hIdxIndex) {
                            healthIdx = idx;
                            break;
                        }
                    }
                }

                // Age of the hour in whole hours, times 60. Example: now 14:25 and target 13:00
                // differ by 5100000 ms; integer division by 3600000 makes that 1, giving 60
                // minutes.
                int minutes = Math.round((calendar.getTimeInMillis() - d.getTime()) / 3600000L) * 60;
                // Only hours with a known health index drop the no-data message, which createPage
                // shows as the page's advice.
                String emptyStateMessage = context.getString(R.string.__HC_DASHBOARD_ERROR_NO_REWIND_DATA);
                if (healthIdx != HealthIdx.UNKNOWN) {
                    emptyStateMessage = EMPTY_STATE_STRING;
                }

                DashboardPage page = createPage(context, healthIdx, emptyStateMessage);
                // When the hour has no measure, the strategies receive Float.MIN_VALUE for
                // temperature and -1 for humidity, air and noise in place of a value.
                DashboardTemperatureData temperatureData = tempM == null ?
                        strategy.createTemperatureData(context, Float.MIN_VALUE, room.unit) :
                        strategy.createTemperatureData(context, tempM.value, room.unit);
                DashboardHumidityData humidityData = humidityM == null ?
                        strategy.createHumidityData(context, -1F) : strategy.createHumidityData(context, humidityM.value);
                DashboardAirData airData = co2M == null ?
                        strategy.createAirData(context, -1F) : strategy.createAirData(context, co2M.value);
                DashboardNoiseData noiseData = noiseM == null ?
                        strategy.createNoiseData(context, -1F) : strategy.createNoiseData(context, noiseM.value);

                DashboardRewindHour hour = new DashboardRewindHour(d,
                        hourFormat.format(d), room.timeZone,
                        page, humidityData, temperatureData, airData, noiseData, minutes);
                rewind.hours.add(hour);
            }

            // Sorts all hours, the live one included, by date so the rewind runs oldest to newest.
            Collections.sort(rewind.hours, new Comparator<DashboardRewindHour>() {
                @Override
                public int compare(DashboardRewindHour rewindHour, DashboardRewindHour rewindHour2) {
                    return rewindHour.date.compareTo(rewindHour2.date);
                }
            });
        }

        return rewind;
    }

    /**
     * Builds the hour shown for now from the room's live readings, advice and minutesSinceUpdate.
     * It is dated with the time server's calendar and labelled in the room's time zone, using the
     * device's 12- or 24-hour style.
     */
    public static DashboardRewindHour createRewindHour(Context context, Room room, TimeServer timeServer) {
        final java.text.DateFormat hourFormat;
        if (android.text.format.DateFormat.is24HourFormat(context)) {
            hourFormat = new SimpleDateFormat("H", Locale.getDefault());
        } else {
            hourFormat = new SimpleDateFormat("h", Locale.getDefault());
        }

        hourFormat.setTimeZone(room.timeZone);
        final DashboardDataStrategy strategy = DashboardDataFactory.createStrategy(room.profile);
        final Date date = timeServer.getCalendar().getTime();
        String hour = hourFormat.format(date);

        DashboardPage page = createPage(context, room.healthIdx, room.advice);
        DashboardHumidityData humidityData = strategy.createHumidityData(context, room.humidity);
        DashboardTemperatureData temperatureData = strategy.createTemperatureData(context, room.temperature, room.unit);
        DashboardAirData airData = strategy.createAirData(context, room.co2);
        DashboardNoiseData noiseData = strategy.createNoiseData(context, room.noise);
        return new DashboardRewindHour(date, hour, room.timeZone, page, humidityData,
                temperatureData, airData, noiseData, room.minutesSinceUpdate);
    }
}
