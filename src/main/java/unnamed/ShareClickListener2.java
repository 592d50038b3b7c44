package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3507056.ShareActivity;
import cn.zhui.client3507056.view.ContentShowView;

public final class ShareClickListener2 implements View.OnClickListener {
    private ContentShowView view;
    private ActionItem item;
    private ContentData content;

    public ShareClickListener2(ContentShowView view, ActionItem item,
            ContentData content) {
        this.view = view;
        this.item = item;
        this.content = content;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(view.context,
                ShareActivity.class);
        // ActionItem must be Parcelable or Serializable to go into an extra. content must not be
        // null when the button is clicked.
        intent.putExtra("ActionItem", item);
        intent.putExtra("Title", content.title);
        view.context.startActivity(intent);

    }
}
