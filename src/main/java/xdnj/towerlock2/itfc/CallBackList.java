/*
 * Declares the callback hooks that list holders and screens invoke, ranging from no-argument
 * triggers to overloads carrying an item, a position, a type or a door alarm record; MyCallBack
 * and MyCallBacks give every one of them an empty body.
 */
package xdnj.towerlock2.itfc;

import android.view.View;

import xdnj.towerlock2.FlexRadioGroup.FlexRadioGroup;

interface CallBackList {
    void startHolderCallBack();

    void startHolderCallBack1();

    void startHolderCallBack2(Object o);

    void startHolderCallBack3(Object o,Boolean isInit);

    void startHolderCallBack4(String position);

    void startHolderCallBack4(String position,int selects);
    void startHolderCallBack4(String position,int selects,String doorstate);
   void startHolderCallBack5(String deviceid);
   /**
    * Door alarm fields arrive as twelve positional strings, and createtime and createTime differ
    * only in case, so callers must match them by position.
    */
   void startHolderCallBack6(String doorid, String doorName, String lockType, String baseName, String areaName, String lockId, String magnetometer,
                             String lastalarmtime, String basenum, String createtime, String alarmId,String createTime);

    void myStartActivity1();
    void myStartActivity2();
    void myStartActivity3();
    void myStartActivity4();

    void startHolderAndPositionCallBack(Object o,int position);
    void startHolderAndPositionTypeCallBack(Object o,int position,int type);

    void startHolderCallBack7(FlexRadioGroup flexRadioGroup, View view1, View view2);

    void recyclerOneClick();
    void recyclerTwoClick();

}
