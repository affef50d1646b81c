/*
 * RecyclerView adapter for News items shown with the recycker_system_item1 layout. Each bind loads
 * the item's picture with Glide from a URL built on the stored server address, fills the text
 * views, shows an unread dot unless isRead is "1", and picks the check image from isSelected.
 * notifyAdapter swaps or extends the backing list and rebinds every row. A row tap passes the
 * position, the list and that row's dot view to the registered listener.
 */
package xdnj.towerlock2.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import xdnj.towerlock2.R;
import xdnj.towerlock2.greendao.news.News;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;

public class CompileSystemMessageAdapter extends RecyclerView.Adapter<CompileSystemMessageAdapter.SystemViewHolder> {

    private List<News> systemMessageBeans;

    private OnItemClickListener mOnItemClickListener;

    private Context context;
    private String url;

    /**
     * With isAdd false, the given list itself becomes the backing list; with isAdd true, its items
     * are appended to the current list. For example, 10 current items plus 5 appended give 15,
     * while replacing with those 5 gives 5. Both paths rebind every row, and appending needs a
     * non-null current list.
     */
    public void notifyAdapter(List<News> myLiveList, boolean isAdd) {
        if (!isAdd) {
            this.systemMessageBeans = myLiveList;
        } else {
            this.systemMessageBeans.addAll(myLiveList);
            
        }
        notifyDataSetChanged();
    }
    /**
     * 返回消息列表，为空时先创建
     */
    public List<News> getMyLiveList() {
        // Creating the list on first access lets callers add to it even when the constructor was
        // given null.
        if (systemMessageBeans == null) {
            systemMessageBeans = new ArrayList<>();
        }
        return systemMessageBeans;
    }
    public CompileSystemMessageAdapter(Context context, List<News> systemMessageBean) {
        this.systemMessageBeans = systemMessageBean;
        this.context = context;
    }

    @Override
    public SystemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycker_system_item1,null);
        SystemViewHolder viewHolder = new SystemViewHolder(view);

        return viewHolder;
    }



    @Override
    public int getItemCount() {
        // The list is read directly here, so a null list from the constructor must be replaced
        // through notifyAdapter or created through getMyLiveList before the RecyclerView asks for
        // the count.
        return systemMessageBeans.size();
    }

    @Override
    public void onBindViewHolder(final SystemViewHolder holder, final int position) {
        String s = SharePrefrenceUtils.getInstance().getUrl() + "/" + "userInfo/detailApp?fileUrl=" + systemMessageBeans.get(position).getPicture();
        // The image URL is the stored server address, a slash, the detailApp path, and the item's
        // picture value appended as fileUrl. With address A and picture P, this loads
        // A/userInfo/detailApp?fileUrl=P.
        Glide.with(context).load(SharePrefrenceUtils.getInstance().getUrl() + "/" + "userInfo/detailApp?fileUrl=" +systemMessageBeans.get(position).getPicture()).into(holder.image);
        LogUtils.e(SharePrefrenceUtils.getInstance().getUrl() + "/" + "userInfo/detailApp?fileUrl=" + systemMessageBeans.get(position).getPicture());

        for (int i = 0; i < systemMessageBeans.size(); i++) {
            holder.alarmMessage.setText(systemMessageBeans.get(position).getNewsDigest());
            holder.title.setText(systemMessageBeans.get(position).getNewsTitle());
            holder.comeFrom.setText(systemMessageBeans.get(position).getCompanyId());
            holder.time.setText(systemMessageBeans.get(position).getCreateTime());
            // Any isRead value other than "1" leaves the dot visible.
            if (systemMessageBeans.get(position).getIsRead().equals("1")){
                holder.dot.setVisibility(View.INVISIBLE);
                holder.checkBoxSys.setImageResource(R.drawable.unpicked);
            }else {
                holder.dot.setVisibility(View.VISIBLE);
            }
        }
        // This runs after the read check, so the final check image is decided by isSelected alone.
        if (systemMessageBeans.get(position).getIsSelected()){
            holder.checkBoxSys.setImageResource(R.drawable.unpickeds);
        }else {
            holder.checkBoxSys.setImageResource(R.drawable.unpicked);
        }

        url = systemMessageBeans.get(position).getNewsUrl();
        // The position captured here is the one at bind time; notifyAdapter calls
        // notifyDataSetChanged, which rebinds the rows and refreshes it. The dot view is passed so
        // the listener can change it directly, and a listener must be registered before any tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClickListener(position ,systemMessageBeans,holder.dot);
            }
        });


    }



    public class SystemViewHolder extends RecyclerView.ViewHolder {

        private final TextView title;
        private final TextView alarmMessage;
        private final TextView comeFrom;
        private final TextView time;
        private final ImageView image;
        private final ImageView checkBoxSys;
        private final ImageView dot;

        public SystemViewHolder(View itemView) {
            super(itemView);
            this.title = (TextView) itemView.findViewById(R.id.alarm_title2);
            this.alarmMessage = (TextView) itemView.findViewById(R.id.message_alarm1);
            this.comeFrom = (TextView) itemView.findViewById(R.id.come_from);
            this.time = (TextView) itemView.findViewById(R.id.text_time);
            this.image = (ImageView) itemView.findViewById(R.id.alarm1_image);
            this.checkBoxSys = (ImageView) itemView.findViewById(R.id.check_image);
            this.dot = (ImageView) itemView.findViewById(R.id.dot_system);

            ButterKnife.bind(this,itemView);
        }
    }

    public interface OnItemClickListener{
        void onItemClickListener(int position, List<News> systemMessageBeans, ImageView dot);
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        mOnItemClickListener = onItemClickListener;
    }
    int mEditMode = MYLIVE_MODE_CHECK;
    private static final int MYLIVE_MODE_CHECK = 0;
    public void setEditMode(int editMode) {
        mEditMode = editMode;
        notifyDataSetChanged();
    }

}
