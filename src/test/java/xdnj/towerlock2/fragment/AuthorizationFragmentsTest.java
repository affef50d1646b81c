package xdnj.towerlock2.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.ServerRule;
import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.Actal;
import xdnj.towerlock2.activity.Actmz;
import xdnj.towerlock2.activity.AuthorizationActivity;
import xdnj.towerlock2.activity.WriteAuthorizationActivity;
import xdnj.towerlock2.activity.YjAuthUnlockActivity;
import xdnj.towerlock2.devices.CmccKey;
import xdnj.towerlock2.devices.XdysLock;
import xdnj.towerlock2.greendao.AuthdbHelper;
import xdnj.towerlock2.greendao.Auth;
import xdnj.towerlock2.utils.SharePrefrenceUtils;

/** AuthorizationActivity's two tabs: authorisations given to me (opened or shared), and my authorisations. */
@RunWith(RobolectricTestRunner.class)
public class AuthorizationFragmentsTest {
    @Rule
    public ServerRule server = new ServerRule();
    private AuthorizationActivity a;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        Actal.signIn();
        Actal.freshBle();
        a = Robolectric.buildActivity(AuthorizationActivity.class).setup().get();
        list = a.findViewById(R.id.shouquan_list);
        Actal.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
    }

    private int rowOf(String baseNo) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (baseNo.equals(((Auth) list.getAdapter().getItem(i)).getBaseNo())) return i;
        }
        return -1;
    }

    @Test
    public void aValidAuthOpensTheUnlockScreenWithItsKey() throws Exception {
        assertEquals("13800000001", server.get().last("auth/getAuthListByAccount").value("account"));
        Actal.row(list, rowOf("TN-01")).findViewById(R.id.kaisuo2).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(YjAuthUnlockActivity.class.getName(), next.getComponent().getClassName());
        Auth auth = next.getBundleExtra("BUNDLE").getParcelable("AUTH");
        assertEquals("N1001KEY", auth.getAuthcode());
        assertEquals("XDYS-A10000001", auth.getLockStatus());
        // opened a second time, it asks for those above the largest id it holds and lists each once
        ListView again = Robolectric.buildActivity(AuthorizationActivity.class).setup().get().findViewById(R.id.shouquan_list);
        Actal.await(() -> again.getAdapter() != null && again.getAdapter().getCount() == 3);
        assertEquals("5", server.get().last("auth/getAuthListByAccount").value("id"));
    }

    @Test
    public void anExpiredAuthOnlyWarns() {
        Actal.row(list, rowOf("TS-02")).findViewById(R.id.kaisuo2).performClick();
        assertEquals(null, shadowOf(a).getNextStartedActivity());
        assertEquals(a.getString(R.string.Not_in_the_unlocked_time), Actal.toast());
    }

    @Test
    public void searchAfterAReloadListsEachMatchOnce() {
        EditText search = a.findViewById(R.id.meter_id);
        search.setText("");
        search.setText("TS");
        a.findViewById(R.id.search_meter).performClick();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("TS-02", ((Auth) list.getAdapter().getItem(0)).getBaseNo());
    }

    @Test
    public void aHeldAuthIsSharedThroughTheChooser() throws Exception {
        SharePrefrenceUtils.getInstance().saveUserInfo(server.get().user("13800000001").get("userInfo").toString()); // as sign-in leaves it
        Actal.row(list, rowOf("TN-01")).findViewById(R.id.iv_wx_share).performClick();
        Actal.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(a).getNextStartedActivity().getAction());
        assertEquals("A1001", server.get().last("lock/uploadShareOpenLock").value("authid"));
    }

    /** The installer holds authorisations too: its tab lists them with their creation time, and writing to a key offers them. */
    @Test
    public void theInstallersAuthorisationsShowAndGoToTheKey() throws Exception {
        assertEquals("2026-12-01 10:00:00", text(Actal.row(list, rowOf("TN-01")), R.id.tx_auth_creattime));
        ListView held = installersAuths();
        assertEquals("TS-02", text(Actal.row(held, 1), R.id.jifang_num));
        assertEquals("2026-12-05 09:00:00", text(Actal.row(held, 1), R.id.tx_auth_creattime));

        XdysLock key = new XdysLock("XDYS-A11000002", "00:11:22:33:44:29", true);
        Actmz.link(key, 29);
        WriteAuthorizationActivity write = Robolectric.buildActivity(WriteAuthorizationActivity.class,
                new Intent().putExtra("bleName", key.name)).setup().get();
        ListView toKey = write.findViewById(R.id.write_shouquan_list);
        assertEquals(1, toKey.getAdapter().getCount());
        assertEquals("2026-12-05 09:00:00", text(Actal.row(toKey, 0), R.id.tx_auth_creattime));
        write.findViewById(R.id.check_all).performClick(); // the time authorisation (no opening count) goes to the key
        ShadowLooper.idleMainLooper();
        write.findViewById(R.id.xierulanya).performClick();
        Actal.await(() -> write.getString(R.string.write_finish).equals(Actal.toast()));
        assertEquals(java.util.Arrays.asList("0020170802000008FFFFFFFFFFFFFFF0"), key.auths);
    }

    /** The installer's area authorisation (Futian District, its company's area) goes to a CMCC key with the area's org id. */
    @Test
    public void theInstallersAreaAuthorisationIsWrittenToACmccKey() throws Exception {
        assertEquals("Futian District", text(Actal.row(installersAuths(), 0), R.id.text_weizhi1));
        CmccKey key = new CmccKey("CMIOT-K-01-12345678", "00:11:22:33:44:31");
        Actmz.link(key, 31);
        WriteAuthorizationActivity write = Robolectric.buildActivity(WriteAuthorizationActivity.class,
                new Intent().putExtra("bleName", key.name)).setup().get();
        assertEquals(1, ((ListView) write.findViewById(R.id.write_shouquan_list)).getAdapter().getCount());
        write.findViewById(R.id.check_all).performClick();
        ShadowLooper.idleMainLooper();
        write.findViewById(R.id.xierulanya).performClick();
        Actal.await(() -> write.getString(R.string.write_finish).equals(Actal.toast()));
        assertEquals(1, key.areaAuths.size());
        assertTrue(key.areaAuths.get(0).contains(String.format("%08X", 440304)));
        assertEquals(0, AuthdbHelper.getInstance().selCmccAuthDesc().size());
    }

    /** Signed in as installer 13800000002: its Authorization tab, once it lists its area and site authorisations. */
    private ListView installersAuths() throws Exception {
        SharePrefrenceUtils.getInstance().saveLoginInfo("13800000002", "Q7w3E9r1T5y8U2i6");
        SharePrefrenceUtils.getInstance().setLoginToken("enter-13800000002");
        ListView held = Robolectric.buildActivity(AuthorizationActivity.class).setup().get().findViewById(R.id.shouquan_list);
        Actal.await(() -> held.getAdapter() != null && held.getAdapter().getCount() == 2);
        return held;
    }

    private static String text(android.view.View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void myAuthorizationsShowEachKind() throws Exception {
        a.findViewById(R.id.my_authorization).performClick();
        Actal.await(() -> a.findViewById(R.id.my_authorization_list) != null
                && ((RecyclerView) a.findViewById(R.id.my_authorization_list)).getAdapter().getItemCount() == 3);
        RecyclerView rv = a.findViewById(R.id.my_authorization_list);
        assertEquals("13800000001", server.get().last("auth/getMyAuthList").value("account"));
        assertEquals("Tower North", ((TextView) Actal.row(rv, 0).findViewById(R.id.authoririaztion_basename)).getText().toString());
        assertEquals(a.getString(R.string.area_time_pre_auth), ((TextView) Actal.row(rv, 1).findViewById(R.id.authoririaztion_type)).getText().toString());
        assertEquals("135", ((TextView) Actal.row(rv, 2).findViewById(R.id.authoririaztion_pinlv)).getText().toString());
    }
}
