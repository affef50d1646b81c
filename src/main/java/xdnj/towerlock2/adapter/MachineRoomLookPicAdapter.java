/*
 * Shows images given as drawable resource ids in a RecyclerView, one per row, and reports row taps
 * through the abstract MyItemCallback supplied at construction. onCreateViewHolder inflates
 * recycle_item_image, and onBindViewHolder puts the id at the bound position into im_alarm_pic and
 * sets the row's click handler.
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

public class MachineRoomLookPicAdapter extends RecyclerView.Adapter<MachineRoomLookPicAdapter.ViewHolder> {

    /**
     * view and vh keep the last inflated row and holder; binding works on the holder RecyclerView
     * passes in.
     */
    View view;
    MyItemCallback itemCallBack;
    Context context;
    /**
     * Drawable resource ids; each one is handed to setImageResource.
     */
    List<Integer> list;
    ViewHolder vh;
    Bitmap bitmap;
    public MachineRoomLookPicAdapter(List<Integer> list, MyItemCallback itemCallBack, Context context) {
        this.itemCallBack = itemCallBack;
        this.context = context;
        this.list = list;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycle_item_image, viewGroup, false);
        vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
            viewHolder.pic.setImageResource(list.get(position));

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // itemCallBack is called without a null check, so it must be set when a row is
                    // tapped; it receives the bind-time position and the adapter's bitmap field.
                    itemCallBack.myClickItem(position,bitmap);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    /**
     * Callers subclass this to receive row taps, supplying the protected myClickItem.
     */
    public abstract static class MyItemCallback {
        protected abstract void myClickItem(int position, Bitmap bitmap);
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView pic;
        public ViewHolder(View view) {
            super(view);
            pic = view.findViewById(R.id.im_alarm_pic);
        }
    }
}
