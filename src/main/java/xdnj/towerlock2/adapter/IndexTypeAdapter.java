/*
 * Binds area-type entries into a GVPAdapter grid, writing each cell's area name. The cell at index
 * m, fixed at construction, and the cell chosen through setCurrentItem both get the blue button
 * background. Every other cell has its background cleared, so recycled cells lose an old
 * highlight. The click listener is kept locally and also handed to the base adapter.
 */
package xdnj.towerlock2.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvabex.gvp.adapter.GVPAdapter;
import com.belvabex.gvp.listener.OnItemClickListener;

import java.util.List;

import xdnj.towerlock2.R;
import xdnj.towerlock2.bean.IndexTypeBean;

/**
 * 功能:首页分区 gridview 适配器
 */
public class IndexTypeAdapter extends GVPAdapter<IndexTypeBean> {

    /**
     * m is the position highlighted from the start; passing -1 means no cell is highlighted by m.
     */
    public IndexTypeAdapter(Context context, int layoutResId, @Nullable List<IndexTypeBean> data, int m) {
        super(layoutResId, data);
        this.context = context;
        this.data = data;
        this.m = m;
    }

    private Context context;
    OnItemClickListener listener;
    /**
     * The list reference is kept here so getCount can read it directly.
     */
    List<IndexTypeBean> data;

    @Override
    public int getCount() {
        // Reads this class's own data reference; a null list passed to the constructor counts as
        // empty.
        return data == null ? 0 : data.size();
    }

    @Override
    public void bind(View item, int position, IndexTypeBean data) {
        // The views are looked up on every bind because this adapter keeps no holder.
        TextView tv_type_name = item.findViewById(R.id.tv_type_name);
        LinearLayout myyuqyulinear = item.findViewById(R.id.myyuqyulinear);
        tv_type_name.setText(data.getAreaname());
        // A match on either m or mCurrentItem applies the highlight. Otherwise the layout's plain
        // background (none) is restored.
        if (position != m && mCurrentItem != position) {
            myyuqyulinear.setBackground(null);
        }
        // This test and the next are independent, so two cells can be highlighted at once. For
        // example, with m = 0 and setCurrentItem(3), cells 0 and 3 both get the blue background.
        if (position == m) {
            tv_type_name.setText(data.getAreaname());
            myyuqyulinear.setBackground(context.getResources().getDrawable(R.drawable.shapebuttonstyleboombule));

        }
        if (mCurrentItem == position) {
            tv_type_name.setText(data.getAreaname());
            myyuqyulinear.setBackground(context.getResources().getDrawable(R.drawable.shapebuttonstyleboombule));
        }
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener<IndexTypeBean> listener) {
        this.listener = listener;
        super.setOnItemClickListener(listener);
    }

    int m = -1;

    /**
     * -1 means no cell has been selected through setCurrentItem.
     */
    private int mCurrentItem = -1;
    private boolean isClick = false;

    /**
     * Only stores the index; the grid shows the change the next time cells are bound.
     */
    public void setCurrentItem(int currentItem) {
        mCurrentItem = currentItem;
    }

    public void setClick(boolean click) {
        isClick = click;
    }


}
