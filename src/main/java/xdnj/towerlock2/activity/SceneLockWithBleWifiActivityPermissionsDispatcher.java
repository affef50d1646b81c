/*
 * Guards SceneLockWithBleWifiActivity.showWifi behind the WRITE_SETTINGS permission. That
 * permission counts as granted if either the permission check or Settings.System.canWrite says so.
 * If it is missing, the code either shows a rationale or sends the user to the system screen for
 * modifying settings for this package. The activity must forward its onActivityResult request code
 * here; that path rechecks the permission and calls showWifi, onWifiNeverAskAgain or onWifiDenied.
 */
package xdnj.towerlock2.activity;

import android.content.Intent;
import android.net.Uri;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class SceneLockWithBleWifiActivityPermissionsDispatcher {
  /**
   * Identifies the return from the settings screen in onActivityResult.
   */
  private static final int REQUEST_SHOWWIFI = 2;

  private static final String[] PERMISSION_SHOWWIFI = new String[] {"android.permission.WRITE_SETTINGS"};

  private SceneLockWithBleWifiActivityPermissionsDispatcher() {
  }

  static void showWifiWithCheck(SceneLockWithBleWifiActivity target) {
    // The user is prompted only when both checks fail.
    if (!PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWWIFI) && !android.provider.Settings.System.canWrite(target)) {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWWIFI)) {
        target.showRationaleForWifi(new ShowWifiPermissionRequest(target));
      } else {
        // WRITE_SETTINGS is not granted through the runtime dialog, so the user toggles it on this
        // package's system settings page instead.
        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + target.getPackageName()));
        target.startActivityForResult(intent, REQUEST_SHOWWIFI);
      }
    } else {
      target.showWifi();
    }
  }

  static void onActivityResult(SceneLockWithBleWifiActivity target, int requestCode) {
    switch (requestCode) {
      case REQUEST_SHOWWIFI:
      // Rechecked on return because the settings screen reports no result. If rationale is no
      // longer requested, the outcome is treated as never ask again; otherwise it is a plain
      // denial.
      if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWWIFI) || android.provider.Settings.System.canWrite(target)) {
        target.showWifi();
      } else {
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWWIFI)) {
          target.onWifiNeverAskAgain();
        } else {
          target.onWifiDenied();
        }
      }
      break;
      // Request codes from other sources are ignored.
      default:
      break;
    }
  }

  private static final class ShowWifiPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a pending rationale does not keep the activity alive. If the activity is
     * gone, proceed and cancel do nothing.
     */
    private final WeakReference<SceneLockWithBleWifiActivity> weakTarget;

    private ShowWifiPermissionRequest(SceneLockWithBleWifiActivity target) {
      this.weakTarget = new WeakReference<SceneLockWithBleWifiActivity>(target);
    }

    @Override
    public void proceed() {
      SceneLockWithBleWifiActivity target = weakTarget.get();
      if (target == null) return;
      Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + target.getPackageName()));
      target.startActivityForResult(intent, REQUEST_SHOWWIFI);
    }

    @Override
    public void cancel() {
      SceneLockWithBleWifiActivity target = weakTarget.get();
      if (target == null) return;
      target.onWifiDenied();
    }
  }
}
