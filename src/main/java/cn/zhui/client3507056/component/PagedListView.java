/*
 * A ListView with one public flag, allLoaded, which other code sets and reads; the view itself
 * never changes it.
 */
package cn.zhui.client3507056.component;

import android.content.Context;
import android.widget.ListView;

/**
 * A list that loads page after page: allLoaded is set once its last page has come.
 */
public class PagedListView extends ListView
{
	public boolean allLoaded;

	public PagedListView( final Context context )
	{
		super( context );
	}
}
