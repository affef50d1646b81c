/*
 * Lists the area names of the company at index n in the bean and shows the row at position m in
 * blue. n and m are fixed at construction, so showing another company or selection needs a new
 * adapter. An n of -1 means no company is chosen and gives an empty list. Exceptions while binding
 * are swallowed.
 */
package xdnj.towerlock2.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import xdnj.towerlock2.R;
import xdnj.towerlock2.bean.CompanyInfoBean;
import xdnj.towerlock2.utils.LogUtils;

public class LeftAdapter2 extends BaseAdapter {

	Context con;
	int n;
	int m;
	CompanyInfoBean companyInfoBean;
	LayoutInflater inflater;
	public LeftAdapter2(Context con, CompanyInfoBean companyInfoBean, int n , int m){
		this.con = con;
		this.companyInfoBean =companyInfoBean;
		this.n =n;
		this.m =m;
		inflater=LayoutInflater.from(con);
	}

	@Override
	public int getCount() {
		// Any n other than -1 must be a valid index; unlike getView, this lookup has no try block,
		// so a bad index throws here.
		if (n==-1){
			return 0;
		}
			return companyInfoBean.getCompanyAreaInfoList().get(n).getCompanyAreaInfo().size();

	}

	@Override
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		Viewho vh=null;
		if (view == null) {
			view = inflater.inflate(R.layout.lefttextlayout2, null);
			vh = new Viewho();

			vh.String= view.findViewById(R.id.letftext2);
			vh.lin=view.findViewById(R.id.lin2);
			view.setTag(vh);
		}else {
			vh = (Viewho) view.getTag();
		}
		try {
            // Logs m at error level on every bind.
            LogUtils.e("m+++++++++++++++++++" + m);
				// With n = 1 and m = 2, row 2 of company 1's areas is shown blue and the other
				// rows grey. All rows use 13sp text on a white background.
				if (m==position){
							vh.String.setText(companyInfoBean.getCompanyAreaInfoList().get(n).getCompanyAreaInfo().get(position).getAreaName());
							vh.String.setTextSize(13);
							vh.String.setTextColor(con.getResources().getColor(R.color.color_blue));
                            vh.lin.setBackgroundColor(Color.parseColor("#ffffff"));

				}else {
							vh.String.setText(companyInfoBean.getCompanyAreaInfoList().get(n).getCompanyAreaInfo().get(position).getAreaName());
							vh.String.setTextSize(13);
							vh.String.setTextColor(Color.parseColor("#333333"));
                            vh.lin.setBackgroundColor(Color.parseColor("#ffffff"));

				}

		}catch (Exception e){

		}

		return view;

	}

    private int mCurrentItem = 0;
	private boolean isClick = false;
    public void setCurrentItem(int currentItem) {
        mCurrentItem = currentItem;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

	class Viewho{
		TextView String;
		LinearLayout lin;
	}
}
