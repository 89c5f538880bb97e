/*
 * Runs needPermission on MainActivity behind a check for four runtime permissions under request
 * code 0. Above API 19 it calls needPermission at once without checking. Otherwise it calls
 * needPermission if all four are already held, or else requests them. MainActivity forwards the
 * result to onRequestPermissionsResult, which calls needPermission only when verifyPermissions
 * accepts every grant.
 */
package com.calvalia.app.android.ui;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class MainActivityPermissionsDispatcher {
  private static final int REQUEST_NEEDPERMISSION = 0;

  private static final String[] PERMISSION_NEEDPERMISSION = new String[] {"android.permission.CAMERA", "android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private MainActivityPermissionsDispatcher() {
  }

  static void needPermissionWithPermissionCheck(@NonNull MainActivity target) {
    // Permissions are only requested up to maxSdkVersion 19
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
      target.needPermission();
      return;
    }
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NEEDPERMISSION)) {
      target.needPermission();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_NEEDPERMISSION, REQUEST_NEEDPERMISSION);
    }
  }

  static void onRequestPermissionsResult(@NonNull MainActivity target, int requestCode,
      int[] grantResults) {
    // Results with any other request code are ignored.
    switch (requestCode) {
      case REQUEST_NEEDPERMISSION:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.needPermission();
      }
      break;
      default:
      break;
    }
  }
}
