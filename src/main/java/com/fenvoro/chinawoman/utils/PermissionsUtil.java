/*
 * Wraps RxPermissions, bound to one Activity, so callers can ask for the camera permission at
 * runtime. The constructor creates the helper once, and each call to requestCameraPermission
 * starts a fresh request. The outcome is only written to the log, so nothing is returned to the
 * caller or acted on.
 */
package com.fenvoro.chinawoman.utils;

import android.Manifest;
import android.app.Activity;
import android.util.Log;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class PermissionsUtil {
    private RxPermissions rxPermissions;
    public PermissionsUtil(Activity activity){
        rxPermissions = new RxPermissions(activity);
    }
    /**
     * 请求相机权限
     */
    public void requestCameraPermission() {
        rxPermissions.requestEach(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        // requestEach emits one Permission per requested name, here only CAMERA,
                        // and the three branches separate granted, denied but askable again, and
                        // denied for good.
                        if (permission.granted) {
                            // 用户已经同意该权限
                            Log.e("TAG", "用户同意相机权限");
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                            Log.e("TAG", "用户拒绝了相机权限，没有选中不再询问");
                        } else {
                            // 用户拒绝了该权限，并且选中『不再询问』
                            Log.e("TAG", "用户拒绝了相机权限，并选中不再询问");
                        }
                    }
                });
    }
}
