/*
 * Activity that only supplies its layout resource, with no view setup, data loading or listeners.
 */
package xdnj.towerlock2.activity;

import xdnj.towerlock2.R;

public class BaoJingActivity extends BaseActivity {
    @Override
    public int getLayout() {
        return R.layout.activity_bao_jing;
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
