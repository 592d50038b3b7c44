/*
 * Builds the comment input row by inflating a fixed layout into this LinearLayout, then keeps its
 * icon, button, text input and character counter in public fields; LengthLimitWatcher reads the
 * input and updates the counter.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3507056.view.ActionView;

public final class CommentInputView extends LinearLayout
{
	public ImageView icon;

	public TextView counter;

	public Button button;

	public EditText input;

	public CommentInputView( final ActionView actionView, final Context context )
	{
		super( context );

		inflate( context, 2130903042, this );

		icon = ( ImageView ) findViewById( 2131361803 );
		button = ( Button ) findViewById( 2131361804 );
		input = ( EditText ) findViewById( 2131361805 );
		counter = ( TextView ) findViewById( 2131361806 );
	}
}
