/*
 * Carries one boolean flag, set when constructed and read or replaced through its accessors.
 */
package xdnj.towerlock2.bean;

public class TokenEvent {

    private boolean isShow;

    public TokenEvent(boolean isShow) {
        this.isShow = isShow;
    }

    public boolean getShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

}
