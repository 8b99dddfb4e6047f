package com.tj.tjbase.utils.permission;

public interface PermissionCallBack {
    void onGranted(String permission);

    /**
     * Denied this time; asking again may still show the system dialog.
     */
    void onDenied(String permission);

    /**
     * Denied with "don't ask again": only the app's settings page can grant it now.
     */
    void onDeniedWithNeverAsk(String permission);
}
