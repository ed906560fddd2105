/*
 * Adapts a shared list of DashboardRewindHour items to a horizontal RecyclerView, one cell per
 * hour. Binding stores the item on its DashboardRewindHourView, writes the hour in the device's 12
 * or 24 hour style, picks the AM or PM indicator and shows or hides the warning icon. One click
 * listener is shared by every cell; it maps the tapped cell's stored hour back to a list position
 * and passes that to the optional Listener.
 */
package com.dordatix.zallevex.dashboard;

import android.graphics.PorterDuff;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatix.android.kit.zallevex.models.HealthIdx;

import java.util.ArrayList;

public class DashboardRewindHoursAdapter extends RecyclerView.Adapter {
    /**
     * Stored as passed, not copied, so changes the caller makes show up here and need the usual
     * RecyclerView notify calls.
     */
    public final ArrayList<DashboardRewindHour> hours;

    /**
     * When null, taps are ignored.
     */
    @Nullable public Listener listener;

    public DashboardRewindHoursAdapter(final ArrayList<DashboardRewindHour> items) {
        hours = items;
    }

    @Override
    public int getItemCount() {
        return hours.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final DashboardRewindHourView viewHolder = ((ViewHolder) holder).hourView;
        final DashboardRewindHour item = hours.get(position);
        // The click listener later finds this cell's position from this field, so it must be set
        // on every bind, including when cells are recycled.
        viewHolder.hour = item;
        // The hour label follows the device's 12 or 24 hour setting, as the indicator strings do.
        final boolean is24Hour = DateFormat.is24HourFormat(viewHolder.getContext());
        // "H" runs 0 to 23 and "h" runs 1 to 12, so 15:00 shows as "15" or "3".
        viewHolder.hourText.setText(DateFormat.format(is24Hour ? "H" : "h", item.date));
        // The indicator comes from isAm alone and is set even in 24 hour mode.
        if (item.isAm) {
            viewHolder.hourIndicator.setText(viewHolder.amIndicator);
        } else {
            viewHolder.hourIndicator.setText(viewHolder.pmIndicator);
        }
        // Measures in a warning band carry a drawable; any of them shows the warning icon.
        // INVISIBLE rather than GONE keeps the icon's space, so cells stay the same width.
        if (item.airData.drawableRes == -1 && item.noiseData.drawableRes == -1
                && item.humidityData.drawableRes == -1 && item.temperatureData.drawableRes == -1) {
            viewHolder.warningIndicator.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.warningIndicator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final DashboardRewindHourView view = new DashboardRewindHourView(parent.getContext(), null);
        // Each cell is as wide as its content and as tall as the list.
        view.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        view.setOnClickListener(clickListener);
        return new ViewHolder(view);
    }

    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            // Reading the field once means the null check and the call use the same listener.
            final Listener myListener = listener;

            if (myListener != null) {
                // indexOf matches with equals and returns the first hit; an item no longer in the
                // list gives -1 and the tap is dropped.
                final int position = hours.indexOf(((DashboardRewindHourView) v).hour);
                if (position != -1) {
                    myListener.onItemSelected(position);
                }
            }
        }
    };

    /**
     * Keeps a typed reference so binding needs no cast of itemView.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final DashboardRewindHourView hourView;

        public ViewHolder(final DashboardRewindHourView hourView) {
            super(hourView);
            this.hourView = hourView;
        }
    }

    public interface Listener {
        void onItemSelected(final int position);
    }
}
