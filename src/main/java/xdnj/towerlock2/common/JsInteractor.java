/*
 * Exposes methods to JavaScript in a WebView through @JavascriptInterface: showing toasts,
 * starting an activity, reading the stored account and token from the SharePrefrenceUtils
 * singleton, and running AES encryption or decryption. Each call works through the Context given
 * to the constructor or through static helpers, and keeps no state of its own.
 */
package xdnj.towerlock2.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import xdnj.towerlock2.utils.AES;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;

public class JsInteractor {
    /**
     * Used both for showing toasts and as the launching context in startActivity.
     */
    protected Context mContext;

    public JsInteractor(Context context) {
        mContext = context;
    }

    @JavascriptInterface
    public void showToast(String msg) {
        ToastUtils.show(mContext, msg);
    }


    @JavascriptInterface
    public void startActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent();
        // The target activity must read the bundle back under the "JS_bundle" extra key.
        intent.putExtra("JS_bundle", bundle);
        intent.setClass(mContext, clazz);
        mContext.startActivity(intent);
    }

    @JavascriptInterface
    public String getAccount() {
        return SharePrefrenceUtils.getInstance().getAccount();
    }

    @JavascriptInterface
    public String getToken() {
        return SharePrefrenceUtils.getInstance().getToken();
    }

    @JavascriptInterface
    public String getOtherAccount() {

        // Returns the same stored account value as getAccount.
        return SharePrefrenceUtils.getInstance().getAccount();
    }

    @JavascriptInterface
    public String AESdecrypt(String content, String password) {
        // Stays "" when AES.decrypt throws any of the caught exceptions, so JavaScript gets an
        // empty string and the stack trace goes to the log.
        String AESdecrypt = "";
        try {
            AESdecrypt = AES.decrypt(content, password);
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return AESdecrypt;
    }

    @JavascriptInterface
    public String AESencrypt(String content, String password) {
        String AESencrypt = "";
        // Exceptions are not caught here, so any exception from AES.encrypt reaches the caller and
        // the initial "" is never returned.
        AESencrypt=AES.encrypt(content,password);
        return AESencrypt;
    }
}
