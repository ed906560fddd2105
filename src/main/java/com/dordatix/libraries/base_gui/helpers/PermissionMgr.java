package com.dordatix.libraries.base_gui.helpers;

public interface PermissionMgr {
    public interface onRequestPermissionsResultResponseListener {
        public void onPermissionsResult(int permissionRequestCode, String[] permissions, int[] grantResults);
    }
}
