package xdnj.towerlock2.discover;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import xdnj.towerlock2.InstalWorkers.Inst;
import xdnj.towerlock2.R;
import xdnj.towerlock2.devices.XdysLock;

/** A new B key for a connected BLE key, written under the current (default) B key. */
@RunWith(RobolectricTestRunner.class)
public class SetBKeyJobTest {
    @Test
    public void newBkeyIsWrittenToTheKey() throws Exception {
        Inst.signIn();
        Inst.freshBle();
        XdysLock key = new XdysLock("XDYS-A11000000001", "00:11:22:33:44:29", true);
        Inst.connect(key);
        SetBKeyActivity a = Robolectric.buildActivity(SetBKeyActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_bkey)).setText("NEWB");
        Inst.click(a, R.id.bt_ok);
        assertEquals(a.getString(R.string.managerkey_origkey_must_8_code), ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_bkey)).setText("NEWBKEY8");
        Inst.click(a, R.id.bt_ok);
        Inst.awaitText(a.findViewById(R.id.tv_result), a.getString(R.string.success));
        assertEquals("NEWBKEY8", key.bKey);
    }
}
