/*
 * Binds one News item from a shared list into a row of a message list. initView inflates the row
 * layout and caches its child views; refreshView then fills those views for a given position. It
 * also starts a background download of the item's picture and wires the detail and image clicks to
 * a MyItemCallback. The image view's tag holds the picture URL last requested for the row, and a
 * finished download is shown only if the tag still matches. setMyItemCallback must be called
 * before the row can be clicked, because both click listeners use the callback when the click
 * happens.
 */
package xdnj.towerlock2.holder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import xdnj.towerlock2.R;
import xdnj.towerlock2.adapter.SystemMessageAdapter;
import xdnj.towerlock2.greendao.news.News;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.UiUtils;
import xdnj.towerlock2.utils.Utils;

/**
 * Holder for one row; the generic argument ties it to SystemMessageAdapter's view holder type.
 */
public class SystemMessageHolder extends BaseHolder<SystemMessageAdapter.SystemViewHolder> {
    /**
     * The list given to the constructor; refreshView reads items from it by position and passes
     * the whole list back through myClickItem.
     */
    private final List<News> systemMessageBeans;
private RelativeLayout lookDetails;
/**
 * News URL of the item passed to the most recent refreshView call; the detail click listener reads
 * this field when the click happens.
 */
private  String url;
private  MyItemCallback myItemCallback;


    public SystemMessageHolder(List<News> systemMessageBeans) {
        this.systemMessageBeans = systemMessageBeans;
    }

    private TextView title;
    private TextView alarmMessage;
    private TextView comeFrom;
    private TextView time;
    private ImageView image;
    private ImageView dotSystem;
    private ImageView checkBoxSys;

    @Override
    public View initView() {
        // The cached views below are reused by every refreshView call on this holder, so initView
        // has to run first.
        View view = View.inflate(UiUtils.getContext(), R.layout.recycker_system_item, null);
        title = (TextView) view.findViewById(R.id.alarm_title2);
        alarmMessage = (TextView) view.findViewById(R.id.message_alarm1);
        dotSystem=(ImageView) view.findViewById(R.id.dot_system);
        comeFrom=(TextView) view.findViewById(R.id.come_from);
        time=(TextView) view.findViewById(R.id.text_time);
        image=(ImageView) view.findViewById(R.id.alarm1_image);
        lookDetails=(RelativeLayout) view.findViewById(R.id.system_look_details);
        checkBoxSys=(ImageView) view.findViewById(R.id.check_image);
        return view;
    }

    @Override
    public void refreshView(final int position) {
        // 解析帖子图片
        String  url1 = SharePrefrenceUtils.getInstance().getUrl()+"/userInfo/detailApp?fileUrl=" + systemMessageBeans.get(position).getPicture();
        if (url1 != null) {
            // Records which URL this row is waiting for, so a download that finishes after the row
            // has been rebound to another position can be detected and ignored.
            image.setTag(url1);
            new AsyncTask() {

                @Override
                protected Object doInBackground(Object[] params) {
                    try {
                        // The URL is built again here from the same preference value and item, so
                        // it matches url1 unless the saved base changes in between.
                        URL url = new URL(SharePrefrenceUtils.getInstance().getUrl()+"/userInfo/detailApp?fileUrl=" + systemMessageBeans.get(position).getPicture());
                        InputStream in = url.openStream();
                        try {
                            // decodeStream returns null if the bytes are not an image; the finally
                            // block closes the stream whether decoding succeeds or throws.
                            return BitmapFactory.decodeStream(in);
                        } finally {
                            in.close();
                        }
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // A malformed URL or an I/O error only prints the stack trace and yields null,
                    // which reaches onPostExecute like any other result.
                    return null;
                }

                @Override
                protected void onPostExecute(Object o) {
                    super.onPostExecute(o);
                    // 为了解决图片加载 错乱问题：
                    if (url1.equals(image.getTag())) {
                        image.setImageBitmap((Bitmap) o);
                    }
                }
            }.execute();
        }
        for (int i = 0; i <systemMessageBeans.size() ; i++) {
            // Each pass writes the same views from the same position, so after the loop the views
            // show only the item at position; empty values pass through Utils.checkEmpty first.
            alarmMessage.setText(Utils.checkEmpty(systemMessageBeans.get(position).getNewsDigest()));
            title.setText(Utils.checkEmpty(systemMessageBeans.get(position).getNewsTitle()));
            comeFrom.setText(Utils.checkEmpty(systemMessageBeans.get(position).getCompanyId()));
            // A time string longer than three characters drops its last two characters; for
            // example a 10-character value shows its first 8. Null or shorter values show "--".
            if(systemMessageBeans.get(position).getCreateTime()!=null&&systemMessageBeans.get(position).getCreateTime().length()>3){
                time.setText(Utils.checkEmpty(systemMessageBeans.get(position).getCreateTime()).substring(0,Utils.checkEmpty(systemMessageBeans.get(position).getCreateTime()).length()-2));
            }else {
                time.setText("--");
            }
            // Only an isRead value of exactly "1" hides the unread dot; any other value shows it.
            // The flag must not be null here.
            if(systemMessageBeans.get(position).getIsRead().equals("1")){
                dotSystem.setVisibility(android.view.View.INVISIBLE);
            }else{
                dotSystem.setVisibility(android.view.View.VISIBLE);
            }
        }

        url =systemMessageBeans.get(position).getNewsUrl();
        lookDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Passes the full list, this row's position and the url field as they are at click
               // time.
               myItemCallback.myClickItem(systemMessageBeans,position,url);
            }
        });
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The URL handed to the image callback is rebuilt from the current preference base
                // and the item, in the same form as the download URL.
                myItemCallback.myImageClickItem( SharePrefrenceUtils.getInstance().getUrl()+"/userInfo/detailApp?fileUrl=" + systemMessageBeans.get(position).getPicture());
            }
        });


    }


    /**
     * Must be set before any click; the listeners call myItemCallback without a null check.
     */
    public void setMyItemCallback(MyItemCallback myItemCallback) {
        this.myItemCallback = myItemCallback;
    }



    /**
     * Implemented by whatever owns the list; myClickItem receives the list, position and news URL,
     * and myImageClickItem receives the full picture URL.
     */
    public interface MyItemCallback {
        void myClickItem(List<News> alarmBeans,
                         int position,String url);
        void myImageClickItem(String url);

    }
}
