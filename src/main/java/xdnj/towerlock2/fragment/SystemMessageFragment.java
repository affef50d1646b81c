/*
 * Lists system messages in a ListView by merging server data into a local news database and then
 * showing what the database holds. Each onResume and each pull-to-refresh first takes a snapshot
 * of the stored rows into newsList. setLoadData then asks the server for messages, sending as
 * endDate the time from getNewNewsTime, or the saved login time when that is null or empty. On
 * success, saveDatabase turns each message whose id is not in the snapshot into a News row,
 * inserts the batch, and getNewsData rebuilds the adapter from selAllDesc. On failure or error
 * only the stored rows are shown. Tapping an item opens WebViewActivity with a built url, and
 * tapping its image opens PicShowDialog.
 */
package xdnj.towerlock2.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.WebViewActivity;
import xdnj.towerlock2.adapter.MyBaseAdapter;
import xdnj.towerlock2.bean.ImageInfo;
import xdnj.towerlock2.bean.SystemMessageBean;
import xdnj.towerlock2.greendao.news.News;
import xdnj.towerlock2.greendao.news.NewsDbHelper;
import xdnj.towerlock2.holder.BaseHolder;
import xdnj.towerlock2.holder.SystemMessageHolder;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;
import xdnj.towerlock2.view.PicShowDialog;

/*
 * 系统消息
 * */
public class SystemMessageFragment extends BaseFragment {
    private long longTime;
    /**
     * The endDate of the latest request; when it came from the database, it is also saved as the
     * login time.
     */
    private String time;
    /**
     * Snapshot of stored rows that saveDatabase checks incoming ids against, so it must be set
     * before setLoadData runs; onResume and the refresh listener both set it first.
     */
    private List<News> newsList;
    private List<News> newsList1;
    private boolean isOne = false;
    /**
     * getNewsData replaces it with a new adapter each time it finds stored rows.
     */
    private NewsMyBaseAdapter newsMyBaseAdapter;
    private View view;
    private ListView recycler;
    private SwipeRefreshLayout swiperefreshlayout;
    /**
     * Holds the one image passed to PicShowDialog; it is cleared before each use.
     */
    private ArrayList<ImageInfo> imageUrlList = new ArrayList<>();

    @Override
    public View initView() {
        // Inflated with the host activity and no parent.
        view = View.inflate(activity, R.layout.fragment_system_message, null);
        recycler = (ListView) view.findViewById(R.id.recycler_system_message);
        swiperefreshlayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefreshlayout_system);
        swiperefreshlayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        swiperefreshlayout.setEnabled(true);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every return to the screen: snapshot first, then the request. The list is
        // only filled once a callback reaches getNewsData.
        newsList = NewsDbHelper.getInstance().selAllDesc();
        setLoadData();
    }

    @Override
    public void initData() {
        super.initData();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Pull-to-refresh repeats the onResume sequence of a fresh snapshot followed by a request.
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                newsList = NewsDbHelper.getInstance().selAllDesc();
                setLoadData();
            }
        });
    }

    //获取最新的数据 并且保存到本地，去除重复的数据
    private void setLoadData() {
        List<News> newsList = new ArrayList<>();
        String port = "message/getMessageList";
        RequestParam requestParam = new RequestParam();
        // Example: if the database returns time T, T is sent as endDate and saved as the login
        // time; if it returns null or an empty string, the previously saved login time is sent
        // instead.
        time = NewsDbHelper.getInstance().getNewNewsTime();
        if (time == null || time.equals("")) {
            time = SharePrefrenceUtils.getInstance().getLoginTime();
        } else {
            SharePrefrenceUtils.getInstance().saveLoginTime(time);
        }
        requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        requestParam.putStr("endDate", time);
        // account and endDate travel as the single string that toEncryptStr returns.
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {

            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Even when the request fails, the saved messages are still loaded from the
                // database and shown.
                LoadingDialog.dimiss();
                swiperefreshlayout.setRefreshing(false);
                getNewsData();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                LogUtils.e(data);
                swiperefreshlayout.setRefreshing(false);
                // The body is parsed as a JSON list of SystemMessageBean through a TypeToken,
                // because a generic List type cannot be passed as a plain class.
                Gson gson = new Gson();
                Type objectType = new TypeToken<List<SystemMessageBean>>() {
                }.getType();
                List<SystemMessageBean> myData = gson.fromJson(data, objectType);
                saveDatabase(myData);
            }


            @Override
            public void onError(Response response, String errorMsg) {
                swiperefreshlayout.setRefreshing(false);
                LoadingDialog.dimiss();
                // An error reply also falls back to showing the stored messages.
                getNewsData();
            }
        });
    }

    /**
     * Adds each incoming message whose id matches no newsId in the snapshot, then redraws.
     * Example: snapshot ids 5 and 7 with incoming ids 5, 6 and 7 add only 6. With an empty
     * snapshot, every message is added. Repeats inside myData itself are not filtered out.
     */
    private void saveDatabase(List<SystemMessageBean> myData) {
        List<News> addNewsList = new ArrayList<>();
        for (int i = 0; i < myData.size(); i++) {
            if (newsList.size() != 0) {
                // 只添加本地还没有的消息
                boolean exists = false;
                for (int j = 0; j < newsList.size(); j++) {
                    // Each stored newsId is parsed back to an int for the comparison, so stored
                    // ids must be numeric strings or parseInt throws.
                    if (myData.get(i).getId() == Integer.parseInt(newsList.get(j).getNewsId())) {
                        exists = true;
                        break;
                    }
                }
                if (!exists) {
                    News news = new News();
                    // Numbers become strings by appending "", which is the same form newsId is
                    // stored in and later parsed from.
                    news.setIsTop(myData.get(i).getIstop()+"");
                    news.setNewsDigest(myData.get(i).getAbstracts());
                    news.setNewsId(myData.get(i).getId() + "");
                    news.setNewsTitle(myData.get(i).getTitle());
                    news.setNewsUrl(myData.get(i).getUrl());
                    news.setPicture(myData.get(i).getCoverimg());
                    news.setCompanyId(myData.get(i).getCompanyid());
                    news.setType(myData.get(i).getMsgtype() + "");
                    news.setCreateTime(myData.get(i).getReleasetime());
                    news.setLinkUrl(myData.get(i).getLinkurl());
                    // New rows get status "1" and read flag "0".
                    news.setStutas("1");
                    news.setIsRead("0");
                    addNewsList.add(news);
                }
            } else {
                // With an empty snapshot, the mapping is the same but there is no lookup.
                News news = new News();
                news.setIsTop(myData.get(i).getIstop()+"");
                news.setNewsDigest(myData.get(i).getAbstracts());
                news.setNewsId(myData.get(i).getId() + "");
                news.setNewsTitle(myData.get(i).getTitle());
                news.setNewsUrl(myData.get(i).getUrl());
                news.setPicture(myData.get(i).getCoverimg());
                news.setCompanyId(myData.get(i).getCompanyid());
                news.setType(myData.get(i).getMsgtype() + "");
                news.setCreateTime(myData.get(i).getReleasetime());
                news.setLinkUrl(myData.get(i).getLinkurl());
                news.setStutas("1");
                news.setIsRead("0");
                addNewsList.add(news);
            }
        }
        // All new rows go in as one batch, and the list is then redrawn from the database, not
        // from myData.
        NewsDbHelper.getInstance().add(addNewsList);
        getNewsData();
    }

    //数据库查询数据
    private void getNewsData() {
        // When the database holds no rows, the current adapter stays in place, so an empty result
        // does not clear the screen.
        List<News> newsList1 = NewsDbHelper.getInstance().selAllDesc();
        if (newsList1.size() != 0) {
            newsMyBaseAdapter = new NewsMyBaseAdapter(newsList1);
            recycler.setAdapter(newsMyBaseAdapter);
        }
    }

    //    适配器
    private class NewsMyBaseAdapter extends MyBaseAdapter<News> {
        /**
         * The list the adapter was built with; it is handed to each holder so item callbacks can
         * index into it.
         */
        private final List<News> newsList1;

        public NewsMyBaseAdapter(List<News> newsList1) {
            super(newsList1);
            this.newsList1 = newsList1;
        }

        @Override
        public BaseHolder getHolder() {
            // Each holder gets the same list and its own click callback.
            SystemMessageHolder alarmMessageHolder = new SystemMessageHolder(newsList1);
            alarmMessageHolder.setMyItemCallback(new SystemMessageHolder.MyItemCallback() {
                @Override
                public void myClickItem(List<News> newsList1, int pos, String isRead) {
                    Intent intent = new Intent();
                    String url = newsList1.get(pos).getLinkUrl();
                    String urls = newsList1.get(pos).getNewsUrl();
                    if (url == null || "".equals(url)) {
                        //判断是哪一个版本 英文版 还是中文版
                        String myUrl = SharePrefrenceUtils.getInstance().getUrl();
                        // Order matters. "/egsmgr/mobile" is tested before the looser checks,
                        // because removing only "/mobile" would leave "/egsmgr" behind. Example: a
                        // base ending in /egsmgr/mobile and a newsUrl of /n.html give the base
                        // root followed by /n.html.
                        if (myUrl.contains("/egsmgr/mobile")) {
                            intent.putExtra("url", SharePrefrenceUtils.getInstance().getUrl().replace("/egsmgr/mobile", "") + urls);
                        } else if (myUrl.contains("/egsmgr_en/mobile")) {
                            intent.putExtra("url", SharePrefrenceUtils.getInstance().getUrl().replace("/egsmgr_en/mobile", "") + urls);
                        } else if (myUrl.contains("egs/mobile")) {
                            intent.putExtra("url", SharePrefrenceUtils.getInstance().getUrl().replace("/egs/mobile", "") + urls);
                        } else if (myUrl.contains("mobile")) {
                            intent.putExtra("url", SharePrefrenceUtils.getInstance().getUrl().replace("/mobile", "") + urls);
                        } else {
                            // Here the base contains no "mobile", so the replace finds nothing and
                            // the base url is used as it is.
                            intent.putExtra("url", SharePrefrenceUtils.getInstance().getUrl().replace("/egs/mobile", "") + urls);
                        }
                    } else {
                        intent.putExtra("url", url);
                    }
                    // The news id goes to WebViewActivity under "read", next to the url.
                    intent.putExtra("read", newsList1.get(pos).getNewsId());
                    intent.setClass(activity, WebViewActivity.class);
                    startActivity(intent);
                }

                @Override
                public void myImageClickItem(String imageUrl) {
                    // A null image url does nothing. Otherwise the shared list is reset to just
                    // this image, sized 200 by 200, and shown from index 0.
                    if (imageUrl != null) {
                        imageUrlList.clear();
                        ImageInfo imageInfo = new ImageInfo(imageUrl, 200, 200);
                        imageUrlList.add(imageInfo);
                        if (imageUrlList == null || imageUrlList.size() == 0) {
                            ToastUtils.show(activity, getString(R.string.no_pictures));
                        } else {
                            PicShowDialog dialog = new PicShowDialog(activity, imageUrlList, 0);
                            dialog.show();
                        }
                    }
                }
            });
            return alarmMessageHolder;
        }
    }
}
