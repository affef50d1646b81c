/*
 * Fills each list row with the entry's contNo, a type label, the in and out wind sequence values
 * and up to two images loaded with Glide from the stored server address.
 */
package xdnj.towerlock2.InstalWorkers.sac;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import xdnj.towerlock2.R;
import xdnj.towerlock2.recyclerview.adapter.BaseRecyclerViewAdapter;
import xdnj.towerlock2.recyclerview.adapter.BaseRecyclerViewHolder;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;

public class BeControlledListAdapter extends BaseRecyclerViewAdapter<BeControlledListBean.DataBeanX.DataBean> {

    Context context;

    public BeControlledListAdapter(Context context, List<BeControlledListBean.DataBeanX.DataBean> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context= context;
    }

    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {

    }

    @Override
    protected void bindData(BaseRecyclerViewHolder holder, BeControlledListBean.DataBeanX.DataBean data, int position) {
        TextView txDeviceId = holder.getView(R.id.tx_device_id);
        TextView txDeviceType = holder.getView(R.id.tx_device_type);
        TextView txInNum = holder.getView(R.id.tx_in_num);
        TextView txOutNum = holder.getView(R.id.tx_out_num);
        ImageView iv1= holder.getView(R.id.iv_1);
        ImageView iv2 = holder.getView(R.id.iv_2);
        txDeviceId.setText(data.getContNo());
        // Integer.valueOf(1).equals handles a null conttype without unboxing, so null and any
        // value other than 1 both get the unknown label.
        if (Integer.valueOf(1).equals(data.getConttype())) {
            txDeviceType.setText("空调");
        } else {
            txDeviceType.setText("未知");
        }
        // A null sequence shows an empty label instead of the text "null".
        if (data.getInWindSeq() == null) {
            txInNum.setText("");
        } else {
            txInNum.setText(String.valueOf(data.getInWindSeq()));
        }
        if (data.getOutWindSeq() == null) {
            txOutNum.setText("");
        } else {
            txOutNum.setText(String.valueOf(data.getOutWindSeq()));
        }
        // Both image views are cleared first because rows are reused: without this, a row whose
        // entry has no img would keep the images of the entry previously bound there.
        Glide.with(context).clear(iv1);
        Glide.with(context).clear(iv2);
        if(data.getImg()!=null&&!"".equals(data.getImg())){

            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.pictures_no);
            String img = data.getImg();
            // img holds comma-separated file names, each appended to the stored base URL plus
            // userInfo/detailApp?fileUrl=. For "a.jpg,b.jpg" both views load, for "a.jpg" only iv1
            // loads, and for three or more names only the first is shown because the second load
            // needs exactly two parts.
            String[]  strings =  img.split(",");
            String  url = SharePrefrenceUtils.getInstance().getUrl()+"userInfo/detailApp?fileUrl=";
            LogUtils.e(url+strings[0]);
            Glide.with(context) .load(url + strings[0]).apply(options).into(iv1);
            if (strings.length == 2){
                LogUtils.e(url+strings[1]);
                Glide.with(context) .load(url + strings[1]).apply(options).into(iv2);
            }
        }


    }
}
