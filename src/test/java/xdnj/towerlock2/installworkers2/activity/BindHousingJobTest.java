package xdnj.towerlock2.installworkers2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.ServerRule;
import xdnj.towerlock2.InstalWorkers.Inst;
import xdnj.towerlock2.R;

/** An EMCU load is bound to a cell: the cells with their kinds, a cell's details, the binding. */
@RunWith(RobolectricTestRunner.class)
public class BindHousingJobTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void setUp() throws Exception {
        Inst.signIn();
    }

    @Test
    public void loadIsBoundToAnAlreadyBoundCellAfterTheWarning() throws Exception {
        BindHousingActivity a = Robolectric.buildActivity(BindHousingActivity.class,
                new Intent().putExtra("uuid", "LOAD1")).setup().get();
        RecyclerView rv = a.findViewById(R.id.swipe_target);
        Inst.await(() -> rv.getAdapter().getItemCount() == 2);
        View mall = Inst.row(rv, 1);
        assertEquals("室分", ((TextView) mall.findViewById(R.id.tv_housing_type)).getText().toString());
        assertEquals("临时退网", ((TextView) mall.findViewById(R.id.tv_housing_status)).getText().toString());
        mall.findViewById(R.id.bt_details).performClick();
        assertEquals("5G", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_no)).getText().toString());
        assertEquals("5001", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_nr)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        mall.findViewById(R.id.bt_bind).performClick();
        Inst.await(() -> "警告".equals(title()));
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        Inst.await(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("CU2", server.get().last("loaddevice/bindCommunity").value("comUUID"));
        assertEquals("LOAD1", server.get().last("loaddevice/bindCommunity").value("loadUUID"));
        assertEquals("1", server.get().last("loaddevice/bindCommunity").value("resultCode"));
        assertTrue(a.isFinishing());
    }

    private static String title() {
        TextView t = ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(R.id.title);
        return t == null ? null : t.getText().toString();
    }
}
