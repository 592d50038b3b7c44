/*
 * A plain RelativeLayout with only the context constructor, so it can be built in code but not
 * inflated from XML.
 */
package cn.zhui.client3507056.component;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * The container that a page is shown in when it is opened inside another screen.
 */
public class LayoutRelative extends RelativeLayout
{
	public LayoutRelative( final Context context )
	{
		super( context );
	}
}
