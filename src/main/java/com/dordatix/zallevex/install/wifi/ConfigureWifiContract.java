package com.dordatix.zallevex.install.wifi;

import app.callbacks.MultiCallback;

import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

interface ConfigureWifiContract {

    /**
     * Lets ConfigureWifiActivity forward lifecycle, permission, focus and back events to the install
     * flow.
     */
    interface Interactor {

        void initialize(ConfigureWifiActivity activity, ViewGroup wifiContainer, Toolbar toolbar);

        void dispatchPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults);

        void onBackPressed();

        void dispatchWindowFocusChanged(final boolean hasFocus);

        void setCallback(MultiCallback callback);

        /**
         * Has no effect unless callback is the one currently held.
         */
        void clearCallback(MultiCallback callback);

        void resume();
    }
}
