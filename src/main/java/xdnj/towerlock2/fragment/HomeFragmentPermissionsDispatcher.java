/*
 * Gates HomeNewFragment.showCamera behind the read and write external-storage permissions.
 * showCameraWithCheck runs it at once when both are held. Otherwise it shows the fragment's
 * rationale, passing a request object to continue or cancel, or asks the system directly. The
 * fragment's permission result has to reach onRequestPermissionsResult, which matches request code
 * 5 and routes to showCamera, onCameraDenied or onCameraNeverAskAgain.
 */
package xdnj.towerlock2.fragment;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Permission flow for HomeNewFragment.showCamera. Both storage permissions must be granted
 * before showCamera runs.
 */
final class HomeFragmentPermissionsDispatcher {
  /**
   * Request code that ties the system's answer back to this flow; the MineFragment flow uses 6.
   */
  private static final int REQUEST_SHOWCAMERA = 5;

  private static final String[] PERMISSION_SHOWCAMERA = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private HomeFragmentPermissionsDispatcher() {
  }

  static void showCameraWithCheck(HomeNewFragment target) {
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

  static void onRequestPermissionsResult(HomeNewFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SHOWCAMERA:
      // For targets below API 23 the grant array is not relied on: the permissions actually held
      // are checked, and their absence counts as a denial.
      if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_SHOWCAMERA)) {
        target.onCameraDenied();
        return;
      }
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.showCamera();
      } else {
        // A refusal with no rationale left to show is treated as "never ask again"; otherwise it
        // is a plain denial.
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
     * Held weakly so a pending rationale prompt does not keep the fragment alive; once it is
     * collected, proceed and cancel do nothing.
     */
    private final WeakReference<HomeNewFragment> weakTarget;

    private ShowCameraPermissionRequest(HomeNewFragment target) {
      this.weakTarget = new WeakReference<HomeNewFragment>(target);
    }

    @Override
    public void proceed() {
      HomeNewFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_SHOWCAMERA, REQUEST_SHOWCAMERA);
    }

    @Override
    public void cancel() {
      HomeNewFragment target = weakTarget.get();
      if (target == null) return;
      target.onCameraDenied();
    }
  }
}
