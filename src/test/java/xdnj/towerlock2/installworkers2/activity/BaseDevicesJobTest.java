package xdnj.towerlock2.installworkers2.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.ServerRule;
import xdnj.towerlock2.InstalWorkers.Inst;
import xdnj.towerlock2.R;
import xdnj.towerlock2.devices.FaFbBox;
import xdnj.towerlock2.devices.XdysLock;

/** A base's devices from the platform; testing a door lock (unlock) and a DTU (signal) from its row; a DTU added to a base shows there. */
@RunWith(RobolectricTestRunner.class)
public class BaseDevicesJobTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void setUp() throws Exception {
        Inst.signIn();
        Inst.freshBle();
    }

    @Test
    public void doorLockIsUnlockedFromItsRow() throws Exception {
        XdysLock key = new XdysLock("XDYS-A11000000001", "00:11:22:33:44:29", true);
        BaseDevicesActivity a = start();
        RecyclerView rv = a.findViewById(R.id.rv_devices);
        View door = Inst.row(rv, 0);
        assertEquals("Front door", ((TextView) door.findViewById(R.id.tv_id)).getText().toString());
        door.findViewById(R.id.iv_test).performClick();
        key.advertise();
        TextView passive = door.findViewById(R.id.tv_test_result1_content);
        Inst.awaitText(passive, a.getString(R.string.unlock_success));
        assertEquals(1, key.opened);
    }

    @Test
    public void wiredLockIsAdjustedThenUnlockedWithTheDoorsKey() throws Exception {
        XdysLock lock = new XdysLock("XDYS-A10000000001", "00:11:22:33:44:28", false);
        BaseDevicesActivity a = Robolectric.buildActivity(BaseDevicesActivity.class,
                new Intent().putExtra("base_no", "B002")).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_devices);
        Inst.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 3); // its two doors and the base's well lid
        View door = Inst.row(rv, 1); // the cabinet's wired lock
        door.findViewById(R.id.iv_test).performClick();
        lock.advertise();
        Inst.awaitText(door.findViewById(R.id.tv_test_result2_content), a.getString(R.string.unlock_success));
        assertEquals(1, lock.opened);
    }

    @Test
    public void dtuSignalIsReadFromItsRow() throws Exception {
        FaFbBox dtu = FaFbBox.dtu("DTU-2600000002", "00:11:22:33:44:34");
        BaseDevicesActivity a = start();
        RecyclerView rv = a.findViewById(R.id.rv_devices);
        View terminal = Inst.row(rv, 3);
        assertEquals("2600000002", ((TextView) terminal.findViewById(R.id.tv_id)).getText().toString());
        terminal.findViewById(R.id.iv_test).performClick();
        dtu.advertise();
        Inst.awaitText(terminal.findViewById(R.id.tv_test_result2_content), "23");
        assertEquals(a.getString(R.string.upload_success), ((TextView) terminal.findViewById(R.id.tv_test_result1_content)).getText().toString());
    }

    @Test
    public void addChoosesTheBindScreenForTheBase() throws Exception {
        BaseDevicesActivity a = start();
        Inst.click(a, R.id.right);
        ShadowDialog.getLatestDialog().findViewById(R.id.dis_item2).performClick();
        Intent bind = shadowOf(a).getNextStartedActivity();
        assertEquals(EMCUBindDetailsActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("B001", bind.getStringExtra("base_no"));
    }

    @Test
    public void anAddedDtuIsListedOnItsBaseAndOpensAsBound() throws Exception {
        DTUBindDetailsActivity add = Robolectric.buildActivity(DTUBindDetailsActivity.class, new Intent()
                .putExtra("base_no", "B003").putExtra("base_name", "Yuexiu Tower")).setup().get();
        ((EditText) add.findViewById(R.id.ed_enter_nb)).setText("1440000000031");
        Inst.pick(add, R.id.rl_meter_types, 1);
        ((EditText) add.findViewById(R.id.tx_terminal_id)).setText("2600000031");
        Inst.click(add, R.id.iv_bind);
        Inst.await(() -> server.get().last("elemeter/addTerminal") != null);

        BaseDevicesActivity a = Robolectric.buildActivity(BaseDevicesActivity.class, new Intent().putExtra("base_no", "B003")).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_devices);
        Inst.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        View dtu = Inst.row(rv, 0);
        assertEquals("2600000031", ((TextView) dtu.findViewById(R.id.tv_id)).getText().toString());
        dtu.findViewById(R.id.iv_go).performClick();
        DTUBindDetailsActivity bound = Robolectric.buildActivity(DTUBindDetailsActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        Inst.awaitText(bound.findViewById(R.id.ed_enter_nb), "1440000000031");
        assertEquals("2600000031", ((TextView) bound.findViewById(R.id.tx_terminal_id)).getText().toString());
        assertEquals("DTU-02", ((TextView) bound.findViewById(R.id.tx_enter_type)).getText().toString());
    }

    private static BaseDevicesActivity start() throws Exception {
        BaseDevicesActivity a = Robolectric.buildActivity(BaseDevicesActivity.class, new Intent()
                .putExtra("base_no", "B001").putExtra("base_name", "Tianhe Tower")).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_devices);
        // two doors with locks, the monitor bound to its front door, the DTU, its EMCU and SPC, two SACs and a PPC
        Inst.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 9);
        return a;
    }

}
