/*
 * Gives the mapper, the graph animation system and the notifier one small object per use. The code
 * picks one of four things: a field of a User's weather units, a field of a smart zone or zone-set
 * config, a log message, or a data lookup in GlobalData. set writes into a builder and get reads
 * from a built model, and a field's write and read codes differ: left uses 12 and 13. The zone
 * count is read as the size of the zones list, and wind unit is only written here.
 */
package app.mapper2;

import com.dordatix.android.kit.zallevex.api.models.ZallevexData;
import com.dordatix.base.model.GlobalData;
import com.dordatix.base.model.camera.SmartZoneConfig;
import com.dordatix.base.model.camera.SmartZonesConfig;
import com.dordatix.base.model.user.FeelsLikeAlgorithm;
import com.dordatix.base.model.user.PressureUnit;
import com.dordatix.base.model.user.Unit;
import com.dordatix.base.model.user.User;
import com.dordatix.base.model.user.WindUnit;
import com.dordatix.graph.animation.AnimationListener;
import com.dordatix.logger.Logger;
import com.dordatix.mapper.StockerGetter;
import com.dordatix.mapper.StockerSetter;
import com.dordatix.peltavan.notifiers.Notifier;
import com.google.common.collect.ImmutableList;

/**
 * i selects both the role and the field. It covers User unit settings and smart zone fields for
 * the stocker calls, animation logging for onAnimationFinished, and GlobalData reduction for reduce.
 * Every switch falls back to its default branch for an unlisted i.
 */
public final class SmartZoneStocker implements StockerSetter, StockerGetter, AnimationListener, Notifier.Reducer {
    /**
     * Codes 7 and 8 name animation log messages and 10 selects the kit lookup; the stocker roles
     * use the remaining codes.
     */
    public final int i;
    /**
     * Null when built with the one-argument constructor, so reduce then throws
     * NullPointerException for any code other than 10.
     */
    public final Object o;

    public SmartZoneStocker(int i) {
        this.i = i;
        this.o = null;
    }

    /**
     * The first argument is the kit or extension whose data reduce looks up.
     */
    public SmartZoneStocker(Object o, int i) {
        this.i = i;
        this.o = o;
    }

    @Override
    public void onAnimationFinished() {
        switch (this.i) {
            case 7:
                Logger.debug("FADE IN TOP ICONS ANIMATION FINISHED");
                return;
            case 8:
                Logger.debug("FADE IN LINE ANIMATION FINISHED");
                return;
            default:
                // Every code other than 7 and 8 logs the fade-out message.
                Logger.debug("FADE OUT LINE ANIMATION FINISHED");
        }
    }

    @Override
    public Object reduce(Object o) {
        int i = this.i;
        // The reduced value is the whole GlobalData, and both branches return one entry from it
        // keyed by a class.
        final GlobalData globalData = (GlobalData) o;
        switch (i) {
            case 10:
                // Code 10 looks up the kit data registered under the ZallevexData class.
                return globalData.kitData().get(ZallevexData.class);
            default:
                // Any other i looks up the extension data registered under the extension's class.
                return globalData.extensionData().get(this.o.getClass());
        }
    }

    @Override
    public void set(Object o, Object v) {
        switch (this.i) {
            case 0: {
                ((User.Builder) o).setFeelsLikeAlgorithm((FeelsLikeAlgorithm) v);
                return;
            }
            case 2: {
                ((User.Builder) o).setPressureUnit((PressureUnit) v);
                return;
            }
            // setUnit takes the user Unit model type imported here, not kotlin.Unit.
            case 4: {
                ((User.Builder) o).setUnit((Unit) v);
                return;
            }
            case 6: {
                ((User.Builder) o).setWindUnit((WindUnit) v);
                return;
            }
            // Codes 12 to 19 act on one zone's rectangle, and 20 to 27 act on the zone set.
            case 12: {
                ((SmartZoneConfig.Builder) o).left((Integer) v);
                return;
            }
            case 14: {
                ((SmartZoneConfig.Builder) o).top((Integer) v);
                return;
            }
            case 16: {
                ((SmartZoneConfig.Builder) o).width((Integer) v);
                return;
            }
            case 18: {
                ((SmartZoneConfig.Builder) o).height((Integer) v);
                return;
            }
            case 20: {
                ((SmartZonesConfig.Builder) o).version((Integer) v);
                return;
            }
            case 22: {
                ((SmartZonesConfig.Builder) o).masks((ImmutableList) v);
                return;
            }
            case 24: {
                ((SmartZonesConfig.Builder) o).zones((ImmutableList) v);
                return;
            }
            case 26: {
                ((SmartZonesConfig.Builder) o).sensitivity((Integer) v);
                return;
            }
            default: {
                // The zone count is derived from the zone list, so nothing is stored
                SmartZonesConfig.Builder builder = (SmartZonesConfig.Builder) o;
                Integer count = (Integer) v;
            }
        }
    }

    @Override
    public Object get(Object o) {
        switch (this.i) {
            // Wind unit has no read code here; code 7 belongs to the animation log.
            case 1:
                return ((User) o).getFeelsLikeAlgorithm();
            case 3:
                return ((User) o).getPressureUnit();
            case 5:
                return ((User) o).getUnit();
            case 13:
                return ((SmartZoneConfig) o).left();
            case 15:
                return ((SmartZoneConfig) o).top();
            case 17:
                return ((SmartZoneConfig) o).width();
            case 19:
                return ((SmartZoneConfig) o).height();
            case 21:
                return ((SmartZonesConfig) o).version();
            case 23:
                return ((SmartZonesConfig) o).masks();
            case 25:
                return ((SmartZonesConfig) o).zones();
            case 27:
                return ((SmartZonesConfig) o).sensitivity();
            // Any code not listed above returns the zone count as the size of the zones list.
            default:
                return ((SmartZonesConfig) o).zones().size();
        }
    }

}
