/*
 * Second class that implements every CallBackList method as an empty body; subclasses override
 * just what they use, and the rest silently do nothing.
 */
package xdnj.towerlock2.itfc;

import android.view.View;

import xdnj.towerlock2.FlexRadioGroup.FlexRadioGroup;

/**
 * Public while CallBackList is package-private, so code in other packages can still obtain these
 * hooks through this type.
 */
public class MyCallBacks implements CallBackList {
    @Override
    public void myStartActivity1() {

    }

    @Override
    public void myStartActivity2() {

    }

    @Override
    public void myStartActivity3() {

    }

    @Override
    public void myStartActivity4() {

    }

    /**
     * The int is named header here, yet it is the same second argument the interface calls
     * position.
     */
    @Override
    public void startHolderAndPositionCallBack(Object o,int header) {

    }

    @Override
    public void startHolderAndPositionTypeCallBack(Object o,int position,int type) {

    }

    @Override
    public void startHolderCallBack7(FlexRadioGroup flexRadioGroup, View view1, View view2) {

    }

    @Override
    public void startHolderCallBack() {

    }

    @Override
    public void startHolderCallBack1() {

    }

    @Override
    public void startHolderCallBack4(String position) {

    }

    @Override
    public void startHolderCallBack4(String s, int selects, String ext) {

    }

    @Override
    public void startHolderCallBack4(String s, int selects) {

    }

    @Override
    public void startHolderCallBack5(String deviceid) {

    }

    /**
     * Arguments bind by order, so baseNum here is the ninth string, and createtime and createTime
     * are two distinct parameters.
     */
    @Override
    public void startHolderCallBack6(String doorid, String doorName, String lockType, String baseName, String areaName, String lockId, String magnetometer, String lastalarmtime, String baseNum, String createtime, String alarmId, String createTime) {

    }

    @Override
    public void startHolderCallBack2(Object o) {

    }

    @Override
    public void startHolderCallBack3(Object o, Boolean isInit) {

    }

    @Override
    public void recyclerOneClick() {

    }

    @Override
    public void recyclerTwoClick() {

    }
}
