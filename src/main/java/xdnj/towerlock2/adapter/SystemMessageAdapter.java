/*
 * Shows news items in a RecyclerView, each with a picture downloaded over the network, a title, a
 * digest, a source, a time and an unread dot, and passes item clicks to a callback supplied by the
 * caller. onCreateViewHolder inflates a row and SystemViewHolder looks up its views once;
 * onBindViewHolder fills those views from the list entry at that position and starts a background
 * download of the picture. The picture URL is the server base URL from SharePrefrenceUtils
 * followed by the item's picture path. That same string is set as the image view's tag, so a
 * finished download is shown only if the row is still bound to that URL. The list is stored by
 * reference, so getItemCount follows any change the caller makes to it.
 */
package xdnj.towerlock2.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import xdnj.towerlock2.R;
import xdnj.towerlock2.greendao.news.News;
import xdnj.towerlock2.utils.SharePrefrenceUtils;

public class SystemMessageAdapter extends RecyclerView.Adapter<SystemMessageAdapter.SystemViewHolder> {

   private List<News>   systemMessageBeans;
    private MyItemCallback myItemCallback;
    private String url;
    private Context context;

    /**
     * Keeps the caller's list itself, not a copy, so the caller must notify the adapter after
     * changing it.
     */
    public SystemMessageAdapter(Context context, List<News> systemMessageBean, MyItemCallback myItemCallback) {

        this.systemMessageBeans = systemMessageBean;
        this.context = context;
        this.myItemCallback = myItemCallback;
    }

    @Override
    public SystemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.
                from(viewGroup.getContext()).
                inflate(R.layout.recycker_system_item, viewGroup, false);
        SystemViewHolder systemViewHolder = new SystemViewHolder(view);
        return systemViewHolder;
    }
    @Override
    public void onBindViewHolder(final SystemViewHolder holder, final int position) {
        //获取图片地址
        final String url1=SharePrefrenceUtils.getInstance().getUrl()+"/userInfo/detailApp?fileUrl="+systemMessageBeans.get(position).getPicture();
        //绑定数据
        if(url1!=null){
            // The tag records which URL this row expects. Example: a holder bound to position 3 is
            // rebound to position 10 before the first download finishes, so the tag now holds
            // position 10's URL and the picture for position 3 is dropped in onPostExecute.
            holder.image.setTag(url1);
            // doInBackground runs off the main thread for the network read; onPostExecute runs on
            // the main thread, where the ImageView may be touched.
            new AsyncTask(){
                @Override
                protected Object doInBackground(Object[] objects) {
                    try {
                        // Builds the same string as url1, using the position captured when the row
                        // was bound.
                        URL url=new URL(SharePrefrenceUtils.getInstance().getUrl()+"/userInfo/detailApp?fileUrl="+systemMessageBeans.get(position).getPicture());
                        InputStream inputStream=url.openStream();
                        try {
                            // BitmapFactory returns null when the bytes cannot be decoded, and
                            // that null is passed on like a failed download.
                            Bitmap bitmap= BitmapFactory.decodeStream(inputStream);
                            return bitmap;
                        } finally {
                            // Closing in finally releases the connection stream even when decoding
                            // throws.
                            inputStream.close();
                        }
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // On a malformed URL or an I/O error the result is null, and onPostExecute
                    // then sets a null bitmap, which leaves the image view empty.
                    return null;
                }

                @Override
                protected void onPostExecute(Object o) {
                    super.onPostExecute(o);
                    // Compares the URL this task was started for with the row's current tag, so a
                    // recycled row never shows another item's picture.
                    if(url1.equals(holder.image.getTag())){
                        holder.image.setImageBitmap((Bitmap) o);
                    }
                }
            }.execute();
        }

        for (int i = 0; i< systemMessageBeans.size(); i++) {
            holder.alarmMessage.setText(systemMessageBeans.get(position).getNewsDigest());
            holder.title.setText(systemMessageBeans.get(position).getNewsTitle());
            holder.comeFrom.setText(systemMessageBeans.get(position).getCompanyId());
            holder.time.setText(systemMessageBeans.get(position).getCreateTime());

            //已读则隐藏未读标记
            if(systemMessageBeans.get(position).getIsRead().equals("1")){
                // INVISIBLE hides the dot but keeps its space, so read and unread rows keep the
                // same layout; only the string "1" counts as read.
                holder.dotSystem.setVisibility(View.INVISIBLE);
            }else{
                holder.dotSystem.setVisibility(View.VISIBLE);
            }
        }
        url = systemMessageBeans.get(position).getNewsUrl();
        //条目点击事件，通过回调接口传递
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the news URL when the click happens, using the position captured at bind
                // time, and hands the whole list, the position and that URL to the callback.
                myItemCallback.myClickItem(systemMessageBeans,position,systemMessageBeans.get(position).getNewsUrl());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must not be null, because size() is called on it directly.
        return systemMessageBeans.size();
    }

    /**
     * Holds the row's views, found once by id when the row is inflated, so binding does no view
     * lookups.
     */
    public class SystemViewHolder extends RecyclerView.ViewHolder {

        private final TextView title;
        private final TextView time;
        private final ImageView image;
        private final TextView alarmMessage;
        private final TextView comeFrom;
        private final RelativeLayout lookDetails;
        private final ImageView checkBoxSys;
        private final ImageView dotSystem;

        public SystemViewHolder(View itemView) {
            super(itemView);

            title = (TextView) itemView.findViewById(R.id.alarm_title2);
            alarmMessage=(TextView)itemView.findViewById(R.id.message_alarm1);
            dotSystem = (ImageView)itemView.findViewById(R.id.dot_system);
            comeFrom = (TextView)itemView.findViewById(R.id.come_from);
            time = (TextView) itemView.findViewById(R.id.text_time);
            image = (ImageView)itemView. findViewById(R.id.alarm1_image);
            lookDetails=(RelativeLayout)itemView.findViewById(R.id.system_look_details);
            checkBoxSys = (ImageView) itemView.findViewById(R.id.check_image);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * 回调条目点击事件
     */
    public static abstract class MyItemCallback {
        /**
         * Receives the adapter's list, the clicked position and that item's news URL.
         */
        protected abstract void myClickItem(List<News> newslist, int position,String url);
    }
}
