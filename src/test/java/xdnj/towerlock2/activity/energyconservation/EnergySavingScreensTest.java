package xdnj.towerlock2.activity.energyconservation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.PlatformServer;
import standin.ServerRule;
import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.Actal;

/** A PPC's channels (Energy_Saving_DetailsActivity), adding a load to a free one, editing one (AddloadActivity) and deleting one. */
@RunWith(RobolectricTestRunner.class)
public class EnergySavingScreensTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void setUp() {
        Actal.signIn();
    }

    private Energy_Saving_DetailsActivity channels() throws Exception {
        Intent i = new Intent().putExtra("id", "2810100001").putExtra("ECuuid", "ecu-0001").putExtra("ChannelNum", 2);
        Energy_Saving_DetailsActivity d = Robolectric.buildActivity(Energy_Saving_DetailsActivity.class, i).setup().get();
        final TextView ch1 = d.findViewById(R.id.tv_enery_1);
        Actal.awaitText(ch1, "Air conditioner 1");
        return d;
    }

    private Intent open;

    private AddloadActivity openFreeChannel(Energy_Saving_DetailsActivity d) throws Exception {
        d.findViewById(R.id.bnt_enery_2).performClick();
        open = shadowOf(d).getNextStartedActivityForResult().intent;
        AddloadActivity a = Robolectric.buildActivity(AddloadActivity.class, open).setup().get();
        Actal.await(() -> server.get().last("loaddevice/getLoadDeviceType") != null);
        return a;
    }

    @Test
    public void addsALoadToAFreeChannelOfThePpc() throws Exception {
        Energy_Saving_DetailsActivity d = channels();
        AddloadActivity a = openFreeChannel(d);
        assertEquals("ecu-0001", ((TextView) a.findViewById(R.id.tv_emdtuid)).getText().toString());
        Actal.openPicker(a.findViewById(R.id.text_equipment_type));
        Actal.pick(1);
        ((EditText) a.findViewById(R.id.ed_devicenameener)).setText("Fan 2");
        ((EditText) a.findViewById(R.id.ed_devicepower)).setText("60");
        ((EditText) a.findViewById(R.id.ed_devicevoltage)).setText("220");
        a.findViewById(R.id.bnt_addload_ok).performClick();
        Actal.await(() -> server.get().last("loaddevice/addLoadDeviceInfo") != null);
        PlatformServer.Received r = server.get().last("loaddevice/addLoadDeviceInfo");
        assertEquals("ecu-0001", r.value("ecuuid"));
        assertEquals("2", r.value("portseq"));
        assertEquals("2", r.value("typeid"));
        Actal.await(a::isFinishing);
        assertEquals(a.getString(R.string.add_success), Actal.toast());
        shadowOf(d).receiveResult(open, shadowOf(a).getResultCode(), null);
        Actal.awaitText(d.findViewById(R.id.tv_enery_2), "Fan 2");
        d.findViewById(R.id.bnt_enery_2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick(); // edit: the form opens with its type
        AddloadActivity edit = Robolectric.buildActivity(AddloadActivity.class, shadowOf(d).getNextStartedActivityForResult().intent).setup().get();
        assertEquals("Fan", ((TextView) edit.findViewById(R.id.text_equipment_type)).getText().toString());
    }

    @Test
    public void aLoadWithoutTypeIsNotSent() throws Exception {
        AddloadActivity a = openFreeChannel(channels());
        ((EditText) a.findViewById(R.id.ed_devicenameener)).setText("Fan 2");
        a.findViewById(R.id.bnt_addload_ok).performClick();
        assertEquals(a.getString(R.string.Please_improve_the_data), Actal.toast());
        assertNull(server.get().last("loaddevice/addLoadDeviceInfo"));
    }

    @Test
    public void editedLoadShowsOnItsChannel() throws Exception {
        Energy_Saving_DetailsActivity d = channels();
        d.findViewById(R.id.bnt_enery_1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick(); // edit
        Intent open = shadowOf(d).getNextStartedActivityForResult().intent;
        AddloadActivity a = Robolectric.buildActivity(AddloadActivity.class, open).setup().get();
        Actal.await(() -> server.get().last("loaddevice/getLoadDeviceType") != null);
        Actal.click(a.findViewById(R.id.text_equipment_xh));
        Actal.await(() -> server.get().last("loaddevice/getLoadDeviceModel") != null);
        Actal.settle();
        Actal.pick(1);
        assertEquals("KFR-35", ((TextView) a.findViewById(R.id.text_equipment_xh)).getText().toString());
        ((EditText) a.findViewById(R.id.ed_devicenameener)).setText("Server room AC");
        a.findViewById(R.id.bnt_addload_ok).performClick();
        Actal.await(a::isFinishing);
        shadowOf(d).receiveResult(open, shadowOf(a).getResultCode(), null);
        Actal.awaitText(d.findViewById(R.id.tv_enery_1), "Server room AC");
        assertEquals("2", server.get().last("loaddevice/updateLoadDeviceInfo").value("modelid"));
    }

    @Test
    public void aDeletedLoadLeavesItsChannel() throws Exception {
        Energy_Saving_DetailsActivity d = channels();
        d.findViewById(R.id.bnt_enery_1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick(); // delete
        Actal.await(() -> d.getString(R.string.delete_success).equals(Actal.toast()));
        Actal.await(() -> server.get().requests().stream().filter(r -> r.path.equals("loaddevice/getLoadDeviceInfo")).count() == 2);
        Actal.settle(); // the channels reloaded
        assertEquals("", ((TextView) d.findViewById(R.id.tv_enery_1)).getText().toString());
        assertEquals(0, server.get().collection("loads").size());
    }
}
