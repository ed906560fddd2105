/*
 * Routes queued request calls to HomeApiImpl. One instance implements the two-, three- and
 * four-argument method shapes of MethodHelper, and the type given at construction picks which API
 * method a call of each arity reaches. Arguments arrive as Object and are cast in place, so the
 * caller must supply them in the order and types the chosen branch reads, or a ClassCastException
 * is thrown. Each branch ends by handing the listener to the API method and returns nothing.
 */
package app.home;

import com.dordatix.api.GenericListener;
import com.dordatix.base.homeapi.HomeApiImpl;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.request.cache.CacheTag;
import com.dordatix.base.request.queue.impl.MethodHelper;

import java.util.Collection;

public final class HomeApiMethodAdapter implements MethodHelper.Method3, MethodHelper.Method4, MethodHelper.Method2 {
    public final int type;
    public final HomeApiImpl homeApi;

    public HomeApiMethodAdapter(HomeApiImpl homeApi, int type) {
        this.type = type;
        this.homeApi = homeApi;
    }

    @Override
    public void accept(Object b1, Object b2, Object b3, Object b4) {
        // Type 1 fetches home data with a timelapse flag; any other type falls to getHomeStatus.
        switch (this.type) {
            case 1: {
                String homeId = (String) b1;
                // Unboxing a null Boolean here throws NullPointerException.
                boolean timelapse = (Boolean) b2;
                Collection eventTypes = (Collection) b3;
                GenericListener listener = (GenericListener) b4;
                this.homeApi.getHomeData(homeId, timelapse, eventTypes, listener);
                return;
            }
            default: {
                String homeId = (String) b1;
                Collection deviceTypes = (Collection) b2;
                Collection eventTypes = (Collection) b3;
                GenericListener listener = (GenericListener) b4;
                this.homeApi.getHomeStatus(homeId, deviceTypes, eventTypes, listener);
                return;
            }
        }
    }

    @Override
    public void accept(Object b1, Object b2) {
        switch (this.type) {
            case 2: {
                Home home = (Home) b1;
                GenericListener listener = (GenericListener) b2;
                this.homeApi.setHomeStatus(home, listener);
                return;
            }
            case 3: {
                String homeId = (String) b1;
                GenericListener listener = (GenericListener) b2;
                // Type 3 reaches the same user lookup as three-argument type 0, but passes a null
                // cache tag instead of one from the caller.
                this.homeApi.getHomeUsersWithCache(null, homeId, listener);
                return;
            }
            case 5: {
                String homeId = (String) b1;
                GenericListener listener = (GenericListener) b2;
                this.homeApi.getReadOnlyDevices(homeId, listener);
                return;
            }
            // Any two-argument call whose type is not 2, 3 or 5 updates the home's configs.
            default: {
                Home home = (Home) b1;
                GenericListener listener = (GenericListener) b2;
                this.homeApi.setHomeConfigs(home, listener);
                return;
            }
        }
    }

    @Override
    public void accept(Object b1, Object b2, Object b3) {
        switch (this.type) {
            case 0: {
                CacheTag cacheTag = (CacheTag) b1;
                String homeId = (String) b2;
                GenericListener listener = (GenericListener) b3;
                this.homeApi.getHomeUsersWithCache(cacheTag, homeId, listener);
                return;
            }
            default: {
                // enableCache is unboxed, so a null Boolean throws here before the API is called.
                boolean enableCache = (Boolean) b1;
                Collection deviceTypes = (Collection) b2;
                GenericListener listener = (GenericListener) b3;
                this.homeApi.getHomesData(enableCache, deviceTypes, listener);
                return;
            }
        }
    }
}
