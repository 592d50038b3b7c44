/*
 * View holder for a category row's text and icon.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of a category row.
 */
final class TextViewHolder
{
	TextView text;

	ImageView icon;

	TextViewHolder( final TextListAdapter adapter )
	{
	}
}
