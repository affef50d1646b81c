package xdnj.towerlock2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quick.jsbridge.bean.QuickBean;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.ServerRule;
import xdnj.towerlock2.R;
import xdnj.towerlock2.utils.SharePrefrenceUtils;

/** The base-management menu, the meter screens' base picker and one open record's details with its photos (data: actmz6.json). */
@RunWith(RobolectricTestRunner.class)
public class BaseMenuScreensTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void setUp() {
        Actal.signIn();
        SharePrefrenceUtils.getInstance().saveUserInfo("{\"companyId\":\"1001\",\"bluetoothlist\":[],\"roleList\":[{\"menuId\":\"1212\"}]}");
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void menuShowsTheRolesEntriesAndOpensThem() {
        MachineRoomManagementActivity a = Robolectric.buildActivity(MachineRoomManagementActivity.class).setup().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.record).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.authorization_manager).getVisibility());
        assertEquals(a.getString(R.string.record_check_manager), text(a.findViewById(R.id.record), R.id.text_view));

        a.findViewById(R.id.record).performClick();
        assertEquals(RecordViewManagementActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.resource_manager).performClick();
        assertEquals(MachianRoomResourceActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.companyman).performClick();
        QuickBean page = (QuickBean) shadowOf(a).getNextStartedActivity().getSerializableExtra("bean");
        assertEquals("file:///" + a.getFilesDir() + "/assets/examples/Web_resources/Alarm/AlarmList.html?baseNo=", page.pageUrl);
    }

    private static MeterMachineRoomActivity bases(int num) throws Exception {
        MeterMachineRoomActivity a = Robolectric.buildActivity(MeterMachineRoomActivity.class,
                new Intent().putExtra("num", num)).setup().get();
        ListView list = a.findViewById(R.id.jifang_list);
        Actal.await(() -> list.getAdapter().getCount() == 5); // the company's bases with meters (terminalMeters)
        return a;
    }

    @Test
    public void paymentPicksASearchedBase() throws Exception {
        MeterMachineRoomActivity a = bases(1);
        ListView list = a.findViewById(R.id.jifang_list);
        assertEquals("Tower North", text(Actal.row(list, 0), R.id.tx_company));
        ((EditText) a.findViewById(R.id.edit_mess)).setText("3102");
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(Actal.row(list, 0), 0, 0);
        assertEquals(AddPaymentRecordsActivity.SELECTBASE_RESULT_CODE, shadowOf(a).getResultCode());
        assertEquals("B3102", shadowOf(a).getResultIntent().getStringExtra("baseNo"));
        assertEquals("Baiyun Base", shadowOf(a).getResultIntent().getStringExtra("baseName"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void meterManagementOpensTheBasesBatteries() throws Exception {
        MeterMachineRoomActivity a = bases(2);
        ListView list = a.findViewById(R.id.jifang_list);
        list.performItemClick(Actal.row(list, 4), 4, 4);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(BatteryLeftBatteryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("B3102", next.getStringExtra("baseNo"));
    }

    @Test
    public void openRecordDetailShowsTheRecordAndItsPhotos() throws Exception {
        OpenDoorRecordDetailActivity a = Robolectric.buildActivity(OpenDoorRecordDetailActivity.class,
                new Intent().putExtra("logId", "7301")).setup().get();
        TextView base = a.findViewById(R.id.tx_base_num);
        Actal.awaitText(base, "GZ-3101");
        assertEquals(a.getString(R.string.Remote_unlock), text(a.getWindow().getDecorView(), R.id.tx_open_type));
        assertEquals(a.getString(R.string.unlock_success), text(a.getWindow().getDecorView(), R.id.tx_open_result));
        assertEquals("2026-11-20 09:30:00", text(a.getWindow().getDecorView(), R.id.tx_open_time));
        assertEquals("13800000002", text(a.getWindow().getDecorView(), R.id.newAgentAccount));
        assertEquals("Li Wei", text(a.getWindow().getDecorView(), R.id.tx_open_user)); // the account's user
        assertEquals("13800000001", text(a.getWindow().getDecorView(), R.id.tx_open_account));
        assertEquals("13800000001", server.get().last("openLog/getOpenLockInfoImage").value("account"));

        RecyclerView pics = a.findViewById(R.id.rv_pic);
        assertEquals(2, pics.getAdapter().getItemCount());
        ImageView photo = Actal.row(pics, 1).findViewById(R.id.im_alarm_pic);
        int placeholder = ((BitmapDrawable) a.getResources().getDrawable(R.drawable.pictures_no)).getBitmap().getWidth();
        Actal.await(() -> width(photo) != placeholder);
        // each row fetches its own photo, in no fixed order
        assertTrue(server.get().requests().stream().anyMatch(r -> r.path.equals("userInfo/detailApp") && "open/7301b.jpg".equals(r.value("fileUrl"))));
        Actal.row(pics, 1).performClick();
        assertEquals("2/2", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.pic_show_index));

        OpenDoorRecordDetailActivity visit = Robolectric.buildActivity(OpenDoorRecordDetailActivity.class,
                new Intent().putExtra("logId", "L1001")).setup().get(); // a visit not yet left (start.json)
        Actal.awaitText(visit.findViewById(R.id.tx_base_num), "GZ-001");
        assertEquals("Li Wei", text(visit.getWindow().getDecorView(), R.id.tx_open_user));
        assertEquals("13800000001", text(visit.getWindow().getDecorView(), R.id.tx_open_account));
    }

    private static int width(ImageView v) {
        return ((BitmapDrawable) v.getDrawable()).getBitmap().getWidth();
    }
}
