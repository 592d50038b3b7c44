/*
 * Holds slots for the views of the totals row of the order detail; the constructor keeps nothing
 * from the adapter.
 */
package unnamed;

import android.widget.TextView;

/**
 * The views of the totals row of the order detail.
 */
final class OrderTotalHolder
{
	TextView productsPrice;

	TextView productsQuantity;

	TextView shippingCost;

	TextView shippingName;

	TextView shippingFee;

	OrderTotalHolder( final OrderDetailAdapter adapter )
	{
	}
}
