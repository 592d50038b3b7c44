/*
 * Wraps one checkbox row: the constructor inflates a fixed layout into this LinearLayout and keeps
 * its CheckBox in a public field.
 */
package unnamed;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import cn.zhui.client3507056.view.ActionView;

/**
 * The holder of each view of checkboxes
 *
 */
public final class CheckBoxItemView extends LinearLayout
{
	public CheckBox checkBox;

	public CheckBoxItemView( final ActionView actionView, final Context context )
	{
		super( context );

		inflate( context, 2130903041, this );

		checkBox = ( CheckBox ) findViewById( 2131361801 );
	}
}
