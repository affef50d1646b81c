/*
 * Checks the write-settings permission before WifiDeviceFragment.showWifi may run. This permission
 * is granted on a system settings screen rather than in a dialog, so the check accepts either a
 * granted permission or Settings.System.canWrite. Otherwise it sends the user to that screen with
 * a request code, and onActivityResult repeats the check on return and calls showWifi,
 * onWifiDenied or onWifiNeverAskAgain.
 */
package xdnj.towerlock2.fragment;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

@SuppressWarnings("RedundantIfStatement, ConstantConditions")
final class WifiDeviceFragmentPermissionsDispatcher {
    /**
     * Identifies the return from the settings screen in onActivityResult. It is started from the
     * fragment, so the result is delivered to the fragment's onActivityResult.
     */
    private static final int REQUEST_SHOWWIFI = 7;

    private static final String[] PERMISSION_SHOWWIFI = new String[]{"android.permission.WRITE_SETTINGS"};

    private WifiDeviceFragmentPermissionsDispatcher() {
    }

    static void showWifiWithCheck(WifiDeviceFragment target) {
        // The condition amounts to "granted or canWrite": showWifi runs at once if
        // hasSelfPermissions is true, and otherwise canWrite alone decides.
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_SHOWWIFI) || !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_SHOWWIFI) && Settings.System.canWrite(target.getActivity())) {
            target.showWifi();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_SHOWWIFI)) {
            target.showRationaleForWifi(new WifiDeviceFragmentPermissionsDispatcher.ShowWifiPermissionRequest(target));
        } else {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + target.getActivity().getPackageName()));
            target.startActivityForResult(intent, REQUEST_SHOWWIFI);
        }
    }

    static void onActivityResult(WifiDeviceFragment target, int requestCode) {
        switch (requestCode) {
            case REQUEST_SHOWWIFI:
                // After the user returns, a permission that is still missing counts as denied if a
                // rationale is due, and as never-ask-again otherwise.
                if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_SHOWWIFI) || !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_SHOWWIFI) && Settings.System.canWrite(target.getActivity())) {
                    target.showWifi();
                } else if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_SHOWWIFI)) {
                    target.onWifiDenied();
                } else {
                    target.onWifiNeverAskAgain();
                }
            default:
                break;
        }
    }

    private static final class ShowWifiPermissionRequest implements PermissionRequest {
        /**
         * Held weakly so that a pending request does not keep the fragment alive; proceed and
         * cancel do nothing once the fragment is gone.
         */
        private final WeakReference<WifiDeviceFragment> weakTarget;

        private ShowWifiPermissionRequest(WifiDeviceFragment target) {
            this.weakTarget = new WeakReference(target);
        }

        public void proceed() {
            WifiDeviceFragment target = this.weakTarget.get();
            if (target != null) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + target.getActivity().getPackageName()));
                target.startActivityForResult(intent, REQUEST_SHOWWIFI);
            }
        }

        public void cancel() {
            WifiDeviceFragment target = this.weakTarget.get();
            if (target != null) {
                target.onWifiDenied();
            }
        }
    }
}
