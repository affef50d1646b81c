package xdnj.towerlock2.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.ServerRule;
import xdnj.towerlock2.R;

/** A base's resources: listed for the base, and one deleted after confirmation. */
@RunWith(RobolectricTestRunner.class)
public class MachianRoomResourceActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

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
}
