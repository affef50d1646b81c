package xdnj.towerlock2.activity.preauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import standin.PlatformServer;
import standin.ServerRule;
import xdnj.towerlock2.FlexRadioGroup.FlexRadioGroup;
import xdnj.towerlock2.InstalWorkers.SelectUserActivity;
import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.Actal;
import xdnj.towerlock2.activity.RecordScreensTest;
import xdnj.towerlock2.activity.RecordViewManagementActivity;
import xdnj.towerlock2.discover.BaseListBean;
import xdnj.towerlock2.fragment.RecordManagerAccreditFragment;

/** Batch pre-authorisation: the user picker lists the company's users (its branch's too); a picked base offers its doors; by week days, the ticked days and only the last base's doors are given, as the authorisation records show. */
@RunWith(RobolectricTestRunner.class)
public class PreAuthApplyActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    private PreAuthApplyActivity a;

    @Before
    public void setUp() {
        Actal.signIn();
        a = Robolectric.buildActivity(PreAuthApplyActivity.class).setup().get();
    }

    private void chooseBase(String baseNo, int doors) throws Exception {
        click(R.id.ll_select_base);
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        BaseListBean.ListBean base = new BaseListBean.ListBean();
        base.setBaseNo(baseNo);
        base.setBaseName(baseNo);
        Bundle bundle = new Bundle();
        bundle.putParcelable("BASE", base);
        shadowOf(a).receiveResult(request.intent, PreAuthApplyActivity.SELECTBASE_RESULT_CODE, new Intent().putExtra("BASE", bundle));
        FlexRadioGroup chips = a.findViewById(R.id.fblFilterPrice1);
        Actal.await(() -> chips.getChildCount() == doors);
        ((CheckBox) chips.getChildAt(0)).setChecked(true);
    }

    /** Taps a view once ButterKnife's click debouncing has been re-enabled on the main looper. */
    private void click(int id) {
        ShadowLooper.idleMainLooper();
        a.findViewById(id).performClick();
    }

    /** Sets the hour wheel of the time picker on screen and submits. */
    private static void pickHour(int hour) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        NumberPicker wheel = find(root, NumberPicker.class, null);
        int old = wheel.getValue();
        wheel.setValue(hour);
        NumberPicker.OnValueChangeListener l = ReflectionHelpers.getField(wheel, "mOnValueChangeListener");
        l.onValueChange(wheel, old, hour);
        find(root, TextView.class, "OK").performClick();
    }

    private static <T extends View> T find(View v, Class<T> type, String text) {
        if (type.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup && !(v instanceof NumberPicker)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Picks the user with this account in the company's user picker (its rows show name and login). */
    private void chooseUser(String account) throws Exception {
        click(R.id.rl_select_user);
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        SelectUserActivity picker = Robolectric.buildActivity(SelectUserActivity.class, request.intent).setup().get();
        ListView users = picker.findViewById(R.id.lv_user);
        Actal.await(() -> users.getAdapter() != null);
        for (int i = 0; i < users.getAdapter().getCount(); i++) {
            if (account.equals(((Map<?, ?>) users.getAdapter().getItem(i)).get("account"))) {
                users.performItemClick(Actal.row(users, i), i, i);
            }
        }
        assertTrue(account + " listed", picker.isFinishing());
        shadowOf(a).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void weekAuthSendsTheTickedDaysAndTheLastBasesDoors() throws Exception {
        chooseBase("B9001", 2);
        chooseBase("B9002", 1);
        chooseUser("13900000033"); // a user of the company's branch
        click(R.id.rl_auth_type);
        Actal.pick(1); // by week
        click(R.id.rl_select_start_time);
        pickHour(0);
        click(R.id.rl_select_end_time);
        pickHour(23);
        ((CheckBox) a.findViewById(R.id.checkbox1)).setChecked(true);
        ((CheckBox) a.findViewById(R.id.checkbox3)).setChecked(true);
        click(R.id.bt_ok);

        Actal.await(() -> server.get().last("userInfo/batchAuthority") != null);
        PlatformServer.Received r = server.get().last("userInfo/batchAuthority");
        assertEquals("2", r.value("authTimeType"));
        assertEquals("1,3", r.value("rate"));
        assertEquals("13900000033", r.value("account"));
        assertTrue(r.value("authorizes"), r.value("authorizes").contains("D3"));
        assertFalse(r.value("authorizes"), r.value("authorizes").contains("D1"));
        Actal.await(() -> Actal.toast() != null && Actal.toast().startsWith("You have"));
        assertEquals("You have authorised 1 door(s)", Actal.toast());
        RecordViewManagementActivity records = Robolectric.buildActivity(RecordViewManagementActivity.class).setup().get();
        RecyclerView given = RecordScreensTest.fragment(records, RecordManagerAccreditFragment.class).getView().findViewById(R.id.swipe_target);
        Actal.await(() -> given.getAdapter().getItemCount() == 2);
        assertEquals("Side door", ((TextView) Actal.row(given, 1).findViewById(R.id.jifang_door1)).getText().toString());
        assertEquals("13900000033", ((TextView) Actal.row(given, 1).findViewById(R.id.user_num2)).getText().toString());
    }

    /** The area and base pickers as the user goes through them: the picked base's doors are offered. */
    @Test
    public void aPickedBaseShowsItsDoors() throws Exception {
        click(R.id.ll_select_area);
        ShadowActivity.IntentForResult areaRequest = shadowOf(a).getNextStartedActivityForResult();
        android.app.Activity area = Robolectric.buildActivity(xdnj.towerlock2.discover.SelectAreaActivity.class, areaRequest.intent).setup().get();
        tapRow(area, 1);
        shadowOf(a).receiveResult(areaRequest.intent, shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());
        click(R.id.ll_select_base);
        ShadowActivity.IntentForResult baseRequest = shadowOf(a).getNextStartedActivityForResult();
        android.app.Activity base = Robolectric.buildActivity(xdnj.towerlock2.discover.SelectBaseActivity.class, baseRequest.intent).setup().get();
        tapRow(base, 1);
        shadowOf(a).receiveResult(baseRequest.intent, shadowOf(base).getResultCode(), shadowOf(base).getResultIntent());
        FlexRadioGroup chips = a.findViewById(R.id.fblFilterPrice1);
        Actal.await(() -> chips.getChildCount() == 2);
        assertEquals("Equipment room", ((CheckBox) chips.getChildAt(0)).getText().toString()); // Haizhu Tower's, area 440105
        assertEquals("Cabinet", ((CheckBox) chips.getChildAt(1)).getText().toString());
    }

    /** Taps row i of a picker's list once it has loaded (header included). */
    private static void tapRow(android.app.Activity picker, int i) throws Exception {
        android.widget.ListView list = picker.findViewById(R.id.lv_area);
        Actal.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > i);
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
    }

    /** A count too long for a number gets the range message and nothing is sent. */
    @Test
    public void countAuthWithTooManyDigitsIsRefused() throws Exception {
        chooseBase("B9001", 2);
        chooseUser("13900000021");
        click(R.id.rl_auth_type);
        Actal.pick(2); // by count
        ((android.widget.EditText) a.findViewById(R.id.et_auth_count)).setText("12345678901");
        click(R.id.bt_ok);
        assertEquals(a.getString(R.string.auth_times_between_225), Actal.toast());
        assertEquals(null, server.get().last("userInfo/batchAuthority"));
    }

    @Test
    public void weekAuthWithNoDayTickedIsRefused() throws Exception {
        chooseBase("B9001", 2);
        chooseUser("13900000021");
        click(R.id.rl_auth_type);
        Actal.pick(1);
        click(R.id.rl_select_start_time);
        pickHour(0);
        click(R.id.rl_select_end_time);
        pickHour(23);
        click(R.id.bt_ok);
        assertEquals(a.getString(R.string.please_select_hz), Actal.toast());
        assertEquals(null, server.get().last("userInfo/batchAuthority"));
    }
}
