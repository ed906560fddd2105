package com.dordatix.installer.android.block.location;

import com.dordatix.installer.android.listener.OnActivityListener;

/**
 * A listener with no behaviour; registering it does not react to any activity callback.
 */
class StartLocationTracker$1 implements OnActivityListener {
    public StartLocationTracker$1() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
