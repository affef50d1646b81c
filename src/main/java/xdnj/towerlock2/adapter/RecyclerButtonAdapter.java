/*
 * Shows named items from a JsonBean list with a check mark that a tap toggles. Selected adapter
 * positions are kept in a set so a recycled row shows the right mark. One shared JsonBean,
 * returned by getSeletedList, records each change under the position plus one before the tap goes
 * to the listener with the row's views.
 */
package xdnj.towerlock2.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import xdnj.towerlock2.R;
import xdnj.towerlock2.recyclerview.adapter.BaseRecyclerViewAdapter;
import xdnj.towerlock2.recyclerview.adapter.BaseRecyclerViewHolder;
import xdnj.towerlock2.recyclerview.adapter.JsonBean;

public class RecyclerButtonAdapter extends BaseRecyclerViewAdapter<JsonBean> {
    protected OnButtonClickListner onItemClickListner;
    JsonBean jsonBean;
    /**
     * Holds 0-based adapter positions; the shared bean gets the same positions plus one.
     */
    private final Set<Integer> selectedPositions = new HashSet<Integer>();
    public RecyclerButtonAdapter(Context mContext, List<JsonBean> data, int layoutId) {
        super(mContext, data, layoutId);
        jsonBean = new JsonBean();
    }

    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder baseViewHolder) {

    }


    @Override
    protected void bindData(final BaseRecyclerViewHolder holder, final JsonBean item, final int position) {

        final ImageView pigon = (ImageView) holder.getView(R.id.pigeon);
        final LinearLayout itemClick = (LinearLayout) holder.getView(R.id.linear_backgroud);
        final TextView textName = (TextView) holder.getView(R.id.textname);
        textName.setText(item.getBaseName());
        // The mark's visibility comes from the set and not from the recycled view, so it follows
        // the item rather than the view.
        pigon.setVisibility(selectedPositions.contains(position) ? View.VISIBLE : View.GONE);

        itemClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The branch is chosen from the mark's current visibility. Only the select branch
                // changes that visibility, and both branches pass the mark view to the listener.
                // Example: tapping the third row (position 2) while unmarked shows the mark, adds
                // 2 to the set and calls setSelected(3, true) and setPostion(3) on the shared
                // bean.
                if (pigon.getVisibility() == View.GONE) {
                    pigon.setVisibility(View.VISIBLE);
                    jsonBean.setSelected(position+1,true);
                    selectedPositions.add(position);
                    jsonBean.setPostion(position+1);//重新赋值item的Positon

                } else if (pigon.getVisibility() == View.VISIBLE) {
                    jsonBean.setSelected(position+1,false);
                    // The int is boxed, so Set.remove drops the element equal to the position.
                    selectedPositions.remove(position);
                    jsonBean.setPostion(position+1);
                }
                // The listener must be set through setOnButtonClickListner before any tap, because
                // it is called without a check.
                onItemClickListner.onButtonClickListner(jsonBean,itemClick,pigon,textName,position);
            }
        });
    }


    public interface OnButtonClickListner {
        void onButtonClickListner(JsonBean mBean, LinearLayout itemlayout, ImageView pigonview, TextView textview, int position);
    }

    public void setOnButtonClickListner(OnButtonClickListner listner) {
        this.onItemClickListner = listner;

    }
    public JsonBean getSeletedList(){
        // Returns the same bean instance every time, holding every change made by taps so far.
        return jsonBean;
    }

}
