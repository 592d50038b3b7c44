/*
 * Holds slots for the views of one product row of the order detail, filled by its creator; the
 * constructor keeps nothing from the adapter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of a product row of the order detail.
 */
final class OrderProductHolder
{
	ImageView productImage;

	TextView promotionTag;

	TextView productName;

	TextView specNames;

	TextView price;

	TextView quantity;

	TextView firstButton;

	TextView secondButton;

	OrderProductHolder( final OrderDetailAdapter adapter )
	{
	}
}
