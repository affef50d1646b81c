package xdnj.towerlock2.hybrid.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.webkit.WebView;

import com.quick.jsbridge.bridge.Callback;
import com.quick.jsbridge.bridge.JSBridge;
import com.quick.jsbridge.view.IQuickFragment;
import com.quick.jsbridge.view.PageControl;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

import standin.ServerRule;
import xdnj.towerlock2.activity.Actal;

/**
 * The H5 pages reach the server through the bridge module "http_api" that the application registers: a
 * page's httpPost (as Alarm/AlarmList.html sends it) goes to the server encrypted and its answer comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpApiTest {
    @Rule
    public ServerRule server = new ServerRule();

    private volatile Map<String, Object> answer;
    private volatile String failure;

    @Test
    public void pageRequestThroughBridgeGetsServerAnswer() throws Exception {
        Actal.signIn();
        JSONObject data = post("alarm/getAlarmList", new JSONObject().put("account", "13800000001").put("alarmType", "1"));

        assertTrue(server.get().last("alarm/getAlarmList").encrypted);
        assertEquals("1", server.get().last("alarm/getAlarmList").value("alarmType"));
        assertEquals(1, data.getJSONArray("list").length());
        assertEquals("Door open too long", data.getJSONArray("list").getJSONObject(0).getString("alarmName"));
    }

    /** The statistics page (Statistics/Personalstatistics.html) counts the account's bases, openings (its own unlock too), alarms and work orders. */
    @Test
    public void statisticsPageCountsTheAccountsRecords() throws Exception {
        Actal.signIn();
        Actal.ownUnlock(server);
        JSONObject data = post("statistics/getPersonalStatistics", new JSONObject().put("account", "13800000001"));

        assertEquals(9, data.getInt("baseCount"));
        assertEquals(7, data.getInt("openCount"));
        assertEquals(2, data.getInt("alarmCount"));
        assertEquals(5, data.getInt("workorderCount"));
    }

    /** The company page (Company/CompanyList.html) sends only the account: it lists the account's company and its branch, each with its areas. */
    @Test
    public void companyPageListsTheAccountsCompanies() throws Exception {
        Actal.signIn();
        JSONObject data = post("companyInfo/getAllCompanyInfoBycompanyId", new JSONObject().put("account", "13800000001"));

        org.json.JSONArray list = data.getJSONArray("companyAreaInfoList");
        assertEquals(2, list.length());
        assertEquals("Demo Tower Co.", list.getJSONObject(0).getString("companyName"));
        assertEquals("Haizhu District", list.getJSONObject(0).getJSONArray("companyAreaInfo").getJSONObject(1).getString("areaName"));
        assertEquals("North Branch", list.getJSONObject(1).getString("companyName"));
    }

    /** A page's httpPost of request to url through the bridge; answers the data the page gets. */
    private JSONObject post(String url, JSONObject request) throws Exception {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebView webView = new WebView(activity);
        IQuickFragment page = new IQuickFragment() {
            @Override
            public PageControl getPageControl() {
                return new PageControl(activity);
            }
        };
        JSONObject params = new JSONObject();
        params.put("url", url);
        params.put("request_data", request.toString());

        JSBridge.callJava(page, webView, "http_api", "httpPost", params.toString(), new Callback(webView, "1") {
            @Override
            public void applySuccess(Map<String, Object> result) {
                answer = result;
            }

            @Override
            public void applyFail(String msg) {
                failure = msg;
            }
        });
        long end = System.currentTimeMillis() + 10000;
        while (answer == null && failure == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull("bridge failed: " + failure, answer);
        return new JSONObject((String) answer.get("data"));
    }
}
