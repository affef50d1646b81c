/*
 * Sends open-door record queries to the server. Each static method packs its arguments into a
 * RequestParam under fixed key names, encrypts them with toEncryptStr, and posts the result
 * through the shared OkHttpHelper instance to one endpoint path. All response handling is left to
 * the caller's BaseCallback, and no state is kept between calls.
 */
package xdnj.towerlock2.activity.openrecord.api;

import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;

public class OpenRecordAPI {

    private static final String GET_OPEN_DOOR_BY_BASE_NO = "/openLog/getOpenDoorByBaseno";

    private static final String GET_OPEN_DOOR_BY_ACCOUNT = "/openLog/getOpenDoorByAccount";

    private static final String GET_OPEN_DOOR_COUNT_BY_ACCOUNT = "/openLog/getOpenDoorCountByAccount";

    /**
     * 根据基站编号查询开锁记录
     * @param account
     * @param baseNo
     * @param openType
     * @param pageNo
     * @param pageSize
     * @param baseCallback
     */
    public static void getOpenDoorByBaseNo(String account,String baseNo,String openType,int pageNo,int pageSize,BaseCallback baseCallback) {
        // Key spellings such as "baseno" and "opentype" are sent exactly as written, so they must
        // match what the endpoint expects; renaming one changes the request.
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account",account);
        requestParam.putStr("baseno",baseNo);
        requestParam.putStr("opentype",openType);
        requestParam.putInt("pageNo",pageNo);
        requestParam.putInt("pageSize",pageSize);
        // Encryption happens only after every key has been added, so any new put must come before
        // toEncryptStr or it will not be sent.
        OkHttpHelper.getInstance().post(GET_OPEN_DOOR_BY_BASE_NO,requestParam.toEncryptStr(),baseCallback);
    }

    /**
     * 查询所有开锁记录
     * @param account
     * @param baseName
     * @param pageNo
     * @param pageSize
     * @param baseCallback
     */
    public static void getOpenDoorByAccount(String account, String baseName,int pageNo,int pageSize,BaseCallback baseCallback){
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", account);
        requestParam.putStr("basename", baseName);
        requestParam.putInt("pageNo", pageNo);
        requestParam.putInt("pageSize", pageSize);
        OkHttpHelper.getInstance().post(GET_OPEN_DOOR_BY_ACCOUNT, requestParam.toEncryptStr(), baseCallback);
    }
    
    /**
     * 查询开锁记录数
     * @param account
     * @param openType
     * @param pageNo
     * @param pageSize
     * @param baseCallback
     */
    public static void getOpenDoorCountByAccount(String account,String openType,int pageNo,int pageSize,BaseCallback baseCallback){
        // Although this call asks for a count, it still sends pageNo and pageSize in the same way
        // as the list queries.
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account",account);
        requestParam.putStr("opentype",openType);
        requestParam.putInt("pageNo",pageNo);
        requestParam.putInt("pageSize",pageSize);
        OkHttpHelper.getInstance().post(GET_OPEN_DOOR_COUNT_BY_ACCOUNT,requestParam.toEncryptStr(),baseCallback);

    }
}
