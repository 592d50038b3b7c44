/*
 * List adapter for PaylistActivity's payment options. Each row shows an icon looked up from the
 * item's payType and its label. Each row also gets a PayListClickListener bound to its position in
 * the activity's payListItems.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3507056.PaylistActivity;
import cn.zhui.client3507056.R;

import java.util.ArrayList;

public final class PayListAdapter extends BaseAdapter {
	Context context;
	
	ArrayList items;
	
	private LayoutInflater inflater;
	
	final PaylistActivity payActivity;
	
	public PayListAdapter(PaylistActivity activity, Context context) {
		this.payActivity = activity;
		
		// This is the activity's own list, not a copy, so changes there show up in the adapter.
		this.items = this.payActivity.payListItems;
		this.context = context;
		
		this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.items.get(position);
	}
	
	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is ignored, so each row gets its own
		// listener for its current position.
		convertView = this.inflater.inflate(2130903150, null);
		
		ImageView iconView = (ImageView) convertView.findViewById(R.id.item_icon);
		TextView labelView = (TextView) convertView.findViewById(R.id.item_label);
		
		// The icon is found by name: payType 2 resolves drawable "paylogo_2".
		iconView.setImageResource(payActivity.getResources().getIdentifier("paylogo_" + ((PayListItem)this.items.get(position)).payType, "drawable", payActivity.getPackageName()));
        labelView.setText(((PayListItem)this.items.get(position)).label);
		
		convertView.setOnClickListener(new PayListClickListener(this, position));
		
		return convertView;
	}
}
