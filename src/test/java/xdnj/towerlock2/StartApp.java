package xdnj.towerlock2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.ServerRule;
import xdnj.towerlock2.activity.EnterActivity;
import xdnj.towerlock2.activity.new_home.NewHomeActivity;

/**
 * The start command: runs the app under Robolectric from its launcher against the stand-in server, signs in
 * with an account of the stand-in's data and prints what the home screen and each tab show.
 * Not part of the normal test run (Surefire's default names skip it): {@code mvn -B test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void start() throws Exception {
        EnterActivity enter = StartSteps.launch();
        print("Launcher -> " + enter.getClass().getSimpleName(), StartSteps.visibleTexts(enter, android.R.id.content));
        System.out.println("Signing in as " + StartSteps.ACCOUNT + " ...");
        NewHomeActivity home = StartSteps.home().get();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                print("Dialog", StartSteps.visibleTexts(dialog.getWindow().getDecorView(), android.R.id.content));
            }
        }
        print("Home tab", StartSteps.visibleTexts(home, R.id.content));
        print("Bottom bar", StartSteps.visibleTexts(home, R.id.rgBottom));
        StartSteps.await(() -> !StartSteps.visibleTexts(home, R.id.homeworkershu).isEmpty());
        print("Work-order badge", StartSteps.visibleTexts(home, R.id.homeworkershu));
        StartSteps.tab(home, R.id.fragment_message);
        print("Work orders tab", StartSteps.visibleTexts(home, R.id.content));
        StartSteps.tab(home, R.id.rbFaXian);
        print("Statistics tab", StartSteps.visibleTexts(home, R.id.content));
        System.out.println("  page: " + shadowOfWebViewUrl(home));
        // Robolectric runs no page script: ask the bridge what the page asks it
        System.out.println("  page data: " + bridgePost(home, "statistics/getPersonalStatistics"));
        StartSteps.tab(home, R.id.rbWoDe);
        print("Mine tab", StartSteps.visibleTexts(home, R.id.content));
        System.out.println("Requests the stand-in server received:");
        for (standin.PlatformServer.Received r : server.get().requests()) {
            System.out.println("  " + r.method + " " + r.path);
        }
    }

    private static String bridgePost(final NewHomeActivity home, String url) throws Exception {
        final String[] got = new String[1];
        org.json.JSONObject params = new org.json.JSONObject().put("url", url)
                .put("request_data", new org.json.JSONObject().put("account", StartSteps.ACCOUNT).toString());
        android.webkit.WebView web = new android.webkit.WebView(home);
        com.quick.jsbridge.bridge.JSBridge.callJava(() -> new com.quick.jsbridge.view.PageControl(home), web, "http_api",
                "httpPost", params.toString(), new com.quick.jsbridge.bridge.Callback(web, "1") {
                    @Override
                    public void applySuccess(java.util.Map<String, Object> result) {
                        got[0] = String.valueOf(result.get("data"));
                    }

                    @Override
                    public void applyFail(String msg) {
                        got[0] = "failed: " + msg;
                    }
                });
        StartSteps.await(() -> got[0] != null);
        return got[0];
    }

    private static String shadowOfWebViewUrl(NewHomeActivity home) {
        android.webkit.WebView web = findWebView(home.getWindow().getDecorView());
        return web == null ? "(none)" : shadowOf(web).getLastLoadedUrl();
    }

    private static android.webkit.WebView findWebView(android.view.View v) {
        if (v instanceof android.webkit.WebView && v.isShown()) return (android.webkit.WebView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.webkit.WebView w = findWebView(g.getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    private static void print(String title, List<String> texts) {
        System.out.println("== " + title);
        for (String t : texts) {
            System.out.println("  " + t.replace('\n', ' '));
        }
    }
}
