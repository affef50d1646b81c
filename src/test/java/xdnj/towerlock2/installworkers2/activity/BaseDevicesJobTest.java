package xdnj.towerlock2.installworkers2.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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

/** A base's devices from the platform; testing a door lock (unlock) and a DTU (signal) from its row. */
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
        Inst.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        View door = Inst.row(rv, 0);
        door.findViewById(R.id.iv_test).performClick();
        lock.advertise();
        Inst.awaitText(door.findViewById(R.id.tv_test_result2_content), a.getString(R.string.unlock_success));
        assertEquals(1, lock.opened);
    }

    @Test
    public void dtuSignalIsReadFromItsRow() throws Exception {
        FaFbBox dtu = FaFbBox.dtu("DTU-0000000001", "00:11:22:33:44:34");
        BaseDevicesActivity a = start();
        RecyclerView rv = a.findViewById(R.id.rv_devices);
        View terminal = Inst.row(rv, 1);
        assertEquals("0000000001", ((TextView) terminal.findViewById(R.id.tv_id)).getText().toString());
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

    private static BaseDevicesActivity start() throws Exception {
        BaseDevicesActivity a = Robolectric.buildActivity(BaseDevicesActivity.class, new Intent()
                .putExtra("base_no", "B001").putExtra("base_name", "Tianhe Tower")).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_devices);
        Inst.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 3);
        return a;
    }

}
