/*
 * Holds the icon and label views of one slide menu row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one row of the slide menu.
 */
final class MenuItemHolder
{
	ImageView icon;

	TextView label;

	MenuItemHolder( final ActionListAdapter adapter )
	{
	}
}
