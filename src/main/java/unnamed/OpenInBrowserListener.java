/*
 * Opens the content view's current web URL with an ACTION_VIEW intent, letting the system pick the
 * app; nothing happens when webUrl is null.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import cn.zhui.client3507056.view.ContentShowView;

public final class OpenInBrowserListener implements
		MenuItem.OnMenuItemClickListener {
	private ContentShowView view;

	public OpenInBrowserListener(ContentShowView view) {
		this.view = view;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		if (view.webUrl != null) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(view.webUrl));
			view.context.startActivity(intent);
		}
		return false;
	}

}
