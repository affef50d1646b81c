/*
 * Declares a news storage contract: add, delete, select by news id, ascending and descending
 * listings, plus updataOpenNum, getOpenNum, getNewId, updataEditNews and the auth-id methods.
 */
package xdnj.towerlock2.greendao.news;

import java.util.List;

public interface NewsDbInterface {
    //news

    void add(List<News> newses);

    void delete(News news);

    News selByNewsId(String newsId);

    List<News> selAll();

    List<News> selAllDesc();

    void delByAuthid(String authId);

    void updataOpenNum(String newsId);

    int getOpenNum(String newsId);

    int getNewId();

    List<News> updataEditNews();


    String getManualAuthId(String query, String alisaName);

    void delManualAuthByAuthid(String authId);


}
