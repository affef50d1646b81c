/*
 * Base of the list-row holders. The constructor builds the row through the subclass's initView and
 * tags the view with the holder. setData then stores the item and position before calling
 * refreshView to bind them.
 */
package xdnj.towerlock2.holder;

import android.view.View;

import xdnj.towerlock2.itfc.MyCallBack;
import xdnj.towerlock2.itfc.MyCallBacks;

public abstract class BaseHolder<T> {

    public T appInfo;
    private int position;
    public View convertView;
    public MyCallBack myCallBack = new MyCallBack();
    MyCallBacks myCallBack1 = new MyCallBacks();

    /**
     * initView runs inside this constructor, before subclass constructors assign their own fields.
     * So initView cannot use constructor arguments, and subclass view fields must have no
     * initializers, which would run afterwards and wipe what initView set.
     */
    public BaseHolder(){
        convertView = initView();
        convertView.setTag(this);   //convertView的tag为BaseHolder对象
    }

    //设置更新的数据及刷新界面
    public void setData(T appinfo,int position){
        this.appInfo=appinfo;
        this.position=position;
        // refreshView reads appInfo, so the item must be stored before this call.
        refreshView(position);
    }
    /**
     * 初始化布局
     */
    public abstract View initView();

    /**
     * 更新控件，解决方法就是 textview.setText(data.getName);
     */
    public abstract void refreshView(int position);

    public void setCallBackListener(MyCallBack myCallBack) {
        this.myCallBack = myCallBack;
    }
    public void setCallBackListener1(MyCallBacks myCallBack) {
        this.myCallBack1 = myCallBack;
    }
}
