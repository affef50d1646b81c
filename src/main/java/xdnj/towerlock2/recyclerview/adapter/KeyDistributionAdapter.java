/*
 * Binds a list of people to rows showing each person's key number, name and account. Each row's
 * action text reads as bind or unbind depending on whether a key number is present. A tap on that
 * text reports the row position and an action code to a listener set through
 * setOnItemClickListner: 1 when the record has no key, 0 when it has one.
 */
package xdnj.towerlock2.recyclerview.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import xdnj.towerlock2.MyApplication;
import xdnj.towerlock2.R;

public class KeyDistributionAdapter extends BaseRecyclerViewAdapter<JsonBean> {
    private Context context;
    /**
     * Shared by all rows and overwritten by each bind, so the click handler recomputes it from its
     * own record.
     */
    private int num = 0;

    public KeyDistributionAdapter(Context context, List<JsonBean> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
    }

    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {

    }

    /**
     * Context.getDrawable(int), used below, requires API level 21.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void bindData(BaseRecyclerViewHolder holder, final JsonBean data, final int position) {
        TextView key = (TextView) holder.getView(R.id.key);
        TextView name = (TextView) holder.getView(R.id.name);
        TextView account = (TextView) holder.getView(R.id.account);
        ImageView iv = (ImageView)holder.getView(R.id.iv);
        TextView unbind = (TextView)holder.getView(R.id.unbind);
        if (data.getKeyNum() == null){
            key.setText(MyApplication.getInstances().getApplicationContext().getString(R.string.has_not_bind_key));
            unbind.setText(MyApplication.getInstances().getApplicationContext().getString(R.string.binding));
            iv.setImageDrawable(context.getDrawable(R.drawable.key_binding));
            num = 1;
        }else {
            num = 0;
            iv.setImageDrawable(context.getDrawable(R.drawable.key_unbind));
            key.setText(data.getKeyNum());
            unbind.setText(MyApplication.getInstances().getApplicationContext().getString(R.string.unbinding));
        }
        name.setText(data.getUserName());
        account.setText(data.getAccount());
        unbind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.getKeyNum() == null){
                    num = 1;
                }else {
                    num = 0;
                }
                // setOnItemClickListner must have been called before any tap, because this field
                // is called without a null check.
                onItemClickListner.onUnbindOrAddClick(v,position,num);
            }
        });

    }
    protected OnItemClickListner onItemClickListner;
    public void setOnItemClickListner(OnItemClickListner onItemClickListner){
        this.onItemClickListner = onItemClickListner;
    }

    public interface OnItemClickListner{
        void onUnbindOrAddClick(View v, int position, int num);
    }

}
