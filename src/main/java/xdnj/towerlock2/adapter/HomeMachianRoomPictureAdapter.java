/*
 * Shows one row per uploaded picture record with its name, amount, a status label derived from
 * resourcestate, and a blue "check" link. A tap on that link is forwarded with the row position to
 * the RecyclerViewButtonClick registered through setRecyclerViewButtonClick; until one is set,
 * taps are ignored. The list is held by reference, so getItemCount follows its current size.
 */
package xdnj.towerlock2.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import xdnj.towerlock2.R;
import xdnj.towerlock2.bean.NumBean;
import xdnj.towerlock2.bean.UploadPictureSuccessBean;
import xdnj.towerlock2.utils.LogUtils;

public class HomeMachianRoomPictureAdapter extends RecyclerView.Adapter<HomeMachianRoomPictureAdapter.ViewHolder> {

    private Context context;
    private List<UploadPictureSuccessBean> list;
    private RecyclerViewButtonClick recyclerViewButtonClick;

    public HomeMachianRoomPictureAdapter(Context context, List<UploadPictureSuccessBean> list) {
        this.list = list;
        this.context = context;
    }
    private List<Integer> integerList = new ArrayList<>();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_picture, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        NumBean numBean = new NumBean();
        holder.txName.setText(list.get(position).getName());
        holder.txNumber.setText(String.valueOf(list.get(position).getAmount()));
        // Maps 0 to unknown, 1 to the normal string resource, 2 to abnormal and 3 to lost. Any
        // other value leaves the status text untouched, so a recycled holder keeps the label of
        // the row it showed before.
        int resourcestate = list.get(position).getResourcestate();
        if (resourcestate == 0) {
            holder.txStatus.setText("未知");
        } else if (resourcestate == 1) {
            holder.txStatus.setText(context.getResources().getString(R.string.normal));

        } else if (resourcestate == 2) {
            holder.txStatus.setText("异常");
        } else if (resourcestate == 3) {
            holder.txStatus.setText("丢失");
        }

        // Logs the name, amount and state at error level on every bind.
        LogUtils.e(list.get(position).getName());
        LogUtils.e(String.valueOf(list.get(position).getAmount()));
        LogUtils.e(String.valueOf(list.get(position).getResourcestate()));
        // NumBean carries the "check" label and the list size. For a list of 5 items, the loop
        // below runs 5 times and writes the same colour and text on each pass, so the row ends
        // with blue "check" text.
        numBean.setLook(context.getResources().getString(R.string.check));
        numBean.setNum(list.size());
        int num = numBean.getNum();
        for (int i = 0; i < num; i++) {
            holder.txPicture.setTextColor(context.getResources().getColor(R.color.color_blue));
            holder.txPicture.setText(numBean.getLook());
        }
        // The position is captured as a final value at bind time, and a new listener replaces the
        // old one on each bind.
        holder.txPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recyclerViewButtonClick != null) {
                    recyclerViewButtonClick.lookButton(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the four text views once per holder, so binding avoids repeated findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txName;
        private TextView txNumber;
        private TextView txStatus;
        private TextView txPicture;

        public ViewHolder(View itemView) {
            super(itemView);
            txName = (TextView) itemView.findViewById(R.id.tx_name);
            txNumber = (TextView) itemView.findViewById(R.id.tx_number);
            txStatus = (TextView) itemView.findViewById(R.id.tx_status);
            txPicture = (TextView) itemView.findViewById(R.id.tx_picture);

        }
    }

    /**
     * RecyclerView的按钮设置点击接口
     */
    public void setRecyclerViewButtonClick(RecyclerViewButtonClick recyclerViewButtonClick) {
        this.recyclerViewButtonClick = recyclerViewButtonClick;
    }

    /**
     * Implemented by the screen using the adapter; it receives the tapped view and the position
     * captured when the row was bound.
     */
    public interface RecyclerViewButtonClick {
        void lookButton(View view, int position);

    }
}
