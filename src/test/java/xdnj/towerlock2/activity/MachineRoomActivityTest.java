package xdnj.towerlock2.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.ServerRule;
import xdnj.towerlock2.R;

/** The base list of the home screen: a search narrows it to matching bases, the meter filter (chosen by its first tap) to bases with meters. */
@RunWith(RobolectricTestRunner.class)
public class MachineRoomActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    private static String name(RecyclerView list, int row) {
        return ((TextView) Actal.row(list, row).findViewById(R.id.weizhi)).getText().toString();
    }

    @Test
    public void searchAndMeterFilterNarrowTheList() throws Exception {
        Actal.signIn();
        MachineRoomActivity a = Robolectric.buildActivity(MachineRoomActivity.class, new Intent().putExtra("VISIBLE", 999)).setup().get();
        RecyclerView list = a.findViewById(R.id.swipe_target);
        Actal.await(() -> list.getAdapter().getItemCount() == 9);

        ((EditText) a.findViewById(R.id.edit_mess)).setText("Sou");
        Actal.click(a.findViewById(R.id.search_message));
        Actal.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Tower South", name(list, 0));

        RecyclerView filters = a.findViewById(R.id.recycler_radiobutton);
        Actal.row(filters, 1).findViewById(R.id.linear_backgroud).performClick(); // ammeter
        Actal.await(() -> "1".equals(server.get().last("base/getBaseListByCompanyidAndAccountAndAreacode").value("elemetercount")));
        assertEquals("Sou", server.get().last("base/getBaseListByCompanyidAndAccountAndAreacode").value("qvalue"));
        Actal.await(() -> list.getAdapter().getItemCount() == 0); // Tower South has no meter
    }
}
