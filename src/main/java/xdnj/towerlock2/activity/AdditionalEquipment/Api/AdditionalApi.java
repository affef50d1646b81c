/*
 * Requests one page of the current company's newly added equipment list from the server and hands
 * the reply to the caller's callback; the company id is read from stored preferences.
 */
package xdnj.towerlock2.activity.AdditionalEquipment.Api;

import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.utils.SharePrefrenceUtils;

public class AdditionalApi {
    public static void getAdditional(int pageNo, int limit, BaseCallback baseCallback){
        String port = "home/newEquipmentList";
        RequestParam requestParam=new RequestParam();
        requestParam.putStr("companyid", SharePrefrenceUtils.getInstance().getCompanyid());
        requestParam.putInt("pageNo",pageNo);
        // The limit argument is sent to the server under the key pageSize.
        requestParam.putInt("pageSize",limit);
        OkHttpHelper.getInstance().post(port,requestParam.toEncryptStr(),baseCallback);
    }
}
