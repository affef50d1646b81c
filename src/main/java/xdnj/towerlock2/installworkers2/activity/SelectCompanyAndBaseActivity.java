/*
 * Guides an installer through a chain of picks: company, then a user of that company, then an area
 * for that user's account, then a base station in that area. Each pick opens a child activity for
 * a result. onViewClicked only starts a pick once the earlier choice it needs is set.
 * onActivityResult stores the returned values in the instance fields, updates the row labels and
 * clears some dependent choices. The OK button then opens BaseDevicesActivity for the chosen base,
 * saving company and account to SharePrefrenceUtils again first.
 */
package xdnj.towerlock2.installworkers2.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import xdnj.towerlock2.InstalWorkers.SelectAreaByAccountActivity;
import xdnj.towerlock2.InstalWorkers.SelectCompanyActivity;
import xdnj.towerlock2.InstalWorkers.SelectMonitorDeviceBaseActivity;
import xdnj.towerlock2.InstalWorkers.SelectUserActivity;
import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.BaseActivity;
import xdnj.towerlock2.discover.AreaListBean;
import xdnj.towerlock2.discover.BaseListBean;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;

public class SelectCompanyAndBaseActivity extends BaseActivity {


    /**
     * The chosen values, filled only by onActivityResult. A null or empty value means that step
     * has not been picked yet.
     */
    String areaName;
    String baseName;
    String areaNo;
    private String baseNum;
    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.tx_right)
    TextView txRight;
    @BindView(R.id.ll_select_company)
    LinearLayout llSelectCompany;
    @BindView(R.id.ll_select_user)
    LinearLayout llSelectUser;
    @BindView(R.id.ll_select_area)
    LinearLayout llSelectArea;
    @BindView(R.id.ll_select_base)
    LinearLayout llSelectBase;
    @BindView(R.id.bt_ok)
    Button btOk;
    String baseNo;
    String account;
    String companyId;
    /**
     * Each request code goes to startActivityForResult. Company and user results are matched on
     * both request and result code, while area and base results are matched on the result code
     * alone.
     */
    public static int REQUEST_CODE_COMPANY = 37;
    public static int RESULT_CODE_COMPANY = 38;
    public static int REQUEST_CODE_USER = 39;
    public static int RESULT_CODE_USER = 40;
    public static int REQUEST_CODE = 1;
    public static int RESULT_CODE = 2;
    public static int SELECTBASE_REQUEST_CODE = 20;
    public static int SELECTBASE_RESULT_CODE = 22;
    @BindView(R.id.tx_area)
    TextView txArea;
    @BindView(R.id.tx_base)
    TextView txBase;
    @BindView(R.id.tx_user)
    TextView txUser;
    @BindView(R.id.tx_company)
    TextView txCompany;

    @Override
    public int getLayout() {
        return R.layout.activity_select_company_base_login;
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

    /**
     * Each branch either finishes, checks a precondition, or launches a picker. A failed check
     * shows a toast and returns without launching anything.
     */
    @OnClick({R.id.left,R.id.bt_ok,R.id.ll_select_company,R.id.ll_select_user,
            R.id.ll_select_area, R.id.ll_select_base})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.bt_ok:
                //判断参数
                if (baseNo == null || "".equals(baseNo)) {
                    ToastUtils.show(this, getString(R.string.please_select_base));
                    return;
                }
                startMyActivity();
                break;
            case R.id.ll_select_company:
                //选择公司
                Intent cintent = new Intent();
                cintent.setClass(this, SelectCompanyActivity.class);
                startActivityForResult(cintent, REQUEST_CODE_COMPANY);
                break;
            case R.id.ll_select_user:
                // The user picker is given companyId under the key "id", so a company must be
                // chosen first.
                if (companyId==null||"".equals(companyId)) {
                    ToastUtils.show(this, getString(R.string.please_select_company));
                    return;
                }
                //选择用户
                Intent uintent = new Intent();
                uintent.putExtra("id",companyId);
                uintent.setClass(this, SelectUserActivity.class);
                startActivityForResult(uintent, REQUEST_CODE_USER);


                break;
            case R.id.ll_select_area:
                // A new company pick resets account to "", which this check rejects. For example,
                // after company → user → new company, the area row stays blocked until a user is
                // picked again.
                if (companyId==null||account==null||"".equals(account)) {
                    ToastUtils.show(this, "请选择公司和用户");
                    return;
                }
                //选择区域
                Intent intent = new Intent();
                intent.putExtra("account",account);
                intent.putExtra("num",3);
                intent.setClass(this, SelectAreaByAccountActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case R.id.ll_select_base:
                //选择基站
                if (areaNo == null) {
                    ToastUtils.show(this, "请选择区域");
                    return;
                }
                Intent bintent = new Intent();
                bintent.setClass(this, SelectMonitorDeviceBaseActivity.class);
                bintent.putExtra("areaNo",areaNo);
                bintent.putExtra("num",1);
                // The account goes along with the area number in the extras for the base picker.
                bintent.putExtra("account",account);
                startActivityForResult(bintent, SELECTBASE_REQUEST_CODE);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //选择公司
        if (REQUEST_CODE_COMPANY== requestCode && RESULT_CODE_COMPANY == resultCode) {
            // A new company makes the chosen user stale, so account and its label are reset. The
            // area and base picks are left as they were.
            account = "";
            txUser.setText(getString(R.string.please_select_user));
            companyId = data.getSerializableExtra("companyId").toString();
            String companyName = data.getSerializableExtra("companyName").toString();
            txCompany.setText(companyName);
            SharePrefrenceUtils.getInstance().setInstallationCompanyid(companyId);
        }


        if (REQUEST_CODE_USER== requestCode && RESULT_CODE_USER == resultCode) {

            // The account is saved to preferences right away and again in startMyActivity.
            account = data.getSerializableExtra("account").toString();
            txUser.setText(data.getSerializableExtra("userName").toString());
            SharePrefrenceUtils.getInstance().setInstallationAccount(account);
        }

        //选择区域
        if (resultCode == RESULT_CODE) {
            if (data != null) {
                // The area arrives as a parcelable inside a bundle, both stored under the key
                // "AREA".
                AreaListBean.ListBean listBean = data.getBundleExtra("AREA").getParcelable("AREA");
                areaName = listBean.getAreaName();
                areaNo =  listBean.getAreaNo();
                txArea.setText(areaName);
                txBase.setText(getString(R.string.please_select_base));
                // The previous base belonged to the old area, so all three base fields are cleared
                // and the label goes back to the prompt. This stops the OK button from submitting
                // a base from another area.
                baseNo = baseName = baseNum = null;
            }
        }

        //基站
        if (resultCode == SELECTBASE_RESULT_CODE) {
            if (data != null) {
                BaseListBean.ListBean baseBean = data.getBundleExtra("BASE").getParcelable("BASE");
                baseName = baseBean.getBaseName();
                txBase.setText(baseBean.getBaseName());
                // baseNo is the field the OK button checks. The other two base values are passed
                // on as extras.
                baseNo = baseBean.getBaseNo();
                baseNum = baseBean.getBasenum();
            }
        }
    }

    /**
     * Launches BaseDevicesActivity with the base number, base name, area name and base num. areaNo
     * itself is not passed on.
     */
    private void startMyActivity() {

        SharePrefrenceUtils.getInstance().setInstallationAccount(account);
        SharePrefrenceUtils.getInstance().setInstallationCompanyid(companyId);
        Intent intent = new Intent();
        intent.putExtra("base_no", baseNo);
        intent.putExtra("base_name", baseName);
        intent.putExtra("area_name", areaName);
        intent.putExtra("base_num", baseNum);
        intent.setClass(this, BaseDevicesActivity.class);
        startActivity(intent);
    }
}
