/*
 * A RecyclerView adapter over DefaultSelectHomeFeed, whose positions map to a header (type 1),
 * home cards (type 2) and a create-home button (type 3). getItemViewType derives the type from the
 * feed. onCreateViewHolder builds the matching view and attaches a HomeSelectListener to it.
 * onBindViewHolder fills only the home cards, from feed.homes at the same position. The item count
 * is the feed's total count.
 */
package com.dordatix.installer.request.android.block.home.selecthome.defaultview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.home.select2.HomeSelectListener;

public class DefaultSelectHomeAdapter extends RecyclerView.Adapter {
    public final @NotNull HomeSelectListener homeItemListener;
    public @Nullable Listener listener;
    public final @NotNull DefaultSelectHomeFeed feed;
    public final @NotNull HomeSelectListener createHomeListener;

    public DefaultSelectHomeAdapter(@NotNull DefaultSelectHomeFeed feed) {
        this.feed = feed;
        // Each of the two listeners wraps this adapter, so a click handler can reach
        // adapter.listener through either one.
        this.homeItemListener = new HomeSelectListener(this);
        this.createHomeListener = new HomeSelectListener(this);
    }

    @Override
    @NotNull
    public final ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        ViewHolder holder;
        // A MATCH_PARENT width makes every row span the list, and a WRAP_CONTENT height lets each
        // row size itself.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        switch (viewType) {
            case 1:
                DefaultSelectHomeHeaderView header = new DefaultSelectHomeHeaderView(parent.getContext(), null);
                header.setLayoutParams(layoutParams);
                holder = new ViewHolder((View) header);
                break;
            case 2:
                DefaultHomeItemView _homeItem = new DefaultHomeItemView(parent.getContext(), null);
                DefaultHomeItemView it = _homeItem;
                _homeItem.setLayoutParams(layoutParams);
                it.setListener(homeItemListener);
                holder = new ViewHolder((View) it);
                // Only home-card holders get homeItemView. It stays null for the other types,
                // which is why binding touches it only for type 2.
                holder.homeItemView = it;
                break;
            case 3:
                DefaultCreateHomeItemView _createHomeItem = new DefaultCreateHomeItemView(parent.getContext(), null);
                DefaultCreateHomeItemView ito = _createHomeItem;
                _createHomeItem.setLayoutParams(layoutParams);
                ito.setListener(createHomeListener);
                holder = new ViewHolder((View) ito);
                break;
            default:
                // getItemViewType returns only 1 to 3, so this throws only if the two methods stop
                // agreeing.
                throw new IllegalStateException("No View for the current type: " + viewType);
        }

        return holder;
    }

    @Override
    public final void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder homeHolder = (ViewHolder) holder;
        switch (this.getItemViewType(position)) {
            case 1:
                break;
            case 2:
                // Homes are keyed by adapter position. With two homes, the header is at 0, the
                // homes at 1 and 2, and the create button at 3.
                homeHolder.homeItemView.setHome(feed.homes.get(position));
                break;
            case 3:
                break;
            default:
                throw new IllegalStateException("No ViewType for the current position: " + position);
        }

    }

    @Override
    public final int getItemViewType(int position) {
        int viewType;
        // SparseIntArray.get returns 0 for a missing key, so home positions fail the header test
        // and fall through to the homes lookup. A position with neither a home nor marker 2
        // throws.
        if (feed.viewTypes.get(position) == 1) {
            viewType = 1;
        } else if (feed.homes.get(position) != null) {
            viewType = 2;
        } else {
            if (feed.viewTypes.get(position) != 2) {
                throw new IllegalStateException("No view type to assign for the position: " + position);
            }

            viewType = 3;
        }

        return viewType;
    }

    @Override
    public final int getItemCount() {
        // The total count covers the header and create markers plus every home.
        return feed.getTotalCount();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @Nullable
        public DefaultHomeItemView homeItemView;

        public ViewHolder(@NotNull View itemView) {
            super(itemView);
        }
    }

    public interface Listener {
    }
}
