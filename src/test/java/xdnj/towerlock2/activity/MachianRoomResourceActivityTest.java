package xdnj.towerlock2.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.ServerRule;
import xdnj.towerlock2.R;

/** A base's resources: listed for the base, one added with its photo and edited, and one deleted after confirmation. */
@RunWith(RobolectricTestRunner.class)
public class MachianRoomResourceActivityTest {
    @Rule
    public ServerRule server = new ServerRule();
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void resourcesOfTheBaseAreListedAndDeleted() throws Exception {
        Actal.signIn();
        MachianRoomResourceActivity a = Robolectric.buildActivity(MachianRoomResourceActivity.class,
                new Intent().putExtra("baseNo", "B9001").putExtra("baseName", "Tower North")).setup().get();
        RecyclerView list = a.findViewById(R.id.lv_device);
        Actal.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("Rectifier", ((TextView) Actal.row(list, 1).findViewById(R.id.tx_name)).getText().toString());

        Actal.row(list, 0).findViewById(R.id.image_cancle).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        Actal.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("R1", server.get().last("baseResource/deleteBaseResource").value("resourceNo"));
    }

    /** A resource added to the base is listed under its own number; editing it changes that row, not a new one. */
    @Test
    public void anAddedResourceIsListedAndEditedInPlace() throws Exception {
        Actal.signIn();
        ActivityController<MachianRoomResourceActivity> screen = Robolectric.buildActivity(MachianRoomResourceActivity.class,
                new Intent().putExtra("baseNo", "B9001").putExtra("baseName", "Tower North")).setup();
        MachianRoomResourceActivity a = screen.get();
        RecyclerView list = a.findViewById(R.id.lv_device);
        Actal.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        a.findViewById(R.id.right).performClick();
        save(screen, shadowOf(a).getNextStartedActivityForResult().intent, "Inverter", "6", true);
        Actal.await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("Inverter", ((TextView) Actal.row(list, 2).findViewById(R.id.tx_name)).getText().toString());

        Actal.row(list, 2).findViewById(R.id.image_edit).performClick();
        save(screen, shadowOf(a).getNextStartedActivity(), "Inverter", "7", false);
        Actal.await(() -> "7".equals(((TextView) Actal.row(list, 2).findViewById(R.id.tx_number)).getText().toString()));
        assertEquals(3, list.getAdapter().getItemCount());
        // its photo is kept through the edit
        Actal.row(list, 2).findViewById(R.id.tx_picture).performClick();
        assertEquals("1/1", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.pic_show_index)).getText().toString());
    }

    /** The add/edit screen opened from the list: name and count typed (and a photo taken), OK, then back to the list. */
    private void save(ActivityController<MachianRoomResourceActivity> screen, Intent open, String name, String amount, boolean photo) throws Exception {
        AddResourceActivity edit = Robolectric.buildActivity(AddResourceActivity.class, open).setup().get();
        screen.pause();
        if (photo) {
            Actal.row((RecyclerView) edit.findViewById(R.id.recycler_image2), 0).performClick();
            Actal.pick(0);
            Actal.takePhoto(edit, tmp.newFile("inverter.png"));
        }
        ((EditText) edit.findViewById(R.id.edt_device_name)).setText(name);
        ((EditText) edit.findViewById(R.id.edt_device_num)).setText(amount);
        Actal.click(edit.findViewById(R.id.bt_ok));
        Actal.await(edit::isFinishing);
        screen.resume();
    }
}
