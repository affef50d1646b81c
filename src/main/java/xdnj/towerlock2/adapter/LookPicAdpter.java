/*
 * Shows alarm pictures. Each row starts with a placeholder drawable, then an AsyncTask downloads
 * the image from the base URL in SharePrefrenceUtils plus "/userInfo/detailApp?fileUrl=" and the
 * row's file name, and decodes it with BitmapFactory. The URL stored as the ImageView tag lets
 * onPostExecute drop a result when the holder has since been bound to another row. The decoded
 * bitmap is kept on the holder and passed, with the position, to the MyItemCallback when the row
 * is tapped.
 */
package xdnj.towerlock2.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import xdnj.towerlock2.R;
import xdnj.towerlock2.bean.BaseAlarmDetailsBean;
import xdnj.towerlock2.utils.SharePrefrenceUtils;

/**
 * recycleview 适配器
 */

public class LookPicAdpter extends RecyclerView.Adapter<LookPicAdpter.ViewHolder> {
    MyItemCallback itemCallBack;
    ViewHolder vh;
    List<BaseAlarmDetailsBean.FileNamelistBean> list;
    View view;
    /**
     * Shared by every download task, each of which overwrites it; the per-row image lives in
     * ViewHolder.bitmap instead.
     */
    Bitmap bitmap;

    public LookPicAdpter(List<BaseAlarmDetailsBean.FileNamelistBean> list, MyItemCallback itemCallBack) {
        this.itemCallBack = itemCallBack;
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
        viewHolder.pic.setImageResource(R.drawable.biaojingxinxitupian);
        // Clearing the holder's bitmap means a tap before the new download finishes passes null,
        // not the image of the row previously shown in this holder.
        viewHolder.bitmap = null;
        // doInBackground rebuilds this string from the same parts, so it matches the tag only
        // while the list entry at i is unchanged.
        final String url = SharePrefrenceUtils.getInstance().getUrl()+"/userInfo/detailApp?fileUrl="+list.get(i).getAllfilename();
        // 用 tag 标记当前图片地址，防止复用时图片错位
        viewHolder.pic.setTag(url);
        // A new task starts on every bind and is never cancelled; an older task for a rebound
        // holder still runs, but the tag check discards its result.
        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                try {
                    URL url = new URL(SharePrefrenceUtils.getInstance().getUrl()+"/userInfo/detailApp?fileUrl="+list.get(i).getAllfilename());
                    InputStream in = url.openStream();
                    try {
                        // decodeStream returns null when the data is not a decodable image, so the
                        // task yields null and the placeholder stays.
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        in.close();
                    }
                    return bitmap;
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // On failure the result is null, and onPostExecute then keeps the placeholder.
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                // For example, a holder bound to row 3 and then rebound to row 7 carries row 7's
                // URL as its tag. When row 3's download finishes, the URLs differ, so its bitmap
                // is not shown.
                if(o != null && url.equals(viewHolder.pic.getTag())){
                    viewHolder.bitmap = (Bitmap) o;
                    viewHolder.pic.setImageBitmap((Bitmap) o);
                }
            }
        }.execute();

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes this row's bitmap. It is null while its download is pending or failed.
                itemCallBack.myClickItem(i, viewHolder.bitmap);
            }
        });
    }


    @Override
    public int getItemCount() {

        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView pic;
        /**
         * The bitmap decoded for the row this holder currently shows, or null until its download
         * succeeds.
         */
        public Bitmap bitmap;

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
         * Receives the tapped position and that row's bitmap, which may be null.
         */
        protected abstract void myClickItem(int pos, Bitmap bitmap);
    }
}
