/*
 * Rebuilds the side menu from the notifier's latest ZallevexData. refresh does nothing until
 * setView has supplied a host and the notifier holds a model. Otherwise it builds the entry list
 * in display order, copies it into the host's menu view, notifies the adapter for the item rows
 * and the header, and tells the hosting dashboard that the menu has loaded. Each refresh starts
 * from an empty list, so calling it again replaces the entries instead of appending to them.
 */
package com.dordatix.zallevex.menu;

import android.content.Context;

import androidx.appcompat.content.res.AppCompatResources;

import com.dordatix.android.kit.zallevex.api.models.ZallevexData;
import com.dordatix.android.kit.zallevex.models.user.User;
import com.dordatix.android.kit.zallevex.peltavan.notifiers.ZallevexDataNotifier;
import com.dordatix.zallevex.HCDashActivity;
import com.dordatix.zallevex.R;

import java.util.ArrayList;

/**
 * Builds the menu entries from the current Zallevex data and pushes them, with the user, into the
 * menu view.
 */
public class MenuInteractorImpl implements MenuInteractor {

    public final Context context;
    public final ZallevexDataNotifier notifier;
    public final ArrayList<MenuItem> menuItems;

    /**
     * Null until setView is called; refresh checks it before doing anything.
     */
    public MenuViewHost view;

    public MenuInteractorImpl(Context context, ZallevexDataNotifier notifier) {
        this.context = context;
        this.notifier = notifier;
        this.menuItems = new ArrayList<>();
    }

    @Override
    public final void setView(MenuViewHost view) {
        this.view = view;
    }

    @Override
    public final void refresh() {
        // The cast throws ClassCastException if the notifier holds another model type; a null
        // model simply skips the refresh.
        ZallevexData zallevexData = (ZallevexData) notifier.model;
        if (view != null && zallevexData != null) {
            User user = zallevexData.getUser();

            // Cleared before rebuilding so that repeated refreshes do not accumulate entries.
            menuItems.clear();

            // Built in a local list and copied into menuItems only once it is complete.
            ArrayList<MenuItem> items = new ArrayList<>();
            String accountGraphTitle = context.getString(R.string.__ACC_GRAPH_TITLE);
            String widgetCenter = context.getString(R.string.__WIDGET_CENTER);
            String myWiFiConfig = context.getString(R.string.__MY_WIFI_CONFIG);
            String advancedDeviceSettings = context.getString(R.string.__ADVANCED_DEVICE_SETTINGS);
            String deviceActivation = context.getString(R.string.__HC_SETTINGS_INSTALL_PRODUCT);
            String accountSettings = context.getString(R.string.__ME);
            String switchTheme = context.getString(R.string.NUI__THEME_PICKER_TITLE);

            // Entries are added in on-screen order, and the ids given to MenuItem do not follow
            // that order, so identify entries by id rather than by index.
            items.add(new MenuItem(0,
                    accountGraphTitle, AppCompatResources.getDrawable(context, R.drawable.ic_graph)));
            items.add(new MenuItem(5,
                    widgetCenter, AppCompatResources.getDrawable(context, R.drawable.ic_shortcut_center)));
            items.add(new MenuItem(2,
                    myWiFiConfig, AppCompatResources.getDrawable(context, R.drawable.ic_menu_wifi)));
            items.add(new MenuItem(3,
                    advancedDeviceSettings, AppCompatResources.getDrawable(context, R.drawable.ic_menu_settings)));
            // A null entry becomes a divider row in MenuAdapter.
            items.add(null);
            items.add(new MenuItem(4,
                    deviceActivation, AppCompatResources.getDrawable(context, R.drawable.ic_add)));
            items.add(new MenuItem(10,
                    accountSettings, AppCompatResources.getDrawable(context, R.drawable.ic_account)));
            items.add(new MenuItem(9,
                    switchTheme, AppCompatResources.getDrawable(context, R.drawable.ic_menu_dark_mode)));
            items.add(null);
            if (user != null) {
                // Boolean.TRUE.equals treats a null flag as false, so the chatbot entry appears
                // only when the flag is explicitly true.
                boolean chatbotEnabled = Boolean.TRUE.equals(user.getChatbotAvailable());
                if (chatbotEnabled) {
                    String chatBot = context.getString(R.string.__COM_SETTINGS_FACEBOOK_CHATBOT);
                    items.add(new MenuItem(8,
                            chatBot, AppCompatResources.getDrawable(context, R.drawable.ic_menu_bot)));
                }
            }
            String help = context.getString(R.string.__HELP);
            String shop = context.getString(R.string.__COM_SETTINGS_SHOP);
            String rateUs = context.getString(R.string.__COM_SETTINGS_RATE_US);
            String logout = context.getString(R.string.__HC_SETTINGS_LOGOUT);
            // The finished list holds 13 entries, or 14 with the chatbot entry, and two of them
            // are dividers.
            items.add(new MenuItem(1,
                    help, AppCompatResources.getDrawable(context, R.drawable.ic_menu_help)));
            items.add(new MenuItem(7,
                    shop, AppCompatResources.getDrawable(context, R.drawable.ic_menu_shop)));
            items.add(new MenuItem(6,
                    rateUs, AppCompatResources.getDrawable(context, R.drawable.ic_menu_rating_dialog)));
            items.add(new MenuItem(11,
                    logout, AppCompatResources.getDrawable(context, R.drawable.ic_logout)));

            menuItems.addAll(items);

            // Copy the items into the menu view and refresh every row after the header
            MenuView menuView = view.menuView;
            // Cleared first so that the view's list ends up holding exactly the rebuilt entries.
            menuView.items.clear();
            menuView.items.addAll(menuItems);
            MenuAdapter adapter = menuView.adapter;
            // Starts after the header at position 1 and covers every item plus the footer: with 14
            // entries it updates positions 1 to 15.
            adapter.notifyItemRangeChanged(1, adapter.items.size() + 1);

            // Refresh the header with the current user
            MenuAdapter headerAdapter = view.menuView.adapter;
            // Set before notifying so that the header rebind at position 0 reads the new user,
            // which may be null.
            headerAdapter.user = user;
            headerAdapter.notifyItemChanged(0);

            // The dashboard hosting the menu loads once the menu has.
            if (menuView.listener != null) {
                ((HCDashActivity) menuView.listener).menuLoaded();
            }
        }
    }
}
