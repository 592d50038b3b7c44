/*
 * Holds the picture and title views of one related-item row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * One row of the commodity page's related items.
 */
final class RelatedImageHolder
{
	ImageView imageView;

	TextView titleView;
}
