package xdnj.towerlock2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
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

@RunWith(RobolectricTestRunner.class)
public class AuthorizationManagementActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void setUp() {
        Actal.signIn();
    }

    /** Approving the first request answers that row's applicant, not the last one loaded. */
    @Test
    public void approveSendsTheTappedRowsAccount() throws Exception {
        AuthorizationManagementActivity a = Robolectric.buildActivity(AuthorizationManagementActivity.class).setup().get();
        final ListView list = a.findViewById(R.id.list_weihu);
        Actal.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Battery check", ((TextView) row.findViewById(R.id.renwu_content)).getText().toString()); // its own task content
        row.findViewById(R.id.pass).performClick();
        Actal.await(() -> server.get().last("auth/approvalAuth") != null);
        PlatformServer.Received r = server.get().last("auth/approvalAuth");
        assertEquals("A1", r.value("authId"));
        assertEquals("1", r.value("authResult"));
        assertEquals("13900000011", r.value("authAccount"));
    }

    /** A row found by searching can be refused, and the refusal is sent only once it is confirmed. */
    @Test
    public void aSearchedRowIsRefusedOnlyAfterConfirming() throws Exception {
        AuthorizationManagementActivity a = Robolectric.buildActivity(AuthorizationManagementActivity.class).setup().get();
        final ListView list = a.findViewById(R.id.list_weihu);
        Actal.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        ((EditText) a.findViewById(R.id.tx_select_unlock_modes)).setText("0022");
        assertEquals(1, list.getAdapter().getCount());
        list.getAdapter().getView(0, null, list).findViewById(R.id.refuse).performClick();
        assertNull(server.get().last("auth/approvalAuth"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Actal.await(() -> server.get().last("auth/approvalAuth") != null);
        PlatformServer.Received r = server.get().last("auth/approvalAuth");
        assertEquals("A2", r.value("authId"));
        assertEquals("0", r.value("authResult"));
    }

    /** On the processed tab a search looks only at processed requests, so a pending one isn't found. */
    @Test
    public void aSearchOnTheProcessedTabSkipsPendingRequests() throws Exception {
        AuthorizationManagementActivity a = Robolectric.buildActivity(AuthorizationManagementActivity.class).setup().get();
        final ListView list = a.findViewById(R.id.list_weihu);
        Actal.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        a.findViewById(R.id.yi_shenpi).performClick();
        ((EditText) a.findViewById(R.id.tx_select_unlock_modes)).setText("0022");
        assertEquals(0, list.getAdapter().getCount());
    }

    /** A reply without a list leaves the pending and processed tabs empty. */
    @Test
    public void theTabsOpenWhenTheReplyHasNoList() throws Exception {
        server.get().route("auth/getApprovalAuthList", "{op:fixed,data:{resultCode:'0'}}");
        AuthorizationManagementActivity a = Robolectric.buildActivity(AuthorizationManagementActivity.class).setup().get();
        Actal.await(() -> server.get().last("auth/getApprovalAuthList") != null);
        Actal.settle();
        a.findViewById(R.id.dai_shenpi).performClick();
        a.findViewById(R.id.yi_shenpi).performClick();
        assertEquals(0, ((ListView) a.findViewById(R.id.list_weihu)).getAdapter().getCount());
    }
}
