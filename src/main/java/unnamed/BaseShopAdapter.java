/*
 * Base of list adapters whose getView only forwards to createItemView, so each subclass builds its
 * rows there. The constructor stores none of its arguments.
 */
package unnamed;

import java.util.List;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.zhui.client3507056.BaseActivity;

/**
 * The adapter of the shop's lists: a row is built by createItemView. The subclasses keep the
 * activity, the filter and the list they are given.
 */
public abstract class BaseShopAdapter extends BaseAdapter
{
	public BaseShopAdapter( final BaseActivity activity, final OrderListFilter filter, final List items )
	{
	}

	@Override
	public View getView( final int position, final View convertView, final ViewGroup parent )
	{
		// As BaseAdapter passes it, convertView is either null or an old row to reuse, so
		// createItemView must handle both.
		return this.createItemView( position, convertView, parent );
	}

	protected abstract View createItemView( int position, View convertView, ViewGroup parent );
}
