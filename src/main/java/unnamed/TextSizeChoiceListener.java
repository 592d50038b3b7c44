/*
 * Dialog choice handler: saves the chosen text appearance, then reloads the article from page 1 on
 * a new thread.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Keeps the text size chosen (as a TextAppearance style) and shows the article again in it.
 */
final class TextSizeChoiceListener implements DialogInterface.OnClickListener
{
	private static final int[ ] SIZES = { android.R.style.TextAppearance_Small, android.R.style.TextAppearance_Medium, android.R.style.TextAppearance_Large };

	private final TextSizeMenuListener listener;

	TextSizeChoiceListener( final TextSizeMenuListener listener )
	{
		this.listener = listener;
	}

	@Override
	public final void onClick( final DialogInterface dialog, final int which )
	{
		// which indexes SIZES, so choice 1 stores TextAppearance_Medium; only 0 to 2 are valid.
		this.listener.view.settings.edit( ).putInt( "txtSize", SIZES[ which ] ).commit( );
		dialog.dismiss( );
		// The page is reset before loadContent starts.
		this.listener.view.CurrentPage = 1;
		new Thread( this.listener.view.loadContent ).start( );
	}
}
