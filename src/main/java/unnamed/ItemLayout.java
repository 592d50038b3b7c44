/*
 * A row view inflated from public_item into itself. Its divider line and title text view are
 * exposed as public fields for the caller to fill or hide.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.R;

public final class ItemLayout extends LinearLayout {
    public View divider;
    public TextView title;

    public ItemLayout(BaseActivity activity, Context context) {
        super(context);
        inflate(context, R.layout.public_item, this);
        this.divider = findViewById(R.id.divide_line);
        this.title = (TextView) findViewById(R.id.item_title);
    }
}
