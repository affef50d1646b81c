/*
 * Lets an installer pick a company and then a user, and stores both as the installation identity
 * before opening the installation and maintenance screen. Each choice comes from a picker screen
 * started for a result. onActivityResult matches the request and result code pair, fills companyId
 * or account, and shows the chosen name. Picking a company clears any chosen user. The user picker
 * opens only once a company is set and receives that company's id. The confirm button writes both
 * values to shared preferences, where later screens read them through SharePrefrenceUtils.
 */
package xdnj.towerlock2.InstalWorkers;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.BaseActivity;
import xdnj.towerlock2.activity.InstallationMaintenanceActivity;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;

/**
 * 模拟登录界面
 */
public class SimulateLoginActivity extends BaseActivity {

    /**
     * The request codes go out with startActivityForResult. The result codes must equal what the
     * picker screens set, since onActivityResult checks both before reading any extras.
     */
    public static  int REQUEST_CODE_COMPANY =0x25;
    public static  int RESULT_CODE_COMPANY =0x26;

    public static  int REQUEST_CODE_USER =0x27;
    public static  int RESULT_CODE_USER =0x28;


    @BindView(R.id.left)
    ImageButton left;

    @BindView(R.id.center)
    TextView center;

    @BindView(R.id.right)
    ImageButton right;

    @BindView(R.id.tx_right)
    TextView txRight;

    @BindView(R.id.tx_company)
    TextView txCompany;

    @BindView(R.id.ll_select_company)
    LinearLayout llSelectCompany;

    @BindView(R.id.tx_user)
    TextView txUser;

    @BindView(R.id.ll_select_user)
    LinearLayout llSelectUser;


    @BindView(R.id.bt_ok)
    Button btOk;

    /**
     * Set only from the company picker result; it is null until then, which keeps the user picker
     * closed.
     */
    String companyId;

    /**
     * Null before any choice and reset to an empty string on each new company, so the confirm
     * check tests for both.
     */
    String account;



    @Override
    public int getLayout() {
        return R.layout.activity_simulate_login;
    }

    @Override
    public void initView() {
        center.setText(getString(R.string.install_lock));
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other code pair, including a cancelled picker, fails both checks and leaves the
        // current choices unchanged.
        if(REQUEST_CODE_COMPANY == requestCode && RESULT_CODE_COMPANY == resultCode){
            // A user chosen earlier came from the old company's list, so it is dropped before the
            // new company is stored.
            account ="";
            txUser.setText(getString(R.string.please_select_user));
            //获取企业ID
            companyId = data.getSerializableExtra("companyId").toString();
            //获取选择企业名称
            String companyName = data.getSerializableExtra("companyName").toString();
            txCompany.setText(companyName);

        }
        if(REQUEST_CODE_USER == requestCode && RESULT_CODE_USER == resultCode){
            account = data.getSerializableExtra("account").toString();
            txUser.setText(data.getSerializableExtra("userName").toString());
        }

    }


    @OnClick({R.id.left, R.id.ll_select_company, R.id.ll_select_user, R.id.bt_ok})
    public void onViewClicked(View view) {
        // One handler serves all four bound views, and the view id picks the action.
        switch (view.getId()) {

            case R.id.left:
               finish();

                break;
            case R.id.bt_ok:

                // An empty account covers both cases: no user picked yet, or a user cleared by a
                // new company choice.
                if(account == null || "".equals(account)){
                    ToastUtils.show(this,getString(R.string.please_select_user));
                }else {

                    startMyActivity();
                }



                break;
            case R.id.ll_select_company:
                Intent  intent = new Intent();
                intent.setClass(this,SelectCompanyActivity.class);
                startActivityForResult(intent, REQUEST_CODE_COMPANY);

                break;
            case R.id.ll_select_user:

                // The user picker receives the company id as extra id, so it is not opened until a
                // company has been chosen.
                if(companyId == null || "".equals(companyId)){
                    ToastUtils.show(this,getString(R.string.please_select_company));
                }else {
                    Intent intent1 = new Intent();
                    intent1.putExtra("id", companyId);
                    intent1.setClass(this, SelectUserActivity.class);
                    startActivityForResult(intent1, REQUEST_CODE_USER);

                }

                break;
            default:
                break;
        }

    }

    private void startMyActivity() {

        // Both values are saved before the next screen starts, so that screen can read them from
        // preferences.
        SharePrefrenceUtils.getInstance().setInstallationAccount(account);
        SharePrefrenceUtils.getInstance().setInstallationCompanyid(companyId);
        LogUtils.e("InstallationCompanyid++++++++++++++++"+companyId);
        LogUtils.e("Companyid++++++++++++++++"+SharePrefrenceUtils.getInstance().getCompanyid());
        Intent  intent2 = new Intent();
        intent2.setClass(this,InstallationMaintenanceActivity.class);
        startActivity(intent2);

    }


}
