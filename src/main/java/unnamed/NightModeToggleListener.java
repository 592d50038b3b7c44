/*
 * Flips the stored night mode preference, retitles the menu item for the new state and reloads
 * content from page 1 on a new thread.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.zhui.client3507056.R;
import cn.zhui.client3507056.view.ContentShowView;

/** 夜间模式开关 */
public final class NightModeToggleListener implements
		MenuItem.OnMenuItemClickListener {
	private ContentShowView view;

	public NightModeToggleListener(ContentShowView view) {
		this.view = view;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		SharedPreferences prefs = view.context
				.getSharedPreferences("htmlshow",
						android.content.Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();
		boolean NightMode = prefs.getBoolean("NightMode", false);
		// The stored flag is inverted. The title is picked from the new value.
		edit.putBoolean("NightMode", !NightMode);
		edit.commit();
		item.setTitle(!NightMode ? view.context
				.getString(R.string.toolbar_nodark) : view.context
				.getString(R.string.toolbar_dark));
		// Page 1 makes ContentLoader start a new HTML buffer instead of keeping earlier pages.
		view.CurrentPage = 1;
		new Thread(view.loadContent).start();
		// Returning false leaves the click unconsumed.
		return false;
	}

}
