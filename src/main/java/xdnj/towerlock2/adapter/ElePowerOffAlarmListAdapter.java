/*
 * Binds each power-outage alarm record to a list row, showing the recovery and report timestamps
 * converted by DateUtil.stampToDate and the outage duration as given. Any of the three fields that
 * is null or empty shows "--" instead. The base adapter supplies the holder and calls bindData for
 * each position; the ripple hook is overridden to do nothing.
 */
package xdnj.towerlock2.adapter;

import android.content.Context;
import android.widget.TextView;

import java.util.List;

import xdnj.towerlock2.R;
import xdnj.towerlock2.bean.EleAlarmHistoryDetails;
import xdnj.towerlock2.recyclerview.adapter.BaseRecyclerViewAdapter;
import xdnj.towerlock2.recyclerview.adapter.BaseRecyclerViewHolder;
import xdnj.towerlock2.utils.DateUtil;

/**
 * 功能:电力dialog界面适配器
 */
public class ElePowerOffAlarmListAdapter extends BaseRecyclerViewAdapter<EleAlarmHistoryDetails.EleAlarmHistoricalBean> {

	public ElePowerOffAlarmListAdapter(Context context, List<EleAlarmHistoryDetails.EleAlarmHistoricalBean> datas, int layoutId) {
		super(context, datas, layoutId);
		this.context = context;
	}

	@Override
	protected void materialRippleLayout(BaseRecyclerViewHolder holder) {
	}

	/**
	 * The three view fields are reassigned on every bind, so between calls they hold only the
	 * views of the row bound last.
	 */
	private Context context;
	private TextView txDuration;
	private TextView txPowerOffTime;
	private TextView txPowerOnTime;

	@Override
	protected void bindData(BaseRecyclerViewHolder holder, EleAlarmHistoryDetails.EleAlarmHistoricalBean data, int position) {
		txDuration = holder.getView(R.id.tx_duration);
		txPowerOffTime = holder.getView(R.id.tx_power_off_time);
		txPowerOnTime = holder.getView(R.id.tx_power_on_time);

		// The same null-or-empty test guards each field, so stampToDate is only ever given a
		// non-empty string.
		txPowerOnTime.setText(data.getRecoverytime() != null && !"".equals(data.getRecoverytime())
				? DateUtil.stampToDate(data.getRecoverytime()) : "--");
		txPowerOffTime.setText(data.getReporttime() != null && !"".equals(data.getReporttime())
				? DateUtil.stampToDate(data.getReporttime()) : "--");
		// The duration is shown as received, with no date conversion.
		txDuration.setText(data.getPowerOutageTime() != null && !"".equals(data.getPowerOutageTime()) ?
				data.getPowerOutageTime() : "--");
	}


}
