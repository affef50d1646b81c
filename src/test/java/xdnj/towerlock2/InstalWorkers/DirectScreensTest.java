package xdnj.towerlock2.InstalWorkers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lzy.imagepicker.bean.ImageItem;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.ServerRule;
import xdnj.towerlock2.FlexRadioGroup.FlexRadioGroup;
import xdnj.towerlock2.R;
import xdnj.towerlock2.greendao.work.WorkRecord;
import xdnj.towerlock2.greendao.work.WorkRecordDbHelper;
import xdnj.towerlock2.installworkers2.activity.DTUBindDetailsActivity;

/** Screens nothing starts in the code, started directly. */
@RunWith(RobolectricTestRunner.class)
public class DirectScreensTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void setUp() throws Exception {
        Inst.signIn();
    }

    @Test
    public void preWorkPhotosAreStoredThenTheBindScreenOpens() {
        Intent in = new Intent().putExtra("device_type", 1).putExtra("base_no", "B001")
                .putExtra("base_name", "Tianhe Tower").putExtra("area_name", "Tianhe").putExtra("base_num", "N001");
        PreWorkUploadActivity a = Robolectric.buildActivity(PreWorkUploadActivity.class, in).setup().get();
        ArrayList<ImageItem> picked = new ArrayList<>();
        for (String p : new String[]{"/sdcard/a.jpg", "/sdcard/b.jpg"}) {
            ImageItem i = new ImageItem();
            i.path = p;
            picked.add(i);
        }
        Inst.row(a.findViewById(R.id.recycler_image2), 0).performClick();
        android.widget.ListView l = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.select_dialog_list);
        l.performItemClick(l.getAdapter().getView(1, null, l), 1, 1);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), 1004, new Intent().putExtra("extra_result_items", picked));
        Inst.click(a, R.id.bt_continue);
        List<WorkRecord> all = WorkRecordDbHelper.getInstance().selAll();
        assertEquals(1, all.size());
        assertEquals("1", all.get(0).getDeviceType());
        assertEquals(2, all.get(0).getAfterPic().split(",").length);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(DTUBindDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("B001", next.getStringExtra("base_no"));
        assertEquals("add", next.getStringExtra("tag"));
    }

    @Test
    public void validationAsksForTheItemsAndShowsThreeChoicesPerRow() throws Exception {
        WorkValidationActivity a = Robolectric.buildActivity(WorkValidationActivity.class).setup().get();
        Inst.await(() -> server.get().last("sgproject/getDeviceForVerification") != null);
        assertEquals("1", server.get().last("sgproject/getDeviceForVerification").value("typeid"));
        LinearLayout rows = a.findViewById(R.id.ll_FlexRadioGroup);
        assertEquals(5, rows.getChildCount());
        FlexRadioGroup row = (FlexRadioGroup) rows.getChildAt(0);
        assertEquals(3, row.getChildCount());
        assertEquals("未通过", ((RadioButton) row.getChildAt(1)).getText().toString());
        assertEquals("测试开锁", ((TextView) ((LinearLayout) a.findViewById(R.id.ll_item)).getChildAt(0)).getText().toString());
    }

    @Test
    public void ssuListOpensWithItsSearchBoxAndList() {
        ssuListActivity a = Robolectric.buildActivity(ssuListActivity.class).setup().get();
        assertEquals(a.swipeTarget, a.findViewById(R.id.swipe_target));
        assertEquals(a.editMessage, a.findViewById(R.id.edit_message));
    }
}
