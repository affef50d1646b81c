/*
 * Shows one picture per string in an array inside a RecyclerView, and loads each through Glide
 * from a URL built from a stored base address and the array entry. Pictures are requested at a
 * fixed square size with a placeholder. A tap on a row goes to an abstract callback with its
 * position and the adapter's bitmap field.
 */
package xdnj.towerlock2.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import xdnj.towerlock2.R;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.UiUtils;

/**
 * 开门详情图片列表
 */
public class OpenDoorDetailLookPicAdapter extends RecyclerView.Adapter<OpenDoorDetailLookPicAdapter.ViewHolder> {
    Context context;
    MyItemCallback itemCallBack;
    String[] list;
    View view;

    ViewHolder vh;
    Bitmap bitmap;

    public OpenDoorDetailLookPicAdapter(Context context, String[] list, MyItemCallback itemCallBack) {
        this.context = context;
        this.itemCallBack = itemCallBack;
        this.list = list;

    }

    public abstract static class MyItemCallback {
        protected abstract void myClickItem(int postion, Bitmap bitmap);
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int viewType) {
        view = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.recycle_item_image, viewGroup, false);
        vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        // The image is reset to a fixed drawable on every bind, before Glide's request sets its
        // placeholder and then the loaded picture.
        viewHolder.pic.setImageResource(R.drawable.biaojingxinxitupian);

        //图片要缩放的目标尺寸:200 dp
        int size_x = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, context.getResources().getDisplayMetrics());
        // 200 dp becomes pixels through the screen density and is truncated by the int cast; at a
        // density of 2.0 that gives 400 px per side.
        int size_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, context.getResources().getDisplayMetrics());
        //指定初始高宽
        int swidth = size_x;
        int sheight = size_y;
        // override makes Glide load the picture at that width and height.
        RequestOptions whOptions = new RequestOptions().override(swidth, sheight).placeholder(R.drawable.pictures_no);
        // The array entry is appended to the query as is, after the base address, which is read
        // from SharePrefrenceUtils on every bind.
        String url = SharePrefrenceUtils.getInstance().getUrl() + "/userInfo/detailApp?fileUrl=" + list[position];
        Glide.with(context).load(url).apply(whOptions).into(viewHolder.pic);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //回调
                itemCallBack.myClickItem(position,bitmap);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The array must be non-null; its length sets the row count.
        return list.length;
    }

    /**
     * * ViewHolder  自定义内部类
     * *  1.必须集成RecyclerView.ViewHolder类
     * *  2.获取所有组件的实例对象
     * *
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView pic;

        public ViewHolder(View view) {
            super(view);
            pic = (ImageView) view.findViewById(R.id.im_alarm_pic);

        }

    }


}
