package xdnj.towerlock2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.app.FragmentPagerAdapter;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.ServerRule;
import xdnj.towerlock2.R;
import xdnj.towerlock2.devices.XdysLock;
import xdnj.towerlock2.fragment.key.UnbindKeyFragment;

/** Key binding (BindKeyActivity), the company key list (KeyListActivity) and the key tabs. */
@RunWith(RobolectricTestRunner.class)
public class KeyScreensTest {
    @Rule
    public ServerRule server = new ServerRule();

    private XdysLock key;

    @Before
    public void setUp() throws Exception {
        Actal.signIn();
        key = new XdysLock("XDYS-A11000000001", "00:11:22:33:44:29", true);
        Actal.freshBle();
    }

    private BindKeyActivity bindKey() {
        Intent i = new Intent().putExtra("phone", "13800000012").putExtra("name", "Chen Jie").putExtra("account", "u-3002");
        return Robolectric.buildActivity(BindKeyActivity.class, i).setup().get();
    }

    /** The scan lists the key nearby; tapping it fills the field and OK binds it to the user. */
    @Test
    public void bindsAScannedKeyToTheUser() throws Exception {
        BindKeyActivity a = bindKey();
        key.advertise();
        ListView found = a.findViewById(R.id.list);
        assertEquals(1, found.getAdapter().getCount());
        found.performItemClick(Actal.row(found, 0), 0, 0);
        assertEquals("XDYS-A11000000001", ((EditText) a.findViewById(R.id.edit_mess)).getText().toString());
        a.findViewById(R.id.btn_ok).performClick();
        Actal.await(a::isFinishing);
        assertEquals("XDYS-A11000000001", server.get().last("key/addUserBindKey").value("bluetoothid"));
        assertEquals("u-3002", server.get().last("key/addUserBindKey").value("account"));
    }

    @Test
    public void aNameThatIsNoBleKeyIsNotSent() {
        BindKeyActivity a = bindKey();
        ((EditText) a.findViewById(R.id.edit_mess)).setText("KEY-1");
        a.findViewById(R.id.btn_ok).performClick();
        assertEquals(a.getString(R.string.Please_enter_the_correct_Bluetooth_key_identification), Actal.toast());
        assertNull(server.get().last("key/addUserBindKey"));
    }

    @Test
    public void aKeyPickedFromTheListFillsTheField() throws Exception {
        BindKeyActivity a = bindKey();
        a.findViewById(R.id.checkother).performClick();
        Intent open = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(KeyListActivity.class.getName(), open.getComponent().getClassName());
        KeyListActivity list = Robolectric.buildActivity(KeyListActivity.class, open).setup().get();
        final ListView keys = list.findViewById(R.id.key_list);
        Actal.await(() -> keys.getAdapter() != null);
        assertEquals(2, keys.getAdapter().getCount());
        Actal.row(keys, 1).findViewById(R.id.relative_click).performClick();
        assertEquals(591, shadowOf(list).getResultCode());
        shadowOf(a).receiveResult(open, 591, shadowOf(list).getResultIntent());
        assertEquals("XDYS-A11000000002", ((EditText) a.findViewById(R.id.edit_mess)).getText().toString());
    }

    @Test
    public void tappingUnboundTurnsToTheUnboundTab() {
        KeyDistributionActivity a = Robolectric.buildActivity(KeyDistributionActivity.class).setup().get();
        a.findViewById(R.id.tx_unbind).performClick();
        ViewPager pager = a.findViewById(R.id.vp_list);
        assertTrue(((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()) instanceof UnbindKeyFragment);
    }
}
