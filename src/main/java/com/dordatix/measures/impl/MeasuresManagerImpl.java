/*
 * Fetches measures through MeasuresApi, caches the responses and delivers each result to the
 * listener registered for its key. Each get method stores the listener under the key, answers from
 * the cache during the call unless forceRequest is set, and otherwise starts an API call whose
 * callbacks cache a non-null body and then remove and call the listener. The deprecated
 * getMeasures uses its own cache and listener map. getRoomMeasures and getHomeMeasures call the
 * same endpoint and share one cache and one listener map, so an equal key is answered
 * interchangeably by either. lock guards all four maps.
 */
package com.dordatix.measures.impl;

import com.dordatix.api.GenericListener;
import com.dordatix.api.error.RequestError;
import com.dordatix.api.response.GenericResponse;
import com.dordatix.logger.Logger;
import com.dordatix.measures.Measure;
import com.dordatix.measures.MeasureKey;
import com.dordatix.measures.MeasuresManager;
import com.dordatix.measures.api.MeasuresApi;
import com.dordatix.measures.home.HomeMeasureKey;
import com.dordatix.measures.home.response.HomeMeasureResponse;
import com.google.common.collect.ImmutableList;

import java.util.HashMap;

public class MeasuresManagerImpl implements MeasuresManager {
    /**
     * Both caches are emptied wholesale before an insert once they hold 20 entries, so neither
     * exceeds 20.
     */
    public final HashMap<MeasureKey, ImmutableList<Measure>> measureCache;
    public final HashMap<MeasureKey, MeasuresListener> measureListeners;

    public final HashMap<HomeMeasureKey, HomeMeasureResponse> homeMeasureCache;
    /**
     * One listener per key: a second request with an equal key made before the reply replaces the
     * first listener, which then never gets a callback, and the first reply goes to the second
     * listener.
     */
    public final HashMap<HomeMeasureKey, MeasuresManager.HomeMeasuresListener> homeMeasureListeners;

    public final MeasuresApi api;
    public final Object lock;

    public MeasuresManagerImpl(final MeasuresApi api) {
        this.api = api;
        lock = new Object();

        homeMeasureCache = new HashMap<HomeMeasureKey, HomeMeasureResponse>(20);
        homeMeasureListeners = new HashMap<HomeMeasureKey, MeasuresManager.HomeMeasuresListener>();

        measureCache = new HashMap<MeasureKey, ImmutableList<Measure>>(20);
        measureListeners = new HashMap<MeasureKey, MeasuresListener>();
    }

    @Deprecated
    @Override
    public final boolean getMeasures(final MeasureKey key, final MeasuresManager.MeasuresListener listener) {
        return getMeasures(key, listener, false);
    }

    @Deprecated
    @Override
    public final boolean getMeasures(final MeasureKey key, final MeasuresManager.MeasuresListener listener, final boolean forceRequest) {
        // Registered before the cache check, because notifyMeasureReady looks the listener up by
        // key even on a cache hit.
        synchronized (lock) {
            measureListeners.put(key, listener);
        }

        if (!forceRequest) {
            final ImmutableList<Measure> cache;
            synchronized (lock) {
                cache = measureCache.get(key);
            }
            if (cache != null) {
                Logger.debug("Measures in homeMeasureCache key : %s", key.toString());
                notifyMeasureReady(key, cache);
                return true;
            }
        }

        // Every key field is forwarded; the result reaches the listener only through the callbacks
        // below.
        api.getMeasures(key.getDeviceId(), key.getModuleId(), key.getScale(), key.getTypes(), key.getTimeStart(), key.getTimeEnd(), key.getLimit(), new GenericListener<GenericResponse<ImmutableList<Measure>>>() {
            @Override
            public boolean onError(final RequestError error, boolean timeout) {
                final MeasuresListener listener;
                synchronized (lock) {
                    // Removing the listener means it is answered at most once; it is null if the
                    // key was cleared or already answered.
                    listener = measureListeners.remove(key);
                }

                if (listener != null) {
                    listener.onMeasureError(key, error);
                }

                return true;
            }

            @Override
            public void onSuccess(final GenericResponse<ImmutableList<Measure>> response) {
                final ImmutableList<Measure> body = response.body;
                if (body != null) {
                    synchronized (lock) {
                        // Wholesale clear at 20 entries, the same rule as the home cache.
                        if (measureCache.size() >= 20) {
                            measureCache.clear();
                        }
                        measureCache.put(key, body);
                    }

                    notifyMeasureReady(key, body);
                } else {
                    Logger.warn("Null measures response, key : %s", key.toString());
                    // A null body is reported as an empty list and is not cached, so the next call
                    // for this key goes back to the API.
                    notifyMeasureReady(key, ImmutableList.<Measure>of());
                }
            }
        });

        // false means no cached result was delivered during this call.
        return false;
    }

    @Override
    public final boolean getRoomMeasures(final HomeMeasureKey key, final HomeMeasuresListener listener) {
        return getRoomMeasures(key, listener, false);
    }

    @Override
    public final boolean getRoomMeasures(final HomeMeasureKey key, final HomeMeasuresListener listener, final boolean forceRequest) {
        // Shares homeMeasureListeners with getHomeMeasures, so equal keys from both methods
        // replace each other's listener.
        synchronized (lock) {
            homeMeasureListeners.put(key, listener);
        }

        if (!forceRequest) {
            final HomeMeasureResponse cache;
            synchronized (lock) {
                cache = homeMeasureCache.get(key);
            }
            if (cache != null) {
                Logger.debug("Measures in homeMeasureCache key : %s", key.toString());
                notifyHomeMeasureReady(key, cache);
                return true;
            }
        }

        // Room requests use the home endpoint and homeMeasureCache, so a cached home response
        // answers an equal room key and vice versa.
        api.getHomeMeasures(key.homeRequest, key.scale, key.timeStart, key.timeEnd, key.limit, new GenericListener<GenericResponse<HomeMeasureResponse>>() {
            @Override
            public boolean onError(final RequestError error, boolean timeout) {
                notifyHomeError(MeasuresManagerImpl.this, key, error);

                return true;
            }

            @Override
            public void onSuccess(final GenericResponse<HomeMeasureResponse> response) {
                final HomeMeasureResponse body = response.body;
                if (body != null) {
                    synchronized (lock) {
                        if (homeMeasureCache.size() >= 20) {
                            homeMeasureCache.clear();
                        }
                        homeMeasureCache.put(key, body);
                    }

                    notifyHomeMeasureReady(key, body);
                } else {
                    Logger.warn("Null measures response, key : %s", key.toString());
                    // An empty response built with no fields set; it is not cached, so the next
                    // call retries.
                    notifyHomeMeasureReady(key, HomeMeasureResponse.builder().build());
                }
            }
        });

        return false;
    }

    @Override
    public final boolean getHomeMeasures(final HomeMeasureKey key, final HomeMeasuresListener listener) {
        return getHomeMeasures(key, listener, false);
    }

    @Override
    public final boolean getHomeMeasures(final HomeMeasureKey key, final HomeMeasuresListener listener, final boolean forceRequest) {
        synchronized (lock) {
            homeMeasureListeners.put(key, listener);
        }

        if (!forceRequest) {
            final HomeMeasureResponse cache;
            synchronized (lock) {
                cache = homeMeasureCache.get(key);
            }
            if (cache != null) {
                Logger.debug("Measures in homeMeasureCache key : %s", key.toString());
                notifyHomeMeasureReady(key, cache);
                return true;
            }
        }

        // Identical flow to getRoomMeasures: the same endpoint, cache and listener map.
        api.getHomeMeasures(key.homeRequest, key.scale, key.timeStart, key.timeEnd, key.limit, new GenericListener<GenericResponse<HomeMeasureResponse>>() {
            @Override
            public boolean onError(final RequestError error, boolean timeout) {
                notifyHomeError(MeasuresManagerImpl.this, key, error);

                return true;
            }

            @Override
            public void onSuccess(final GenericResponse<HomeMeasureResponse> response) {
                final HomeMeasureResponse body = response.body;
                if (body != null) {
                    synchronized (lock) {
                        if (homeMeasureCache.size() >= 20) {
                            homeMeasureCache.clear();
                        }
                        homeMeasureCache.put(key, body);
                    }

                    notifyHomeMeasureReady(key, body);
                } else {
                    Logger.warn("Null measures response, key : %s", key.toString());
                    notifyHomeMeasureReady(key, HomeMeasureResponse.builder().build());
                }
            }
        });

        return false;
    }


    /**
     * Static and given the manager explicitly; it removes the listener under the manager's lock
     * and calls it after releasing it.
     */
    public static void notifyHomeError(final MeasuresManagerImpl manager, final HomeMeasureKey key, final RequestError error) {
        final HomeMeasuresListener listener;
        synchronized (manager.lock) {
            listener = manager.homeMeasureListeners.remove(key);
        }

        if (listener != null) {
            listener.onMeasureError(key, error);
        }
    }

    /**
     * Removing before calling ensures one callback per registration; a missing listener makes this
     * a no-op apart from the removal.
     */
    public final void notifyHomeMeasureReady(final HomeMeasureKey key, final HomeMeasureResponse response) {
        final HomeMeasuresListener listener;
        synchronized (lock) {
            listener = homeMeasureListeners.remove(key);
        }

        if (listener != null) {
            listener.onMeasureReady(key, response);
        }
    }

    /**
     * Same remove-then-call order, applied to the deprecated per-module listeners.
     */
    public final void notifyMeasureReady(final MeasureKey key, final ImmutableList<Measure> measure) {
        final MeasuresListener listener;
        synchronized (lock) {
            listener = measureListeners.remove(key);
        }

        if (listener != null) {
            listener.onMeasureReady(key, measure);
        }
    }

    @Override
    public final void clear() {
        // Pending listeners are dropped; requests still in flight can refill the cache but then
        // find no listener to call.
        synchronized (lock) {
            measureCache.clear();
            measureListeners.clear();
            homeMeasureListeners.clear();
            homeMeasureCache.clear();
        }
    }
}
