/*
 * Lists the Bluetooth ids of all keys in a KeylistBean, one row each. A tap on a row's clickable
 * area is forwarded as the row position to the onItemListener registered by
 * setOnItemDeleteClickListener. Rows are recycled through a Viewho holder kept in each view's tag.
 */
package xdnj.towerlock2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import xdnj.towerlock2.R;
import xdnj.towerlock2.bean.KeylistBean;

public class KeylistAdapter extends BaseAdapter {

	Context con;
	KeylistBean keylist;
	LayoutInflater inflater;
	public KeylistAdapter(Context con, KeylistBean keylist){
		this.con = con;
		this.keylist =keylist;
		inflater=LayoutInflater.from(con);
	}



	@Override
	public int getCount() {

		// Reads the nested key list on each call, so keylist, its data and the key list must all
		// be non-null.
		return keylist.getData().getKeyAll().size();
	}

	@Override
	public Object getItem(int position) {

		// getItem returns null and getItemId returns 0 for every row, so callers must index the
		// key list themselves.
		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		Viewho vh=null;
		if (view == null) {
			// Inflating with a null parent means the root layout parameters in the item layout are
			// not applied.
			view = inflater.inflate(R.layout.item_keylist_layout, null);
			vh = new Viewho();

			vh.bulekeyid=(TextView) view.findViewById(R.id.text_keybule);
			vh.rel = (RelativeLayout)view.findViewById(R.id.relative_click);
			view.setTag(vh);
		}else {
			vh = (Viewho) view.getTag();
		}

		vh.bulekeyid.setText(keylist.getData().getKeyAll().get(position).getBluetoothId());

		vh.rel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener is called without a null check, so it must be registered before any
				// row can be tapped.
				mOnItemDeleteListener.onDeleteClick(position);
			}
		});


		return view;

	}
	private onItemListener mOnItemDeleteListener;

	public void setOnItemDeleteClickListener(onItemListener mOnItemDeleteListener) {
		this.mOnItemDeleteListener = mOnItemDeleteListener;
	}

	public interface onItemListener {
		void onDeleteClick(int i);
	}

	/**
	 * Caches the id text view and the clickable layout for a recycled row.
	 */
	class Viewho{

		TextView bulekeyid;
		RelativeLayout rel;
	}

}
