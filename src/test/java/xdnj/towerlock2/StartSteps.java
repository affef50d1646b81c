package xdnj.towerlock2;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import xdnj.towerlock2.activity.EnterActivity;
import xdnj.towerlock2.activity.SplashActivity;
import xdnj.towerlock2.activity.new_home.NewHomeActivity;

/**
 * The start as a user goes through it, for the start tests and StartApp: the launcher, the sign-in with an
 * account of the stand-in server's data, the home screen.
 */
public final class StartSteps {
    public static final String ACCOUNT = "13800000001";
    public static final String PASSWORD = "123456";

    private StartSteps() {
    }

    /** Runs the main looper until cond holds, 10 s at most; returns whether it held. */
    public static boolean await(Callable<Boolean> cond) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!cond.call()) {
            if (System.currentTimeMillis() > end) return false;
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return true;
    }

    /** The launcher with its permissions granted and the GPS on; returns the sign-in screen it opens. */
    public static EnterActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(EnterActivity.class, next).setup().get();
    }

    /** Types the account and password and taps sign in; waits for the next screen or a message. */
    public static Intent signIn(final EnterActivity enter, String account, String password) throws Exception {
        ((EditText) enter.findViewById(R.id.et_account)).setText(account);
        ((EditText) enter.findViewById(R.id.et_password)).setText(password);
        final Toast before = ShadowToast.getLatestToast();
        enter.findViewById(R.id.btn_login).performClick();
        await(() -> shadowOf(enter).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != before);
        return shadowOf(enter).getNextStartedActivity();
    }

    /** Launcher, sign-in with the stand-in's account, then the home screen with its first answers in. */
    public static ActivityController<NewHomeActivity> home() throws Exception {
        Intent toHome = signIn(launch(), ACCOUNT, PASSWORD);
        if (toHome == null) {
            throw new AssertionError("sign-in did not open the home: " + ShadowToast.getTextOfLatestToast());
        }
        final ActivityController<NewHomeActivity> home = Robolectric.buildActivity(NewHomeActivity.class, toHome).setup();
        await(() -> !visibleTexts(home.get(), R.id.rv_1).isEmpty());
        return home;
    }

    /** Shows the tab of the bottom bar (R.id.rbHome, fragment_message, rbFaXian, rbWoDe) and lets it load. */
    public static void tab(Activity home, int id) throws Exception {
        home.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Texts of the visible text views under the view with the given id (after a layout pass). */
    public static List<String> visibleTexts(Activity activity, int id) {
        return visibleTexts(activity.getWindow().getDecorView(), id);
    }

    /** Texts of the visible text views under the view with the given id in a window's root view. */
    public static List<String> visibleTexts(View root, int id) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        View v = root.findViewById(id);
        List<String> out = new ArrayList<>();
        if (v != null) collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && !(v instanceof EditText) && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
