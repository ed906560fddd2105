package com.dordatix.zallevex.graphs;

import android.content.Context;

import com.dordatix.base.peltavan.notifier.UserNotifier;
import com.dordatix.android.kit.zallevex.peltavan.notifiers.ZalleVexDevicesNotifier;
import com.dordatix.graph.GraphInputsManager;
import com.dordatix.measures.MeasuresUrlBuilder;
import com.dordatix.measures.impl.MeasuresUrlBuilderImpl;
import com.dordatix.zallevex.R;

/**
 * Graph inputs of the app: the inputs manager over the stations and the user, and the measures URL
 * builder. The generated factories call these methods.
 */
public class GraphInputsModule {

    public GraphInputsManager provideGraphInputsManager(ZalleVexDevicesNotifier weatherStationsNotifier,
                                                        UserNotifier userNotifier, Context context) {
        return new GraphInputsManagerImpl(weatherStationsNotifier, userNotifier, context);
    }

    /**
     * The raw base_url, with no path segment appended.
     */
    public MeasuresUrlBuilder provideMeasuresUrlBuilder(Context context) {
        return new MeasuresUrlBuilderImpl(context.getString(R.string.base_url));
    }
}
