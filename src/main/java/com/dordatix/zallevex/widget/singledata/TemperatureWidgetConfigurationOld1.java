/*
 * Holds a widget id and a name, parcels them as an int followed by a string, and writes them as a
 * JSON string that carries model version 1. fromString reads that string back and accepts only
 * version 1. A missing version, any other version and any JSON error all become
 * IllegalStateException, so callers face one exception type for every string it cannot read.
 * equals and hashCode both use the id and the name, and two null names count as equal.
 */
package com.dordatix.zallevex.widget.singledata;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
class TemperatureWidgetConfigurationOld1 implements Parcelable
{
  private int widgetId;
  private String name;

  private static final String KEY_WIDGET_ID = "widget_id";
  private static final String KEY_WIDGET_NAME = "widget_name";
  private static final String KEY_MODEL_VERSION = "model_version";

  private static final int MODEL_VERSION = 1;

  public static final Parcelable.Creator<TemperatureWidgetConfigurationOld1> CREATOR = new Parcelable.Creator<TemperatureWidgetConfigurationOld1>()
  {
    @Override
    public TemperatureWidgetConfigurationOld1 createFromParcel(Parcel source)
    {
      return new TemperatureWidgetConfigurationOld1(source);
    }

    @Override
    public TemperatureWidgetConfigurationOld1[] newArray(int size)
    {
      return new TemperatureWidgetConfigurationOld1[size];
    }

  };

  /**
   * Reads in the same order writeToParcel writes; changing one order without the other misreads
   * the parcel.
   */
  public TemperatureWidgetConfigurationOld1(Parcel in)
  {
    widgetId = in.readInt();
    name = in.readString();
  }

  public static TemperatureWidgetConfigurationOld1 fromString(final String widgetConfigurationString)
  {
    try
    {
      JSONObject json = new JSONObject(widgetConfigurationString);
      // The -1 fallback covers a missing key and a value that is not a number.
      int version = json.optInt(KEY_MODEL_VERSION, -1);
      if (version == -1)
      {
        throw new IllegalStateException("Can't build configuration - missing version code : " + widgetConfigurationString);
      }
      else if (version == 1)
      {
        // getInt and getString throw JSONException when a key is missing, and the catch below
        // turns that into IllegalStateException.
        int widgetId = json.getInt(KEY_WIDGET_ID);
        String name = json.getString(KEY_WIDGET_NAME);
        return new TemperatureWidgetConfigurationOld1(widgetId, name);
      }
      else
      {
          throw new IllegalStateException("Can't build configuration - last model tried : " + widgetConfigurationString);
      }
    }
    catch (JSONException e)
    {
      throw new IllegalStateException("Can't build configuration from : " + widgetConfigurationString + " : " + e.getMessage());
    }
  }

  public TemperatureWidgetConfigurationOld1(int widgetId, final String name)
  {
    this.widgetId = widgetId;
    this.name = name;
  }

    @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    dest.writeInt(widgetId);
    dest.writeString(name);
  }

  @Override
  public int hashCode()
  {
    int result = widgetId;
    // Example: widgetId 2 with a null name gives 31 * 2 + 0 = 62.
    result = 31 * result + (name != null ? name.hashCode() : 0);
    return result;
  }

  @Override
  public boolean equals(Object o)
  {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    TemperatureWidgetConfigurationOld1 that = (TemperatureWidgetConfigurationOld1) o;

    if (widgetId != that.widgetId) return false;
    return name != null ? name.equals(that.name) : that.name == null;

  }

  public int getWidgetId()
  {
    return widgetId;
  }

  @Override
  public String toString()
  {
    JSONObject json = new JSONObject();
    try
    {
      // Uses the same keys that fromString reads, so fromString(toString()) gives back an equal
      // object when the name is not null; with a null name, put drops the key and getString fails.
      json.put(KEY_MODEL_VERSION, MODEL_VERSION);
      json.put(KEY_WIDGET_ID, widgetId);
      json.put(KEY_WIDGET_NAME, name);
    }
    catch(JSONException e)
    {
      // The error is only printed, and the JSON built so far is still returned.
      e.printStackTrace();
    }
    return json.toString();
  }
}
