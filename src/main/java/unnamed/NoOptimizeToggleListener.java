/*
 * Toggles the stored NoOptimize setting between 0 and 1, retitles the menu item to match and
 * reloads content from page 1 on a new thread.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.zhui.client3507056.R;
import cn.zhui.client3507056.view.ContentShowView;

public final class NoOptimizeToggleListener implements
		MenuItem.OnMenuItemClickListener {
	private ContentShowView view;

	public NoOptimizeToggleListener(ContentShowView view) {
		this.view = view;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		SharedPreferences prefs = view.context
				.getSharedPreferences("htmlshow",
						android.content.Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();
		int NoOptimize = prefs.getInt("NoOptimize", 0);
		// Adding one modulo two flips 0 to 1 and 1 to 0; a stored 5 would become (5 + 1) % 2 = 0.
		NoOptimize = (NoOptimize + 1) % 2;
		edit.putInt("NoOptimize", NoOptimize);
		edit.commit();
		item.setTitle(NoOptimize == 0 ? view.context
				.getString(R.string.toolbar_no_optimize)
				: view.context
						.getString(R.string.toolbar_optimize));
		// Page 1 makes ContentLoader discard the HTML built for earlier pages.
		view.CurrentPage = 1;
		new Thread(view.loadContent).start();
		return false;
	}
}
