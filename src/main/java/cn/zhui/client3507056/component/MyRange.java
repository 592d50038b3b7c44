/*
 * A horizontal counter with a number field between "-" and "+" buttons. The buttons step the count
 * by one but only within 1 to max. Typed text is not checked against those bounds. Every change to
 * the text, typed, stepped or set through setCount, is reported to the listener with the parsed
 * value.
 */
package cn.zhui.client3507056.component;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.RangeChangeListener;

/**
 * A count between "-" and "+": the buttons keep it between 1 and the max; the count may also be
 * typed. Each change is told to the listener.
 */
public class MyRange extends LinearLayout
{
	private final EditText valueView;

	/**
	 * Unbounded until setMax is called.
	 */
	private int max = Integer.MAX_VALUE;

	private RangeChangeListener listener;

	public MyRange( final Context context )
	{
		this( context, null );
	}

	public MyRange( final Context context, final AttributeSet attributes )
	{
		super( context, attributes );
		this.setGravity( Gravity.CENTER );
		this.valueView = new EditText( context );
		this.valueView.setInputType( InputType.TYPE_CLASS_NUMBER );
		this.valueView.setGravity( Gravity.CENTER );
		// The order of the views gives "-" on the left, then the field, then "+".
		this.addView( this.button( "-", -1 ) );
		this.addView( this.valueView, new LayoutParams( 0, LayoutParams.WRAP_CONTENT, 1 ) );
		this.addView( this.button( "+", 1 ) );
		this.valueView.addTextChangedListener( new TextWatcher( )
		{
			@Override
			public void afterTextChanged( final Editable text )
			{
				// Called for every text change; an empty field reports 0.
				if ( MyRange.this.listener != null )
				{
					MyRange.this.listener.onChange( MyRange.this.getValue( ) );
				}
			}

			@Override
			public void beforeTextChanged( final CharSequence text, final int start, final int count, final int after )
			{
			}

			@Override
			public void onTextChanged( final CharSequence text, final int start, final int before, final int count )
			{
			}
		} );
	}

	private TextView button( final String label, final int step )
	{
		final TextView button = new TextView( this.getContext( ) );
		button.setText( label );
		button.setTextSize( 22 );
		// The padding is 30 raw pixels on each side, with no density conversion.
		button.setPadding( 30, 0, 30, 0 );
		button.setOnClickListener( new OnClickListener( )
		{
			@Override
			public void onClick( final View view )
			{
				// For example, at 1 the "-" button gives 0 and nothing happens; at 5 with max 5,
				// the "+" button gives 6 and nothing happens.
				final int value = MyRange.this.getValue( ) + step;
				if ( value >= 1 && value <= MyRange.this.max )
				{
					MyRange.this.setCount( value );
				}
			}
		} );
		return button;
	}

	public void setCount( final int count )
	{
		// The value goes through the text, so the listener fires for it too; bounds are not
		// checked here.
		this.valueView.setText( String.valueOf( count ) );
	}

	public void setMax( final int max )
	{
		// A count already above the new max is left as it is.
		this.max = max;
	}

	public void setOnChange( final RangeChangeListener listener )
	{
		this.listener = listener;
	}

	/** The count, 0 while none is typed. */
	public int getValue( )
	{
		try
		{
			// Empty or non-numeric text, or a number too large for an int, throws and gives 0.
			return Integer.parseInt( this.valueView.getText( ).toString( ) );
		}
		catch ( final NumberFormatException e )
		{
			return 0;
		}
	}
}
