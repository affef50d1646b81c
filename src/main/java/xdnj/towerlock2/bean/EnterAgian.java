/*
 * A mutable holder for one boolean flag, set at construction and changeable through its setter.
 */
package xdnj.towerlock2.bean;

public class EnterAgian {
    private boolean enterAgian;

    public EnterAgian(boolean enterAgian) {
        this.enterAgian = enterAgian;
    }

    public boolean getEnterAgian() {
        return enterAgian;
    }

    public void setEnterAgian(boolean enterAgian) {
        this.enterAgian = enterAgian;
    }
}
