package xdnj.towerlock2.fragment;

import android.support.v7.widget.RecyclerView;

import xdnj.towerlock2.R;
import xdnj.towerlock2.recyclerview.adapter.RecordViewManagerOpreateAdapter;

/**
 * Operation records of the users (tab 1 of RecordViewManagementActivity).
 */
public class RecordManagerOpreaterFragment extends RecordManagerListFragment {

    @Override
    protected String tag() {
        return "OPREATER";
    }

    @Override
    protected String port() {
        return "operationLog/getOperationLogList";
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return new RecordViewManagerOpreateAdapter(activity, shown, R.layout.caozuo_jilu_item);
    }
}
