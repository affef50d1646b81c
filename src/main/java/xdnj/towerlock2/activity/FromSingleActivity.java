/*
 * Screen that only supplies its layout to BaseActivity and adds no views, data or listeners.
 */
package xdnj.towerlock2.activity;

import xdnj.towerlock2.R;

public class FromSingleActivity extends BaseActivity{

    @Override
    public int getLayout() {
        return R.layout.activity_from_single;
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
