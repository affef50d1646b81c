package xdnj.towerlock2.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.PlatformServer;
import standin.ServerRule;
import xdnj.towerlock2.R;
import xdnj.towerlock2.utils.SharePrefrenceUtils;

/** The reading-terminal list: a search narrows it, and loading more pages keeps the search; a row opens its terminal; unbinding a terminal, changing one's NB card. */
@RunWith(RobolectricTestRunner.class)
public class MeterTerminalListActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void setUp() {
        Actal.signIn();
    }

    @Test
    public void searchIsKeptWhenMorePagesLoad() throws Exception {
        MeterTerminalListActivity a = Robolectric.buildActivity(MeterTerminalListActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.swipe_target);
        Actal.await(() -> list.getAdapter().getItemCount() == 4);
        ((EditText) a.findViewById(R.id.edit_message)).setText("North");
        a.findViewById(R.id.search_message).performClick();
        Actal.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Tower North", ((TextView) Actal.row(list, 0).findViewById(R.id.txMachineName)).getText().toString());

        int before = server.get().requests().size();
        a.onLoadMore();
        Actal.await(() -> server.get().requests().size() > before);
        PlatformServer.Received more = server.get().last("elemeter/getTerminalList");
        assertEquals("North", more.value("qvalue"));
        assertEquals("2", more.value("pageNo"));

        // a row opens its terminal under the Bluetooth name the screen makes from its number
        Actal.row(list, 0).findViewById(R.id.rl_meter).performClick();
        MeterTerminalActivity t = Robolectric.buildActivity(MeterTerminalActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals("EMDTU-0000000001", ((TextView) t.findViewById(R.id.ed_enter_current)).getText().toString());
        assertEquals("Tianhe District", ((TextView) t.findViewById(R.id.area)).getText().toString()); // its base's area (machineRooms)
    }

    @Test
    public void aSearchAfterMorePagesLoadsMoreFromItsSecondPage() throws Exception {
        MeterTerminalListActivity a = Robolectric.buildActivity(MeterTerminalListActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.swipe_target);
        Actal.await(() -> list.getAdapter().getItemCount() == 4);
        int before = server.get().requests().size();
        a.onLoadMore();
        Actal.await(() -> server.get().requests().size() > before);
        ((EditText) a.findViewById(R.id.edit_message)).setText("North");
        a.findViewById(R.id.search_message).performClick();
        Actal.await(() -> list.getAdapter().getItemCount() == 1);

        int searched = server.get().requests().size();
        a.onLoadMore();
        Actal.await(() -> server.get().requests().size() > searched);
        PlatformServer.Received more = server.get().last("elemeter/getTerminalList");
        assertEquals("North", more.value("qvalue"));
        assertEquals("2", more.value("pageNo"));
    }

    @Test
    public void aTerminalIsUnboundAndAnotherGetsANewNbCard() throws Exception {
        SharePrefrenceUtils.getInstance().setDeleteDeviceLimit("0");
        ActivityController<MeterTerminalListActivity> screen = Robolectric.buildActivity(MeterTerminalListActivity.class).setup();
        MeterTerminalListActivity a = screen.get();
        RecyclerView list = a.findViewById(R.id.swipe_target);
        Actal.await(() -> list.getAdapter().getItemCount() == 4);
        Actal.row(list, 0).findViewById(R.id.unbind).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        Actal.await(() -> list.getAdapter().getItemCount() == 3);

        Actal.row(list, 0).findViewById(R.id.chage_nb).performClick();
        screen.pause();
        InputNumberActivity nb = Robolectric.buildActivity(InputNumberActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        ((EditText) nb.findViewById(R.id.et_code)).setText("1440099990001");
        Actal.click(nb.findViewById(R.id.bt_ok));
        Actal.await(nb::isFinishing);
        screen.resume();
        Actal.await(() -> "1440099990001".equals(((TextView) Actal.row(list, 0).findViewById(R.id.nb_num)).getText().toString()));
        assertEquals(3, list.getAdapter().getItemCount());
    }
}
