package xdnj.towerlock2.InstalWorkers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.ServerRule;
import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.googlemap.GoogleMapSelectPoitActivity;

/** A company's bases: open one from the list, see its doors and add a door, move it to a point picked on the map. */
@RunWith(RobolectricTestRunner.class)
public class BaseDetailsJobTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void setUp() throws Exception {
        Inst.signIn();
    }

    /** Opens the base of row 1 of the company's base list. */
    private static BaseDetailsActivity openBase() throws Exception {
        MachineRoomAllActivity all = Robolectric.buildActivity(MachineRoomAllActivity.class, new Intent()
                .putExtra("account", "13800000001").putExtra("companyid", "1001")).setup().get();
        ListView list = all.findViewById(R.id.jifang_list);
        Inst.await(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 3);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        return Robolectric.buildActivity(BaseDetailsActivity.class, shadowOf(all).getNextStartedActivity()).setup().get();
    }

    @Test
    public void baseFromTheListGetsANewDoor() throws Exception {
        BaseDetailsActivity d = openBase();
        assertEquals("TN-01", ((TextView) d.findViewById(R.id.jizhan_num)).getText().toString());
        RadioGroup doors = d.findViewById(R.id.rg_door);
        Inst.await(() -> doors.getChildCount() == 2);

        Inst.click(d, R.id.tx_add_doors);
        Dialog add = ShadowDialog.getLatestDialog();
        add.findViewById(R.id.btn_add).performClick();
        assertEquals(d.getString(R.string.input_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_content)).setText("Back door");
        add.findViewById(R.id.btn_add).performClick();
        Inst.await(() -> doors.getChildCount() == 3);
        assertEquals("B9001", server.get().last("base/addBasedoor").value("baseNo"));
        assertEquals("Back door", ((RadioButton) doors.getChildAt(2)).getText().toString().trim());
    }

    @Test
    public void baseIsMovedToThePointPickedOnTheMap() throws Exception {
        BaseDetailsActivity d = openBase();
        Inst.click(d, R.id.change_machineroom1);
        ShadowActivity.IntentForResult pick = shadowOf(d).getNextStartedActivityForResult();
        GoogleMapSelectPoitActivity map = Robolectric.buildActivity(GoogleMapSelectPoitActivity.class, pick.intent).setup().get();
        ((EditText) map.findViewById(R.id.et_select_lat)).setText("23.145678");
        ((EditText) map.findViewById(R.id.et_select_lng)).setText("113.356789");
        map.findViewById(R.id.bt_select_ok).performClick();
        shadowOf(d).receiveResult(pick.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        Inst.awaitText(d.findViewById(R.id.weidu), "23.145678");
        assertEquals("113.356789", ((TextView) d.findViewById(R.id.jingdu)).getText().toString());

        BaseDetailsActivity again = openBase();
        assertEquals("23.145678", ((TextView) again.findViewById(R.id.weidu)).getText().toString());
    }
}
