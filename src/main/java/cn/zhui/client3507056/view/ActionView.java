/*
 * A scrolling form for an ActionItem. setData installs a reload callback on the activity; the
 * callback shows a progress dialog and fetches the form on a new thread. The result is posted to
 * the UI thread, where show builds images, button groups, check boxes and an optional comment box
 * into one vertical layout, or lists the server's actions, retry and cancel in a dialog on
 * failure. getArgs turns the checked options and the comment into a URL-encoded query fragment.
 * The static accessors let the listener classes reach this view's state.
 */
package cn.zhui.client3507056.view;

import java.net.URLEncoder;
import java.util.ArrayList;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.R;
import unnamed.ActionDialogClickListener;
import unnamed.ActionForm;
import unnamed.ActionGroup;
import unnamed.ActionItem;
import unnamed.ActionItemClickListener;
import unnamed.ActionItemView;
import unnamed.ApiClient;
import unnamed.CheckBoxItemView;
import unnamed.CommentInputView;
import unnamed.DialogHelper;
import unnamed.ImageEntry;
import unnamed.ImageViewOpener;
import unnamed.KeyValuePair;
import unnamed.LengthLimitWatcher;
import unnamed.LoadingDialog;
import unnamed.PageResult;

/**
 * A form of the server: pictures, which open in the picture viewer; groups of a picture and a
 * button, which run their first item with what the form holds; check boxes and a comment box of at
 * most 140 characters, whose values the button sends.
 */
public class ActionView extends ScrollView
{
	/** What the form holds, as a query fragment ("&key=value..."). */
	public static final class Args
	{
		/**
		 * It starts empty and each pair appends "&key=value", so with nothing checked and no
		 * comment it stays empty.
		 */
		public String param = "";
	}

	private BaseActivity activity;

	private ActionItem item;

	/**
	 * Filled together with options in show, so box i always belongs to option i; getArgs depends
	 * on this pairing.
	 */
	private final ArrayList<CheckBoxItemView> checkBoxes = new ArrayList<CheckBoxItemView>( );

	private final ArrayList<ActionItem> options = new ArrayList<ActionItem>( );

	/**
	 * Stays null until a form with a comment box is shown; while it is null, getArgs adds no
	 * Comment pair.
	 */
	private CommentInputView comment;

	private ProgressDialog progressDialog;

	/**
	 * Created with the view on the UI thread, so the runnables posted from the loader thread run
	 * there.
	 */
	private final Handler handler = new Handler( );

	private final LinearLayout form;

	private final Runnable loadTask = new Runnable( )
	{
		@Override
		public void run( )
		{
			final ActionView view = ActionView.this;
			ActionForm result;
			try
			{
				// Any exception from the fetch becomes a null result, which show reports as a
				// network error.
				result = ApiClient.getActionForm( view.activity, view.item );
			}
			catch ( final Exception e )
			{
				result = null;
			}
			// A final copy is needed so that the lambda can capture the result.
			final ActionForm data = result;
			// show changes views, so it has to run on the UI thread and not on this worker.
			view.handler.post( ( ) -> view.show( data ) );
		}
	};

	public ActionView( final Context context )
	{
		super( context );
		// A ScrollView takes a single child, so every row of the form goes into this layout.
		this.form = new LinearLayout( context );
		this.form.setOrientation( LinearLayout.VERTICAL );
		this.addView( this.form );
	}

	/**
	 * Shows the form of the ActionItem in the activity.
	 */
	public void setData( final BaseActivity activity, final ActionItem item )
	{
		this.activity = activity;
		this.item = item;
		this.progressDialog = LoadingDialog.create( activity );
		// Kept on the activity, so a reload or retry runs the same fetch again; each call starts a
		// new thread and shows the dialog again.
		activity.reloadCallback = ( ) -> {
			this.progressDialog.show( );
			new Thread( this.loadTask ).start( );
		};
		// The first load runs at once, through the same callback.
		activity.reloadCallback.execute( );
	}

	private void show( final ActionForm data )
	{
		// The dialog is dismissed first, on success and on failure alike.
		this.progressDialog.dismiss( );
		if ( data == null || !data.status.success )
		{
			// A missing form, or a failed form with no status, gets a new status that carries only
			// the network-error text.
			PageResult status = data == null ? null : data.status;
			if ( status == null )
			{
				status = new PageResult( );
				status.message = this.activity.getString( R.string.network_error );
			}
			this.showStatus( status );
			return;
		}
		// An empty title leaves the header as it was.
		if ( !data.title.equals( "" ) )
		{
			this.activity.setHeaderTitle( data.title );
		}
		// Everything is cleared before the rebuild, so a reload does not add a second copy and the
		// box and option lists stay index-aligned.
		this.form.removeAllViews( );
		this.checkBoxes.clear( );
		this.options.clear( );
		final Context context = this.getContext( );
		for ( final ImageEntry entry : data.images )
		{
			final ImageView image = new ImageView( context );
			image.setAdjustViewBounds( true );
			// Each image is requested at the screen's width; a tap opens it through
			// ImageViewOpener.
			this.activity.imageLoader.loadImage( context, ApiClient.getImageUrl( context, entry.sourceId, this.activity.screenWidth, 0 ), image, this.activity.defaultImage, 0, 0, null, 0 );
			image.setOnClickListener( new ImageViewOpener( this, entry ) );
			this.form.addView( image, new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT ) );
		}
		for ( final ActionGroup group : data.groups )
		{
			final ActionItemView row = new ActionItemView( this, context );
			// A group is shown by its first item, so every group must hold at least one item.
			final ActionItem first = group.items.get( 0 );
			// The picture part of the row is hidden when the first item has no icon URL.
			row.topLayout.setVisibility( first.iconUrl.equals( "" ) ? View.GONE : View.VISIBLE );
			this.activity.imageLoader.loadImage( context, ApiClient.getImageUrl( context, first.iconUrl, 0, 0 ), row.image, this.activity.defaultImage, 0, 0, null, 0 );
			// The picture and the button get separate listeners for the same group, so both run
			// the same action.
			row.image.setOnClickListener( new ActionItemClickListener( this, group ) );
			row.button.setText( first.title );
			row.button.setOnClickListener( new ActionItemClickListener( this, group ) );
			this.form.addView( row );
		}
		for ( final ActionItem option : data.options )
		{
			final CheckBoxItemView box = new CheckBoxItemView( this, context );
			box.checkBox.setText( option.title );
			this.checkBoxes.add( box );
			this.options.add( option );
			this.form.addView( box );
		}
		if ( data.comment )
		{
			this.comment = new CommentInputView( this, context );
			// The counter starts at zero; LengthLimitWatcher gets the comment view so that it can
			// follow what is typed.
			this.comment.counter.setText( "0" + this.getResources( ).getString( R.string.comment_counter_suffix ) );
			this.comment.input.addTextChangedListener( new LengthLimitWatcher( this, this.comment ) );
			// The comment's own button sends through the first group, so it is shown only when
			// there is a group.
			this.comment.button.setVisibility( data.groups.isEmpty( ) ? View.GONE : View.VISIBLE );
			if ( !data.groups.isEmpty( ) )
			{
				this.comment.button.setOnClickListener( new ActionItemClickListener( this, data.groups.get( 0 ) ) );
			}
			this.form.addView( this.comment );
		}
	}

	/**
	 * A form that could not be had: the server's message, its actions, retry unless the server
	 * forbids it, and cancel, which leaves.
	 */
	private void showStatus( final PageResult status )
	{
		// One entry for each server action, plus cancel, plus retry unless it is disabled: two
		// actions with retry allowed give 4 entries, with the actions at 0 and 1, retry at 2 and
		// cancel at 3.
		final int count = status.actions.size( ) + ( status.retryDisabled ? 1 : 2 );
		final CharSequence[ ] options = new CharSequence[ count ];
		for ( int i = 0; i < status.actions.size( ); i++ )
		{
			options[ i ] = status.actions.get( i ).title;
		}
		if ( !status.retryDisabled )
		{
			options[ status.actions.size( ) ] = this.activity.getString( R.string.retry );
		}
		// Cancel is always the last entry, whether or not retry is present.
		options[ count - 1 ] = this.activity.getString( R.string.cancel );
		// The listener gets the status and the labels, so it can match a tapped index back to an
		// action, retry or cancel.
		new AlertDialog.Builder( this.activity ).setIcon( R.drawable.emoji_11 ).setTitle( status.message ).setItems( options, new ActionDialogClickListener( this, status, options ) ).show( );
	}

	public static BaseActivity getActivity( final ActionView view )
	{
		return view.activity;
	}

	/**
	 * The checked boxes' values and the comment.
	 */
	public static Args getArgs( final ActionView view )
	{
		final ArrayList<KeyValuePair> pairs = new ArrayList<KeyValuePair>( );
		// Only checked boxes contribute; each sends its option's sourceId as the key and its value
		// as the value.
		for ( int i = 0; i < view.checkBoxes.size( ); i++ )
		{
			if ( view.checkBoxes.get( i ).checkBox.isChecked( ) )
			{
				pairs.add( new KeyValuePair( view, view.options.get( i ).sourceId, view.options.get( i ).value ) );
			}
		}
		if ( view.comment != null )
		{
			pairs.add( new KeyValuePair( view, "Comment", view.comment.input.getText( ).toString( ) ) );
		}
		final Args args = new Args( );
		try
		{
			for ( final KeyValuePair pair : pairs )
			{
				// Only values are URL-encoded and keys go as they stand: a checked option (a, 1)
				// and the comment "hi there" give "&a=1&Comment=hi+there".
				args.param += "&" + pair.key + "=" + URLEncoder.encode( pair.value, "UTF-8" );
			}
		}
		catch ( final java.io.UnsupportedEncodingException e )
		{
			// Every Java platform must support UTF-8, so this branch is not reached in practice.
			throw new IllegalStateException( e );
		}
		return args;
	}

	public static Runnable getLoadTask( final ActionView view )
	{
		return view.loadTask;
	}

	public static ProgressDialog getProgressDialog( final ActionView view )
	{
		return view.progressDialog;
	}

	/**
	 * Runs an item of the form, with what the form holds.
	 */
	public static void performAction( final ActionView view, final BaseActivity activity, final ActionItem item, final String param )
	{
		// The item and the form's query fragment are handed to DialogHelper together, to run in
		// the given activity.
		DialogHelper.handleAction( activity, item, param );
	}
}
