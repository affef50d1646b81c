package xdnj.towerlock2.InstalWorkers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.ServerRule;
import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.InstallationMaintenanceActivity;
import xdnj.towerlock2.utils.SharePrefrenceUtils;

/** An installer works for a company's user: pick the company, then one of its users. */
@RunWith(RobolectricTestRunner.class)
public class SimulateLoginJobTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void setUp() throws Exception {
        Inst.signIn();
    }

    @Test
    public void pickedCompanyAndUserBecomeTheInstallationAccount() throws Exception {
        SimulateLoginActivity a = Robolectric.buildActivity(SimulateLoginActivity.class).setup().get();
        Inst.click(a, R.id.bt_ok);
        assertEquals(a.getString(R.string.please_select_user), ShadowToast.getTextOfLatestToast());
        Inst.click(a, R.id.ll_select_user);
        assertEquals(a.getString(R.string.please_select_company), ShadowToast.getTextOfLatestToast());

        // the company's users with its branch's: each person once, one name per account
        Inst.click(a, R.id.ll_select_company);
        pick(a, SelectCompanyActivity.class, R.id.lv_company, 0, SimulateLoginActivity.RESULT_CODE_COMPANY);
        Inst.click(a, R.id.ll_select_user);
        SelectUserActivity users = Robolectric.buildActivity(SelectUserActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        ListView lv = users.findViewById(R.id.lv_user);
        Inst.await(() -> lv.getAdapter() != null);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            View row = lv.getAdapter().getView(i, null, lv);
            rows.add(((TextView) row.findViewById(R.id.tx_user)).getText() + " " + ((TextView) row.findViewById(R.id.tx_number)).getText());
        }
        assertEquals(rows.toString(), 1, Collections.frequency(rows, "Li Wei 13800000001"));
        assertTrue(rows.toString(), rows.contains("Zhao Min zhaomin") && !rows.toString().contains("Zhao Lei"));

        Inst.click(a, R.id.ll_select_company);
        pick(a, SelectCompanyActivity.class, R.id.lv_company, 1, SimulateLoginActivity.RESULT_CODE_COMPANY);
        assertEquals("North Branch", ((TextView) a.findViewById(R.id.tx_company)).getText().toString());
        Inst.click(a, R.id.ll_select_user);
        pick(a, SelectUserActivity.class, R.id.lv_user, 0, SimulateLoginActivity.RESULT_CODE_USER);
        assertEquals("1002", server.get().last("userInfo/getAllUserList").value("companyid"));
        assertEquals("Sun Li", ((TextView) a.findViewById(R.id.tx_user)).getText().toString());

        Inst.click(a, R.id.bt_ok);
        assertEquals(InstallationMaintenanceActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("13900000033", SharePrefrenceUtils.getInstance().getInstallationAccount());
        assertEquals("1002", SharePrefrenceUtils.getInstance().getInstallationCompanyid());

        // the install jobs' area picker offers the picked user's areas
        xdnj.towerlock2.discover.SelectAreaActivity areas = Robolectric.buildActivity(xdnj.towerlock2.discover.SelectAreaActivity.class,
                new Intent().putExtra("account", SharePrefrenceUtils.getInstance().getInstallationAccount())).setup().get();
        ListView list = areas.findViewById(R.id.lv_area);
        Inst.await(() -> server.get().last("workorder/myAreaList") != null);
        Inst.await(() -> list.getAdapter() != null || a.getString(R.string.no_data).equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull("the user's areas are listed", list.getAdapter());
    }

    /** Runs the picker a started, taps row i once its list has loaded, and hands its result back to a. */
    private static void pick(Activity a, Class<? extends Activity> picker, int listId, int i, int resultCode) throws Exception {
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(picker.getName(), started.getComponent().getClassName());
        Activity p = Robolectric.buildActivity(picker, started).setup().get();
        ListView list = p.findViewById(listId);
        Inst.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > i);
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        assertEquals(resultCode, shadowOf(p).getResultCode());
        shadowOf(a).receiveResult(started, resultCode, shadowOf(p).getResultIntent());
    }
}
