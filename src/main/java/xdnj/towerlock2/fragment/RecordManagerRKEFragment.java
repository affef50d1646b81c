package xdnj.towerlock2.fragment;

import android.support.v7.widget.RecyclerView;

import xdnj.towerlock2.R;
import xdnj.towerlock2.recyclerview.adapter.RecordViewManagerRKEAdapter;

/**
 * Lock status records: door, magnet and bolt states per lock (tab 0 of RecordViewManagementActivity).
 */
public class RecordManagerRKEFragment extends RecordManagerListFragment {

    @Override
    protected String tag() {
        return "RKE";
    }

    @Override
    protected String port() {
        return "lockStatusLog/getLockStatusLogList";
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return new RecordViewManagerRKEAdapter(activity, shown, R.layout.men_jin_zhuangtai_item);
    }
}
