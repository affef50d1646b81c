package xdnj.towerlock2.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.ServerRule;
import xdnj.towerlock2.R;

/** A company's users: listed, added, and deleted after confirmation (or refused while the user still holds data). */
@RunWith(RobolectricTestRunner.class)
public class UserManagementActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    private ActivityController<UserManagementActivity> screen;
    private UserManagementActivity a;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        Actal.signIn();
        screen = Robolectric.buildActivity(UserManagementActivity.class,
                new Intent().putExtra("companyId", "1001").putExtra("companyName", "North Co")).setup();
        a = screen.get();
        list = a.findViewById(R.id.user_manager_list);
        Actal.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
    }

    private void deleteRow(int i) {
        Actal.row(list, i).findViewById(R.id.btn_shanchu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
    }

    @Test
    public void confirmedDeleteRemovesTheUser() throws Exception {
        assertEquals("Zhao Min", ((TextView) Actal.row(list, 1).findViewById(R.id.name)).getText().toString());
        deleteRow(1);
        Actal.await(() -> list.getAdapter().getCount() == 1);
        assertEquals("13900000022", server.get().last("userInfo/deleteUser").value("account"));
        assertEquals(a.getString(R.string.delete_success), Actal.toast());
    }

    @Test
    public void userWithBoundDataIsKept() throws Exception {
        server.get().route("userInfo/deleteUser", "{op:fixed,data:{resultCode:'3'}}");
        deleteRow(0);
        Actal.await(() -> a.getString(R.string.cannot_delete_user_bind_data).equals(Actal.toast()));
        assertEquals(2, server.get().collection("mzCompanyUsers").size());
    }

    /** A numeric code is read as its digits, and a code that no message names is a failure, not a delete. */
    @Test
    public void aFailedDeleteIsNotReportedAsDone() throws Exception {
        server.get().route("userInfo/deleteUser", "{op:fixed,data:{resultCode:2}}");
        deleteRow(0);
        Actal.await(() -> a.getString(R.string.cannot_delete_youself).equals(Actal.toast()));
        server.get().route("userInfo/deleteUser", "{op:fixed,data:{resultCode:'1'}}");
        deleteRow(0);
        Actal.await(() -> a.getString(R.string.failed).equals(Actal.toast()));
        assertEquals(2, list.getAdapter().getCount());
    }

    /** A user added from the list's add button is listed with the chosen role once the list is back. */
    @Test
    public void anAddedUserIsListed() throws Exception {
        a.findViewById(R.id.right).performClick();
        AddUserPermissionActivity add = Robolectric.buildActivity(AddUserPermissionActivity.class,
                org.robolectric.Shadows.shadowOf(a).getNextStartedActivity()).setup().get();
        screen.pause();
        Actal.await(() -> server.get().last("userInfo/getCompanyMenuList") != null);
        ((android.widget.EditText) add.findViewById(R.id.user_people_num)).setText("13900000055");
        ((android.widget.EditText) add.findViewById(R.id.user_people_name)).setText("ZhouKai");
        Actal.openPicker(add.findViewById(R.id.select_item));
        Actal.pick(1);
        add.findViewById(R.id.btn_ok1).performClick();
        Actal.await(add::isFinishing);
        screen.resume();
        Actal.await(() -> list.getAdapter().getCount() == 3);
        View row = Actal.row(list, 2);
        assertEquals("ZhouKai", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("13900000055", ((TextView) row.findViewById(R.id.zhang_hao)).getText().toString());
        assertEquals("Installer", ((TextView) row.findViewById(R.id.character)).getText().toString());
    }
}
