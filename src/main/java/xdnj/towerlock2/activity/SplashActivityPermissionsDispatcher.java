/*
 * Allows SplashActivity.showCamera to run only when both coarse location and camera are granted.
 * showCameraWithCheck has three outcomes: it calls showCamera at once, gives the activity a
 * ShowCameraPermissionRequest so it can explain the need first, or asks the system directly with
 * REQUEST_SHOWCAMERA. The activity must forward its permission result to
 * onRequestPermissionsResult. That method routes to showCamera, onCameraDenied or
 * onCameraNeverAskAgain.
 */
package xdnj.towerlock2.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class SplashActivityPermissionsDispatcher {

  /**
   * onRequestPermissionsResult acts only on this request code, and any other code falls through to
   * default with no callback.
   */
  private static final int REQUEST_SHOWCAMERA = 2;

  private static final String[] PERMISSION_SHOWCAMERA = new String[] {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.CAMERA"};

  private SplashActivityPermissionsDispatcher() {
  }

  static void showCameraWithCheck(SplashActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWCAMERA)) {
      target.showCamera();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCAMERA)) {
        target.showRationaleForCamera(new ShowCameraPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_SHOWCAMERA, REQUEST_SHOWCAMERA);
      }
    }
  }

  static void onRequestPermissionsResult(SplashActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SHOWCAMERA:
        // When the target SDK is below 23, the permissions actually held are checked instead of
        // grantResults, and lacking either one is reported as a denial.
        if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWCAMERA)) {
          target.onCameraDenied();
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.showCamera();
        } else {
          // After a refusal, a false rationale flag is taken to mean the user chose not to be
          // asked again.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCAMERA)) {
            target.onCameraNeverAskAgain();
          } else {
            target.onCameraDenied();
          }
        }
        break;
      default:
        break;
    }
  }

  private static final class ShowCameraPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a pending rationale does not keep a finished activity alive. proceed and
     * cancel silently return once it has been collected.
     */
    private final WeakReference<SplashActivity> weakTarget;

    private ShowCameraPermissionRequest(SplashActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      SplashActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_SHOWCAMERA, REQUEST_SHOWCAMERA);
    }

    @Override
    public void cancel() {
      SplashActivity target = weakTarget.get();
      if (target == null) return;
      target.onCameraDenied();
    }
  }
}
