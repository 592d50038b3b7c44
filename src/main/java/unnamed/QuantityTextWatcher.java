/*
 * Writes the count typed into a cart row's field straight into its CartEntry on every edit.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Takes the count typed into a complex row as its line's count.
 */
final class QuantityTextWatcher implements TextWatcher
{
	private final CartEntry item;

	/**
	 * The adapter is not kept; only the entry is written.
	 */
	QuantityTextWatcher( final CartAdapter adapter, final CartEntry item )
	{
		this.item = item;
	}

	@Override
	public final void afterTextChanged( final Editable text )
	{
		try
		{
			// E.g. typing "12" sets 12; text such as "-3" parses too, so the value is not
			// range-checked here.
			this.item.quantity = Integer.parseInt( text.toString( ) );
		}
		catch ( final NumberFormatException e )
		{
			// an empty or half-typed count keeps the last one
		}
	}

	@Override
	public final void beforeTextChanged( final CharSequence text, final int start, final int count, final int after )
	{
	}

	@Override
	public final void onTextChanged( final CharSequence text, final int start, final int before, final int count )
	{
	}
}
