package xdnj.towerlock2.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.ServerRule;
import xdnj.towerlock2.BaseMapActivity;
import xdnj.towerlock2.R;
import xdnj.towerlock2.view.PopupMenu;

/** A site's detail screen: what it shows, its map and its "more" menu. */
@RunWith(RobolectricTestRunner.class)
public class HomeMachineRoomActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void setUp() throws Exception {
        Actal.signIn();
        Actal.freshBle();
    }

    @Test
    public void showsTheSiteItsMapAndItsResources() throws Exception {
        Bundle b = new Bundle();
        b.putInt("num", 1);
        b.putString("baseNo", "B9001");
        HomeMachineRoomActivity a = Robolectric.buildActivity(HomeMachineRoomActivity.class,
                new Intent().putExtra("bundle1", b)).setup().get();
        Actal.awaitText((TextView) a.findViewById(R.id.location_name2), "Tower North");
        assertEquals("TN-01", ((TextView) a.findViewById(R.id.jizhan_num1)).getText().toString());
        a.findViewById(R.id.relative_daohang).performClick();
        Intent map = shadowOf(a).getNextStartedActivity();
        assertEquals(BaseMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("31.2304", map.getStringExtra("LAT"));
        a.findViewById(R.id.right).performClick();
        Field f = PopupMenu.class.getDeclaredField("popupWindow");
        f.setAccessible(true);
        PopupWindow w = (PopupWindow) f.get(a.mPopupMenu);
        ((ViewGroup) w.getContentView()).getChildAt(0).performClick();
        Intent res = shadowOf(a).getNextStartedActivity();
        assertEquals(MachianRoomResourceActivity.class.getName(), res.getComponent().getClassName());
        assertEquals("B9001", res.getStringExtra("baseNo"));
    }

    @Test
    public void aCustomAlertDoorShowsItsOwnStateInARowThatShowedAnotherDoor() throws Exception {
        server.get().route("base/getBaseInfoDetail", "{op:fixed,data:{resultCode:'0',baseNo:'B9001',doorLockAlarmInfo:["
                + "{doorName:'Front',lockModle:1,lockNo:'L-1',lockStaus:0,lockTypeName:'none'},"
                + "{doorName:'Back',lockModle:1,lockNo:'L-2'},"
                + "{doorName:'Side',lockModle:1,lockNo:'L-3',lockStaus:14,lockTypeName:'custom'},"
                + "{doorName:'Roof',lockModle:1,lockNo:'L-4',lockStaus:1,lockTypeName:'forced',createTime:'1765000000000'}]}}");
        Bundle b = new Bundle();
        b.putInt("num", 1);
        b.putString("baseNo", "B9001");
        HomeMachineRoomActivity a = Robolectric.buildActivity(HomeMachineRoomActivity.class,
                new Intent().putExtra("bundle1", b)).setup().get();
        ListView doors = a.findViewById(R.id.pointdoorlv);
        Actal.await(() -> doors.getAdapter() != null);
        ListAdapter adapter = doors.getAdapter();
        View fresh = adapter.getView(2, null, doors);
        for (int quiet : new int[]{0, 1, 3}) { // quiet, no state, and an alarm with its time
            View row = adapter.getView(2, adapter.getView(quiet, null, doors), doors);
            assertEquals(View.VISIBLE, row.findViewById(R.id.gaojingyuanyintext).getVisibility());
            assertEquals(View.VISIBLE, row.findViewById(R.id.pointdoor_gaojingyuanyin).getVisibility());
            assertEquals("(" + a.getString(R.string.Custom_Alert) + ")",
                    ((TextView) row.findViewById(R.id.pointdoor_gaojingyuanyin)).getText().toString());
            assertEquals(((TextView) fresh.findViewById(R.id.pointdoor_statu)).getText().toString(),
                    ((TextView) row.findViewById(R.id.pointdoor_statu)).getText().toString());
            assertEquals("", ((TextView) row.findViewById(R.id.pointdoor_gaojingtime)).getText().toString());
        }
    }
}
