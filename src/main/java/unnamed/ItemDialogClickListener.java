package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client3507056.view.CommodityDetailPageView;

/**
 * Handles a choice in a list dialog whose first entries are the actions in data.actions.
 */
public final class ItemDialogClickListener implements DialogInterface.OnClickListener
        {
            private CommodityDetailPageView view;
            private PageResult data;
            private Context context;
            private CharSequence items[];

            public ItemDialogClickListener(CommodityDetailPageView pageView, PageResult pageResult, Context ctx, CharSequence[] labels)
            {
                view = pageView;
                data = pageResult;
                context = ctx;
                items = labels;
            }

            @Override
            public final void onClick(DialogInterface dialog, int which)
            {
            // Indexes below the action count run that action.
            if(which < data.actions.size()) {
                DialogHelper.handleAction(context, data.actions.get(which), null);
                return;
                }
            // The index just past the actions reloads on a new thread unless retryDisabled is
            // set. Any higher index does nothing.
            if(which == data.actions.size() && !data.retryDisabled) {
                (new Thread(CommodityDetailPageView.getLoadTask(view))).start();
                }
            else {
                CharSequence[] choices = this.items;
                }
            }
        }
