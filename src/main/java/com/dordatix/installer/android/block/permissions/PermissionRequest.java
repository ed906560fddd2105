package com.dordatix.installer.android.block.permissions;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import java.util.Arrays;
import java.util.List;

/**
 * The Android permissions one install step needs, asked for and explained together.
 */
public enum PermissionRequest {
    BluetoothInstallPermission,
    CameraPermission,
    WacPermission,
    HomeLocationPermission,
    NetcomPermission;

    /**
     * Bluetooth asks for the nearby-devices permissions from Android 12 on, and for the location
     * before; Wi-Fi scans and local network discovery need the precise location.
     */
    public List<String> getPermissions() {
        switch (this) {
            case BluetoothInstallPermission:
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                        ? Arrays.asList(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
                        : Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION);
            case CameraPermission:
                return Arrays.asList(Manifest.permission.CAMERA);
            case HomeLocationPermission:
                return Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            default:
                return Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }

    public boolean permissionAllGranted(Context context) {
        for (String permission : getPermissions()) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
