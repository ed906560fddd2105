/*
 * Spinner adapter over graph data types and sensors. Entries whose dataType is Unknown act as
 * section headers, and the rest are selectable series. The closed spinner renders the chosen entry
 * with icon, name and an optional module label. The open list renders headers in capitals on their
 * own layout and series with icon and name, colouring the selected row. indexOfItem maps a wanted
 * data type and sensor back to a position, falling back on a temperature entry, and useShortNames
 * and showSection decide which names appear.
 */
package com.dordatix.graph;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.dordatix.graph.models.GraphTypeListItem;
import com.dordatix.graph.models.input.GraphDataType;
import com.dordatix.graph.utils.StyleUtils;
import com.dordatix.zallevex.R;

import java.util.ArrayList;
import java.util.List;

public class GraphSensorListAdapter extends BaseAdapter implements SpinnerAdapter {

    public ArrayList items;
    public boolean showSection;
    public boolean useShortNames;
    /**
     * Set with the items when the user's units are imperial.
     */
    public boolean currentUserCantUseMetric;
    public int selectedPosition;
    public Listener listener;

    /**
     * First looks for an entry matching both sensorId and the data type, then for the first entry
     * of that data type alone, skipping Unknown headers in both passes. If neither hits, it
     * returns the position of the last Temperature or CoolingTemperature entry seen. It returns 1
     * when there is no such entry or when items or graphDataType is null. Example: [header,
     * Temperature, Humidity, header, CoolingTemperature] asked for an absent type returns 4; asked
     * for Humidity with an unmatched sensorId, it returns 2.
     */
    public final int indexOfItem(GraphDataType graphDataType, String sensorId) {
        // Fallback on temperature in case no item is found

        final List<GraphTypeListItem> items = this.items;
        int fallbackIndex = 1;
        if (items != null && graphDataType != null) {
            int idx = 0;
            if (sensorId != null) {
                int sensorIdx = 0;
                // The id pass runs only when a sensorId is given; without one, the type-only pass
                // decides alone.
                for (GraphTypeListItem graphDeclaredSensor : items) {
                    final boolean sensorCorrespond = graphDeclaredSensor.id.equals(sensorId);
                    final boolean graphDeclaredDataTypeCorrespond = graphDeclaredSensor.dataType.equals(graphDataType);
                    if (sensorCorrespond && graphDeclaredDataTypeCorrespond && !(graphDeclaredSensor.dataType instanceof GraphDataType.Unknown)) {
                        return sensorIdx;
                    }
                    sensorIdx++;
                }
            }

            for (GraphTypeListItem graphDeclaredSensor2 : (ArrayList<GraphTypeListItem>) this.items) {
                final boolean graphDeclaredDataTypeCorrespond = graphDeclaredSensor2.dataType.equals(graphDataType);
                if (graphDeclaredDataTypeCorrespond && !(graphDeclaredSensor2.dataType instanceof GraphDataType.Unknown)) {
                    return idx;
                }

                // Overwritten on every temperature-like entry, so the last one in the list becomes
                // the fallback.
                if (graphDeclaredSensor2.dataType instanceof GraphDataType.Temperature || graphDeclaredSensor2.dataType instanceof GraphDataType.CoolingTemperature) {
                    fallbackIndex = idx;
                }
                idx++;
            }
        }

        return fallbackIndex;
    }

    @Override
    public final boolean areAllItemsEnabled() {
        // Header rows are disabled through isEnabled, so not every item is enabled.
        return false;
    }

    public final int getCount() {
        return items != null ? items.size() : 0;
    }

    public final Object getItem(int position) {
        if (items == null) {
            return null;
        } else if (position < items.size()) {
            return items.get(position);
        }

        return items.get(0);
    }

    public final long getItemId(int position) {
        // The id comes from the item's hashCode, so it follows the entry rather than its position,
        // which is what hasStableIds promises.
        return getItem(position).hashCode();
    }

    public final View getDropDownView(int position, View contentView, ViewGroup parentView) {
        LayoutInflater instance = LayoutInflater.from(parentView.getContext());
        int viewType = getItemViewType(position);
        View view;
        if (viewType == 0) {
            view = instance.inflate(R.layout.grp_spinner_dropdown_section, parentView, false);
        } else {
            view = instance.inflate(R.layout.grp_spinner_dropdown_item, parentView, false);
        }

        TextView textView = view.findViewById(R.id.graph_spinner_dropdown_title);
        GraphTypeListItem declaredSensor = (GraphTypeListItem) getItem(position);
        String str = "";
        int resId = -1;
        if (declaredSensor != null) {
            resId = declaredSensor.icon;
            String name = declaredSensor.name;
            if (name != null) {
                // In short-name mode the module name replaces the data name; a null name leaves
                // the text empty.
                str = this.useShortNames ? declaredSensor.moduleName : name;
            }
        }

        if (viewType == 0) {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            // Section headers get no icon and an upper-case title.
            textView.setText(str.toUpperCase());
        } else {
            // An icon of -1 means none, so the freshly inflated row keeps the layout's own
            // drawables.
            if (resId != -1) {
                textView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
            }
            textView.setText(str);
        }

        int colorResId = StyleUtils.resolveThemeValue(parentView.getContext(), R.attr.grpColorSpinnerHighlight);
        // The selected row wins. Otherwise Unknown headers take grp_values_exterior and other rows
        // get a transparent background.
        if (position == this.selectedPosition && colorResId != 0) {
            view.setBackgroundColor(colorResId);
        } else if (!(declaredSensor.dataType instanceof GraphDataType.Unknown)) {
            view.setBackgroundColor(Color.TRANSPARENT);
        } else {
            int colorId = parentView.getContext().getResources().getColor(R.color.grp_values_exterior);
            view.setBackgroundColor(colorId);
        }

        return view;

    }

    public final View getView(int position, View contentView, ViewGroup parentView) {
        if (contentView == null) {
            contentView = LayoutInflater.from(parentView.getContext()).inflate(R.layout.grp_spinner_types_header, parentView, false);
        }

        TextView textViewName = contentView.findViewById(R.id.graph_spinner_types_title_type);
        TextView textViewSection = contentView.findViewById(R.id.graph_spinner_types_title_section);
        ImageView imageViewArrow = contentView.findViewById(R.id.graph_spinner_types_arrow);
        // The drop-down arrow is hidden when there are zero or one entries, since there is nothing
        // else to choose.
        if (getCount() <= 1) {
            imageViewArrow.setVisibility(View.INVISIBLE);
        } else {
            imageViewArrow.setVisibility(View.VISIBLE);
        }

        GraphTypeListItem declaredSensor = (GraphTypeListItem) getItem(position);
        String declaredSensorName = useShortNames ? declaredSensor.moduleName : declaredSensor.name;
        textViewName.setText(declaredSensorName);
        textViewSection.setText(declaredSensor.moduleName);

        int icon = declaredSensor.icon;
        if (icon != -1) {
            textViewName.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        } else {
            textViewName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // The module label line appears only in full-name mode, because short-name mode already
        // puts the module name in the main title.
        if (this.showSection && !useShortNames) {
            textViewSection.setVisibility(View.VISIBLE);
        } else {
            textViewSection.setVisibility(View.GONE);
        }


        return contentView;
    }

    public final int getViewTypeCount() {
        return 1;
    }

    public final int getItemViewType(int position) {
        // Type 0 marks Unknown header entries and picks the section layout in getDropDownView;
        // type 1 is an ordinary series.
        return ((GraphTypeListItem) getItem(position)).dataType instanceof GraphDataType.Unknown ? 0 : 1;
    }

    public final boolean hasStableIds() {
        return true;
    }

    public final boolean isEmpty() {
        return items == null || items.size() == 0;
    }

    public final boolean isEnabled(int position) {
        return !(((GraphTypeListItem) getItem(position)).dataType instanceof GraphDataType.Unknown);
    }

    public interface Listener {
        void onItemSelected(GraphSensorListAdapter adapter);

        void onClosed();
    }
}
