/*
 * Folds received weather stations into the stored station list. With a null stationId the received
 * list replaces the state outright. Otherwise previous stations whose id matches no received
 * station are kept and the received ones appended, so received stations replace entries with the
 * same id. The merged list is sorted and stored as an immutable copy.
 */
package com.dordatix.base.weatherstation.peltavan.action.stations.handlers;

import com.dordatix.base.weatherstation.models.devices.WeatherStation;
import com.dordatix.base.weatherstation.peltavan.action.stations.actions.GetStationDataReceivedAction;
import com.dordatix.base.weatherstation.utils.WeatherStationListSortManager;
import com.dordatix.peltavan.actions.Action;
import com.dordatix.peltavan.actions.ActionHandler;
import com.dordatix.peltavan.actions.ActionResult;
import com.dordatix.peltavan.dispatchers.Dispatcher;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;

public class GetStationDataReceivedActionHandler
    implements ActionHandler<ImmutableList<WeatherStation>, GetStationDataReceivedAction>
{
  @Override
  public final ActionResult handle(
      final Dispatcher<?> dispatcher,
      final ImmutableList<WeatherStation> previousState,
      final GetStationDataReceivedAction receivedAction,
      final Action<?> action)
  {
    ArrayList<WeatherStation> stationList;
    if (receivedAction.stationId == null) {
      stationList = new ArrayList<>(receivedAction.stations);
    }
    else {
      // Example: previous [A, B, C] with received [B', D] keeps A and C, then adds B' and D,
      // giving [A, C, B', D] before sorting.
      stationList = new ArrayList<>(previousState.size());

      // keep the previous stations that are not part of the received ones
      stationList.addAll(
          Collections2.filter(previousState, new Predicate<WeatherStation>() {
            @Override
            public boolean apply(final WeatherStation station) {
              boolean favoriteChanged = false;
              // Scans every received station for each previous one, so the cost grows with the
              // product of the two list sizes.
              for (WeatherStation receivedStation : receivedAction.stations) {
                if (station.id().equals(receivedStation.id())) {
                  favoriteChanged = true;
                  break;
                }
              }
              return !favoriteChanged;
            }
          })
      );

      stationList.addAll(receivedAction.stations);
    }

    // Sorting after the merge keeps the order independent of whether stations were kept or
    // appended.
    return new ActionResult(
        ImmutableList.copyOf(WeatherStationListSortManager.sortStations(stationList))
    );
  }

}
