/*
 * Receives fingerprint authentication callbacks from FingerprintManagerCompat and only writes each
 * outcome to the error log under the tag "TAG". Nothing is stored or passed back, so callers learn
 * nothing from it.
 */
package xdnj.towerlock2.common;

import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.util.Log;

public class FingerprintCallBack extends FingerprintManagerCompat.AuthenticationCallback {
    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        Log.e("TAG", "errMsgId=" + errMsgId);
        // Only error code 7 also logs its message text; every other code logs just the number.
        if (errMsgId == 7) {
            Log.e("TAG", errString + "");
        }
    }

    @Override
    public void onAuthenticationFailed() {
        Log.e("TAG", "onAuthenticationFailed");
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        Log.e("TAG", "helpString=" + helpString);
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
        Log.e("TAG", "onAuthenticationSucceeded=" + result.toString());
    }
}
