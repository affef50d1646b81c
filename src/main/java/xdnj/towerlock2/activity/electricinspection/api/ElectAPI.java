/*
 * Static helpers that each send one request to a relative endpoint path and report the outcome
 * through the caller's BaseCallback. Most methods fill a RequestParam with key-value pairs and
 * pass the string from its toEncryptStr to the shared OkHttpHelper instance. They all use post,
 * except getMyAreaList, which uses get. addElemeaterImg instead builds a plain form post with
 * OkHttpUtils, puts the base URL stored in SharePrefrenceUtils in front of its path, adds the
 * stored company id, and forwards the library's callbacks to the BaseCallback. The class keeps no
 * state beyond its path constants.
 */
package xdnj.towerlock2.activity.electricinspection.api;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.utils.SharePrefrenceUtils;

public class ElectAPI {
    //    获取电表列表
    private static final String GET_ELEMETER_BY_BASENO_LIST = "elemeter/getElemeterByBasenoList";

    private static final String WORK_MYAREALIST = "workorder/myAreaList";
    private static final String BASE_GETMAPALARMBASEINFOLIST = "base/getMapAlarmBaseInfoList";

    private static final String GET_ELEMETER_IMAGEB_YELENO = "elemeter/getElemeterImgeByEleno";

    private static final String DELETE_ELEMETER_IMG = "elemeter/deleteElemeterImg";

    /**
     * This path is joined directly onto the stored base URL in addElemeaterImg, not passed to
     * OkHttpHelper like the others.
     */
    private static final String ADD_ELEMEATER_IMG = "elemeter/addElemeaterImg";

//    电表

    public static void getElemeterByBasenoList(String userName, String baseno, BaseCallback baseCallback) {
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", userName);
        requestParam.putStr("baseno", baseno);

        OkHttpHelper.getInstance().post(GET_ELEMETER_BY_BASENO_LIST, requestParam.toEncryptStr(), baseCallback);
    }

    public static void getMyAreaList(String account, BaseCallback baseCallback) {
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", account);
        OkHttpHelper.getInstance().get(WORK_MYAREALIST, requestParam.toEncryptStr(), baseCallback);
    }

    /**
     * The signature takes pageSize before pageNo, but each goes out under its own key, so swapping
     * the two arguments changes the page requested without any error. baseName must not be null,
     * because equals is called on it.
     */
    public static void getMapAlarmBaseInfoList(String account, int isMyArea, int pageSize,
                                               int pageNo, String AreaCode, String baseName, BaseCallback baseCallback) {
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", account);
        requestParam.putInt("isMyArea", isMyArea);
        requestParam.putInt("pageNo", pageNo);
        requestParam.putInt("pageSize", pageSize);
        requestParam.putStr("currentAreaCode", AreaCode);

        // The value "@" means no name filter: getMapAlarmBaseInfoList(acct, 1, 20, 1, code, "@",
        // cb) sends pageNo 1 and pageSize 20 with no baseName key at all.
        if (!baseName.equals("@")) {
            requestParam.putStr("baseName", baseName);
        }

        // Every call from this method sends isElectric as the string "1"; callers have no way to
        // change it.
        requestParam.putStr("isElectric", "1");
        OkHttpHelper.getInstance().post(BASE_GETMAPALARMBASEINFOLIST, requestParam.toEncryptStr(), baseCallback);
    }

    /**
     * Uses the same paging keys as getMapAlarmBaseInfoList, but here pageNo comes before pageSize
     * in the signature.
     */
    public static void getElemeterImgeByEleno(String accout, String eleno, int pageNo,
                                              int pageSize, BaseCallback baseCallback) {
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", accout);
        requestParam.putStr("eleno", eleno);
        requestParam.putInt("pageNo", pageNo);
        requestParam.putInt("pageSize", pageSize);


        OkHttpHelper.getInstance().post(GET_ELEMETER_IMAGEB_YELENO, requestParam.toEncryptStr(), baseCallback);
    }

    public static void deleteElemeaterImg(String accout, String id, String uploadmark, BaseCallback baseCallback) {
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", accout);
        // The id argument goes out under the key eleno, the same key the other methods use for the
        // eleno value.
        requestParam.putStr("eleno", id);
        requestParam.putStr("uploadmark", uploadmark);
        OkHttpHelper.getInstance().post(DELETE_ELEMETER_IMG, requestParam.toEncryptStr(), baseCallback);
    }

    public static void addElemeaterImg(String accout, String basenum, String imgurl, BaseCallback baseCallback) {
        // Fields are sent as ordinary form parameters, not through RequestParam, so nothing passes
        // through toEncryptStr. String.valueOf turns a null argument into the text "null". The
        // company id is read from SharePrefrenceUtils each time this runs.
        OkHttpUtils
                .post()
                .url(SharePrefrenceUtils.getInstance().getUrl() + ADD_ELEMEATER_IMG)
                .addParams("account", String.valueOf(accout))
                .addParams("eleno", String.valueOf(basenum))
                .addParams("img", String.valueOf(imgurl))
                .addParams("companyId", String.valueOf(SharePrefrenceUtils.getInstance().getCompanyid()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        // A failed request calls onError with the exception text and then
                        // onFailure with the exception itself, each with a null first argument, so
                        // a callback that handles both reacts twice.
                        baseCallback.onError(null,e.toString());
                        baseCallback.onFailure(null,e);

                    }

                    @Override
                    public void onResponse(String data, int id) {
                        // The raw response body is handed on as a string, without parsing.
                        baseCallback.onSuccess(null,data);
                    }
                });
    }

}
