/*
 * Wraps a tag, a time value and a message as one event object. The tag cannot change after
 * construction because it has no setter.
 */
package xdnj.towerlock2.bean;

public class MyEnterEvent {
    private String tag;
    private Object message;
    private Object time;//发送事件的时间
    public Object getTime() {
        return time;
    }

    public void setTime(Object time) {
        this.time = time;
    }
    public MyEnterEvent(String tag, Object time, Object message) {
        this.tag = tag;
        this.message = message;
        this.time=time;
    }

    /**
     * This constructor leaves tag and time null, so receivers must not assume that getTag or
     * getTime is set.
     */
    public MyEnterEvent(String message) {
        this.message = message;
    }

    public Object getMessage() {
        return message;
    }

    public Object getTag() {
        return tag;
    }

    public void setMessage(Object message) {
        this.message = message;
    }
}
