/*
 * Holds a text look value and an int num; look is null and num is 0 until their setters run.
 */
package xdnj.towerlock2.bean;

public class NumBean {

    /**
     * look : 0
     * num : 0
     */

    private String look;
    private int num;

    public String getLook() {
        return look;
    }

    public void setLook(String look) {
        this.look = look;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
