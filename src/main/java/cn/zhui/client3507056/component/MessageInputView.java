/*
 * A horizontal row with a text field and a send button. The field is private and is read and set
 * only through getText and setMessage. Callers attach their own click listener to the public
 * sendButton.
 */
package cn.zhui.client3507056.component;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.zhui.client3507056.R;

/**
 * The box a message is typed in, with its send button.
 */
public class MessageInputView extends LinearLayout
{
	private final EditText edit;

	public final Button sendButton;

	public MessageInputView( final Context context )
	{
		super( context );
		this.edit = new EditText( context );
		this.edit.setHint( R.string.message_hint );
		// With width 0 and weight 1, the field takes all the width the button leaves.
		this.addView( this.edit, new LinearLayout.LayoutParams( 0, LayoutParams.WRAP_CONTENT, 1 ) );
		this.sendButton = new Button( context );
		this.sendButton.setText( R.string.send );
		this.addView( this.sendButton );
	}

	/** The text typed. */
	public String getText( )
	{
		// Never null; an empty field gives an empty string.
		return this.edit.getText( ).toString( );
	}

	public void setMessage( final String text )
	{
		this.edit.setText( text );
	}
}
