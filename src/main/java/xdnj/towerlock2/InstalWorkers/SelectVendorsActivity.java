/*
 * Lets the user mark vendors from a list passed in by the caller, then returns only the marked
 * ones. initData takes the "vendors" parcelable list from the intent, and initView shows that same
 * list through a holder-based adapter. The OK button scans it for items whose tag is "1" and
 * returns them under the same "vendors" key with AddBaseActivity.RESULT_VENDOR_CODE. The left
 * button closes the screen with no result set.
 */
package xdnj.towerlock2.InstalWorkers;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import xdnj.towerlock2.InstalWorkers.bean.AreasAndVendorsBean;
import xdnj.towerlock2.InstalWorkers.holder.SelectVendorsHolder;
import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.BaseActivity;
import xdnj.towerlock2.adapter.MyBaseAdapter;
import xdnj.towerlock2.holder.BaseHolder;
import xdnj.towerlock2.itfc.MyCallBack;

/**
 * 选择供应商 界面
 */

public class SelectVendorsActivity extends BaseActivity {
    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.tx_right)
    TextView txRight;
    @BindView(R.id.lv_vendors)
    ListView lvVendors;
    @BindView(R.id.bt_ok)
    Button btOk;
    /**
     * The same list object is both displayed and scanned on OK, so any tag set on an item while it
     * is shown is seen by the scan.
     */
    List<AreasAndVendorsBean.UserVendorlistBean> userVendorlistBeanList;

    AreasAndVendorsBean.UserVendorlistBean userVendorlistBean;

    @Override
    public int getLayout() {
        return R.layout.activity_select_vendors;
    }

    @Override
    public void initView() {
        center.setText(getString(R.string.please_select_operator));
        // Reads userVendorlistBeanList here, so initData must already have filled it.
        lvVendors.setAdapter(new MyBaseAdapter<AreasAndVendorsBean.UserVendorlistBean>(userVendorlistBeanList) {


            @Override
            public BaseHolder getHolder() {
                SelectVendorsHolder selectVendorsHolder = new SelectVendorsHolder();
                // Each holder reports an item and its checked flag through this callback.
                selectVendorsHolder.setCallBackListener(new MyCallBack() {
                    @Override
                    public void startHolderCallBack3(Object limitBean, Boolean ischeck) {
                        // Keeps only the last item reported; the checked flag is not stored here.
                        userVendorlistBean = (AreasAndVendorsBean.UserVendorlistBean) limitBean;
                    }
                });
                return selectVendorsHolder;
            }
        });
    }

    @Override
    public void initData() {
        userVendorlistBeanList = getIntent().getParcelableArrayListExtra("vendors");//userVendorlist  转化为list
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.left, R.id.bt_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            // Keeps marked items in list order. For example, tags "1", "0", "1" return the first
            // and third vendors, and if none is marked an empty list is returned.
            case R.id.bt_ok:
                List<AreasAndVendorsBean.UserVendorlistBean> userVendorlistBeans = new ArrayList<>();
                for (AreasAndVendorsBean.UserVendorlistBean item : userVendorlistBeanList) {
                    if ("1".equals(item.getTag())) {
                        userVendorlistBeans.add(item);
                    }
                }
                Intent intent = new Intent();
                // The cast holds because the list was built as an ArrayList just above.
                intent.putParcelableArrayListExtra("vendors", (ArrayList<? extends Parcelable>) userVendorlistBeans);
                setResult(AddBaseActivity.RESULT_VENDOR_CODE, intent);
                finish();
                break;
        }
    }
}
