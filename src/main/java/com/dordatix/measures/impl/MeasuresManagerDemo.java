/*
 * Answers home-measure requests from CSV files in the app assets, shifting the recorded timestamps
 * so that the last row of a file lands on the moment this manager was created. getHomeMeasures
 * registers the caller's listener, serves a cached response unless forced, and otherwise parses
 * the CSV chosen by the key's scale once, running buildMeasuresFromCsv for each module and room
 * request before assembling a HomeMeasureResponse. notifyReady and notifyError remove the
 * registered listener before calling it, so each registration gets at most one callback. lock
 * guards all four maps; getMeasures throws, and getRoomMeasures returns false without any
 * callback.
 */
package com.dordatix.measures.impl;

import android.content.Context;

import com.dordatix.api.error.ErrorCode;
import com.dordatix.api.error.RequestError;
import com.dordatix.zallevex.R;
import com.dordatix.logger.Logger;
import com.dordatix.measures.Measure;
import com.dordatix.measures.MeasureKey;
import com.dordatix.measures.MeasureScale;
import com.dordatix.measures.MeasuresManager;
import com.dordatix.measures.home.HomeMeasureKey;
import com.dordatix.measures.home.request.ModuleRequest;
import com.dordatix.measures.home.request.RoomRequest;
import com.dordatix.measures.home.response.HomeMeasure;
import com.dordatix.measures.home.response.HomeMeasureResponse;
import com.dordatix.measures.home.response.ModuleMeasure;
import com.dordatix.measures.home.response.RoomMeasure;
import com.google.common.collect.ImmutableList;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Implementation of {@link MeasuresManager} serving demo data read from the CSV files of the assets.
 */
public class MeasuresManagerDemo implements MeasuresManager {
    /**
     * Used to resolve the file name, folder and charset string resources and to open the asset.
     */
    public final Context context;

    public final HashMap<MeasureKey, ImmutableList<Measure>> measureCache;
    public final HashMap<MeasureKey, MeasuresListener> measureListeners;

    /**
     * Holds at most maxCacheSize entries, because the whole map is emptied before an insert once
     * it is full; no single entry is evicted.
     */
    public final HashMap<HomeMeasureKey, HomeMeasureResponse> homeMeasureCache;
    /**
     * One listener per key: a later call with an equal key replaces the earlier listener, which
     * then never gets a callback.
     */
    public final HashMap<HomeMeasureKey, MeasuresManager.HomeMeasuresListener> homeMeasureListeners;

    /**
     * Guards the four maps; listener callbacks are made after the lock is released.
     */
    public final Object lock;

    public final int maxCacheSize;
    /**
     * Fixed at construction, so the shifted CSV time line stays anchored to that moment however
     * long the app keeps running.
     */
    public final long startTime;

    public MeasuresManagerDemo(final Context context) {
        this.context = context;
        measureCache = new HashMap<MeasureKey, ImmutableList<Measure>>(20);
        measureListeners = new HashMap<MeasureKey, MeasuresListener>();
        homeMeasureCache = new HashMap<HomeMeasureKey, HomeMeasureResponse>(20);
        homeMeasureListeners = new HashMap<HomeMeasureKey, MeasuresManager.HomeMeasuresListener>();
        lock = new Object();

        maxCacheSize = 20;
        // Milliseconds divided by 1000 give seconds, the unit getScaleDuration returns and the
        // unit the CSV timestamps are compared in.
        startTime = Calendar.getInstance().getTimeInMillis() / 1000;
    }

    /**
     * Get the duration window of the provided scale
     *
     * @param scale the scale to get the corresponding duration
     * @return the duration in seconds
     */
    public static long getScaleDuration(final MeasureScale scale) {
        switch (scale) {
            case Scale1day:
                return 24 * 60 * 60;
            case Scale30min:
                return 30 * 60;
            case Scale3hours:
                return 3 * 60 * 60;
            case Scale6hours:
                return 6 * 60 * 60;
            case Scale1hour:
                return 60 * 60;
            case Scale1week:
                return 7 * 24 * 60 * 60;
            default:
                break;
        }

        // Any scale not matched above falls back to 600 seconds; for comparison, Scale1week gives
        // 7 * 24 * 3600 = 604800.
        return 10 * 60;
    }

    @Override
    public final boolean getMeasures(final MeasureKey key, final MeasuresListener listener) {
        return getMeasures(key, listener, false);
    }

    @Override
    public final boolean getMeasures(final MeasureKey key, final MeasuresListener listener, final boolean forceRequest) {
        // Always throws, and the two-argument overload delegates here, so callers must use
        // getHomeMeasures.
        throw new RuntimeException("This method is not available in demo mode, use the similar getHomeMeasures method");
    }

    @Override
    public final boolean getRoomMeasures(final HomeMeasureKey key, final HomeMeasuresListener listener) {
        // Neither stores the listener nor calls it back.
        return false;
    }

    @Override
    public final boolean getRoomMeasures(final HomeMeasureKey key, final HomeMeasuresListener listener, final boolean forceRequest) {
        return false;
    }

    @Override
    public final boolean getHomeMeasures(final HomeMeasureKey key, final HomeMeasuresListener listener) {
        return getHomeMeasures(key, listener, false);
    }

    @Override
    public final boolean getHomeMeasures(final HomeMeasureKey key, final HomeMeasuresListener listener, final boolean forceRequest) {
        // The listener must be registered before the cache check, because notifyReady looks it up
        // by key even on a cache hit.
        synchronized (lock) {
            homeMeasureListeners.put(key, listener);
        }

        // forceRequest only skips the lookup; the freshly built response still replaces any cached
        // entry below.
        if (!forceRequest) {
            final HomeMeasureResponse cache;
            synchronized (lock) {
                cache = homeMeasureCache.get(key);
            }
            if (cache != null) {
                Logger.debug("Measures in homeMeasureCache key : %s", key.toString());
                notifyReady(key, cache);
                return true;
            }
        }

        //Read the csv file and create the home measure instance to pass it to the notifyReady method.
        final String measuresFileName = context.getString(R.string.csv_filename, key.scale.value());
        final ArrayList<List<String>> measures = parseCSV(context, measuresFileName);

        if (measures == null) {
            // The IOException only serves as the error's cause; the listener gets onMeasureError
            // and the call returns false.
            notifyError(key, new RequestError("Could not parse CSV: " + measuresFileName, ErrorCode.UnknownError, new IOException()));
            return false;
        }

        final ArrayList<ModuleMeasure> moduleMeasures = new ArrayList<ModuleMeasure>();
        final List<ModuleRequest> moduleRequests = key.homeRequest.modules();
        if (moduleRequests != null) {
            for (final ModuleRequest moduleRequest : moduleRequests) {
                //Get the corresponding data of the requested types
                final List<String> types = Arrays.asList(moduleRequest.type().split(","));
                final ArrayList<Measure> downSampledMeasures = buildMeasuresFromCsv(types, measures, key);

                // One request with no matching column aborts the whole response: results already
                // built for earlier requests are dropped and nothing is cached.
                if (downSampledMeasures.isEmpty()) {
                    notifyError(key, new RequestError("Could not find the specified types in the CSV file: " + moduleRequest.type(), ErrorCode.UnknownError, new NoSuchElementException()));
                    return false;
                }

                final ModuleMeasure moduleMeasure = ModuleMeasure.builder()
                        .id(moduleRequest.id())
                        .bridgeId(moduleRequest.bridge())
                        .measures(ImmutableList.copyOf(downSampledMeasures))
                        .build();

                moduleMeasures.add(moduleMeasure);
            }
        }

        final ArrayList<RoomMeasure> roomMeasures = new ArrayList<RoomMeasure>();
        final List<RoomRequest> roomRequests = key.homeRequest.rooms();
        if (roomRequests != null) {
            for (final RoomRequest roomRequest : roomRequests) {
                //Get the corresponding data of the requested types
                final List<String> types = Arrays.asList(roomRequest.type().split(","));
                final ArrayList<Measure> downSampledMeasures = buildMeasuresFromCsv(types, measures, key);

                if (downSampledMeasures.isEmpty()) {
                    notifyError(key, new RequestError("Could not find the specified types in the CSV file: " + roomRequest.type(), ErrorCode.UnknownError, new NoSuchElementException()));
                    return false;
                }

                final RoomMeasure roomMeasure = RoomMeasure.builder()
                        .id(roomRequest.id())
                        .bridgeId(roomRequest.bridge())
                        .measures(ImmutableList.copyOf(downSampledMeasures))
                        .build();

                roomMeasures.add(roomMeasure);
            }
        }

        // A null module or room list in the request gives an empty list here.
        final HomeMeasure homeMeasure = HomeMeasure.builder()
                .id(key.homeRequest.id())
                .modules(ImmutableList.copyOf(moduleMeasures))
                .rooms(ImmutableList.copyOf(roomMeasures))
                .build();

        final HomeMeasureResponse response = HomeMeasureResponse.builder()
                .homeMeasure(homeMeasure)
                .build();

        // With a null listener the response is built but neither cached nor delivered, and false
        // is returned.
        if (listener != null) {
            synchronized (lock) {
                // Emptied wholesale at the limit, so the cache never holds more than 20 entries
                // after the put.
                if (homeMeasureCache.size() >= maxCacheSize) {
                    homeMeasureCache.clear();
                }
                homeMeasureCache.put(key, response);
            }

            // true tells the caller the result was handed over during this call.
            notifyReady(key, response);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Parse the csv file into rows of semicolon separated values.
     *
     * @param context          the context to use to retrieve the resources
     * @param measuresFileName the name of the measures csv file
     * @return the parsed csv data as a list of string list, or null if the file could not be read
     */
    private static ArrayList<List<String>> parseCSV(final Context context, final String measuresFileName) {
        ArrayList<List<String>> measures = new ArrayList<List<String>>();

        // The asset path is the folder resource followed by the file name, and the charset name
        // also comes from a resource; try-with-resources closes the reader on every path.
        try (BufferedReader br =
                     new BufferedReader(new InputStreamReader(
                             context.getAssets().open(context.getString(R.string.measures_csv_folder) + measuresFileName),
                             Charset.forName(context.getString(R.string.utf8))))) {

            for (String line; (line = br.readLine()) != null; ) {
                // String.split drops trailing empty fields, so a row can be shorter than the
                // header; buildMeasuresFromCsv turns such missing cells into NaN.
                final List<String> elems = Arrays.asList(line.split(";"));
                measures.add(elems);
            }
        } catch (FileNotFoundException e) {
            // FileNotFoundException is caught before its parent IOException only to log a distinct
            // message; both return null, which getHomeMeasures reports as an error.
            Logger.warn("Could not find the csv file: " + measuresFileName);
            measures = null;
        } catch (IOException e) {
            Logger.warn("An error occurred while parsing the following file: " + measuresFileName + ". The following exception was raised: " + e);
            measures = null;
        }

        return measures;
    }

    /**
     * Build the samples instances according to the provided parameters.
     *
     * @param requestedTypes the type of samples to retrieve
     * @param preParsedCSV   the raw pre parsed csv
     * @param key            the request properties (time start, scale)
     * @return the list of corresponding samples
     */
    public final ArrayList<Measure> buildMeasuresFromCsv(final List<String> requestedTypes, final ArrayList<List<String>> preParsedCSV, final HomeMeasureKey key) {
        //Header is the third row of the file
        final List<String> header = preParsedCSV.get(2);

        //The content of the file starts at the forth row
        final List<List<String>> rows = preParsedCSV.subList(3, preParsedCSV.size());

        final MeasureScale requestedScale = key.scale;
        // An empty result, from no data rows or no matching column, makes getHomeMeasures report
        // an error.
        final ArrayList<Measure> canonicalSamples = new ArrayList<>();

        if (rows.size() == 0) {
            return canonicalSamples;
        }

        //Required to compute the demo mode time
        final long timeStart = Long.parseLong(rows.get(0).get(0));
        // Rows are read as ascending by the timestamp in column 0, so the first row is the
        // earliest and the last the latest.
        final long timeEndCsv = Long.parseLong(rows.get(rows.size() - 1).get(0));
        // Shift that maps the last CSV row onto startTime: with a last timestamp of 1000 and
        // startTime 50000, orphanTime is 49000, and a row stamped 400 becomes 49400.
        final long orphanTime = startTime - timeEndCsv;
        final long timeFlowControl = timeStart + orphanTime;

        //If the time start is explicitly set we use it instead
        long time = key.timeStart != null && key.timeStart != 0 ? key.timeStart : timeFlowControl;
        // time below is the window cursor that advances, while timeMin keeps the starting point
        // fixed.
        final long timeMin = time;

        // Only its sign is used. Integer division truncates toward zero, so it goes negative only
        // when timeMin is ahead of startTime by at least one full duration: 300 s ahead at a 600 s
        // scale still gives 0.
        final long scaleDifference = (startTime - timeMin) / getScaleDuration(requestedScale);

        //Retrieve the positions of the requested columns in the header
        final ArrayList<Integer> requestedColumns = new ArrayList<Integer>();
        // Columns 0 and 1 are never matched. Matches are case-insensitive and collected in header
        // order, not request order; a type listed twice adds its column twice.
        for (int column = 2; column < header.size(); column++) {
            for (final String requestedType : requestedTypes) {
                if (requestedType.equalsIgnoreCase(header.get(column))) {
                    requestedColumns.add(column);
                }
            }
        }

        if (requestedColumns.isEmpty()) {
            return canonicalSamples;
        }

        //Collect the samples according to the required scale
        for (final List<String> row : rows) {
            final List<Float> measure = new ArrayList<Float>();
            // Row timestamp moved onto the shifted time line.
            final long dateOffset = Long.parseLong(row.get(0)) + orphanTime;

            //Means we have reached the current time or the requested time start is in the future
            if (dateOffset > startTime || 0 > scaleDifference) {
                // With ascending rows, every later row would also be past startTime; a negative
                // scaleDifference stops at the first row and yields an empty list.
                break;
            }

            //Skip the rows that are still inside the current scale window
            if (dateOffset < time + getScaleDuration(requestedScale)) {
                // Rows less than one duration past the cursor produce no sample; the cursor only
                // moves inside the gap-filling loop below.
                continue;
            }

            //Fill the skipped scale windows with empty samples
            while (dateOffset > time + getScaleDuration(requestedScale)) {
                // Each pass adds one NaN per requested column, advances the cursor by one duration
                // and stamps the sample one duration past the new cursor, repeating while the row
                // is more than one duration past the cursor.
                measure.clear();
                for (Integer ignored : requestedColumns) {
                    measure.add(Float.NaN);
                }
                time += getScaleDuration(requestedScale);
                // copyOf snapshots the reused list, so later clears do not alter samples already
                // added.
                final Measure geneareatedMeasure = Measure.builder()
                        .values(ImmutableList.copyOf(measure))
                        .time(time + getScaleDuration(requestedScale))
                        .build();

                canonicalSamples.add(geneareatedMeasure);
            }

            // Clears the NaN values left by the gap loop so they do not mix with this row's
            // values.
            measure.clear();

            for (final int column : requestedColumns) {
                //Only keep the values from the requested time start on
                if (dateOffset >= timeMin) {
                    // An unparsable or missing cell becomes NaN, so a sample keeps one value per
                    // requested column.
                    try {
                        final float value = Float.parseFloat(row.get(column));
                        measure.add(value);
                    } catch (NumberFormatException e) {
                        measure.add(Float.NaN);
                    } catch (ArrayIndexOutOfBoundsException e) {
                        measure.add(Float.NaN);
                    }
                }
            }

            // Real samples carry the shifted row time.
            final Measure geneareatedMeasure = Measure.builder()
                    .values(ImmutableList.copyOf(measure))
                    .time(dateOffset)
                    .build();

            canonicalSamples.add(geneareatedMeasure);
        }

        return canonicalSamples;
    }

    @Override
    public final void clear() {
        // Pending listeners are dropped without any callback.
        synchronized (lock) {
            measureCache.clear();
            measureListeners.clear();
            homeMeasureCache.clear();
            homeMeasureListeners.clear();
        }
    }

    /**
     * The listener is removed under the lock and called outside it; if the key has already been
     * answered or cleared, nothing is called.
     */
    public final void notifyReady(final HomeMeasureKey key, final HomeMeasureResponse measures) {
        final MeasuresManager.HomeMeasuresListener listener;

        synchronized (lock) {
            listener = homeMeasureListeners.remove(key);
        }

        if (listener != null) {
            listener.onMeasureReady(key, measures);
        }
    }

    /**
     * Same remove-then-call order as notifyReady, delivering onMeasureError instead.
     */
    public final void notifyError(final HomeMeasureKey key, final RequestError error) {
        final MeasuresManager.HomeMeasuresListener listener;

        synchronized (lock) {
            listener = homeMeasureListeners.remove(key);
        }

        if (listener != null) {
            listener.onMeasureError(key, error);
        }
    }
}
