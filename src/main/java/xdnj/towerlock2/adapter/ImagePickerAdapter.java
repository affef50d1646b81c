package xdnj.towerlock2.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

import xdnj.towerlock2.R;

/**
 * The grid of photos chosen for an upload: one tile per photo and, while fewer than maxImgCount
 * are chosen, a last "add" tile. A tap reports the photo's position, or -1 for the add tile.
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {
    private final int maxImgCount;
    private final Context mContext;
    private final LayoutInflater mInflater;
    /** "visible" shows the caption under the add tile. */
    private final String addHint;
    private List<ImageItem> mData;
    private boolean isAdded;
    private OnRecyclerViewItemClickListener listener;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public ImagePickerAdapter(Context context, List<ImageItem> data, int maxImgCount) {
        this(context, data, maxImgCount, null);
    }

    public ImagePickerAdapter(Context context, List<ImageItem> data, int maxImgCount, String addHint) {
        this.mContext = context;
        this.maxImgCount = maxImgCount;
        this.addHint = addHint;
        this.mInflater = LayoutInflater.from(context);
        setImages(data);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public void setImages(List<ImageItem> data) {
        mData = new ArrayList<>(data);
        isAdded = mData.size() < maxImgCount;
        if (isAdded) {
            mData.add(new ImageItem());
        }
        notifyDataSetChanged();
    }

    /**
     * The chosen photos, without the add tile.
     */
    public List<ImageItem> getImages() {
        if (isAdded) {
            return new ArrayList<>(mData.subList(0, mData.size() - 1));
        }
        return new ArrayList<>(mData);
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(mInflater.inflate(R.layout.coreui_image_picker_item, parent, false));
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ImageView ivImg;
        private final TextView tvAddHint;
        private int clickPosition;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            ivImg = (ImageView) itemView.findViewById(R.id.iv_img);
            tvAddHint = (TextView) itemView.findViewById(R.id.tv_add_hint);
        }

        public void bind(int position) {
            itemView.setOnClickListener(this);
            if (isAdded && position == getItemCount() - 1) {
                ivImg.setImageResource(R.drawable.coreui_image_add);
                tvAddHint.setVisibility("visible".equals(addHint) ? View.VISIBLE : View.GONE);
                clickPosition = -1;
            } else {
                tvAddHint.setVisibility(View.GONE);
                if (ImagePicker.getInstance().getImageLoader() != null && mContext instanceof Activity) {
                    ImagePicker.getInstance().getImageLoader().displayImage((Activity) mContext,
                            mData.get(position).path, ivImg, 0, 0);
                }
                clickPosition = position;
            }
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(v, clickPosition);
            }
        }
    }
}
