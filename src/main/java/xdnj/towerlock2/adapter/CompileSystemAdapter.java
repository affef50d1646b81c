/*
 * RecyclerView adapter that shows SystemMessageBean entries as rows of the recycker_system_item
 * layout. It fills each row's title, abstract, company id and release time, and hands the whole
 * list to a registered listener when a row's details area is tapped. The list is the caller's own
 * object, so changes to it appear only after the caller notifies the adapter.
 */
package xdnj.towerlock2.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import xdnj.towerlock2.R;
import xdnj.towerlock2.bean.SystemMessageBean;

public class CompileSystemAdapter extends RecyclerView.Adapter<CompileSystemAdapter.ViewHolder> {

    private List<SystemMessageBean> systemMessageBeans;
    private OnItemClickListener mOnItemClickListener;
    private Context context;

    public CompileSystemAdapter(Context context, List<SystemMessageBean> systemMessageBean) {
        this.systemMessageBeans = systemMessageBean;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycker_system_item,null);
        CompileSystemAdapter.ViewHolder viewHolder = new CompileSystemAdapter.ViewHolder(view);
        // The check image is made visible on each new holder, so every row this adapter creates
        // shows it.
        viewHolder.checkBoxSys.setVisibility(View.VISIBLE);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.alarmMessage.setText(systemMessageBeans.get(position).getAbstracts());
        holder.title.setText(systemMessageBeans.get(position).getTitle());
        holder.comeFrom.setText(systemMessageBeans.get(position).getCompanyid());
        holder.time.setText(systemMessageBeans.get(position).getReleasetime());
        // setOnItemClickListener must be called before any row is tapped, because the listener
        // field is used without a null check. The callback receives the full list and no position.
        holder.lookDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClickListener(systemMessageBeans);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must not be null, because its size is read directly.
        return systemMessageBeans.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView title;
        private final TextView alarmMessage;
        private final TextView comeFrom;
        private final TextView time;
        private final ImageView image;
        private final RelativeLayout lookDetails;
        private final ImageView checkBoxSys;

        /**
         * Looks up each child view once when the holder is built, so binding only sets text and
         * listeners.
         */
        public ViewHolder(View view) {
            super(view);

            this.title = (TextView) view.findViewById(R.id.alarm_title2);
            this.alarmMessage = (TextView) view.findViewById(R.id.message_alarm1);
            this.comeFrom = (TextView) view.findViewById(R.id.come_from);
            this.time = (TextView) view.findViewById(R.id.text_time);
            this.image = (ImageView) view.findViewById(R.id.alarm1_image);
            this.lookDetails = (RelativeLayout) view.findViewById(R.id.system_look_details);
            this.checkBoxSys = (ImageView) view.findViewById(R.id.check_image);
        }
    }

    /**
     * Callback for the details area; implementations receive the adapter's current list.
     */
    public interface  OnItemClickListener{
        void onItemClickListener(List<SystemMessageBean> systemMessageBeans);
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
    }
}
