/*
 * Holds the image, title, price bar, tag and prices of one goods card, plus the tag's colour, for
 * an adapter to fill.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The views of a goods card.
 */
final class ImageHolder
{
	ImageView image;

	TextView title;

	RelativeLayout bar;

	TextView tag;

	TextView price;

	TextView marketPrice;

	int tagColor;

	ImageHolder( final ImageTextAdapter adapter, final byte unused )
	{
	}
}
