package unnamed;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client3507056.view.ActionView;

/**
 * Watches the comment editor input and keeps it within 140 characters
 */
public final class LengthLimitWatcher implements TextWatcher
{
	private ActionView actionView;

	private CommentInputView inputView;

	/**
	 * All checks read the editor's current text, not the arguments the watcher receives.
	 */
	public LengthLimitWatcher( final ActionView actionView, final CommentInputView inputView )
	{
		this.actionView = actionView;
		this.inputView = inputView;
	}

	@Override
	public final void onTextChanged( final CharSequence s, final int start, final int before, final int count )
	{
		// Show how many characters have been typed
		inputView.counter.setText( inputView.input.getText( ).length( ) + actionView.getResources( ).getString( 2131165214 ) );

		// Text is out of length limit handler
		if ( inputView.input.getText( ).length( ) > 140 )
		{
			// setText replaces the whole text, so this watcher runs again on the trimmed
			// 140-character text; the cursor goes back to its end.
			inputView.input.setText( inputView.input.getText( ).subSequence( 0, 140 ) );
			inputView.input.setSelection( 140 );
			inputView.counter.setTextColor( Color.RED );
		}
		else
		{
			inputView.counter.setTextColor( actionView.getResources( ).getColor( 2131230817 ) );
		}
	}

	@Override
	public final void beforeTextChanged( final CharSequence s, final int start, final int count, final int after )
	{
	}

	@Override
	public final void afterTextChanged( final Editable s )
	{
		if ( inputView.input.getText( ).length( ) > 140 )
		{
			s.delete( 140, s.length( ) );
		}
	}
}
