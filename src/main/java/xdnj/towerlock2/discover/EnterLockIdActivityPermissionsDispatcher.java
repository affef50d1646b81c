/*
 * Gates the camera action of EnterLockIdActivity behind the CAMERA permission. getCarameWithCheck
 * runs the action at once when the permission is held, otherwise asks the activity to show a
 * rationale or requests the permission directly. The system's answer comes back through
 * onRequestPermissionsResult under request code 4, which picks between running the action, a
 * denial callback and a never-ask-again callback.
 */
package xdnj.towerlock2.discover;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class EnterLockIdActivityPermissionsDispatcher {

    private static final int REQUEST_GETCARAME = 4;

    private static final String[] PERMISSION_GETCARAME = new String[] {"android.permission.CAMERA"};

    private EnterLockIdActivityPermissionsDispatcher() {
    }

    static void getCarameWithCheck(EnterLockIdActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETCARAME)) {
            target.getCarame();
        } else {
            // When a rationale is due, the request is deferred: the activity decides through the
            // PermissionRequest whether to proceed or cancel.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETCARAME)) {
                target.showRationaleForCamera(new GetCaramePermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_GETCARAME, REQUEST_GETCARAME);
            }
        }
    }

    static void onRequestPermissionsResult(EnterLockIdActivity target, int requestCode,
                                           int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GETCARAME:
                // For apps targeting below SDK 23, a missing permission counts as a denial before
                // the grant results are looked at.
                if ((PermissionUtils.getTargetSdkVersion(target) < 23) && !PermissionUtils.hasSelfPermissions(target, PERMISSION_GETCARAME)) {
                    target.onCameraDenied();
                } else if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getCarame();
                } else {
                    // No rationale after a refusal means the user chose not to be asked again.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETCARAME)) {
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

    private static final class GetCaramePermissionRequest implements PermissionRequest {

        /**
         * Held weakly so a pending rationale does not keep a finished activity alive; both
         * callbacks do nothing once it is gone.
         */
        private final WeakReference<EnterLockIdActivity> weakTarget;

        private GetCaramePermissionRequest(EnterLockIdActivity target) {
            this.weakTarget = new WeakReference<EnterLockIdActivity>(target);
        }

        @Override
        public void proceed() {
            EnterLockIdActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_GETCARAME, REQUEST_GETCARAME);
        }

        @Override
        public void cancel() {
            EnterLockIdActivity target = weakTarget.get();
            if (target == null) return;
            target.onCameraDenied();
        }
    }
}
