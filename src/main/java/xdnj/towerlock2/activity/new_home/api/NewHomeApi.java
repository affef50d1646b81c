/*
 * Static helpers that call the server for the home screen. Each one builds a RequestParam of
 * key/value pairs and gives it, with a relative endpoint path and the caller's BaseCallback, to
 * the shared OkHttpHelper singleton. Most of them send the encrypted string from toEncryptStr() by
 * post. updataUserInfo sends the plain toString() form through post_unEncrypt, and getCompanyarea
 * uses get. Where a method needs the account, it reads it from SharePrefrenceUtils at call time,
 * so the stored account must be set first.
 */
package xdnj.towerlock2.activity.new_home.api;

import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.utils.SharePrefrenceUtils;

//每一个接口对应请求的一个地址和参数
public class NewHomeApi {
    /**
     * Builds the leave-base list query from the stored account alone. The paging values are fixed
     * below rather than taken from the arguments.
     */
    public static void homeLeaveBaseList(int page_number,boolean loadmore, BaseCallback listener){
        String url = "openLog/searchOpenLogNoOutTimeByAccount";
        RequestParam params = new RequestParam();
        params.putStr("account",SharePrefrenceUtils.getInstance().getAccount());
        // Always asks for the first page with 30 rows, whatever page_number or loadmore hold.
        params.putInt("pageNo",1);
        params.putInt("pageSize",30);
        OkHttpHelper.getInstance().post(url,params.toEncryptStr(),listener);
    }

    /**
     * Sends str as logId and date as leaveTime exactly as given, so the caller must pass the
     * string form the server wants.
     */
    public static void leaveBase(String str,String date, BaseCallback listener){
        String url = "openLog/updateOpenLog";//离开基站
        RequestParam params = new RequestParam();
        params.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        params.putStr("logId",str);
        params.putStr("leaveTime",date);//离开的时间
        OkHttpHelper.getInstance().post(url,params.toEncryptStr(),listener);
    }
    public static void updataUserInfo(BaseCallback listener){
        String url = "userInfo/getUserInfo";
        RequestParam params = new RequestParam();
        params.putStr("account",SharePrefrenceUtils.getInstance().getAccount());//账号
        // This is the only request here sent without encryption; it uses the plain toString() of
        // the params.
        OkHttpHelper.getInstance().post_unEncrypt(url,params.toString(),listener);
    }

    public static void checkHasUpdata(BaseCallback listener){
        String url = "/userInfo/getVersionNo";
        RequestParam params = new RequestParam();
        // The platform type is a fixed literal, so the query always asks about the android build.
        params.putStr("type","android");
        OkHttpHelper.getInstance().post(url,params.toEncryptStr(),listener);
    }

    public static void setLoadDatacearchmap(BaseCallback listener){
        String url = "companyInfo/getAllCompanyInfoBycompanyId";
        RequestParam params = new RequestParam();
        params.putStr("account",SharePrefrenceUtils.getInstance().getAccount());
        params.putStr("companyId",SharePrefrenceUtils.getInstance().getCompanyid());
        OkHttpHelper.getInstance().post(url,params.toEncryptStr(),listener);
    }
    public static void getCompanyarea(BaseCallback listener) {
        String url = "workorder/myAreaList";
        RequestParam params = new RequestParam();
        params.putStr("account",SharePrefrenceUtils.getInstance().getAccount());
        // Sends the encrypted parameter string through get instead of post.
        OkHttpHelper.getInstance().get(url,params.toEncryptStr(),listener);
    }
    public static void checkH5Updata(BaseCallback listener) {
        String url = "/userInfo/getAppversions";
        RequestParam params = new RequestParam();
        // Puts no fields, so only the encrypted form of an empty parameter set is sent.
        OkHttpHelper.getInstance().post(url,params.toEncryptStr(),listener);
    }
    /**
     * Unlike the other helpers, the account and company id come from the caller rather than from
     * SharePrefrenceUtils.
     */
    public static void getHomeData(String account,String companyid,BaseCallback listener) {
        String url = "home/getUserHomeData";
        RequestParam params = new RequestParam();
        params.putStr("account",account);
        params.putStr("companyId",companyid);
        OkHttpHelper.getInstance().post(url,params.toEncryptStr(),listener);
    }
    public static void getAppPic(BaseCallback listener) {//获取app的图片
        String url = "/appPhoto/getAppPhoto";
        RequestParam params = new RequestParam();
        params.putStr("account",SharePrefrenceUtils.getInstance().getAccount());
        OkHttpHelper.getInstance().post(url,params.toEncryptStr(),listener);
    }
}
