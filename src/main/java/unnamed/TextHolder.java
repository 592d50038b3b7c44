/*
 * View holder for a text card's image, title and summary.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of a text card.
 */
final class TextHolder
{
	ImageView image;

	TextView title;

	TextView summary;

	TextHolder( final ImageTextAdapter adapter, final byte unused )
	{
	}
}
