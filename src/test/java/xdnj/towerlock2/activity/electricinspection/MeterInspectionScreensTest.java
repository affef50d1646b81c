package xdnj.towerlock2.activity.electricinspection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.PlatformServer;
import standin.ServerRule;
import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.Actal;
import xdnj.towerlock2.utils.SharePrefrenceUtils;

/** Meter inspection: photos of a base's meter (MyWatThourMeterActivity) and its history (HistoricalRecordsofMeterInspection). */
@RunWith(RobolectricTestRunner.class)
public class MeterInspectionScreensTest {
    @Rule
    public ServerRule server = new ServerRule();
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        Actal.signIn();
    }

    @Test
    public void uploadsAPhotoOfTheChosenMeter() throws Exception {
        MyWatThourMeterActivity a = Robolectric.buildActivity(MyWatThourMeterActivity.class).setup().get();
        a.findViewById(R.id.bnt_elect_commit).performClick();
        assertEquals("请选择区域", Actal.toast());
        a.findViewById(R.id.rela_selection_area).performClick();
        Actal.pickIn(a, 0, 0, ElectionareaActivity.class);
        a.findViewById(R.id.btn_elec_base).performClick();
        Actal.pickIn(a, 3, R.id.rl_item_baselist, BaselistActivity.class); // Pearl River Base, fourth of area 440106's bases with a meter
        Actal.await(() -> server.get().last("elemeter/getElemeterByBasenoList") != null);
        Actal.settle();
        Actal.openPicker(a.findViewById(R.id.tv_selective_meter));
        Actal.pick(0);
        // The add tile opens the picker; the photo taken comes back as its result.
        RecyclerView grid = a.findViewById(R.id.recycler_elec_image);
        Actal.row(grid, 0).performClick();
        Actal.pick(0);
        Actal.takePhoto(a, dir.newFile("meter.png"));
        a.findViewById(R.id.bnt_elect_commit).performClick();
        Actal.await(() -> server.get().last("elemeter/addElemeaterImg") != null);
        PlatformServer.Received r = server.get().last("elemeter/addElemeaterImg");
        assertEquals("E100000000004", r.value("eleno"));
        assertFalse(r.value("img").isEmpty());
        Actal.await(() -> shadowOf(a).peekNextStartedActivity() != null
                && HistoricalRecordsofMeterInspection.class.getName().equals(shadowOf(a).peekNextStartedActivity().getComponent().getClassName()));
        // the history shows the inspection: when, by whom, the meter's base and area, and the photo sent
        HistoricalRecordsofMeterInspection h = Robolectric.buildActivity(HistoricalRecordsofMeterInspection.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        ListView list = h.findViewById(R.id.swipe_target);
        Actal.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View row = Actal.row(list, 0);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertTrue(text(row, R.id.lv_ele_Inspection_time), text(row, R.id.lv_ele_Inspection_time).startsWith(today));
        assertEquals("Li Wei", text(row, R.id.lv_Check));
        assertEquals("Pearl River Base", text(row, R.id.lv_ele_base_name));
        assertEquals("Tianhe District", text(row, R.id.lv_ele_area_name));
        JsonArray kept = server.get().collection("pictures");
        String photo = kept.get(kept.size() - 1).getAsJsonObject().get("fileUrl").getAsString();
        Actal.await(() -> server.get().requests().stream().anyMatch(q -> q.path.equals("userInfo/detailApp") && photo.equals(q.value("fileUrl"))));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The user with meter inspection (13800000002, company 1002) reaches its base's meter. */
    @Test
    public void theInspectionUserReachesItsBasesMeter() throws Exception {
        SharePrefrenceUtils.getInstance().saveLoginInfo("13800000002", "Q7w3E9r1T5y8U2i6");
        SharePrefrenceUtils.getInstance().setLoginToken("enter-13800000002");
        SharePrefrenceUtils.getInstance().setCompanyid("1002");
        MyWatThourMeterActivity a = Robolectric.buildActivity(MyWatThourMeterActivity.class).setup().get();
        a.findViewById(R.id.rela_selection_area).performClick();
        Actal.pickIn(a, 0, 0, ElectionareaActivity.class); // Futian District
        a.findViewById(R.id.btn_elec_base).performClick();
        Actal.pickIn(a, 0, R.id.rl_item_baselist, BaselistActivity.class);
        Actal.await(() -> server.get().last("elemeter/getElemeterByBasenoList") != null);
        Actal.settle();
        Actal.openPicker(a.findViewById(R.id.tv_selective_meter));
        Actal.pick(0);
        assertEquals("EM-2001", ((TextView) a.findViewById(R.id.tv_selective_meter)).getText().toString());
    }

    @Test
    public void historyOfAMeterAndDeletingARecord() throws Exception {
        HistoricalRecordsofMeterInspection a = Robolectric.buildActivity(HistoricalRecordsofMeterInspection.class,
                new Intent().putExtra("eleno", "E100000000001")).setup().get();
        final ListView list = a.findViewById(R.id.swipe_target);
        Actal.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        Actal.row(list, 1).findViewById(R.id.bnt_ele_history_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        Actal.await(() -> server.get().last("elemeter/deleteElemeterImg") != null && list.getAdapter().getCount() == 1);
        assertEquals("U2", server.get().last("elemeter/deleteElemeterImg").value("uploadmark"));
    }
}
