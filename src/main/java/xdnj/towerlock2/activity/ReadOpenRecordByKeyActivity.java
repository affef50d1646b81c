/*
 * Supplies the layout for the screen that queries open records by key; its view, data and listener
 * setup hooks are all empty.
 */
package xdnj.towerlock2.activity;

import xdnj.towerlock2.R;

/**
 * 用钥匙信息查询开锁记录
 */
public class ReadOpenRecordByKeyActivity extends BaseActivity {
    @Override
    public int getLayout() {
        return R.layout.activity_read_open_record_by_key;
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
