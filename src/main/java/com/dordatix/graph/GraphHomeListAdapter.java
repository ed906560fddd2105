/*
 * Spinner adapter for a list of homes. The closed spinner shows the chosen home's name in a
 * recycled header view. The open list shows each name in a freshly inflated row, tinted with the
 * theme's highlight colour when it matches selectedPosition. Callers fill items and
 * selectedPosition directly, and indexOfHome turns a home id back into a row position.
 */
package com.dordatix.graph;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dordatix.graph.models.GraphHomeListItem;
import com.dordatix.graph.utils.StyleUtils;
import com.dordatix.zallevex.R;

import java.util.ArrayList;

public class GraphHomeListAdapter extends BaseAdapter {

    public ArrayList<GraphHomeListItem> items;
    public int selectedPosition;
    public GraphHomeListAdapter.Listener listener;

    /**
     * Returns the first position whose homeId equals the argument. It returns 0 when nothing
     * matches or when homeId or items is null, so a miss selects the first home. Example: ids [a,
     * b, c] with "c" give 2; "x" gives 0.
     */
    public final int indexOfHome(String homeId) {
        if (homeId == null || this.items == null) return 0;

        int idx = 0;
        for (GraphHomeListItem homeItem : this.items) {
            if (homeItem.homeId.equals(homeId)) return idx;
            idx++;
        }

        return 0;
    }

    @Override
    public final int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        return items != null ? items.get(position) : Integer.valueOf(0);
    }

    @Override
    public final long getItemId(int position) {
        // Positions double as ids, which is why hasStableIds reports false.
        return position;
    }

    @Override
    public final View getDropDownView(final int position, final View contentView, final ViewGroup parentView) {
        final View view = LayoutInflater.from(parentView.getContext()).inflate(R.layout.grp_spinner_dropdown_item, parentView, false);
        final TextView textView = view.findViewById(R.id.graph_spinner_dropdown_title);
        textView.setText(((GraphHomeListItem) getItem(position)).name);
        final int colorSpinnerHighlight = StyleUtils.resolveThemeValue(parentView.getContext(), R.attr.grpColorSpinnerHighlight);

        // Without a resolved highlight attribute (value 0), even the selected row stays
        // transparent.
        if (position == selectedPosition && colorSpinnerHighlight != 0) {
            view.setBackgroundColor(colorSpinnerHighlight);
            return view;
        } else {
            view.setBackgroundColor(Color.TRANSPARENT);
        }

        return view;
    }

    @Override
    public final View getView(final int position, final View contentView, final ViewGroup parentView) {
        View view = contentView;
        // Inflates only when no view is offered for reuse; a recycled header just gets its title
        // replaced.
        if (contentView == null) {
            view = LayoutInflater.from(parentView.getContext()).inflate(R.layout.grp_spinner_homes_header, parentView, false);
        }

        TextView textView = view.findViewById(R.id.graph_spinner_homes_title);
        textView.setText(((GraphHomeListItem) getItem(position)).name);

        return view;
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final int getItemViewType(int position) {
        return 0;
    }

    @Override
    public final boolean hasStableIds() {
        return false;
    }

    @Override
    public final boolean isEmpty() {
        return items == null || items.size() == 0;
    }

    public interface Listener {
    }
}
