/*
 * Screen contract supplying a layout id and setup of data, views and listeners.
 */
package xdnj.towerlock2.itfc;

public interface UiInterface {
    int getLayout();
    public void initData();
    public void initView();
    public void initListener();
}
