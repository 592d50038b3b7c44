/*
 * Click listener for ThumbnailAdapter's home row. It starts the main class with CLEAR_TOP and
 * SINGLE_TOP, so an existing instance is brought forward and the activities above it are removed.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3507056.main;

final class HomeClickListener implements View.OnClickListener {
    private ThumbnailAdapter adapter;

    HomeClickListener(ThumbnailAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onClick(View v)
    {
        Intent intent = new Intent(adapter.context, main.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        adapter.context.startActivity(intent);
    }
}
