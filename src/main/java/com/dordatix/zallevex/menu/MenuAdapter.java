/*
 * Feeds the menu RecyclerView. Row 0 is a header showing the user's email; the following rows
 * mirror the items list, where a null entry becomes a divider and any other entry a clickable
 * title with icon; the last row is a footer with the version text. getItemViewType maps each
 * position to one of the four row kinds, onCreateViewHolder builds the matching view and wires
 * item and footer views back to this adapter through AdapterRef, and onBindViewHolder fills the
 * item and header rows. The list and user are shared state: callers change them and then call the
 * notify methods themselves.
 */
package com.dordatix.zallevex.menu;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatix.android.kit.zallevex.models.user.User;
import com.dordatix.zallevex.R;

import java.util.ArrayList;

public class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ROW_MENU_ITEM = 0;
    private static final int ROW_DIVIDER = 1;
    private static final int ROW_HEADER = 2;
    private static final int ROW_FOOTER = 3;

    /**
     * Item and footer views read this at click time, not when they are created, so it can be set
     * or replaced after rows exist; while it is null, clicks do nothing.
     */
    @Nullable public Listener listener;

    /**
     * Kept as given, not copied; null entries are dividers, and changes reach the screen only
     * after a notify call.
     */
    public final ArrayList<MenuItem> items;

    /**
     * Separate wrappers for item rows and for the footer, both pointing at this adapter.
     */
    public final AdapterRef itemClickRef = new AdapterRef(this);
    public final AdapterRef footerClickRef = new AdapterRef(this);

    /**
     * Shown in the header on its next bind; while it is null the header text is left as it was.
     */
    @Nullable public User user = null;

    public MenuAdapter(ArrayList<MenuItem> items) {
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        // Example: 14 items give 16 rows, with the header at 0, items at 1 to 14 and the footer at
        // 15.
        return 1 /* Header */ +
                items.size() +
                1 /* Footer */;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A new LayoutParams is made for each view: full parent width, with height taken from the
        // row's content.
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
        RecyclerView.ViewHolder vh;
        switch (viewType) {
            case ROW_MENU_ITEM: {
                final MenuItemView view = new MenuItemView(parent.getContext(), null);
                view.adapterRef = itemClickRef;
                view.setLayoutParams(lp);
                // Only item and header holders record their typed view; divider and footer holders
                // keep both fields null, and onBindViewHolder never reads them for those rows.
                vh = new ViewHolder(view);
                ((ViewHolder)vh).menuItemView = view;
                return vh;
            }

            case ROW_DIVIDER: {
                View view = new MenuDividerView(parent.getContext(), null);
                view.setLayoutParams(lp);
                return new ViewHolder(view);
            }

            case ROW_HEADER: {
                MenuHeaderView view = new MenuHeaderView(parent.getContext(), null);
                view.setLayoutParams(lp);
                vh = new ViewHolder(view);
                ((ViewHolder)vh).headerView = view;
                return vh;
            }

            case ROW_FOOTER: {
                MenuFooterView view = new MenuFooterView(parent.getContext(), null);
                view.setLayoutParams(lp);
                String appVersion = "4.1.0.0";
                // The footer text is formatted once here from the version string and is never
                // rebound, so a recycled footer keeps it.
                view.setText(String.format(view.getContext().getString(R.string.__APPLICATION_VERSION), appVersion));
                view.adapterRef = footerClickRef;
                return new ViewHolder(view);
            }

            default: {
                throw new IllegalStateException("View type not handled : " + viewType);
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = ((ViewHolder)holder);

        switch (viewHolder.getItemViewType()) {
            case ROW_MENU_ITEM: {
                // Subtract one for the header row, so position 1 reads items[0].
                MenuItem item = items.get(position - 1);
                MenuItemView menuItemView = viewHolder.menuItemView;
                if (item != null) {
                    menuItemView.item = item;
                    menuItemView.setText(item.title);
                    // The icon goes in the left drawable slot at its intrinsic size; a null icon
                    // leaves that slot empty.
                    menuItemView.setCompoundDrawablesWithIntrinsicBounds(item.icon, null, null, null);
                }
                break;
            }

            case ROW_DIVIDER: {
                // Nothing to do
                break;
            }

            case ROW_HEADER: {
                // With no user, a recycled header keeps whatever email it showed before.
                if (user != null) {
                    viewHolder.headerView.accountView.setText(user.getEmail());
                }
                break;
            }

            case ROW_FOOTER: {
                // Nothing to do
                break;
            }

            default: {
                throw new IllegalStateException("View type not handled : " + viewHolder.getItemViewType());
            }
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // The footer check must come before indexing items, because position items.size()+1 lies
        // past the end of the list.
        if (position == 0) { // Header
            return ROW_HEADER;
        } else if (position == items.size() + 1) { // Footer
            return ROW_FOOTER;
        } else {
            int i = position - 1;
            // A null entry at index i becomes a divider row.
            if (items.get(i) == null) {
                return ROW_DIVIDER;
            } else {
                return ROW_MENU_ITEM;
            }
        }
    }

    /**
     * Empty marker type. Click views cast it to MenuViewListenerBridge to reach the menu view.
     */
    public interface Listener {

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public MenuHeaderView headerView;
        public MenuItemView menuItemView;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
