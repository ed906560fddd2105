/*
 * Menu entry row: a padded, pressable text view showing a MenuItem's title with its icon on the
 * left. MenuAdapter assigns adapterRef when it creates the view and sets item on each bind. The
 * click handler reads both at click time, follows the adapter's listener to the menu view's
 * listener, hands the item to that dashboard and closes its drawers.
 */
package com.dordatix.zallevex.menu;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.dordatix.android.netatui.utils.BackgroundUtils;
import com.dordatix.zallevex.HCDashActivity;
import com.dordatix.zallevex.R;

class MenuItemView extends AppCompatTextView {

    public AdapterRef adapterRef;
    /**
     * Replaced on every bind as rows are recycled; it is null until the first bind, and a click
     * before then passes null on.
     */
    public MenuItem item;

    public MenuItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        Resources res = context.getResources();
        int defaultPadding = res.getDimensionPixelOffset(R.dimen.default_padding);
        setPadding(defaultPadding, defaultPadding, defaultPadding, defaultPadding);
        // LEFT, not START, so the text stays at the left edge even in right-to-left layouts.
        setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        setTextColor(ContextCompat.getColor(context, R.color.menu_item_view_text_color));
        setTextSize(TypedValue.COMPLEX_UNIT_PX,
                res.getDimensionPixelSize(R.dimen.menu_item_view_text_size));
        // Leaves the same gap between icon and title as the padding around the row.
        setCompoundDrawablePadding(defaultPadding);
        setBackground(BackgroundUtils.createPressedBackground(
                ContextCompat.getColor(context, R.color.menu_item_view_pressed_color)));

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapterRef != null) {
                    // Read at click time so that a recycled view sends the item it currently
                    // shows.
                    MenuItem menuItem = item;
                    MenuAdapter.Listener adapterListener = adapterRef.adapter.listener;
                    if (adapterListener != null) {
                        // Forward the selected item to the dashboard hosting the menu
                        MenuView.Listener viewListener = ((MenuViewListenerBridge) adapterListener).menuView.listener;
                        if (viewListener != null) {
                            // Throws ClassCastException unless the menu view's listener is an
                            // HCDashActivity; the entry is handed over before the drawers close.
                            HCDashActivity activity = (HCDashActivity) viewListener;
                            activity.onMenuEntryPressed(menuItem);
                            // Closing the drawer runs the pending entry, in onDrawerClosed.
                            activity.drawerLayout.closeDrawers();
                        }
                    }
                }
            }
        });
    }
}
