/*
 * Shows a vertical panel with a spinner that lists the dashboard's room names, so the user can
 * pick the room a single-data widget shows. setData fills the spinner and preselects the room
 * whose station id matches the configuration's device id. Picking an item writes that room's
 * station id back into the same configuration object and passes the object to the listener. The
 * selection handler reads dashboard and widgetConfiguration with no null checks, so setData has to
 * run before any selection event.
 */
package com.dordatix.zallevex.widget.singledata;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.dordatix.android.kit.zallevex.api.models.Room;
import com.dordatix.zallevex.R;
import com.dordatix.zallevex.dashboard.Dashboard;

import java.util.ArrayList;

public class SingleDataWidgetConfigurationView extends LinearLayout
{
  /**
   * Receives the configuration after each spinner selection has updated its device id.
   */
  public interface Listener
  {
    void onWidgetConfigurationChanged(SingleDataWidgetConfiguration configuration);
  }

  private Spinner roomSpinner;
  private ArrayAdapter<String> spinnerAdapter;
  /**
   * The list the adapter was built on; setData changes it in place and then notifies the adapter.
   */
  private ArrayList<String> spinnerItems;
  private Dashboard dashboard;
  private SingleDataWidgetConfiguration widgetConfiguration;
  private Listener listener;

  public SingleDataWidgetConfigurationView(Context context)
  {
    this(context, null);
  }

  public SingleDataWidgetConfigurationView(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }

  public SingleDataWidgetConfigurationView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    initialize(context);
  }

  private void initialize(final Context context)
  {
    LayoutInflater.from(context).inflate(R.layout.single_data_widget_configuration_view, this);
    setOrientation(VERTICAL);
    roomSpinner = (Spinner) findViewById(R.id.single_data_widget_configuration_view_room_spinner);
    spinnerItems = new ArrayList<>();
    spinnerAdapter = new ArrayAdapter<>(context, R.layout.widget_spinner_item, spinnerItems);
    spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    roomSpinner.setAdapter(spinnerAdapter);
    int padding = context.getResources().getDimensionPixelSize(R.dimen.default_padding);
    setPadding(padding,padding,padding,padding);
    roomSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
    {
      @Override
      public void onItemSelected(final AdapterView<?> adapterView, final View view, final int i,
                                 final long l)
      {
        // The spinner position is used directly as the dashboard room index, which holds because
        // setData added the names in the dashboard's room order.
        Room room = dashboard.getRoom(i);
        widgetConfiguration.setDeviceId(room.stationId);
        if (listener != null)
        {
          listener.onWidgetConfigurationChanged(widgetConfiguration);
        }
      }

      @Override
      public void onNothingSelected(final AdapterView<?> adapterView)
      {
        // nothing to do here
      }
    });
  }

  public void setData(SingleDataWidgetConfiguration widgetConfiguration, Dashboard dashboard)
  {
    this.dashboard = dashboard;
    spinnerItems.clear();
    this.widgetConfiguration = widgetConfiguration;
    // Stays 0, the first room, when no station id matches the stored device id, including when
    // that id is null.
    int selected = 0;
    for(int i = 0; i < dashboard.rooms.size(); ++i)
    {
      Room room = dashboard.getRoom(i);
      spinnerItems.add(room.name);
      String deviceId = widgetConfiguration.getDeviceId();
      // If several rooms share the device id, the last one wins.
      if(room.stationId.equals(deviceId))
      {
        selected = i;
      }
    }
    roomSpinner.setSelection(selected);
    spinnerAdapter.notifyDataSetChanged();
  }

  public void setListener(final Listener listener)
  {
    this.listener = listener;
  }
}
