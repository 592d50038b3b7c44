/*
 * View holder for the icon and label of one bar action in the picture viewer.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of an action of the picture viewer's bar.
 */
final class ThumbnailHolder
{
	ImageView icon;

	TextView text;

	ThumbnailHolder( final ThumbnailAdapter adapter )
	{
	}
}
