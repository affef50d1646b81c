/*
 * Gates the call to EnterActivity.showGetMiei behind the READ_PHONE_STATE permission.
 * showGetMieiWithCheck either calls it directly, asks the activity to show a rationale, or starts
 * a system request with code 0. The activity must forward its permission result to
 * onRequestPermissionsResult, which then runs showGetMiei or one of the denial hooks.
 */
package xdnj.towerlock2.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class EnterActivityPermissionsDispatcher {
  private static final int REQUEST_SHOWGETMIEI = 0;

  private static final String[] PERMISSION_SHOWGETMIEI = new String[] {"android.permission.READ_PHONE_STATE"};

  private EnterActivityPermissionsDispatcher() {
  }

  static void showGetMieiWithCheck(EnterActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWGETMIEI)) {
      target.showGetMiei();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWGETMIEI)) {
        target.showRationaleForGetMiei(new ShowGetMieiPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_SHOWGETMIEI, REQUEST_SHOWGETMIEI);
      }
    }
  }

  static void onRequestPermissionsResult(EnterActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SHOWGETMIEI:
      // For apps targeting below API 23, the current permission state is checked directly instead
      // of trusting grantResults. A missing permission is reported as a plain denial.
      if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWGETMIEI)) {
        target.onGetMieiDenied();
        return;
      }
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.showGetMiei();
      } else {
        // After a refusal, a false rationale flag means the user chose not to be asked again.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWGETMIEI)) {
          target.onGetMieiNeverAskAgain();
        } else {
          target.onGetMieiDenied();
        }
      }
      break;
      default:
      break;
    }
  }

  private static final class ShowGetMieiPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a pending rationale does not keep a finished activity alive. proceed and
     * cancel do nothing once the activity is gone.
     */
    private final WeakReference<EnterActivity> weakTarget;

    private ShowGetMieiPermissionRequest(EnterActivity target) {
      this.weakTarget = new WeakReference<EnterActivity>(target);
    }

    @Override
    public void proceed() {
      EnterActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_SHOWGETMIEI, REQUEST_SHOWGETMIEI);
    }

    @Override
    public void cancel() {
      EnterActivity target = weakTarget.get();
      if (target == null) return;
      target.onGetMieiDenied();
    }
  }
}
