/*
 * Editor-action listener for the search box: on the search key it trims the text and hands it to a
 * SearchHistoryTask on a new thread.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import cn.zhui.client3507056.view.WeShopDetailPageView;

/**
 * The search key of the detail screen's search box: the word goes to the server to be kept.
 */
public final class SearchHistoryListener implements TextView.OnEditorActionListener
{
	final WeShopDetailPageView view;

	public SearchHistoryListener( final WeShopDetailPageView view )
	{
		this.view = view;
	}

	@Override
	public final boolean onEditorAction( final TextView box, final int action, final KeyEvent event )
	{
		// Any other action returns false, so the box keeps its default handling.
		if ( action != EditorInfo.IME_ACTION_SEARCH )
		{
			return false;
		}
		new Thread( new SearchHistoryTask( this, box.getText( ).toString( ).trim( ) ) ).start( );
		return true;
	}
}
