/*
 * Shows a list of door names in a RecyclerView and marks at most one position, notifyTip, as
 * highlighted. A marked row gets a blue background, a different lock icon and white text, while
 * all other rows get the plain style with gray text. Row clicks pass the view and position to an
 * optional MyItemClickListener. The caller chooses the marked row with setNotifyTip and must then
 * refresh the adapter for rows to rebind.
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
import xdnj.towerlock2.bean.BaseListHaveDeviceBean;

public class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyRecyclerViewAdapter.MyViewHolder> {
    private Context context;
    private List<BaseListHaveDeviceBean.BaseListBean.DoorListBean> lockList;
    private LayoutInflater layoutInflater;
    private View view;
    private MyViewHolder holder;
    private MyItemClickListener mItemClickListener;
    /**
     * Starts at Integer.MAX_VALUE, which no position can reach, so no row is marked until
     * setNotifyTip is called.
     */
    private int notifyTip = Integer.MAX_VALUE;

    public MyRecyclerViewAdapter(Context context, List<BaseListHaveDeviceBean.BaseListBean.DoorListBean> lockList) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.lockList = lockList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        view = layoutInflater.inflate(R.layout.recycler_item_state_rmote, viewGroup, false);
        holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // A null list gives an item count of 0, so binding normally never reaches here without
        // data. The door name is also stored as the tag so click handlers can read it from the
        // view.
        if (lockList != null) {
            holder.recycletv.setText(lockList.get(position).getDoorName());
            holder.recycletv.setTag(lockList.get(position).getDoorName());

        }
        // Both branches set the background, icon and text color, so a recycled holder never keeps
        // the style of a row that was marked before. For example, after setNotifyTip(2) and a
        // refresh, only row 2 is blue with white text.
        if (position == notifyTip) {
            holder.relativeRecycler.setBackgroundResource(R.drawable.shape_recyle_item_blue);
            holder.lockImage.setImageResource(R.drawable.locks);
            holder.recycletv.setTextColor(context.getResources().getColor(R.color.color_white));
        } else {
            holder.relativeRecycler.setBackgroundResource(R.drawable.shape_recyle_item);
            holder.lockImage.setImageResource(R.drawable.locks1);
            holder.recycletv.setTextColor(context.getResources().getColor(R.color.color_gray));
        }

        // The listener captures the position at bind time and does nothing when no click listener
        // has been set.
        holder.relativeRecycler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return lockList == null ? 0 : lockList.size();
    }

    /**
     * Only stores the position, so rows change style only after the caller notifies the adapter
     * and they rebind.
     */
    public void setNotifyTip(int position) {
        this.notifyTip = position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView recycletv;
        private ImageView lockImage;
        private RelativeLayout relativeRecycler;

        public MyViewHolder(View view) {
            super(view);
            recycletv = (TextView) view.findViewById(R.id.recycle_tv1);
            lockImage = (ImageView) view.findViewById(R.id.lock_image1);
            relativeRecycler = (RelativeLayout) view.findViewById(R.id.relative_recycler1);
        }
    }

    public interface MyItemClickListener {
        public void onItemClick(View v, int postion);
    }

    public void setItemClickListener(MyItemClickListener myItemClickListener) {
        this.mItemClickListener = myItemClickListener;
    }
}
