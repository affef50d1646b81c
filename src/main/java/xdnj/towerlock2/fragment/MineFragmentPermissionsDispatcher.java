/*
 * Runs MineFragment.showCamera only when both external-storage permissions are held. If they are
 * missing, the fragment either shows its rationale with a request object that can continue or
 * cancel, or the permissions are requested directly. onRequestPermissionsResult takes the answer
 * for request code 6 and calls showCamera, onCameraDenied or onCameraNeverAskAgain.
 */
package xdnj.towerlock2.fragment;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Permission flow for MineFragment.showCamera. showCamera runs only when both storage
 * permissions are held.
 */
final class MineFragmentPermissionsDispatcher {
  /**
   * Distinct from the home screen's code 5, so each flow only reacts to its own answer.
   */
  private static final int REQUEST_SHOWCAMERA = 6;

  private static final String[] PERMISSION_SHOWCAMERA = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private MineFragmentPermissionsDispatcher() {
  }

  static void showCameraWithCheck(MineFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_SHOWCAMERA)) {
      target.showCamera();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_SHOWCAMERA)) {
        target.showRationaleForCamera(new ShowCameraPermissionRequest(target));
      } else {
        target.requestPermissions(PERMISSION_SHOWCAMERA, REQUEST_SHOWCAMERA);
      }
    }
  }

  static void onRequestPermissionsResult(MineFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SHOWCAMERA:
      // Below target API 23 the real permission state decides, and a missing permission is
      // reported as a denial.
      if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_SHOWCAMERA)) {
        target.onCameraDenied();
        return;
      }
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.showCamera();
      } else {
        // If no rationale would be shown after a refusal, the user is taken to have blocked
        // further prompts.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_SHOWCAMERA)) {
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
     * Weak reference: a rationale left open does not pin the fragment, and a collected fragment
     * makes proceed and cancel no-ops.
     */
    private final WeakReference<MineFragment> weakTarget;

    private ShowCameraPermissionRequest(MineFragment target) {
      this.weakTarget = new WeakReference<MineFragment>(target);
    }

    @Override
    public void proceed() {
      MineFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_SHOWCAMERA, REQUEST_SHOWCAMERA);
    }

    @Override
    public void cancel() {
      MineFragment target = weakTarget.get();
      if (target == null) return;
      target.onCameraDenied();
    }
  }
}
