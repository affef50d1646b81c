package xdnj.towerlock2.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import com.google.gson.Gson;

import okhttp3.Request;
import okhttp3.Response;
import standin.PlatformServer;
import standin.ServerRule;
import xdnj.towerlock2.BuildConfig;
import xdnj.towerlock2.R;
import xdnj.towerlock2.bean.LoginBean;
import xdnj.towerlock2.bean.TokenEvent;
import xdnj.towerlock2.utils.SharePrefrenceUtils;

@RunWith(RobolectricTestRunner.class)
public class OkHttpHelperTest {
    @Rule
    public ServerRule server = new ServerRule();

    /** What the callback got: "ok:" + data, "error:" + errMsg, or "failure". */
    public static class Result extends BaseCallback<String> {
        volatile String got;

        @Override
        public void onRequestBefore() {
        }

        @Override
        public void onFailure(Request request, Exception e) {
            got = "failure";
        }

        @Override
        public void onSuccess(Response response, String data) {
            got = "ok:" + data;
        }

        @Override
        public void onError(Response response, String errorMsg) {
            got = "error:" + errorMsg;
        }

        public String await() throws InterruptedException {
            long end = System.currentTimeMillis() + 10000;
            while (got == null && System.currentTimeMillis() < end) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            return got;
        }
    }

    @Before
    public void signIn() {
        SharePrefrenceUtils prefs = SharePrefrenceUtils.getInstance();
        prefs.saveUrl(BuildConfig.BASE_URL);
        prefs.saveLoginInfo("13800000001", "k8Pq2Wz5Lm9Rt4Xv");
        prefs.setLoginToken("enter-13800000001");
    }

    @Test
    public void encryptedRequestAndDecryptedAnswer() throws Exception {
        server.get().route("companyInfo/getAllCompanyInfoBycompanyId", "{op:list,collection:companies}");
        server.get().route("workorder/myAreaList", "{op:list,collection:companies}");
        RequestParam param = new RequestParam();
        param.putStr("companyId", "1002");
        Result r = new Result();
        OkHttpHelper.getInstance().post("/companyInfo/getAllCompanyInfoBycompanyId", param.toEncryptStr(), r);

        String northBranch = "ok:[{\"companyId\":\"1002\",\"companyName\":\"North Branch\"";
        assertTrue(r.await().startsWith(northBranch));
        PlatformServer.Received got = server.get().last("companyInfo/getAllCompanyInfoBycompanyId");
        assertTrue(got.encrypted);
        assertEquals("1002", got.value("companyId"));
        assertFalse(got.params.get("requestData").contains("1002"));
        assertEquals("enter-13800000001", got.params.get("userLoginToken"));

        Result viaGet = new Result();
        OkHttpHelper.getInstance().get("workorder/myAreaList", param.toEncryptStr(), viaGet);
        assertTrue(viaGet.await().startsWith(northBranch));
    }

    @Test
    public void errCodeAnswerToastsItsTextAndCallsOnError() throws Exception {
        server.get().route("openLog/updateOpenLog", "{op:error,errCode:'B-50129',errMsg:'no lock'}");
        Result r = new Result();
        OkHttpHelper.getInstance().post("openLog/updateOpenLog", new RequestParam().toEncryptStr(), r);

        assertEquals("error:no lock", r.await());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.errmsg_no_lock_and_key), ShadowToast.getTextOfLatestToast());
    }

    public static class TokenWatcher {
        final CountDownLatch got = new CountDownLatch(1);

        @Subscribe
        public void onToken(TokenEvent e) {
            got.countDown();
        }
    }

    @Test
    public void expiredLoginTokenGives9999AndPostsTokenEvent() throws Exception {
        SharePrefrenceUtils.getInstance().setLoginToken("stale");
        server.get().route("openLog/updateOpenLog", "{op:fixed,data:'ok'}");
        TokenWatcher watcher = new TokenWatcher();
        EventBus.getDefault().register(watcher);
        try {
            Result r = new Result();
            OkHttpHelper.getInstance().post("openLog/updateOpenLog", new RequestParam().toEncryptStr(), r);

            assertEquals("error:null", r.await());
            assertTrue(watcher.got.await(5, TimeUnit.SECONDS));
            assertEquals("another phone", SharePrefrenceUtils.getInstance().getDevicename());
        } finally {
            EventBus.getDefault().unregister(watcher);
        }
    }

    @Test
    public void answerWithoutDataCallsNothing() throws Exception {
        server.get().route("openLog/updateOpenLog", "{op:fixed}");
        Result r = new Result();
        OkHttpHelper.getInstance().post("openLog/updateOpenLog", new RequestParam().toEncryptStr(), r);

        while (server.get().last("openLog/updateOpenLog") == null) Thread.sleep(20);
        Thread.sleep(1000);
        ShadowLooper.idleMainLooper();
        assertNull(r.got);
    }

    @Test
    public void plainCallSendsFormFieldsAndGetsJson() throws Exception {
        RequestParam param = new RequestParam();
        param.putStr("account", "13800000001");
        param.putStr("messageData", "123456");
        param.putStr("devicename", "Pixel");
        Result r = new Result();
        OkHttpHelper.getInstance().post_unEncrypt("/userInfo/login", param.toString(), r);

        LoginBean login = new Gson().fromJson(r.await().substring(3), LoginBean.class);
        assertEquals("k8Pq2Wz5Lm9Rt4Xv", login.getToken());
        assertEquals("enter-13800000001", login.getUserLoginToken());
        PlatformServer.Received got = server.get().last("userInfo/login");
        assertFalse(got.encrypted);
        assertEquals("123456", got.params.get("messageData"));
        assertFalse(got.params.containsKey("imei"));
    }
}
