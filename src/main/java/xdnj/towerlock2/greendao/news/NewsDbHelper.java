/*
 * Keeps news items per account in the greenDAO News table, using the NewsDao from the
 * application's shared DaoSession. A lazily created single instance serves all callers. Most
 * methods re-read the current account from shared preferences into the account field before
 * querying, so results follow whichever account is stored at call time. add removes duplicate news
 * ids from the incoming list, stamps the account and insert-or-replaces each item. deleteNewsById
 * only sets status "0", and the listing queries return only status "1" rows, so deleted items
 * disappear from lists but stay in the table.
 */
package xdnj.towerlock2.greendao.news;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import xdnj.towerlock2.MyApplication;
import xdnj.towerlock2.greendao.gen.NewsDao;
import xdnj.towerlock2.utils.DateUtil;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;

public class NewsDbHelper {
    private static NewsDbHelper mAuthdbHelperInstance;
    private String account;

    /**
     * Initialised when the instance is constructed, so MyApplication and its DaoSession must exist
     * before the first getInstance call.
     */
    NewsDao mNewsDao = MyApplication.getInstances().getDaoSession().getNewsDao();

    /**
     * Creates the instance on the first call; later calls return the same one.
     */
    public static NewsDbHelper getInstance() {
        if (mAuthdbHelperInstance == null) {
            synchronized (NewsDbHelper.class) {
                if (mAuthdbHelperInstance == null) {
                    mAuthdbHelperInstance = new NewsDbHelper();
                }
            }
        }
        return mAuthdbHelperInstance;
    }

    Gson gson = new Gson();

    /**
     * The passed list is edited in place by removeDuplicate, so it must be mutable.
     */
    public void add(List<News> newses) {
        account = SharePrefrenceUtils.getInstance().getAccount();
        List<News> newsList = removeDuplicate(newses);
        for (News news : newsList) {
            news.setAccount(account);
            LogUtils.e("add-----" + gson.toJson(news).toString());
            mNewsDao.insertOrReplace(news);
        }
    }

    public void delete(News news) {
        mNewsDao.delete(news);
    }


    /**
     * Sel all news id ordered.
     *
     * @return the list
     */
    public List<News> selAll() {
        account = SharePrefrenceUtils.getInstance().getAccount();
        // Returns only status "1" rows of the current account, lowest news id first.
        List<News> newses = mNewsDao.queryBuilder().where(NewsDao.Properties.Account.eq(account),NewsDao.Properties.Stutas.eq("1")).orderAsc(NewsDao.Properties.NewsId).list();
        LogUtils.e("selectAll------" + gson.toJson(newses));
        return newses;
    }

    /**
     * Sel all news id ordered.
     *
     * @return the list
     */
    public List<News> selAllDesc() {
        account = SharePrefrenceUtils.getInstance().getAccount();
        List<News> newses = mNewsDao.queryBuilder().where(NewsDao.Properties.Account.eq(account),NewsDao.Properties.Stutas.eq("1")).orderDesc(NewsDao.Properties.NewsId).list();
        LogUtils.e("selectAll------" + gson.toJson(newses));
        return newses;
    }

    public void setAllIsRead() {
    }


    /**
     * 移除重复
     */
    public List<News> removeDuplicate(List<News> list) {
        // Keeps the first occurrence of each news id, scanning from the end so removals do not
        // shift unchecked indexes; for ids A,B,A,C,B, pass i=0 removes index 2 giving A,B,C,B,
        // pass i=1 removes the last B giving A,B,C.
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                // Every news id must be non-null, since equals is called on it.
                if (list.get(j).getNewsId().equals(list.get(i).getNewsId())) {
                    list.remove(j);
                }
            }
        }
        return list;
    }

    /**
     * 移除重复并保持顺序
     */
    public void removeDuplicateWithOrder() {
        // Does not read preferences itself, so it filters by the account left in the field by the
        // last other call.
        List<News> newses = mNewsDao.queryBuilder().where(NewsDao.Properties.Account.eq(account), NewsDao.Properties.Stutas.eq("1")).orderDesc(NewsDao.Properties.NewsId).list();
        Set set = new HashSet();
        List newList = new ArrayList();
        for (Iterator iter = newses.iterator(); iter.hasNext(); ) {
            Object element = iter.next();
            if (set.add(element))
                newList.add(element);
        }
        newses.clear();
        newses.addAll(newList);
    }


    /**
     * Sel all news, top ones first, then newest by create time.
     *
     * @return the list
     */
    public List<News> selAllDescAndTop() {
        account = SharePrefrenceUtils.getInstance().getAccount();
        // Sorts by IsTop descending first, then by CreateTime descending within equal IsTop
        // values.
        List<News> newses = mNewsDao.queryBuilder().where(NewsDao.Properties.Account.eq(account), NewsDao.Properties.Stutas.eq("1")).orderDesc(NewsDao.Properties.IsTop, NewsDao.Properties.CreateTime).list();
        LogUtils.e("selectAllAndTop------" + gson.toJson(newses));
        return newses;
    }


    public void deletePastDate(String thisDate) {

    }


    public void deleteNewsById(String newsId) {
        // The lookup is scoped to the current account, so a news id of another account is not
        // touched.
        News news = selBynewsId(newsId);
        if (news != null) {
            LogUtils.e("DeleteData----" + gson.toJson(news));
            news.setStutas("0");
            mNewsDao.update(news);
        }
    }

    public News selBynewsId(String newsId) {
        account = SharePrefrenceUtils.getInstance().getAccount();
        // greenDAO's unique() returns null when no row matches and throws when more than one row
        // matches.
        News newses = mNewsDao.queryBuilder().where(NewsDao.Properties.Account.eq(account), NewsDao.Properties.NewsId.eq(newsId)).unique();
        return newses;
    }

    public void setIsRead(String newsId) {
        News news = selBynewsId(newsId);
        if (news != null) {
            LogUtils.e("setRead----" + gson.toJson(news));
            news.setIsRead("1");
            mNewsDao.update(news);
        }
    }

    public String getNewNewsTime() {
        account = SharePrefrenceUtils.getInstance().getAccount();
        // Unlike the listings this has no status filter, so soft-deleted rows count too; the
        // highest news id row is taken as the newest.
        List<News> newses = mNewsDao.queryBuilder().where(NewsDao.Properties.Account.eq(account)).orderDesc(NewsDao.Properties.NewsId).list();
        String createTime = "";
        // Returns an empty string when there are no rows or the newest create time is null or
        // empty; otherwise the time goes through DateUtil into milliseconds, gets 1000 added and
        // is formatted back, giving a time one second later.
        if (newses.size() != 0 && newses.get(0).getCreateTime() != null && !"".equals(newses.get(0).getCreateTime())) {
            //最新一条的时间+1s
            createTime = DateUtil.getcurrentTimeMillis(DateUtil.getcurrentTimeMillis2(newses.get(0).getCreateTime()) + 1000);
        }
        return createTime;
    }

}
