package xdnj.towerlock2.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xdnj.towerlock2.R;

/**
 * A grid of check boxes, one per text. getMap holds, for every position, whether its box is
 * checked; a tap on a box goes to the click listener, which toggles it through setSelectItem.
 */
public class RecyclerCheckBoxAdapter extends RecyclerView.Adapter<RecyclerCheckBoxAdapter.CheckBoxViewHolder> {
    private final List<String> list;
    private final Map<Integer, Boolean> map = new HashMap<>();
    private RecyclerViewOnItemClickListener onItemClickListener;

    public RecyclerCheckBoxAdapter(List<String> list) {
        this.list = list;
        for (int i = 0; i < list.size(); i++) {
            map.put(i, false);
        }
    }

    public Map<Integer, Boolean> getMap() {
        return map;
    }

    /**
     * Flips the box at position.
     */
    public void setSelectItem(int position) {
        map.put(position, !map.get(position));
        notifyItemChanged(position);
    }

    public void setRecyclerViewOnItemClickListener(RecyclerViewOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public CheckBoxViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.coreui_checkbox_item, parent, false);
        return new CheckBoxViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CheckBoxViewHolder holder, int position) {
        holder.checkBox.setText(list.get(position));
        holder.checkBox.setChecked(map.get(position));
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                // The box shows the map's state; only setSelectItem changes it.
                holder.checkBox.setChecked(map.get(pos));
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClickListener(v, pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface RecyclerViewOnItemClickListener {
        void onItemClickListener(View view, int position);
    }

    static class CheckBoxViewHolder extends RecyclerView.ViewHolder {
        final CheckBox checkBox;

        CheckBoxViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.cb_item);
        }
    }
}
