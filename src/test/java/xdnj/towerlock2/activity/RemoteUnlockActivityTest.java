package xdnj.towerlock2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.PlatformServer;
import standin.ServerRule;
import xdnj.towerlock2.R;

/** Remote unlock application: a base near the phone's fix is offered; a door and a photo sent become an application awaiting its decision. */
@RunWith(RobolectricTestRunner.class)
public class RemoteUnlockActivityTest {
    @Rule
    public ServerRule server = new ServerRule();
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void nearbyDoorWithPhotoIsApplied() throws Exception {
        Actal.signIn();
        RemoteUnlockActivity a = Robolectric.buildActivity(RemoteUnlockActivity.class).setup().get();
        ExpandableListView bases = nearby(a);
        bases.performItemClick(bases.getExpandableListAdapter().getGroupView(0, false, null, bases), 0, 0);
        bases.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        bases.layout(0, 0, 1080, 1920);
        Actal.row((RecyclerView) bases.findViewById(R.id.recly4), 0).findViewById(R.id.relative_recycler1).performClick();
        Actal.openPicker(bases.findViewById(R.id.recycler_image1));
        Actal.pick(0);
        Actal.takePhoto(a, tmp.newFile("door.png"));
        a.findViewById(R.id.bt_leave_base1).performClick();
        Actal.await(() -> server.get().last("lock/RemoteMsgOpenLock") != null);
        PlatformServer.Received sent = server.get().last("lock/RemoteMsgOpenLock");
        assertEquals("B9001", sent.value("baseno"));
        assertEquals("D1", sent.value("doorid"));
        assertEquals("13800000001", sent.value("account"));
        assertTrue(sent.value("picBase64").length() > 0);

        // the screen moves on to the applications, where this one waits for its decision
        Actal.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        LongRangeApplyResultActivity results = Robolectric.buildActivity(LongRangeApplyResultActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        ListView list = results.findViewById(R.id.lv_apply_result);
        Actal.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        View row = Actal.row(list, 2);
        assertEquals("Tower North", ((TextView) row.findViewById(R.id.base_name)).getText().toString());
        assertEquals(a.getString(R.string.auditting), ((TextView) row.findViewById(R.id.apply_result)).getText().toString());
    }

    /** A phone whose language writes decimals with a comma still reads its fix and offers the base nearby. */
    @Test
    public void aFixIsReadWhereDecimalsTakeAComma() throws Exception {
        Actal.signIn();
        java.util.Locale before = java.util.Locale.getDefault();
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        try {
            ExpandableListView bases = nearby(Robolectric.buildActivity(RemoteUnlockActivity.class).setup().get());
            assertTrue(bases.getExpandableListAdapter().getGroupCount() > 0);
        } finally {
            java.util.Locale.setDefault(before);
        }
    }

    /** Gives the screen a fix at 31.2304, 121.4737 and waits for the bases it lists nearby. */
    private static ExpandableListView nearby(RemoteUnlockActivity a) throws Exception {
        Location fix = new Location("fused");
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        a.onLocationChanged(fix);
        ExpandableListView bases = a.findViewById(R.id.listview2);
        Actal.await(() -> bases.getExpandableListAdapter() != null);
        return bases;
    }
}
