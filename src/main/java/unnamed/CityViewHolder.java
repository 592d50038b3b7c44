/*
 * Caches a region row's name view; the constructor keeps none of its arguments.
 */
package unnamed;

import android.widget.TextView;

/**
 * The name of a row of the region list.
 */
final class CityViewHolder
{
	TextView nameView;

	CityViewHolder( final CityListAdapter adapter, final byte unused )
	{
	}
}
