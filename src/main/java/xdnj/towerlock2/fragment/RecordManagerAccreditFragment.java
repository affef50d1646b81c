package xdnj.towerlock2.fragment;

import android.support.v7.widget.RecyclerView;

import xdnj.towerlock2.R;
import xdnj.towerlock2.recyclerview.adapter.RecordViewManagerAccreditAdapter;

/**
 * Authorisation records (tab 2 of RecordViewManagementActivity).
 */
public class RecordManagerAccreditFragment extends RecordManagerListFragment {

    @Override
    protected String tag() {
        return "ACCREDIT";
    }

    @Override
    protected String port() {
        return "auth/getAuthRecordList";
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return new RecordViewManagerAccreditAdapter(activity, shown, R.layout.shouquan_jilu_item);
    }
}
