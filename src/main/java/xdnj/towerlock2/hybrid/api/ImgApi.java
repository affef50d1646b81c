/*
 * Image handler for the JS bridge. GetImg limits the shared ImagePicker to one selected picture
 * and answers the page straight away with the saved account under "account".
 */
package xdnj.towerlock2.hybrid.api;

import android.webkit.WebView;

import com.lzy.imagepicker.ImagePicker;
import com.quick.jsbridge.bridge.Callback;
import com.quick.jsbridge.bridge.IBridgeImpl;
import com.quick.jsbridge.view.IQuickFragment;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import xdnj.towerlock2.utils.SharePrefrenceUtils;

/**
 * Quick-Framework 
 * 图片api
 * 继承IBridgeImpl接口
 * 实现具体方法
 */
public class ImgApi implements IBridgeImpl{

	String registerName = "img_api";

	public static void GetImg(IQuickFragment webLoader, WebView wv, JSONObject param, final Callback callback) throws JSONException {
		final Map<String, Object> map = new HashMap<>();
		//设置最大选择几张图片
		ImagePicker.getInstance().setSelectLimit(1);

		// The page receives only the account, and the picker limit stays set on the shared
		// instance after the call.
		map.put("account",SharePrefrenceUtils.getInstance().getAccount());
		callback.applySuccess(map);

	}

}
