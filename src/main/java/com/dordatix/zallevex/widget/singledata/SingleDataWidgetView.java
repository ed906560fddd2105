/*
 * Shows one room's dashboard data in a widget, both as a live view hierarchy and as RemoteViews.
 * setData stores the configuration and dashboard, then either calls the inherited
 * updateWidgetLayout with the widget id or fills the current views at once. onLayoutUpdated binds
 * the child view fields again and refills them once data is set. toRemoteViews and
 * updateWidgetWithCurrentData both look up the room and its data through HcWidgetUtils, and each
 * changes nothing beyond the base layout until both lookups succeed. toLoadingView gives the base
 * RemoteViews only a tap action that opens the dashboard for a given device.
 */
package com.dordatix.zallevex.widget.singledata;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.dordatix.android.kit.zallevex.api.models.Room;
import com.dordatix.zallevex.HCDashActivity;
import com.dordatix.zallevex.R;
import com.dordatix.zallevex.dashboard.Dashboard;
import com.dordatix.zallevex.dashboard.data.DashboardData;
import com.dordatix.zallevex.widget.HcWidgetUtils;
import com.dordatix.widget.ui.WidgetLayout;
import com.dordatix.widget.ui.WidgetLayoutFactory;
import com.dordatix.widget.ui.WidgetView;

import java.util.Arrays;
import java.util.List;

public class SingleDataWidgetView extends WidgetView
{
  /**
   * Five sizes, from one cell up to two by two; the first entry is also the default layout.
   */
  private static final List<WidgetLayout> WIDGET_LAYOUTS = Arrays.asList(
      WidgetLayoutFactory.build1x1Layout(R.layout.single_data_widget_70x70),
      WidgetLayoutFactory.build2x1Layout(R.layout.single_data_widget_140x70),
      WidgetLayoutFactory.build3x1Layout(R.layout.single_data_widget_210x70),
      WidgetLayoutFactory.build1x2Layout(R.layout.single_data_widget_70x140),
      WidgetLayoutFactory.build2x2Layout(R.layout.single_data_widget_140x140));

  /**
   * Set only by setData and null until then, so onLayoutUpdated skips filling the views before any
   * data arrives.
   */
  private SingleDataWidgetConfiguration currentConfiguration;
  private Dashboard currentDashboard;


  private TextView dataValue;
  private TextView dataUnit;
  private TextView roomName;
  private TextView comment;
  private ImageView icon;
  private View colorIndicator;
  private View loadingIndicator;
  private ImageView warningIcon;

  public SingleDataWidgetView(Context context)
  {
    super(context);
  }

  public SingleDataWidgetView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public SingleDataWidgetView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Passes true, so the layout is chosen again for the widget id.
   */
  public void setData(SingleDataWidgetConfiguration widgetConfiguration, final Dashboard dashboard)
  {
    setData(widgetConfiguration, dashboard, true);
  }

  public void setData(SingleDataWidgetConfiguration widgetConfiguration, final Dashboard dashboard, boolean updateWidgetLayout)
  {
    currentConfiguration = widgetConfiguration;
    currentDashboard = dashboard;
    if(updateWidgetLayout)
    {
      updateWidgetLayout(widgetConfiguration.getWidgetId());
    }
    else
    {
      // Needs the view fields already bound by an earlier onLayoutUpdated, because they are used
      // without null checks.
      updateWidgetWithCurrentData();
    }
  }

  @Override
  public List<WidgetLayout> getAvailableWidgetLayouts()
  {
    return WIDGET_LAYOUTS;
  }

  @Override
  public WidgetLayout getDefaultLayout()
  {
    return WIDGET_LAYOUTS.get(0);
  }

  @Override
  public RemoteViews toRemoteViews(int id)
  {
    RemoteViews views = super.toRemoteViews(id);
    DashboardData data = HcWidgetUtils.getDashboardData(currentConfiguration, currentDashboard);
    Room room = HcWidgetUtils.getRoom(currentConfiguration, currentDashboard);
    // When either lookup returns null, the views keep the base layout's state, including its
    // loading indicator, and get no click action.
    if(room != null && data != null)
    {
      views.setViewVisibility(R.id.single_data_widget_loading, View.INVISIBLE);
      views.setTextViewText(R.id.single_data_widget_value, data.valueText);
      views.setTextViewText(R.id.single_data_widget_unit, data.unitLabel);
      views.setTextViewText(R.id.single_data_widget_room_name, room.name);
      views.setTextViewText(R.id.single_data_widget_comment, data.statusText);
      views.setInt(R.id.single_data_widget_comment, "setTextColor", data.color);
      views.setInt(R.id.single_data_widget_color_indicator, "setBackgroundColor", data.color);
      // A drawableRes of -1 means no warning; any other value becomes the indicator's background
      // resource.
      boolean drawWarning = data.drawableRes != -1;
      if(drawWarning)
      {
        views.setViewVisibility(R.id.single_data_widget_warning_indicator, View.VISIBLE);
        views.setInt(R.id.single_data_widget_warning_indicator, "setBackgroundResource", data.drawableRes);
      }
      else
      {
        views.setViewVisibility(R.id.single_data_widget_warning_indicator, View.INVISIBLE);
      }
      views.setImageViewResource(R.id.single_data_widget_icon, data.iconRes);

      Context context = getContext();
      Intent intent = new Intent(context, HCDashActivity.class);
      String deviceId = room.stationId;
      intent.putExtra("extra_device_id", deviceId);
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      // The request code is the station id's hash, so each device gets its own PendingIntent. With
      // FLAG_UPDATE_CURRENT, two widgets for the same device share one PendingIntent, and the
      // later extras replace the earlier ones.
      views.setOnClickPendingIntent(R.id.single_data_widget_container,
          PendingIntent.getActivity(
              context,
              deviceId.hashCode(), // request code
              intent,
              PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    }


    return views;
  }

  @Override
  public void onLayoutUpdated()
  {
    dataValue = (TextView) findViewById(R.id.single_data_widget_value);
    dataUnit = (TextView) findViewById(R.id.single_data_widget_unit);
    roomName = (TextView) findViewById(R.id.single_data_widget_room_name);
    icon = (ImageView) findViewById(R.id.single_data_widget_icon);
    warningIcon = (ImageView) findViewById(R.id.single_data_widget_warning_indicator);
    comment = (TextView) findViewById(R.id.single_data_widget_comment);
    colorIndicator = findViewById(R.id.single_data_widget_color_indicator);
    loadingIndicator = findViewById(R.id.single_data_widget_loading);
    if(currentConfiguration != null && currentDashboard != null)
    {
      updateWidgetWithCurrentData();
    }
  }

  private void updateWidgetWithCurrentData()
  {
    Room room = HcWidgetUtils.getRoom(currentConfiguration, currentDashboard);
    DashboardData data = HcWidgetUtils.getDashboardData(currentConfiguration, currentDashboard);
    if(room != null && data != null)
    {
      // Mirrors toRemoteViews on the live views.
      loadingIndicator.setVisibility(View.INVISIBLE);
      dataValue.setText(data.valueText);
      dataUnit.setText(data.unitLabel);
      icon.setImageResource(data.iconRes);
      boolean drawWarning = data.drawableRes != -1;
      if(drawWarning)
      {
        warningIcon.setVisibility(View.VISIBLE);
        warningIcon.setBackgroundResource(data.drawableRes);
      }
      else
      {
        warningIcon.setVisibility(View.INVISIBLE);
      }
      colorIndicator.setBackgroundColor(data.color);
      // Only roomName and comment are null-checked, so only these two may be left out of a layout;
      // the other views must exist in each layout.
      if(roomName != null)
      {
        roomName.setText(room.name);
      }
      if(comment != null)
      {
        comment.setText(data.statusText);
        comment.setTextColor(data.color);
      }
    }
  }

  /**
   * Gives the same tap target as toRemoteViews but uses the caller's device id, which must not be
   * null since its hash is the request code; i is passed to the base class as the widget id.
   */
  public RemoteViews toLoadingView(final int i, final String deviceId)
  {
    RemoteViews views = super.toRemoteViews(i);
    Context context = getContext();
    Intent intent = new Intent(context, HCDashActivity.class);
    intent.putExtra("extra_device_id", deviceId);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    views.setOnClickPendingIntent(R.id.single_data_widget_container,
        PendingIntent.getActivity(
            context,
            deviceId.hashCode(), // request code
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    return views;
  }
}
