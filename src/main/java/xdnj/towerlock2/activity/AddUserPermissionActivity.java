/*
 * Lets the user create an account under a company, or change an existing user's role and name. On
 * start it fetches the company's roles and keeps their names in a parallel list. Only after that
 * does it wire the role row to a picker. Picking a role, or arriving with a roleId for an edit,
 * fetches that role's menus into the permission list. Intent extras decide the mode: with no
 * userName and account the OK button sends addUser, otherwise it sends updateUserRole. The name
 * field accepts only letters, digits, underscore and CJK ideographs, up to 20 characters. All four
 * requests close the loading dialog in their failure, success and error callbacks.
 */
package xdnj.towerlock2.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Request;
import okhttp3.Response;

import xdnj.towerlock2.MyApplication;
import xdnj.towerlock2.R;
import xdnj.towerlock2.bean.CompanyMenuListBean;
import xdnj.towerlock2.bean.UserAddreturn;
import xdnj.towerlock2.imageloader.SelectDialog;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.utils.EditTextLimitTextWatcher;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;

public class AddUserPermissionActivity extends BaseActivity {
    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.user_people_num)
    EditText userPeopleNum;
    @BindView(R.id.user_people_name)
    EditText userPeopleName;
    @BindView(R.id.super_admin)
    TextView superAdmin;
    @BindView(R.id.chage_user)
    ImageView chageUser;
    @BindView(R.id.quanxian_list)
    ListView quanxianList;
    @BindView(R.id.btn_ok1)
    Button btnOk;
    @BindView(R.id.select_item)
    RelativeLayout selectItem;
    @BindView(R.id.tx_right)
    TextView txRight;
    /**
     * Shared by the two menu requests, and each of them replaces it. The save requests build their
     * own.
     */
    private RequestParam requestParam;

    /**
     * Roles from getCompanyMenuList. Its indexes match roleNames, so a picker position selects the
     * bean at the same index.
     */
    List<CompanyMenuListBean> companyMenuListBeens;
    private View selected;
    /**
     * True by default, which makes OK send the role update. initData sets it to false when no
     * userName and account arrive, and OK then sends addUser.
     */
    boolean isAdd = true;
    SimpleAdapter adapter;

    /**
     * Rows of the permission list, each map read for its menuName key. Each role-menu response
     * replaces it.
     */
    List<Map<String, String>> list = new ArrayList<>();
    /**
     * Role sent on save. It comes from the roleId extra when editing, or from the picker.
     */
    String roleId;
    /**
     * Filled in response order, so its positions line up with companyMenuListBeens.
     */
    List<String> roleNames = new ArrayList<>();
    private String account;
    private String userName;
    private String roleName;
    String otheraccount;
    @Override
    public int getLayout() {
        return R.layout.activity_add_user_permission;
    }

    @Override
    public void initView() {
        EditTextLimitTextWatcher mTextWatcher = new EditTextLimitTextWatcher(this,userPeopleName, 40,
                 getString(R.string.input_too_mach));
        userPeopleName.addTextChangedListener(mTextWatcher);

        // Starts the role fetch early. The role row gets its click handler only after this
        // completes.
        getCompanyMenuList();
        // Rejects a whole insertion if any character fails isRightChar. Returning an empty string
        // drops the typed or pasted chunk, while null keeps it as it is. For example, pasting
        // "ab-c" inserts nothing, because '-' fails.
        InputFilter filter=new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    if (!isRightChar(source.charAt(i))){
                        return "";
                    }
                }
                return null;
            }
        };
        // setFilters replaces the field's existing filters. The length filter then caps the text
        // at 20 characters.
        userPeopleName.setFilters(new InputFilter[]{filter,new InputFilter.LengthFilter(20)});
    }

    //过滤特殊字符(只能输入中文、数字、字母和下划线)
    public boolean isRightChar(char c){
        if (isChinese(c)||isWord(c)){
            return true;
        }else {
            return false;
        }
    }

    /**
     * 只能输入大小写字母、数字和下划线
     */
    public static  boolean isWord(char c){
        // Without UNICODE_CHARACTER_CLASS, \w matches only ASCII letters, digits and underscore,
        // so an accented letter fails. The pattern is compiled again on every call.
        String regEx ="[\\w]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(c+"");
        return  m.matches();
    }

    /**
     * 只能输入中文
     */
    private boolean isChinese (char c){
        // Only these three ideograph blocks pass. CJK punctuation, such as the ideographic full
        // stop, and kana are rejected.
        Character.UnicodeBlock ub=Character.UnicodeBlock.of(c);
        if( ub==Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS ||
                ub==Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS ||
                ub==Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A) {
            return true;
        }
        return false;
    }
    /**
     * Builds the picker with the given names. It is shown only while the activity is not
     * finishing, but it is returned either way.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names){
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    private void mySelectItem() {
        selected = View.inflate(this, R.layout.user_juese_item, null);
        selectItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In edit mode, with both the userName and account extras present, a user whose
                // role text equals the admin string cannot be changed. A toast appears and the row
                // stops responding to clicks.
                String superAdmins = superAdmin.getText().toString();
                    if (userName!=null&& account!=null&&superAdmins.equals(getString(R.string.admin))){
                        ToastUtils.show(AddUserPermissionActivity.this,getResources().getString(R.string.Super_administrator));
                        selectItem.setClickable(false);
                    }else{
                        showDialog(new SelectDialog.SelectDialogListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // The position indexes both lists. This works because roleNames
                                // was built from companyMenuListBeens in the same order. The
                                // chosen role's menus are then fetched and its name is shown.
                                roleId = companyMenuListBeens.get(position).getRoleId();
                                getUserMenuByRoleId(roleId);
                                superAdmin.setText( roleNames.get(position));
                            }
                        }, roleNames);
                    }
                }

        });
    }
    private void getUserMenuByRoleId(String roleId) {
        // Posts the logged-in account and the role id. The response is a JSON array of objects,
        // and each object is parsed to a map.
        String port = "userInfo/getUserMenuByRoleId";
        requestParam = new RequestParam();
        requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        requestParam.putStr("roleId",roleId);
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                LogUtils.e(data);
                Gson gson = new Gson();
                list = gson.fromJson(data, new TypeToken<List<Map>>() {
                }.getType());
                // SimpleAdapter shows each map's menuName value in the tx view of a
                // roles_list_item row.
                adapter =   new SimpleAdapter(AddUserPermissionActivity.this,list,R.layout.roles_list_item,new
                        String[]{"menuName"},new int[]{R.id.tx});
                quanxianList.setAdapter(adapter);

            }
            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
            }
        });
    }
    private void getCompanyMenuList() {
        String port = "userInfo/getCompanyMenuList";
        requestParam = new RequestParam();
        requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(AddUserPermissionActivity.this,"");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                Gson gson = new Gson();
                companyMenuListBeens = gson.fromJson(data, new TypeToken<List<CompanyMenuListBean>>() {
                }.getType());
                // Copies the names in order so picker positions map back to beans. An empty array
                // leaves the picker with no choices.
                for (CompanyMenuListBean companyMenuListBean:companyMenuListBeens){
                    roleNames.add(companyMenuListBean.getRoleName());
                }

                // The click handler is attached here, after roleNames is filled, so the picker it
                // opens lists the fetched roles.
                mySelectItem();
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
            }
        });
    }

    private int nomber;
   String companyId;
    @Override
    public void initData() {
        // Extras carry an int "NOMBER" and a String "companyId". NOMBER 1 locks the account
        // field; the role-change entry sends no NOMBER and edits an existing user, so it means 1.
        Bundle extras = getIntent().getExtras();
        nomber = extras.getInt("NOMBER", 1);
        companyId = (String) extras.get("companyId");
        if (nomber == 1){
            userPeopleNum.setFocusable(false);
            userPeopleNum.setFocusableInTouchMode(false);
        }else {
            // Any other NOMBER, such as 2, unlocks the field and moves focus there so a new
            // account can be entered.
            userPeopleNum.setFocusableInTouchMode(true);
            userPeopleNum.setFocusable(true);
            userPeopleNum.requestFocus();
        }
        boolean get = Boolean.getBoolean(getIntent().getAction());
        if (get==Boolean.getBoolean("GET")){
            // Fills the form from extras. otheraccount goes into the account field, while account
            // itself is kept for the updateUserRole request.
            account = getIntent().getStringExtra("account");
            userName = getIntent().getStringExtra("userName");
            roleName = getIntent().getStringExtra("roleName");
            otheraccount = getIntent().getStringExtra("otheraccount");
            userPeopleNum.setText(otheraccount);
            userPeopleName.setText(userName);
            superAdmin.setText(roleName);
            // With both userName and account absent, isAdd becomes false and the title switches to
            // the add text.
            if (userName== null && account==null){
                isAdd = false;
                center.setText(R.string.user_add);
            }else{
                center.setText(R.string.user_edit);
                // Editing starts from the user's current role. Its menus load right away, and
                // roleId is ready for the update even if no new role is picked.
                roleId = getIntent().getStringExtra("roleId");
                getUserMenuByRoleId(roleId);
            }
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @OnClick({R.id.left, R.id.btn_ok1})
    public void onViewClicked(View view) {
        // Both ids bound in the binder arrive here. OK picks the request according to isAdd.
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.btn_ok1:
                if (isAdd){
                    updataRole();
                }else{
                    addUser();
                    }
                break;
        }

    }

    /**
     * Sent as a GET with the stored account, the chosen roleId and the trimmed name. The logged-in
     * account goes as modifier.
     */
    private void updataRole() {
        String port = "userInfo/updateUserRole";

        RequestParam requestParam = new RequestParam();

        requestParam.putStr("roleId", roleId);
        requestParam.putStr("account",account);
        requestParam.putStr("modifier",SharePrefrenceUtils.getInstance().getAccount());
        requestParam.putStr("userName",userPeopleName.getText().toString().trim());

        OkHttpHelper.getInstance().get(port, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {

                LoadingDialog.show(AddUserPermissionActivity.this,"");

            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LogUtils.e(data);
                LoadingDialog.dimiss();
                // The toast uses the application context, so it still shows after finish closes
                // this screen. The response body is only logged, so any reply that reaches
                // onSuccess counts as saved.
                ToastUtils.show(MyApplication.getInstances().getApplicationContext(),
                getString(R.string.alter_success));
                finish();
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
            }
        });
    }
    private void addUser() {
        // Checks run in order and stop at the first field that is empty after trimming: account,
        // then name, then role. With an account but a blank name, only the input_user_name toast
        // shows and no request is sent.
        if ((userPeopleNum.getText()==null)||("".equals(userPeopleNum.getText().toString().trim()))){
            ToastUtils.show(this,getString(R.string.input_phone_num));
            return;
        }

        if ((userPeopleName.getText()==null)||("".equals(userPeopleName.getText().toString().trim()))){
            ToastUtils.show(this,getString(R.string.input_user_name));
            return;
        }
        if ((superAdmin.getText()==null)||("".equals(superAdmin.getText().toString().trim()))){
            ToastUtils.show(this,getString(R.string.select_limit));
            return;
        }
        String port = "userInfo/addUser";

        RequestParam requestParam = new RequestParam();

        requestParam.putStr("roleId", roleId);
        // The account typed here belongs to the new user. primaryAccount is the logged-in one, and
        // companyId comes from the intent.
        requestParam.putStr("account", String.valueOf(userPeopleNum.getText()).trim());
        requestParam.putStr("userName", String.valueOf(userPeopleName.getText()).trim());
        requestParam.putStr("primaryAccount",SharePrefrenceUtils.getInstance().getAccount());
        requestParam.putStr("companyId",companyId);
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {

                LoadingDialog.show(AddUserPermissionActivity.this,"");

            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                LogUtils.e(data);
                Gson gson = new Gson();
                UserAddreturn adduserreturn = gson.fromJson(data, UserAddreturn.class);
                // Result code "0" means the user was added. Any other code shows the failure
                // toast. The screen closes in both cases.
                if(adduserreturn.getResultCode().equals("0")){
                    ToastUtils.show(MyApplication.getInstances().getApplicationContext(),
                        getString(R.string.add_success));
                }else {
                    ToastUtils.show(MyApplication.getInstances().getApplicationContext(),
                        getString(R.string.add_failure));
                }
                finish();
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
            }
        });
    }

}
