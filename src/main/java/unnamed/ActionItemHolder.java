/*
 * Holds the name text and icon image of one row; both stay null until they are assigned.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of a category row.
 */
final class ActionItemHolder
{
	TextView nameView;

	ImageView iconView;

	ActionItemHolder( final ItemListAdapter adapter )
	{
	}
}
