package xdnj.towerlock2.discover;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.ServerRule;
import xdnj.towerlock2.InstalWorkers.Inst;
import xdnj.towerlock2.R;
import xdnj.towerlock2.devices.XdysLock;

/** Device management of a connected BLE key: a new N key, a new Bluetooth name. */
@RunWith(RobolectricTestRunner.class)
public class LockKeysJobTest {
    @Rule
    public ServerRule server = new ServerRule();

    private XdysLock key;

    @Before
    public void setUp() throws Exception {
        Inst.signIn();
        Inst.freshBle();
        key = new XdysLock("XDYS-A11000000001", "00:11:22:33:44:29", true);
        Inst.connect(key);
    }

    @Test
    public void newNkeyIsWrittenToTheKey() throws Exception {
        SetNkeyActivity a = Robolectric.buildActivity(SetNkeyActivity.class,
                new Intent().putExtra("account", "13800000001")).setup().get();
        ((EditText) a.findViewById(R.id.et_nkey)).setText("XDYS1234");
        ((EditText) a.findViewById(R.id.et_new_nkey)).setText("NEW1");
        Inst.click(a, R.id.bt_ok);
        assertEquals(a.getString(R.string.managerkey_origkey_must_8_code), ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_new_nkey)).setText("NEWKEY88");
        Inst.click(a, R.id.bt_ok);
        Inst.awaitText(a.findViewById(R.id.tv_result), a.getString(R.string.success));
        assertEquals("NEWKEY88", key.nKey);
    }

    @Test
    public void keyIsRenamed() throws Exception {
        BleRenameActivity a = Robolectric.buildActivity(BleRenameActivity.class,
                new Intent().putExtra("BLENAME", key.name)).setup().get();
        assertEquals(key.name, ((TextView) a.findViewById(R.id.tv_ble_name)).getText().toString());
        Inst.click(a, R.id.bt_ok);
        assertEquals(a.getString(R.string.input_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_name)).setText("XDYS-A11000000002");
        ((EditText) a.findViewById(R.id.et_bkey)).setText("XDYS1234");
        Inst.click(a, R.id.bt_ok);
        Inst.awaitText(a.findViewById(R.id.tv_result), a.getString(R.string.success));
        assertEquals(13, key.requests().get(key.requests().size() - 1)[2] & 0xFF);
    }
}
