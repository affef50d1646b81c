/*
 * Lists HomeBaseDetails.BaseListBean entries by door name in a RecyclerView. A name turns red when
 * its entry has warnings, and the one row whose position equals notifyTip gets the color_text_93
 * background and a visible pigeon image. Taps on a row go to the MyItemCallback given at
 * construction, together with that row's pigeon and background views. notifyTip starts at -1,
 * which matches no position, so nothing is highlighted until setNotifyTip stores an index. The
 * setter does not redraw, so rows change only when they are bound again.
 */
package xdnj.towerlock2.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import xdnj.towerlock2.R;
import xdnj.towerlock2.bean.HomeBaseDetails;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
    List<HomeBaseDetails.BaseListBean> list;
    View view;
    MyItemCallback itemCallBack;
    int index;
    int notifyTip;
    /**
     * Holds the last holder created; the onBindViewHolder parameter of the same name shadows it.
     */
    private ViewHolder viewHolder;

    /**
     * Only stores the position to highlight. Passing -1, or any index past the list, leaves every
     * row unhighlighted on its next bind.
     */
    public void setNotifyTip(int notifyTip) {
        this.notifyTip = notifyTip;
    }

    public MyAdapter(List<HomeBaseDetails.BaseListBean> list, MyItemCallback itemCallBack) {
        this.itemCallBack = itemCallBack;
        this.list = list;
        this.notifyTip = -1;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycler_item_layout, viewGroup, false);
        viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        viewHolder.doorName.setText(list.get(position).doorName);
        // warningList must not be null. A non-empty list turns the name red; otherwise the
        // layout's own text colour is restored.
        if (list.get(position).warningList.size() != 0) {
            viewHolder.doorName.setTextColor(Color.RED);
        } else {
            viewHolder.doorName.setTextColor(viewHolder.defaultTextColors);
        }
        if (list != null) {
            // At most one row can match. Every other row is reset to color_white with the pigeon
            // gone, so a recycled view drops an earlier highlight.
            if (position == notifyTip) {
                viewHolder.linearLayout.setBackgroundResource(R.color.color_text_93);
                viewHolder.pigeon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.linearLayout.setBackgroundResource(R.color.color_white);
                viewHolder.pigeon.setVisibility(View.GONE);
            }
        }
        viewHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // viewHolder here is the bound holder parameter, not the field, so the callback
                // gets this row's own pigeon and layout.
                itemCallBack.myClickItem(position, viewHolder.pigeon, viewHolder.linearLayout);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public abstract static class MyItemCallback {
        protected abstract void myClickItem(int position, ImageView imageView, LinearLayout linearLayout);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView doorName;
        public ImageView pigeon;
        public LinearLayout linearLayout;
        private ColorStateList defaultTextColors;

        public ViewHolder(View view) {
            super(view);
            doorName = view.findViewById(R.id.door_name2);
            // Saved before any bind changes the colour, so the red warning colour can be undone
            // when the view is recycled for an entry without warnings.
            defaultTextColors = doorName.getTextColors();
            pigeon = view.findViewById(R.id.pigeon);
            linearLayout = view.findViewById(R.id.linear_backgroud);
        }
    }
}
