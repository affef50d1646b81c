/*
 * Only supplies activity_software_update as the layout; the three setup methods are left empty.
 */
package xdnj.towerlock2.activity;

import xdnj.towerlock2.R;

//软件更新界面
public class SoftwareUpdateActivity extends BaseActivity {
    @Override
    public int getLayout() {
        return R.layout.activity_software_update;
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
