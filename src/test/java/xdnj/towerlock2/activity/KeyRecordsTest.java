package xdnj.towerlock2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.PlatformServer;
import standin.ServerRule;
import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.openrecord.OpenRecordListByBaseActivity;
import xdnj.towerlock2.devices.XdysLock;

/** Reading the open records kept in a BLE key and uploading them: the account's open records then show them. */
@RunWith(RobolectricTestRunner.class)
public class KeyRecordsTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void setUp() {
        Actal.signIn();
    }

    @Test
    public void recordsReadFromTheKeyAreUploaded() throws Exception {
        XdysLock key = new XdysLock("XDYS-A11000002", "00:11:22:33:44:29", true);
        key.records.add(new String[]{"0020170802000008FFFFFFFFFFFFFFF0", "20261216083000", "1", "0"});
        key.records.add(new String[]{"0020170802000009FFFFFFFFFFFFFFF0", "20261217091500", "1", "0"});
        Actmz.link(key, 29);
        OpenDoorRecordActivity1 a = Robolectric.buildActivity(OpenDoorRecordActivity1.class,
                new Intent().putExtra("blename", key.name)).setup().get();
        TextView progress = a.findViewById(R.id.tx);
        ListView list = a.findViewById(R.id.open_record_list_view);
        Actal.await(() -> a.getString(R.string.finish).equals(Actal.toast()));
        assertEquals("2/254", progress.getText().toString());
        assertEquals(2, list.getAdapter().getCount());

        a.findViewById(R.id.btn_ok).performClick();
        Actal.await(() -> server.get().last("openLog/saveOpenLogList") != null);
        PlatformServer.Received r = server.get().last("openLog/saveOpenLogList");
        String logs = r.value("openLogList");
        assertTrue(logs, logs.contains("0020170802000009FFFFFFFFFFFFFFF0"));
        assertTrue(logs, logs.contains("20261217091500"));
        assertEquals(logs, 2, logs.split("\"lockId\"", -1).length - 1);

        // the account's open records now hold them, at the doors of their locks, newest first
        Actal.await(a::isFinishing);
        OpenRecordListByBaseActivity records = Robolectric.buildActivity(OpenRecordListByBaseActivity.class).setup().get();
        RecyclerView rows = records.findViewById(R.id.swipe_target);
        Actal.await(() -> rows.getAdapter().getItemCount() == 8);
        View newest = Actal.row(rows, 0);
        assertEquals("Cabinet", ((TextView) newest.findViewById(R.id.jifang_names)).getText().toString());
        assertEquals(a.getString(R.string.ble_key_unlock), ((TextView) newest.findViewById(R.id.unclock_style)).getText().toString());
        assertEquals("Front door", ((TextView) Actal.row(rows, 2).findViewById(R.id.jifang_names)).getText().toString());
    }
}
