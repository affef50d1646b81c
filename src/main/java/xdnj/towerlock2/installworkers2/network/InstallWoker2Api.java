/*
 * Collects static request calls. Each one builds a fresh RequestParam, puts its arguments under
 * the server's key names, and posts param.toEncryptStr() to a single path through the shared
 * OkHttpHelper instance. No method returns data; the outcome reaches the caller only through the
 * BaseCallback passed in. Several methods send an argument under a key that differs from its
 * parameter name, so the key string, not the Java name, is what the server sees. This class keeps
 * no state between calls.
 */
package xdnj.towerlock2.installworkers2.network;

import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;

public class InstallWoker2Api {

    public static void getDeviceLsit(String baseNo, BaseCallback callback) {
        RequestParam param = new RequestParam();
        param.putStr("baseNo", baseNo);
        OkHttpHelper.getInstance().post("/base/getDeviceByBaseno", param.toEncryptStr(), callback);
    }

    /**
     * 根据电表id获取
     */
    public static void getEmcuByTerminalno(String eleid, BaseCallback callback) {
        // The only value sent is eleid. Like the path in addEmcuLoadDeviceInfo, this path has no
        // leading slash, unlike the others here, and how it joins the base address is up to
        // OkHttpHelper.
        RequestParam param = new RequestParam();
        param.putStr("eleid", eleid);
        OkHttpHelper.getInstance().post("elemeter/getEmcuByEleid", param.toEncryptStr(), callback);
    }


    public static void addEmcuLoadDeviceInfo(String loginname, String cmpid, int typeId, int modelid, String portseq, String emcuuid, String deviceName, String power, String voltage, BaseCallback callback) {
        RequestParam param = new RequestParam();
        param.putStr("companyid", cmpid);
        // typeId and modelid become text by concatenation, so 5 is sent as "5". deviceName + ""
        // turns a null into the text "null", while a null voltage or power goes to putStr
        // unchanged.
        param.putStr("modelid", modelid + "");
        param.putStr("portseq", portseq);
        // emcuuid goes out under the key ecuuid, and cmpid under companyid.
        param.putStr("ecuuid", emcuuid);
        param.putStr("typeid", typeId + "");
        param.putStr("devicename", deviceName + "");
        param.putStr("voltage", voltage);
        param.putStr("power", power);
        OkHttpHelper.getInstance().post("loaddevice/addLoadDeviceInfo", param.toEncryptStr(), callback);
    }

    public static void addSpc(String creater, String companyId, String spcNo, int maxChannel, String terminalUUID, String portSeq, BaseCallback baseCallback) {
        RequestParam param = new RequestParam();
        param.putStr("creater", creater);
        param.putStr("companyId", companyId);
        param.putStr("spcNo", spcNo);
        // maxChannel is the only value this call sends through putInt; portSeq stays a String.
        param.putInt("maxChannel", maxChannel);
        param.putStr("terminalUUID", terminalUUID);
        param.putStr("portSeq", portSeq);
        OkHttpHelper.getInstance().post("/spc/addSpc", param.toEncryptStr(), baseCallback);
    }

    public static void selectSpc(String terminalno, BaseCallback baseCallback) {
        RequestParam param = new RequestParam();
        // The argument named terminalno is sent under the key spcNo.
        param.putStr("spcNo", terminalno);
        OkHttpHelper.getInstance().post("/spc/selectSpc", param.toEncryptStr(), baseCallback);
    }

    public static void getSpcInfo(String spcUUID, BaseCallback baseCallback) {
        RequestParam param = new RequestParam();
        param.putStr("spcUUID", spcUUID);
        OkHttpHelper.getInstance().post("/spc/selectSpcInfo", param.toEncryptStr(), baseCallback);
    }

    /**
     * spcContchannelId is sent as contChannelId and doType as relContchannelId. Only null triggers
     * the "#" substitute: windNo null and windNo2 "3" send inWindSeq "#" and outWindSeq "3", while
     * an empty string is sent as it is.
     */
    public static void addSpcControlled(String creater, String spcUUID, String contNo, int contType, int spcContchannelId, String windNo, String windNo2, String windNo3, String doType, BaseCallback baseCallback) {
        RequestParam param = new RequestParam();
        param.putStr("creater", creater);
        param.putStr("spcUUID", spcUUID);
        param.putStr("contNo", contNo);
        param.putInt("contType", contType);
        param.putInt("contChannelId", spcContchannelId);
        // "#" marks a wind sensor that is not set
        if (windNo == null) {
            param.putStr("inWindSeq", "#");
        } else {
            param.putStr("inWindSeq", windNo);
        }
        if (windNo2 == null) {
            param.putStr("outWindSeq", "#");
        } else {
            param.putStr("outWindSeq", windNo2);
        }
        if (windNo3 == null) {
            param.putStr("sideWindSeq", "#");
        } else {
            param.putStr("sideWindSeq", windNo3);
        }
        param.putStr("relContchannelId", doType);
        OkHttpHelper.getInstance().post("/spc/addSpcControlled", param.toEncryptStr(), baseCallback);
    }

    /**
     * Every argument is sent as a String, including seq and sentype; spccontchannelid goes under
     * the key contchannelid.
     */
    public static void addSpcSensor(String spcuuid, String terminaluuid, String seq, String sentype, String spccontchannelid, BaseCallback baseCallback) {
        RequestParam param = new RequestParam();
        param.putStr("spcuuid", spcuuid);
        param.putStr("terminaluuid", terminaluuid);
        param.putStr("seq", seq);
        param.putStr("sentype", sentype);
        param.putStr("contchannelid", spccontchannelid);
        OkHttpHelper.getInstance().post("/spc/addSpcSensor", param.toEncryptStr(), baseCallback);
    }

    public static void getSpcSensorMaxSeq(String spcuuid, String sentype, BaseCallback baseCallback) {
        RequestParam param = new RequestParam();
        // The argument named spcuuid is sent under the key terminaluuid, and sentype under type.
        param.putStr("terminaluuid", spcuuid);
        param.putStr("type", sentype);
        OkHttpHelper.getInstance().post("/spc/getSpcSensorMaxSeq", param.toEncryptStr(), baseCallback);
    }

    public static void getSpcSensorList(String spcuuid, BaseCallback baseCallback) {
        RequestParam param = new RequestParam();
        param.putStr("spcuuid", spcuuid);
        OkHttpHelper.getInstance().post("/spc/getSpcSensorList", param.toEncryptStr(), baseCallback);
    }

    /**
     * seqNo goes under the key seq and deviceSn under sn, alongside spcuuid.
     */
    public static void activeSpcSensor(String spcUUID, String seqNo, String deviceSn, BaseCallback baseCallback) {
        RequestParam param = new RequestParam();
        param.putStr("spcuuid", spcUUID);
        param.putStr("seq", seqNo);
        param.putStr("sn", deviceSn);
        OkHttpHelper.getInstance().post("/spc/activeSpcSensor", param.toEncryptStr(), baseCallback);
    }

    public static void getCommunityInfoList(String searchStr, Integer organizationBaseId, Integer indexPage, Integer itemCount,
                                            BaseCallback baseCallback) {
        RequestParam param = new RequestParam();
        param.putStr("qValue", searchStr);
        // organizationBaseId goes through putObject as siteBaseType, while indexPage and itemCount
        // go through putInt as statePage and vendPage.
        param.putObject("siteBaseType", organizationBaseId);
        param.putInt("statePage", indexPage);
        param.putInt("vendPage", itemCount);
       OkHttpHelper.getInstance().post("/loaddevice/getCommunityInfoList", param.toEncryptStr(), baseCallback);
    }

    public static void selectCommunityBind(String comuuid,BaseCallback baseCallback){
        RequestParam param = new RequestParam();
        // comuuid is sent under the key comUUID, the same key bindCommunity uses.
        param.putStr("comUUID", comuuid);
        OkHttpHelper.getInstance().post("/loaddevice/selectCommunityBind", param.toEncryptStr(), baseCallback);
    }

    public static void bindCommunity(String comuuid,String singsn,String operateState,BaseCallback baseCallback){
        RequestParam param = new RequestParam();
        param.putStr("comUUID", comuuid);
        // singsn is sent under the key loadUUID and operateState under resultCode.
        param.putStr("loadUUID", singsn);
        param.putStr("resultCode", operateState);
        OkHttpHelper.getInstance().post("/loaddevice/bindCommunity", param.toEncryptStr(), baseCallback);
    }
}
