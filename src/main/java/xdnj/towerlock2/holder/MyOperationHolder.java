/*
 * Binds one operation log record to a row. initView inflates the row layout and caches five text
 * views. refreshView copies the account, user name, role name, operation time string and
 * description straight into them, with no code mapping or null handling of its own.
 */
package xdnj.towerlock2.holder;

import android.view.View;
import android.widget.TextView;

import xdnj.towerlock2.R;
import xdnj.towerlock2.bean.CaoZuoJiLuBean;
import xdnj.towerlock2.utils.UiUtils;

public class MyOperationHolder extends BaseHolder<CaoZuoJiLuBean.DataBean> {
    private TextView userZhanghao;
    private TextView managerName;
    private TextView jueSe;
    private TextView time4;
    private TextView miaoShu;

    @Override
    public View initView() {
        View view = View.inflate(UiUtils.getContext(), R.layout.caozuo_jilu_item, null);
        userZhanghao = (TextView) view.findViewById(R.id.user_zhanghao);
        managerName = (TextView) view.findViewById(R.id.manager_name);
        jueSe = (TextView) view.findViewById(R.id.jue_se);
        time4 = (TextView) view.findViewById(R.id.time4);
        miaoShu = (TextView) view.findViewById(R.id.miao_shu);
        return view;
    }

    @Override
    public void refreshView(int position) {
        userZhanghao.setText(appInfo.getAccount());
        managerName.setText(appInfo.getUserName());
        jueSe.setText(appInfo.getRoleName());
        // Uses the record's ready-made time string, so no date formatting happens here.
        time4.setText(appInfo.getOperationTimeStr());
        miaoShu.setText(appInfo.getDescription());
    }
}
