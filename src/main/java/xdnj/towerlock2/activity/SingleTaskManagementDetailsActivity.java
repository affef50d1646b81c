/*
 * Task details screen that only supplies its layout; its three setup methods do nothing.
 */
package xdnj.towerlock2.activity;

import xdnj.towerlock2.R;

public class SingleTaskManagementDetailsActivity extends BaseActivity {
    @Override
    public int getLayout() {
        return R.layout.activity_single_task_management_details;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }
}
