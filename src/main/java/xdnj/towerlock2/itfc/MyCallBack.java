/*
 * Gives all twenty CallBackList methods empty bodies, so a caller can subclass it and override
 * only the hooks it needs while every other call does nothing.
 */
package xdnj.towerlock2.itfc;

import android.view.View;

import xdnj.towerlock2.FlexRadioGroup.FlexRadioGroup;

/**
 * Not abstract, so new MyCallBack() also works directly as a callback that ignores everything.
 */
public class MyCallBack implements CallBackList {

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
    public void startHolderCallBack5(String deviceid) {

    }

    @Override
    public void startHolderCallBack6(String doorid, String doorName, String lockType, String baseName, String areaName, String lockId, String magnetometer, String lastalarmtime, String basenum, String createtime, String alarmId,String createTime) {

    }

    @Override
    public void startHolderCallBack2(Object o) {

    }

    /**
     * The parameter is named isCanOperation here but isInit in the interface; overriding matches
     * on types, so the boolean is the same second argument.
     */
    @Override
    public void startHolderCallBack3(Object o, Boolean isCanOperation) {

    }

    @Override
    public void startHolderAndPositionCallBack(Object o, int position) {

    }

    @Override
    public void startHolderAndPositionTypeCallBack(Object o, int position, int type) {

    }

    @Override
    public void startHolderCallBack7(FlexRadioGroup flexRadioGroup, View view1, View view2) {

    }

    @Override
    public void recyclerOneClick() {

    }

    /**
     * These overloads of startHolderCallBack4 differ only in parameter count, so the argument list
     * at the call site picks which one runs.
     */
    @Override
    public void startHolderCallBack4(String s, int selects, String ext) {

    }

    @Override
    public void startHolderCallBack4(String s, int selects) {

    }
    @Override
    public void recyclerTwoClick() {
    }

}
