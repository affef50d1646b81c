/*
 * Supplies the layout for a screen whose view setup, data loading and listener hooks are all left
 * empty.
 */
package xdnj.towerlock2.activity;

import xdnj.towerlock2.R;

public class AddProcessingSingleActivity2 extends BaseActivity{

    @Override
    public int getLayout() {
        return R.layout.activity_add_processing_single2;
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
