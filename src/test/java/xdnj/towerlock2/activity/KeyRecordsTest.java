package xdnj.towerlock2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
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
import xdnj.towerlock2.devices.XdysLock;

/** Reading the open records kept in a BLE key and uploading them. */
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
    }
}
