/*
 * Binds a list of cart entries to rows of two kinds: an entry with a complexTitle gets a compact
 * row with name, price and an editable quantity field, and any other entry gets a full row with
 * title, quantity, description and price, plus a store option and promotion area for store rows.
 * Row views and their CartItemHolder2 are reused through the view tag, and a recycled row is
 * inflated again when it came from the other layout. Store options and coupons are read from the
 * owning cart view's shopInfoMap and couponGroups, and binding writes the chosen promotion id back
 * to that view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.R;
import cn.zhui.client3507056.view.WeShopOrderCartView;

import java.util.ArrayList;

public final class CartAdapter extends BaseAdapter {
    /**
     * Position of the row whose quantity field takes focus on the next bind; -1 means none. It is
     * package-visible, and getView only reads it.
     */
    int focusedPosition;
    private LayoutInflater inflater;
    private ArrayList items;
    private BaseActivity activity;
    /**
     * Owning cart view; package-visible because CartItemClickListener reads its shop and coupon
     * maps through it.
     */
    final WeShopOrderCartView view;
    
    /**
     * Keeps the given list itself, so later changes to it show once the list view is told the data
     * changed; the inflater comes from the activity.
     */
    public CartAdapter(WeShopOrderCartView cartView, ArrayList items, BaseActivity activity) {
        this.items = new ArrayList();
        this.view = cartView;
        this.focusedPosition = -1;
        this.activity = activity;
        this.items = items;
        this.inflater = LayoutInflater.from(this.activity);
    }

    public final int getCount() {
        return this.items.size();
    }

    public final Object getItem(int position) {
        return this.items.get(position);
    }

    /**
     * Ids are just positions, so they do not stay stable when entries are added or removed.
     */
    public final long getItemId(int position) {
        return position;
    }

    /**
     * Picks or builds a row view that matches the entry's kind, then fills it. The holder's null
     * fields decide whether a recycled view can be reused.
     */
    public final View getView(final int position, View convertView, ViewGroup parent) {
    	CartItemHolder2 holder;
    	if (convertView == null) {
            // A new row is inflated from the plain layout when complexTitle is null and from the
            // complex layout otherwise.
            if ((((CartEntry) this.items.get(position)).complexTitle == null) || (equals(((CartEntry) this.items
                    .get(position)).complexTitle))) {
            	holder = new CartItemHolder2(this.view);
                convertView = this.inflater.inflate(R.layout.weshop_order_cart_item, null);
                // Only the plain-row fields are filled here; nameView stays null, which later
                // marks this row as unable to show a complex entry.
                holder.titleView = ((TextView) convertView.findViewById(R.id.cart_item_title));
                holder.countView = ((TextView) convertView.findViewById(R.id.cart_item_quantity));
                holder.subtitleView = ((TextView) convertView.findViewById(R.id.cart_item_des));
                holder.detailView = ((TextView) convertView.findViewById(R.id.cart_item_price));
                convertView.findViewById(R.id.cart_item_canbuy_layout);
                convertView.findViewById(R.id.cart_item_attr);
                holder.noteView = ((TextView) convertView.findViewById(R.id.address_title));
                holder.extraView = ((TextView) convertView.findViewById(R.id.addr_detail));
                holder.promoLayout = ((LinearLayout) convertView.findViewById(R.id.cart_item_promo_layout));
                holder.promoContainer = ((RelativeLayout) convertView.findViewById(R.id.cart_promo_container));
                holder.optionLayout = ((RelativeLayout) convertView.findViewById(R.id.cart_select_option_container));
                holder.promoText = ((TextView) convertView.findViewById(R.id.cart_promo_txt));
                holder.optionText = ((TextView) convertView.findViewById(R.id.cart_select_option_txt));
            }
            else {
                holder = new CartItemHolder2(this.view);
                convertView = this.inflater.inflate(R.layout.weshop_order_cart_item_complex, null);

                // Only name, price and quantity field are set, leaving titleView null so a
                // recycled row can be recognised as complex.
                holder.nameView = ((TextView) convertView
                        .findViewById(R.id.cart_item_complex_title));
                holder.priceView = ((TextView) convertView
                        .findViewById(R.id.cart_item_complex_price));
                holder.quantityInput = ((EditText) convertView
                        .findViewById(R.id.store_cart_item_complex_buy_count));
            }
            // The holder rides on the view tag so a recycled row skips the findViewById lookups.
            convertView.setTag(holder);
        }
    	else {
            // The recycled holder's null fields reveal its layout: a plain row has no nameView, a
            // complex row no titleView.
            holder = (CartItemHolder2) convertView.getTag();
            // The adapter reports a single view type, so the list may hand back a row of either
            // kind; a complex entry on a plain row gets a fresh complex view and holder, and the
            // passed view is dropped.
            if ((((CartEntry) this.items.get(position)).complexTitle != null) &&
                holder.nameView == null)
            {
                holder = new CartItemHolder2(this.view);
                convertView = this.inflater.inflate(R.layout.weshop_order_cart_item_complex, null);
                holder.nameView = ((TextView) convertView
                        .findViewById(R.id.cart_item_complex_title));
                holder.priceView = ((TextView) convertView
                        .findViewById(R.id.cart_item_complex_price));
                holder.quantityInput = ((EditText) convertView
                        .findViewById(R.id.store_cart_item_complex_buy_count));
                convertView.setTag(holder);
            }
            else if ((((CartEntry) this.items.get(position)).complexTitle == null)
                    && (holder.titleView == null))
            {
                // The reverse case: a plain entry on a complex row is inflated again with the
                // plain layout, and all plain fields are looked up again.
                holder = new CartItemHolder2(this.view);
                convertView = this.inflater.inflate(R.layout.weshop_order_cart_item, null);
                holder.titleView = ((TextView) convertView.findViewById(R.id.cart_item_title));
                holder.countView = ((TextView) convertView.findViewById(R.id.cart_item_quantity));
                holder.subtitleView = ((TextView) convertView.findViewById(R.id.cart_item_des));
                holder.detailView = ((TextView) convertView.findViewById(R.id.cart_item_price));
                convertView.findViewById(R.id.cart_item_canbuy_layout);
                convertView.findViewById(R.id.cart_item_attr);
                holder.noteView = ((TextView) convertView.findViewById(R.id.address_title));
                holder.extraView = ((TextView) convertView.findViewById(R.id.addr_detail));
                holder.promoLayout = ((LinearLayout) convertView.findViewById(R.id.cart_item_promo_layout));
                holder.promoContainer = ((RelativeLayout) convertView.findViewById(R.id.cart_promo_container));
                holder.optionLayout = ((RelativeLayout) convertView.findViewById(R.id.cart_select_option_container));
                holder.promoText = ((TextView) convertView.findViewById(R.id.cart_promo_txt));
                holder.optionText = ((TextView) convertView.findViewById(R.id.cart_select_option_txt));
                convertView.setTag(holder);
            }

        }

        // From here the holder fields for the entry's kind are non-null, since every path above
        // either reused a matching row or inflated one.
        final CartEntry item = (CartEntry) this.items.get(position);
        if ((((CartEntry) this.items.get(position)).complexTitle != null) && !equals(((CartEntry) this.items.get(position)).complexTitle)) {
            holder.nameView.setText(item.complexTitle);
            // Price text is the view's prefix plus the price with two decimals, e.g. 12.5 gives
            // prefix + "12.50".
            holder.priceView.setText(WeShopOrderCartView.getPricePrefix(this.view)
                    + String.format("%.2f", Double.valueOf(item.complexPrice)));
            // The touch listener gets this row's position, which matches the focusedPosition check
            // below.
            holder.quantityInput.setOnTouchListener(new QuantityTouchListener(this, position));
            // The row's watcher goes with its entry, so a recycled row edits only the entry it shows.
            holder.quantityInput.removeTextChangedListener(holder.quantityWatcher);
            holder.quantityWatcher = new QuantityTextWatcher(this, item);
            holder.quantityInput.addTextChangedListener(holder.quantityWatcher);
        	// Focus is cleared first so a recycled field does not keep focus meant for another
        	// position; only the row equal to focusedPosition requests it.
        	holder.quantityInput.clearFocus();
            if ((this.focusedPosition != -1)
                    && (this.focusedPosition == position)) 	
                holder.quantityInput.requestFocus();
        } 
        else {
            holder.titleView.setText(item.title);
            // Quantity shows the count, then the unit string, then two spaces.
            holder.countView.setText(item.quantity + activity.getResources().getString(R.string.unit) + "  ");
            holder.subtitleView.setText(item.description);
            holder.detailView.setText(item.price.format());
                // Store rows show the option line and promotion area; the option text is the label
                // of the first shop info for item.storeId, so that list must exist and be
                // non-empty.
                if (item.showStoreOptions == true) {
                	holder.optionLayout.setVisibility(View.VISIBLE);
                    holder.optionText.setText(this.view.shopInfoMap.get(Integer.valueOf(item.storeId)).get(0).label);
                    holder.promoLayout.setVisibility(View.VISIBLE);
                    // Set when any coupon in the store's group is selected; if none is, the
                    // fallback text below is used.
                    boolean hasActivePromo = false;
                    // The store's coupon group must exist; an empty group hides the promotion
                    // container.
                    if (this.view.couponGroups.get(item.storeId).size() > 0) {
                    	holder.promoContainer.setVisibility(View.VISIBLE);
                        int i = 0;
                        // Every selected coupon is applied in list order, so with two selected,
                        // the later one's text and promo id are what remain.
                        while (i < this.view.couponGroups.get(item.storeId).size()) {
                            CouponItem coupon = this.view.couponGroups.get(item.storeId).get(i);
                            if (coupon.selected == true) {
                            	hasActivePromo = true;
                                switch (coupon.type) {
                                // Type 0 shows the select prompt, fills promoLayout with the
                                // store's options and records -1 as the selected promo.
                                case 0:
                                	holder.promoText.setText(activity.getResources().getString(R.string.selectprom));
                                	holder.promoLayout.setVisibility(View.VISIBLE);
                                	this.view.showPromoOptions(this.view.shopInfoMap.get(Integer.valueOf(item.storeId)), holder.promoLayout);
                                	WeShopOrderCartView.setSelectedPromo(this.view, -1);
                                	break;
                        	   // Types 1 and 3 hide the option list and show the coupon amount
                        	   // with R.string.rmbminus or R.string.rmb after it, and they record
                        	   // the coupon id as the selected promo. A selected coupon of any
                        	   // other type only sets hasActivePromo.
                        	   case 1:
                                	holder.promoLayout.setVisibility(View.GONE);
                       	        	holder.promoText.setText(coupon.amount.value
                       	        		+ activity.getResources().getString(R.string.rmbminus));
                       	        	WeShopOrderCartView.setSelectedPromo(this.view, coupon.id);
                                	break;
                                case 3:
                                	holder.promoLayout.setVisibility(View.GONE);
                                	holder.promoText.setText(coupon.amount.value
                                		+ activity.getResources().getString(R.string.rmb));
                                	WeShopOrderCartView.setSelectedPromo(this.view, coupon.id);
                                	break;
                                }
                            }
                            i++;
                        }
                    } else {
                    	holder.promoContainer.setVisibility(View.GONE);
                    }
                    // With no selected coupon, a store with more than one shop info entry gets the
                    // select prompt and its options; one or zero entries show R.string.noactivity.
                    if (!hasActivePromo) {
                        if (this.view.shopInfoMap.get(item.storeId).size() > 1) {
                            holder.promoText.setText(activity.getResources().getString(R.string.selectprom));
                            this.view.showPromoOptions(this.view.shopInfoMap.get(Integer.valueOf(item.storeId)), holder.promoLayout);
                        } else {
                            holder.promoText.setText(activity.getResources().getString(R.string.noactivity));
                        }
                    }
                } else {
                	// Rows without store options hide all three promotion areas, clearing whatever
                	// a recycled store row showed.
                	holder.promoLayout.setVisibility(View.GONE);
                	holder.optionLayout.setVisibility(View.GONE);
                	holder.promoContainer.setVisibility(View.GONE);
                }
                // Replaced on every bind, so a click opens the promotion dialog for the entry this
                // row now shows.
                holder.promoContainer.setOnClickListener(new CartItemClickListener(this, item));
    
                // hasExtra of 0 hides the extra line and any other value shows it; both branches
                // set visibility because the row may be recycled.
                if (item.hasExtra == 0) {
                	holder.extraView.setVisibility(View.GONE);
                } else {
                	holder.extraView.setVisibility(View.VISIBLE);
                	holder.extraView.setText(item.extra);
                }
                // The note follows the same rule: hasNote 0 hides it, anything else shows
                // item.note.
                if (item.hasNote == 0) {
                	holder.noteView.setVisibility(View.GONE);
                } else {
                	holder.noteView.setVisibility(View.VISIBLE);
                	holder.noteView.setText(item.note);
                }
        }
        // This may be a different view from convertView when the recycled row was of the other
        // kind.
        return convertView;
    }
}
