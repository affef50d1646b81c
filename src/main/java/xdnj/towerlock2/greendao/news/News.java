package xdnj.towerlock2.greendao.news;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * A system message kept on the phone per account. stutas "1" is shown, "0" hidden; isRead and
 * isTop are "0"/"1"; isSelected marks a row picked in the edit list.
 */
@Entity
public class News {
    @Id
    private Long id;
    private String account;
    private String newsId;//消息ID
    private String newsTitle;
    private String newsDigest;
    private String newsUrl;
    private String picture;
    private String companyId;
    private String type;
    private String createTime;//发布时间
    private String linkUrl;
    private String stutas;
    private String isRead;
    private String isTop;
    private boolean isSelected;

    @Generated(hash = 1478390347)
    public News(Long id, String account, String newsId, String newsTitle, String newsDigest, String newsUrl, String picture, String companyId, String type, String createTime, String linkUrl, String stutas, String isRead, String isTop, boolean isSelected) {
        this.id = id;
        this.account = account;
        this.newsId = newsId;
        this.newsTitle = newsTitle;
        this.newsDigest = newsDigest;
        this.newsUrl = newsUrl;
        this.picture = picture;
        this.companyId = companyId;
        this.type = type;
        this.createTime = createTime;
        this.linkUrl = linkUrl;
        this.stutas = stutas;
        this.isRead = isRead;
        this.isTop = isTop;
        this.isSelected = isSelected;
    }

    @Generated(hash = 1579039060)
    public News() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAccount() {
        return this.account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getNewsId() {
        return this.newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getNewsTitle() {
        return this.newsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public String getNewsDigest() {
        return this.newsDigest;
    }

    public void setNewsDigest(String newsDigest) {
        this.newsDigest = newsDigest;
    }

    public String getNewsUrl() {
        return this.newsUrl;
    }

    public void setNewsUrl(String newsUrl) {
        this.newsUrl = newsUrl;
    }

    public String getPicture() {
        return this.picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getCompanyId() {
        return this.companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getLinkUrl() {
        return this.linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getStutas() {
        return this.stutas;
    }

    public void setStutas(String stutas) {
        this.stutas = stutas;
    }

    public String getIsRead() {
        return this.isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public String getIsTop() {
        return this.isTop;
    }

    public void setIsTop(String isTop) {
        this.isTop = isTop;
    }

    public boolean getIsSelected() {
        return this.isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
