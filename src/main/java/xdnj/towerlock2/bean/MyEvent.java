/*
 * An event object with a public type and content plus private flags and a count. Each constructor
 * sets only its own arguments and leaves the rest at false, 0 or null.
 */
package xdnj.towerlock2.bean;

public class MyEvent {
    //事件类型
    public String type;
    // 事件内容
    public String content;

    //标志是否需要跟新
    private boolean isUpdate;


    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    private boolean isShow;
    /**
     * num has no setter, so it is nonzero only when the event is built through MyEvent(String,
     * int). isShow changes only through setShow.
     */
    private int num;
    //判断是否是进入
    private boolean enterToken;
    public boolean isEnterToken() {
        return enterToken;
    }
    public MyEvent(String content) {
        this.content = content;
    }
    public MyEvent(String content,int num) {
        this.content = content;
        this.num=num;
    }
    /**
     * isUpdate and getUpdate read the same field, as do isEnterToken and getEnterToken.
     */
    public boolean isUpdate() {
        return isUpdate;
    }

    public boolean getEnterToken() {
        return enterToken;
    }

    public void setEnterToken(boolean enterToken) {
        this.enterToken = enterToken;
    }

    public MyEvent(boolean enterToken) {

        this.enterToken = enterToken;
    }

    public int getNum() {
        return num;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean getUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }
}
