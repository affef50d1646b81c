package xdnj.towerlock2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.PlatformServer;
import standin.ServerRule;
import xdnj.towerlock2.R;

/** Adding a resource (equipment and its count) to a base, then its pictures under the new resource number. */
@RunWith(RobolectricTestRunner.class)
public class AddResourceActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void setUp() {
        Actal.signIn();
    }

    private AddResourceActivity open(String name, String amount) {
        AddResourceActivity a = Robolectric.buildActivity(AddResourceActivity.class,
                new Intent().putExtra("num", 1).putExtra("baseNo", "B001").putExtra("baseName", "Tianhe Tower")).setup().get();
        ((EditText) a.findViewById(R.id.edt_device_name)).setText(name);
        ((EditText) a.findViewById(R.id.edt_device_num)).setText(amount);
        Actal.click(a.findViewById(R.id.bt_ok));
        return a;
    }

    @Test
    public void addsAResourceToTheBase() throws Exception {
        AddResourceActivity a = open("Battery", "3");
        Actal.await(a::isFinishing);
        PlatformServer.Received r = server.get().last("baseResource/addBaseResource");
        assertEquals("Battery", r.value("name"));
        assertEquals("3", r.value("amount"));
        assertEquals("B001", r.value("baseNo"));
        assertEquals("R4", server.get().last("baseResource/addBaseResourceInfoImg").value("resourceNo"));
    }

    @Test
    public void aResourceWithoutCountIsNotAdded() {
        AddResourceActivity a = open("Battery", "");
        assertEquals(a.getString(R.string.input_all_info), Actal.toast());
        assertNull(server.get().last("baseResource/addBaseResource"));
    }
}
