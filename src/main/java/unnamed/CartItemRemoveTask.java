package unnamed;

import android.view.View;
import android.widget.TextView;

import cn.zhui.client3507056.R;
import cn.zhui.client3507056.view.CListView;

final class CartItemRemoveTask implements Runnable
    {

        private ListItemOwner task;

        CartItemRemoveTask(ListItemOwner listitemowner){
            task = listitemowner;
        }

        @Override
        public final void run()
        {
            // Removes the entry's item from the owner's list before updating the display.
            task.holder.entry.listOwner.items.remove(task.holder.entry.item);
            // Removing the last item shows the view from getEmptyView, hides the one from
            // getLoadingView and sets the continue-buying text. Otherwise the adapter is told the
            // data changed.
            if(task.holder.entry.listOwner.items.size() == 0)
            {
                CListView.getEmptyView(task.holder.entry.listOwner).setVisibility(View.VISIBLE);
                CListView.getLoadingView(task.holder.entry.listOwner).setVisibility(View.GONE);
                TextView textview = (TextView)task.holder.entry.listOwner.activity.findViewById(R.id.emptytextview);
                textview.setText(task.holder.entry.listOwner.context.getResources().getString(R.string.cart_continuebuy));
                return;
            } else
            {
                CListView.getListAdapter(task.holder.entry.listOwner).notifyDataSetChanged();
                return;
            }
        }
    }
