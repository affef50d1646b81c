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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.ServerRule;
import xdnj.towerlock2.R;

/** A company's bases: open one from the list, see its doors and add a door. */
@RunWith(RobolectricTestRunner.class)
public class BaseDetailsJobTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void setUp() throws Exception {
        Inst.signIn();
    }

    @Test
    public void baseFromTheListGetsANewDoor() throws Exception {
        MachineRoomAllActivity all = Robolectric.buildActivity(MachineRoomAllActivity.class, new Intent()
                .putExtra("account", "13800000001").putExtra("companyid", "1001")).setup().get();
        ListView list = all.findViewById(R.id.jifang_list);
        Inst.await(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 3);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);

        BaseDetailsActivity d = Robolectric.buildActivity(BaseDetailsActivity.class,
                shadowOf(all).getNextStartedActivity()).setup().get();
        assertEquals("GZ001", ((TextView) d.findViewById(R.id.jizhan_num)).getText().toString());
        RadioGroup doors = d.findViewById(R.id.rg_door);
        Inst.await(() -> doors.getChildCount() == 2);

        Inst.click(d, R.id.tx_add_doors);
        Dialog add = ShadowDialog.getLatestDialog();
        add.findViewById(R.id.btn_add).performClick();
        assertEquals(d.getString(R.string.input_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_content)).setText("Back door");
        add.findViewById(R.id.btn_add).performClick();
        Inst.await(() -> doors.getChildCount() == 3);
        assertEquals("B001", server.get().last("base/addBasedoor").value("baseNo"));
        assertEquals("Back door", ((RadioButton) doors.getChildAt(2)).getText().toString().trim());
    }
}
