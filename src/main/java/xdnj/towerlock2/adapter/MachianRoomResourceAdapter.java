/*
 * Shows one row per UploadPictureSuccessBean in a RecyclerView, with its name, amount, a status
 * text and a blue look link. Taps on that link and on the two row images are passed to a listener
 * set through setRecyclerViewButtonClick. onCreateViewHolder inflates item_device_and_edit, and
 * the ViewHolder looks up the six child views once, so onBindViewHolder only fills them from the
 * bean at the bound position. The adapter keeps the caller's list object itself, so the list's
 * size at the moment RecyclerView calls getItemCount decides how many rows there are.
 */
package xdnj.towerlock2.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import xdnj.towerlock2.R;
import xdnj.towerlock2.bean.NumBean;
import xdnj.towerlock2.bean.UploadPictureSuccessBean;
import xdnj.towerlock2.utils.LogUtils;

public class MachianRoomResourceAdapter extends RecyclerView.Adapter<MachianRoomResourceAdapter.ViewHolder> {
    private List<Integer> integerList = new ArrayList<>();
    private Context context;
    /**
     * Row data, shared with the caller. getItemCount returns its size and every bind reads the
     * element at the bound position, so it must not be null.
     */
    private List<UploadPictureSuccessBean> list;

    /**
     * Null until setRecyclerViewButtonClick is called. Each click handler checks for null, so taps
     * made before that do nothing.
     */
    private RecyclerViewButtonClick recyclerViewButtonClick;

    public MachianRoomResourceAdapter(Context context, List<UploadPictureSuccessBean> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //创建ViewHolder
        // 创建视图
        View view = LayoutInflater.from(context).inflate(R.layout.item_device_and_edit, parent, false);
        // 创建ViewHolder
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MachianRoomResourceAdapter.ViewHolder holder, final int position) {
        // Gathers the look label and the row count inside the first loop; the second loop reads
        // them back to decide whether txPicture gets its text.
        NumBean numBean = new NumBean();
        //绑定数据到ViewHolder上
        for (int i = 0; i < list.size(); i++) {
            // Every pass of the enclosing loop writes the same element, list.get(position), so the
            // row ends as after a single pass; with 3 items the texts are set 3 times.
            holder.txName.setText(list.get(position).getName());
            holder.txNumber.setText(String.valueOf(list.get(position).getAmount()));
            // A resourcestate of 1 shows the normal text in txStatus; any other value clears it,
            // so a recycled view keeps no earlier text.
            if (list.get(position).getResourcestate() == 1) {
                holder.txStatus.setText(context.getResources().getString(R.string.normal));
            } else {
                holder.txStatus.setText("");
            }

            // Logs the name, amount and state of the bound item once per pass of the loop.
            LogUtils.e(list.get(position).getName());
            LogUtils.e(String.valueOf(list.get(position).getAmount()));
            LogUtils.e(String.valueOf(list.get(position).getResourcestate()));

            numBean.setLook(context.getResources().getString(R.string.check));
            // Ends as list.size(), which is at least 1 here because the bound position exists in
            // the list.
            numBean.setNum(list.size());
        }

        // Runs only while numBean's num is above zero. It then paints txPicture color_blue with
        // the check string, the same on every pass.
        for (int i = 0; i < numBean.getNum(); i++) {
            holder.txPicture.setTextColor(context.getResources().getColor(R.color.color_blue));
            holder.txPicture.setText(numBean.getLook());
        }


        // Each handler captures the position given at bind time and passes it, with the tapped
        // view, to the matching listener method.
        holder.txPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != recyclerViewButtonClick) {
                    //调用设置的监听事件
                    recyclerViewButtonClick.lookButton(v, position);
                }
            }
        });

        holder.imageEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != recyclerViewButtonClick) {
                    //调用设置的监听事件
                    recyclerViewButtonClick.editButton(v, position);
                }
            }
        });

        holder.imageCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != recyclerViewButtonClick) {
                    //调用设置的监听事件
                    recyclerViewButtonClick.cancleButton(v, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count follows the current size of the shared list.
        return list.size();
    }

    public void setRecyclerViewButtonClick(RecyclerViewButtonClick recyclerViewButtonClick) {
        this.recyclerViewButtonClick = recyclerViewButtonClick;
    }

    /**
     * Holds the child views found once when the row is created, so binding does no view lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txName;
        private TextView txNumber;
        private TextView txStatus;
        private TextView txPicture;
        private ImageView imageEdit;
        private ImageView imageCancle;

        public ViewHolder(View itemView) {
            super(itemView);
            txName = (TextView) itemView.findViewById(R.id.tx_name);
            txNumber = (TextView) itemView.findViewById(R.id.tx_number);
            txStatus = (TextView) itemView.findViewById(R.id.tx_status);
            txPicture = (TextView) itemView.findViewById(R.id.tx_picture);
            imageEdit = (ImageView) itemView.findViewById(R.id.image_edit);
            imageCancle = (ImageView) itemView.findViewById(R.id.image_cancle);
        }
    }

    //自定义接口（设置RecyclerView的监听点击事件）
    public interface RecyclerViewButtonClick {

        /**
         * lookButton, editButton and cancleButton are called for taps on txPicture, imageEdit and
         * imageCancle respectively.
         */
        void lookButton(View view, int position);

        void editButton(View view, int position);

        void cancleButton(View view, int position);
    }
}
