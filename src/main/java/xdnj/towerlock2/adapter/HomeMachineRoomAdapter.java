/*
 * Shows one image per item from a list of drawable resource ids and reports a tapped item's
 * position to the MyItemCallback given in the constructor. The callback also receives the
 * adapter's bitmap field, which nothing in this class assigns. vh and view only remember the
 * holder and view created last.
 */
package xdnj.towerlock2.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import xdnj.towerlock2.R;

/**
 * recycleview 适配器
 */

public class HomeMachineRoomAdapter extends RecyclerView.Adapter<HomeMachineRoomAdapter.ViewHolder> {
    /**
     * itemCallBack is called on every tap without a null check, so the constructor must be given a
     * non-null callback.
     */
    MyItemCallback itemCallBack;
    ViewHolder vh;
    List<Integer> list;
    View view;
    Bitmap bitmap;
    Context context;

    public HomeMachineRoomAdapter(List<Integer> list, MyItemCallback itemCallBack, Context context) {
        this.itemCallBack = itemCallBack;
        this.context = context;
        this.list = list;
    }


    /**
     * 创建 ViewHolder viewgroup 中就是recyclerviwe
     *
     * @param viewGroup
     * @param viewType
     * @return
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycle_item_image, viewGroup, false);

        vh = new ViewHolder(view);
        return vh;
    }

    /**
     * 为 ViewHolder item赋值
     *
     * @param viewHolder
     * @param i
     */
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        // Each list value is used directly as a drawable resource id.
        viewHolder.pic.setImageResource(list.get(i));

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands over the position captured at bind time along with the shared bitmap
                // field, not an image taken from this row.
                itemCallBack.myClickItem(i, bitmap);
            }
        });
    }


    @Override
    public int getItemCount() {

        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView pic;

        public ViewHolder(View view) {
            super(view);
            pic = (ImageView) view.findViewById(R.id.im_alarm_pic);

        }
    }

    /**
     * 内部定义一个抽象类，用于点击回调
     * 在activity或者fragment里面实现.
     */
    public static abstract class MyItemCallback {
        /**
         * Callers outside this package must subclass this and override the protected method to
         * receive taps.
         */
        protected abstract void myClickItem(int pos, Bitmap bitmap);
    }

}
