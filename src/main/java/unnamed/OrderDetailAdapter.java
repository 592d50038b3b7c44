/*
 * Adapts one OrderDetailResult's items list for an order detail list. An item with a product
 * becomes a product row with an image, promotion tag, name, specs, price, quantity and up to two
 * action buttons. An item without a product becomes a totals row filled from the order's summary
 * and shipping. A null item becomes an empty View. Clicks on the row and on its buttons go to
 * listener classes that receive this adapter and the item.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.R;
import cn.zhui.client3507056.view.WeShopOrderDetailPage;

public final class OrderDetailAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Also supplies the image loader, the default image and the strings used in getView.
	 */
	BaseActivity activity;
	private OrderDetailResult orderDetail;

	public OrderDetailAdapter(WeShopOrderDetailPage weOrderDetailPage,
			BaseActivity activity, OrderDetailResult detail) {
		this.activity = activity;
		this.inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.orderDetail = detail;
	}

	@Override
	public final int getCount() {
		// The count includes every entry, whether product, totals or null, because each one maps
		// to a row.
		return this.orderDetail.items.size();
	}

	@Override
	public final Object getItem(final int position) {
		return this.orderDetail.items.get(position);
	}

	@Override
	public final long getItemId(final int position) {
		// The position doubles as the id, so ids shift if the items list changes.
		return position;
	}

	@Override
	public final View getView(final int position,
			final View convertView, final ViewGroup parent) {
		View view = convertView;
		final OrderItem orderItem = this.orderDetail.items.get(position);
		// A null entry shows as an empty row.
		if (orderItem == null) {
			return new View(this.activity);
		}
		// Items with a product show a product row, the others show the order totals
		if (orderItem.product != null) {
			OrderProductHolder holder;
			// A new holder and layout are made when there is no view to reuse or the view has no
			// tag. Otherwise the tag is taken as this row's holder.
			if (view == null || view.getTag() == null) {
				holder = new OrderProductHolder(this);
				view = this.inflater.inflate(
						R.layout.weshop_orderdetailsingle_item, null);
				holder.productImage = (ImageView) view
						.findViewById(R.id.ProductImageImageView);
				holder.promotionTag = (TextView) view
						.findViewById(R.id.PromotionTagTextView);
				holder.productName = (TextView) view
						.findViewById(R.id.ProductNameTextView);
				holder.specNames = (TextView) view
						.findViewById(R.id.SpecNamesTextView);
				holder.price = (TextView) view.findViewById(R.id.PriceTextView);
				holder.quantity = (TextView) view
						.findViewById(R.id.OrderDetailQuantityTextView);
				holder.firstButton = (TextView) view.findViewById(R.id.Button1TextView);
				holder.secondButton = (TextView) view.findViewById(R.id.Button2TextView);
			} else {
				holder = (OrderProductHolder) view.getTag();
			}
			// The image URL goes through ApiClient.getImageUrl with zero sizes. The activity's
			// defaultImage is also passed to the loader.
			this.activity.imageLoader.loadImage(this.activity, ApiClient.getImageUrl(activity,
					orderItem.imageUrl, 0, 0), holder.productImage, this.activity.defaultImage, 0, 0, null, 0);
			// A null or empty tag hides the label; any other text shows it.
			if (orderItem.promotionTag != null && !orderItem.promotionTag.equals("")) {
				holder.promotionTag.setVisibility(View.VISIBLE);
				holder.promotionTag.setText(orderItem.promotionTag);
			} else {
				holder.promotionTag.setVisibility(View.GONE);
			}

			holder.productName.setText(orderItem.productName);
			holder.specNames.setText(orderItem.specNames);
			holder.price.setText(orderItem.price.format());
			// The quantity is appended right after the label string with no separator added, so
			// quantity 3 ends the text with "3".
			holder.quantity.setText(this.activity
					.getString(R.string.we_shop_order_product_quantity)
					+ orderItem.quantity);
			// A null actions list hides both buttons. Otherwise a button shows only if its slot
			// exists and is non-null, so a one-action list shows the first button and hides the
			// second.
			if (orderItem.actions != null) {

				if (orderItem.actions.size() > 0 && orderItem.actions.get(0) != null) {
					holder.firstButton.setVisibility(View.VISIBLE);
					holder.firstButton.setText(orderItem.actions.get(0).title);
					// Action types 244 and 245 get the selection background with orange text. Any
					// other type gets the green submit background with white text.
					if (orderItem.actions.get(0).actionType == 244
							|| orderItem.actions.get(0).actionType == 245) {
						holder.firstButton
								.setBackgroundResource(R.drawable.we_shop_selection_order_section_button_bg);
						holder.firstButton.setTextColor(activity.getResources().getColor(
								R.color.we_shop_orange));
					} else {
						holder.firstButton
								.setBackgroundResource(R.drawable.we_shop_greensubmit);
						holder.firstButton.setTextColor(Color.WHITE);
					}
					// A new listener is set on each bind, so a reused button always acts on the
					// item now shown.
					holder.firstButton.setOnClickListener(new OrderFirstActionListener(this, orderItem));
				} else {
					holder.firstButton.setVisibility(View.GONE);
				}

				if (orderItem.actions.size() > 1 && orderItem.actions.get(1) != null) {
					holder.secondButton.setVisibility(View.VISIBLE);
					holder.secondButton.setText(orderItem.actions.get(1).title);
					if (orderItem.actions.get(1).actionType == 244
							|| orderItem.actions.get(1).actionType == 245) {
						holder.secondButton
								.setBackgroundResource(R.drawable.we_shop_selection_order_section_button_bg);
						holder.secondButton.setTextColor(activity.getResources().getColor(
								R.color.we_shop_orange));
					} else {
						holder.secondButton
								.setBackgroundResource(R.drawable.we_shop_greensubmit);
						holder.secondButton.setTextColor(Color.WHITE);
					}
					holder.secondButton.setOnClickListener(new OrderSecondActionListener(this, orderItem));
				} else {
					holder.secondButton.setVisibility(View.GONE);
				}
			} else {
				holder.firstButton.setVisibility(View.GONE);
				holder.secondButton.setVisibility(View.GONE);
			}
			// A tap on the whole row goes to OrderItemClickListener with this row's item.
			view.setOnClickListener(new OrderItemClickListener(this, orderItem));
		}
		else {
			OrderTotalHolder holder;
			if (view != null && view.getTag() != null) {
				holder = (OrderTotalHolder) view.getTag();
			} else {
				holder = new OrderTotalHolder(this);
				view = this.inflater.inflate(
						R.layout.weshop_orderdetailtotal_item, null);
				holder.productsPrice = (TextView) view
						.findViewById(R.id.ProductsPriceTextView);
				holder.productsQuantity = (TextView) view
						.findViewById(R.id.ProductsQuantityTextView);
				holder.shippingCost = (TextView) view.findViewById(R.id.ShippingCostTextView);
				holder.shippingName = (TextView) view.findViewById(R.id.ShippingNameTextView);
				holder.shippingFee = (TextView) view.findViewById(R.id.ShippingFeeTextView);
			} 
			// A totals row ignores the item itself and shows the order-wide summary and shipping
			// values, so every item without a product shows the same text.
			holder.productsPrice.setText(orderDetail.summary.productsPrice);
			holder.productsQuantity.setText(orderDetail.summary.productsQuantity);
			holder.shippingCost.setText(orderDetail.summary.shippingCost);
			holder.shippingName.setText(orderDetail.shipping.name);
			holder.shippingFee.setText(orderDetail.shipping.fee);
		}
	return view;
	}

}
