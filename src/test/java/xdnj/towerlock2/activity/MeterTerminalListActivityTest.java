package xdnj.towerlock2.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.PlatformServer;
import standin.ServerRule;
import xdnj.towerlock2.R;

/** The reading-terminal list: a search narrows it, and loading more pages keeps the search. */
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
        Actal.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Tower North", ((TextView) Actal.row(list, 0).findViewById(R.id.txMachineName)).getText().toString());

        int before = server.get().requests().size();
        a.onLoadMore();
        Actal.await(() -> server.get().requests().size() > before);
        PlatformServer.Received more = server.get().last("elemeter/getTerminalList");
        assertEquals("North", more.value("qvalue"));
        assertEquals("2", more.value("pageNo"));
    }
}
