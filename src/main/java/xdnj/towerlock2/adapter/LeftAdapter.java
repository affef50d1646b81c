/*
 * Fills a left-hand list with company names from the bean's company area list. The selected row
 * gets larger blue text on white, but only when its position matches setCurrentItem and
 * setClick(true) has been called. All other rows get smaller grey text on light grey. Exceptions
 * while counting or binding are swallowed, so a missing bean or list gives zero rows.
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

public class LeftAdapter extends BaseAdapter {

	Context con;
	CompanyInfoBean CIB;
	LayoutInflater inflater;
	public LeftAdapter(Context con, CompanyInfoBean CIB){
		this.con = con;
		this.CIB =CIB;
		inflater=LayoutInflater.from(con);
	}


	@Override
	public int getCount() {
		// Any exception, such as a null bean or a null list, makes the count 0.
		try {
			return CIB.getCompanyAreaInfoList().size();

		} catch (Exception e) {

		}
		return 0;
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
			view = inflater.inflate(R.layout.lefttextlayout, null);
			vh = new Viewho();

			vh.String=view.findViewById(R.id.letftext);
			vh.lin=view.findViewById(R.id.lin);
			view.setTag(vh);
		}else {
			vh = (Viewho) view.getTag();
		}
		try {

			// Both tests are needed because mCurrentItem starts at 0; without isClick, row 0 would
			// look selected before any tap. With setCurrentItem(2) and setClick(true), row 2 shows
			// 16sp blue text on white.
			if (mCurrentItem==position&&isClick){
				vh.String.setText(CIB.getCompanyAreaInfoList().get(position).getCompanyName());
				vh.String.setTextSize(16);
				vh.String.setTextColor(Color.parseColor("#00ADEF"));
				vh.lin.setBackgroundColor(Color.parseColor("#ffffff"));
			}else {
				// Both branches set the text, size, colour and background, so a recycled row never
				// keeps the previous row's styling.
				vh.String.setText(CIB.getCompanyAreaInfoList().get(position).getCompanyName());
				vh.String.setTextSize(14);
				vh.String.setTextColor(Color.parseColor("#333333"));
				vh.lin.setBackgroundColor(Color.parseColor("#f7f6f6"));

			}

		}catch (Exception e){
		}

		return view;

	}

	class Viewho{
		TextView String;
		LinearLayout lin;
	}

	/**
	 * The selected index, read only while isClick is true.
	 */
	private int mCurrentItem = 0;
	private boolean isClick = false;

	public void setCurrentItem(int currentItem) {
		mCurrentItem = currentItem;
	}

	public void setClick(boolean click) {
		isClick = click;
	}
}
