/*
 * Screen holding a ListView backed by an adapter over an AppInfo list; the list is created empty
 * in initData and the code here adds no items to it.
 */
package xdnj.towerlock2.activity;

import android.widget.ListView;

import java.util.ArrayList;

import xdnj.towerlock2.R;
import xdnj.towerlock2.adapter.MyBaseAdapter;
import xdnj.towerlock2.bean.AppInfo;
import xdnj.towerlock2.holder.BaseHolder;

public class BluethoothActivity extends BaseActivity {
    private ListView bluethoothList;
    private ArrayList<AppInfo> arrayList;

    @Override
    public int getLayout() {
        return R.layout.activity_bluethooth;
    }

    @Override
    public void initView() {
        bluethoothList = (ListView) findViewById(R.id.list_bluetooth);

    }

    @Override
    public void initData() {
        arrayList = new ArrayList<>();
    }

    @Override
    public void initListener() {
        // Uses arrayList from initData, so initData must run before initListener or the adapter
        // receives null.
        bluethoothList.setAdapter(new MyBluetoothAdapter(arrayList));
    }

    class MyBluetoothAdapter extends MyBaseAdapter {

        public MyBluetoothAdapter(ArrayList dataList) {
            super(dataList);
        }

        @Override
        public BaseHolder getHolder() {
            // Supplies no row holder to the base adapter.
            return null;
        }
    }

}
