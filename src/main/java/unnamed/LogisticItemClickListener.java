/*
 * Marks the tapped logistics entry as the only selected one, redraws the entry list, and then
 * fetches that entry's details on a new thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.WeShopLogisticView;

import java.util.List;

/**
 * 物流条目点击
 */
public final class LogisticItemClickListener implements View.OnClickListener
{
	final WeShopLogisticView view;
	private List items;
	final ActionItem item;
	
	public LogisticItemClickListener(WeShopLogisticView view,List items,ActionItem item)
	{
		this.view=view;
		this.items=items;
		this.item=item;
	}
	
	@Override
	public final void onClick(View v)
	{
		// Every entry is cleared first, so after the redraw exactly this entry shows as selected.
		for (int i=0; i < this.items.size(); i++)
		{
			((ActionItem)this.items.get(i)).selected=false;
		}
		this.item.selected=true;
		this.view.showItems(this.items,WeShopLogisticView.getItemLayout(this.view));
		new Thread(new LogisticFetchRunnable(this)).start();
	}
}
