/*
 * Allows UnlockingBleWithWifiActivity.showWifi to run only with the write-settings permission,
 * which is granted on a system settings page rather than in a runtime dialog. If the permission is
 * already present, showWifiWithCheck calls showWifi. Otherwise it offers a rationale through
 * ShowWifiPermissionRequest, or it opens the app's ACTION_MANAGE_WRITE_SETTINGS page for a result.
 * The activity must pass the request code from its own onActivityResult here. The state is then
 * checked again and routed to showWifi, onWifiDenied or onWifiNeverAskAgain.
 */
package xdnj.towerlock2.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class UnlockingBleWithWifiActivityPermissionsDispatcher {

  private static final int REQUEST_SHOWWIFI = 3;

  private static final String[] PERMISSION_SHOWWIFI = new String[] {"android.permission.WRITE_SETTINGS"};

  private UnlockingBleWithWifiActivityPermissionsDispatcher() {
  }

  static void showWifiWithCheck(UnlockingBleWithWifiActivity target) {
    // Either check passing is enough to go straight to showWifi.
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWWIFI) || Settings.System.canWrite(target)) {
      target.showWifi();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWWIFI)) {
        target.showRationaleForWifi(new ShowWifiPermissionRequest(target));
      } else {
        // The package: URI opens the write-settings page for this app only, and the result comes
        // back with REQUEST_SHOWWIFI as its request code.
        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + target.getPackageName()));
        target.startActivityForResult(intent, REQUEST_SHOWWIFI);
      }
    }
  }

  /**
   * Only the request code is passed in; whether the permission was granted is read from the
   * system, not from the activity result.
   */
  static void onActivityResult(UnlockingBleWithWifiActivity target, int requestCode) {
    switch (requestCode) {
      case REQUEST_SHOWWIFI:
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWWIFI) || Settings.System.canWrite(target)) {
          target.showWifi();
        } else {
          // The permission is still missing here, and without a rationale flag this is reported as
          // never-ask-again rather than a plain denial.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWWIFI)) {
            target.onWifiNeverAskAgain();
          } else {
            target.onWifiDenied();
          }
        }
        break;
      default:
        break;
    }
  }

  private static final class ShowWifiPermissionRequest implements PermissionRequest {
    /**
     * Held weakly, so proceed and cancel return without effect if the activity has already been
     * collected.
     */
    private final WeakReference<UnlockingBleWithWifiActivity> weakTarget;

    private ShowWifiPermissionRequest(UnlockingBleWithWifiActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      UnlockingBleWithWifiActivity target = weakTarget.get();
      if (target == null) return;
      Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + target.getPackageName()));
      target.startActivityForResult(intent, REQUEST_SHOWWIFI);
    }

    @Override
    public void cancel() {
      // Declining the rationale is reported through onWifiDenied, never through
      // onWifiNeverAskAgain.
      UnlockingBleWithWifiActivity target = weakTarget.get();
      if (target == null) return;
      target.onWifiDenied();
    }
  }
}
