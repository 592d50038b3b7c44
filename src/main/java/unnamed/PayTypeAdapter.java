/*
 * List adapter for WeShopPayActivity's payment options. Each row shows an icon chosen from the
 * PayItem's payType and its label. Each row also gets a PayItemClickListener bound to its position
 * in the activity's payItems, which starts the matching payment flow.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3507056.R;
import cn.zhui.client3507056.WeShopPayActivity;

import java.util.ArrayList;

public final class PayTypeAdapter extends BaseAdapter {
    Context context;
    
    private LayoutInflater inflater;
    
    ArrayList items;
    
    final WeShopPayActivity payActivity;
    
    public PayTypeAdapter(WeShopPayActivity activity, Context context) {
        super();
    	this.payActivity = activity;
    	
    	// The activity's payItems list is shared by reference, not copied.
    	this.items = this.payActivity.payItems;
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
        // Rows are inflated fresh each time and convertView is never reused, so every row gets a
        // new listener for its current position.
        convertView = this.inflater.inflate(2130903150, null);
        
        ImageView iconImageView = (ImageView) convertView.findViewById(R.id.item_icon);
        TextView labelTextView = (TextView) convertView.findViewById(R.id.item_label);
        
        // Types 3 and 4 reuse the icons "paylogo_1" and "paylogo_2", and type 5 uses "paylogo_5".
        // Any other type uses "paylogo_" plus its number, so type 2 gives "paylogo_2".
        if (((PayItem)this.items.get(position)).payType == 3) {
        	iconImageView.setImageResource(payActivity.getResources().getIdentifier("paylogo_1", "drawable", payActivity.getPackageName()));
        } else if (((PayItem)this.items.get(position)).payType == 4) {
        	iconImageView.setImageResource(payActivity.getResources().getIdentifier("paylogo_2", "drawable", payActivity.getPackageName()));
        } else if (((PayItem)this.items.get(position)).payType == 5) {
        	iconImageView.setImageResource(payActivity.getResources().getIdentifier("paylogo_5", "drawable", payActivity.getPackageName()));
        } else {
        	iconImageView.setImageResource(payActivity.getResources().getIdentifier("paylogo_" + ((PayItem)this.items.get(position)).payType, "drawable", payActivity.getPackageName()));
        }
        labelTextView.setText(((PayItem)this.items.get(position)).label);
        
        // The listener holds the adapter and the position, and reads the item again when the row
        // is tapped.
        convertView.setOnClickListener(new PayItemClickListener(this, position));
        
        return convertView;
    }
}
