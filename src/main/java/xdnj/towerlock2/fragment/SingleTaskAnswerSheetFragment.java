/*
 * Inflates fragment_single_task_answer_sheet with the Context from UiUtils, with no parent, and
 * returns it from initView.
 */
package xdnj.towerlock2.fragment;

import android.view.View;

import xdnj.towerlock2.R;
import xdnj.towerlock2.utils.UiUtils;

//单任务-答题卡的 Fragment
public class SingleTaskAnswerSheetFragment extends BaseFragment {
    @Override
    public View initView() {
        View view = View.inflate(UiUtils.getContext(), R.layout.fragment_single_task_answer_sheet, null);
        return view;
    }
}
