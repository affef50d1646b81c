package xdnj.towerlock2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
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

/** Adding a company user with a role, and changing an existing user's role. */
@RunWith(RobolectricTestRunner.class)
public class AddUserPermissionActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void setUp() {
        Actal.signIn();
    }

    private AddUserPermissionActivity open(Intent i) throws Exception {
        AddUserPermissionActivity a = Robolectric.buildActivity(AddUserPermissionActivity.class, i).setup().get();
        Actal.await(() -> server.get().last("userInfo/getCompanyMenuList") != null);
        return a;
    }

    private static void pickRole(AddUserPermissionActivity a, int i) throws Exception {
        Actal.openPicker(a.findViewById(R.id.select_item));
        Actal.pick(i);
        final ListView menus = a.findViewById(R.id.quanxian_list);
        Actal.await(() -> menus.getAdapter() != null);
    }

    @Test
    public void addsAUserWithTheChosenRole() throws Exception {
        AddUserPermissionActivity a = open(new Intent().putExtra("NOMBER", 2).putExtra("companyId", "1001"));
        ((EditText) a.findViewById(R.id.user_people_num)).setText("13900000033");
        ((EditText) a.findViewById(R.id.user_people_name)).setText("ChenJie");
        pickRole(a, 1);
        assertEquals("Installer", ((TextView) a.findViewById(R.id.super_admin)).getText().toString());
        a.findViewById(R.id.btn_ok1).performClick();
        Actal.await(a::isFinishing);
        PlatformServer.Received r = server.get().last("userInfo/addUser");
        assertEquals("13900000033", r.value("account"));
        assertEquals("R2", r.value("roleId"));
        assertEquals("1001", r.value("companyId"));
    }

    @Test
    public void aUserWithoutNameIsNotAdded() throws Exception {
        AddUserPermissionActivity a = open(new Intent().putExtra("NOMBER", 2).putExtra("companyId", "1001"));
        ((EditText) a.findViewById(R.id.user_people_num)).setText("13900000033");
        a.findViewById(R.id.btn_ok1).performClick();
        assertEquals(a.getString(R.string.input_user_name), Actal.toast());
        assertNull(server.get().last("userInfo/addUser"));
    }

    /** UserManagementActivity's role change sends no NOMBER; the screen edits that user. */
    @Test
    public void changesAUsersRole() throws Exception {
        Intent i = new Intent("GET").putExtra("account", "13900000021").putExtra("userName", "Li Wei").putExtra("roleName", "Maintainer");
        AddUserPermissionActivity a = open(i);
        assertEquals("Li Wei", ((EditText) a.findViewById(R.id.user_people_name)).getText().toString());
        pickRole(a, 1);
        a.findViewById(R.id.btn_ok1).performClick();
        Actal.await(a::isFinishing);
        PlatformServer.Received r = server.get().last("userInfo/updateUserRole");
        assertEquals("13900000021", r.value("account"));
        assertEquals("R2", r.value("roleId"));
    }
}
