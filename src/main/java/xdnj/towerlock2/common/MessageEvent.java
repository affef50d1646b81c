/*
 * Pairs a string tag with an arbitrary message object so receivers can tell events apart by tag.
 */
package xdnj.towerlock2.common;

/**
 * 信息传递封装类
 */
public class MessageEvent {
    private String tag;
    private Object message;

    public MessageEvent(String tag, Object message) {
        this.tag = tag;
        this.message = message;
    }

    public MessageEvent(String message) {
        // The one-argument form sets the tag to "" rather than null, so getTag is safe to compare.
        this.tag = "";
        this.message = message;
    }

    public Object getMessage() {
        return message;
    }

    public String getTag() {
        return tag;
    }

    public void setMessage(Object message) {
        this.message = message;
    }


}
