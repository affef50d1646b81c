/*
 * Sends pre-authorization requests. Each method fills a RequestParam, encrypts it with
 * toEncryptStr and posts it through the shared OkHttpHelper to its endpoint path, with the reply
 * going to the caller's BaseCallback.
 */
package xdnj.towerlock2.activity.preauth.api;

import java.util.List;
import java.util.Map;

import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;

public class PreAuthApi {

    public static String BATCH_AUTHORITY = "userInfo/batchAuthority";
    public static String GET_BASE_DETAILS = "base/getBaseDetail";

    public static void batchAuthority(String account, String authTimeType, String beginDate, String endDate,
                                      String rate, String openNum, List<Map<String,String>> authorizes, BaseCallback baseCallback) {
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account",account);
        requestParam.putStr("authTimeType",authTimeType);
        requestParam.putStr("beginDate",beginDate);
        requestParam.putStr("endDate",endDate);
        requestParam.putStr("rate",rate);
        requestParam.putStr("openNum",openNum);
        // Unlike the other values, the authorization list is added with putObject, so how it is
        // serialized is decided by RequestParam rather than by a plain string value.
        requestParam.putObject("authorizes",authorizes);
        OkHttpHelper.getInstance().post(BATCH_AUTHORITY,requestParam.toEncryptStr(),baseCallback);
    }

    public static void getBaseDoor(String account,String baseNo,BaseCallback baseCallback) {
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account",account);
        // This endpoint takes the key baseNo in camel case, unlike the "baseno" key used by the
        // open-record queries.
        requestParam.putStr("baseNo",baseNo);
        OkHttpHelper.getInstance().post(GET_BASE_DETAILS,requestParam.toEncryptStr(),baseCallback);
    }
}
