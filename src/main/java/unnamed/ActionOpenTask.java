package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.component.LayoutRelative;
import cn.zhui.client3507056.view.ModulePageView;

/**
 * Task that loads a module page from the server on a background thread and
 * opens it
 */
public final class ActionOpenTask extends AsyncTask
{
	private Intent intent;

	private LoadingDialog dialog;

	private Context context;

	private ActionItem action;

	private int mode;

	private LayoutRelative layout;

	private RelativeLayout.LayoutParams params;

	private String extra;

	private InnerItem innerItem;

	private ModulePage result;

	/**
	 * Runs on a worker thread. The result is also kept in the field, which onPostExecute reads.
	 */
	@Override
	protected final Object doInBackground( final Object[ ] params )
	{
		return fetchModulePage( );
	}

	@Override
	protected final void onPostExecute( final Object result )
	{
		final ModulePage data = ( ModulePage ) result;

		// A null result means the request threw, so a generic message is shown instead.
		if ( this.result != null )
		{
			if ( this.result.status.success )
			{

				// Mode 0 starts the page activity, mode 1 starts it for a result with request code
				// 60234, and a negative mode adds a page view to the given layout.
				if ( this.mode >= 0 )
				{
					this.intent = new Intent( this.context, BaseActivity.class );
					this.intent.putExtra( "ModulePage", this.result );
					this.intent.putExtra( "ActionItem", this.action );
					this.intent.putExtra( "ZID", this.action.zid );
					this.intent.putExtra( "ActionID", this.action.actionId );
					this.intent.putExtra( "SourceID", this.action.sourceId );
					this.intent.putExtra( "ActionParam", this.action.actionParam );
					this.intent.putExtra( "InnerItem", this.innerItem );

					// NO_HISTORY keeps the page off the back stack once the user leaves it.
					if ( !this.action.keepHistory )
					{
						this.intent.setFlags( Intent.FLAG_ACTIVITY_NO_HISTORY );
					}

					if ( this.mode == 0 )
					{
						this.context.startActivity( this.intent );
					}
					else if ( this.mode == 1 )
					{
						( ( Activity ) ( this.context ) ).startActivityForResult( this.intent, 60234 );
					}
				}
				else
				{
					// The negative mode needs the layout and params, and the context must be a
					// BaseActivity.
					final ModulePageView homeView = new ModulePageView( this.context );
					homeView.setLayoutParams( this.params );
					homeView.bind( ( BaseActivity ) this.context, this.action, this.result );

					this.layout.addView( homeView );
				}
			}
			else
			{
				DialogHelper.showMessage( ( Activity ) this.context, this.result.status.message, this.result.status );
			}
		}
		else
		{
			DialogHelper.showMessage( ( Activity ) this.context, this.context.getString( 2131165199 ), null );
		}

		// The dialog shown by the constructor is dismissed on every path, success or failure.
		this.dialog.dismiss( );

		super.onPostExecute( data );
	}

	/**
	 * @param mode
	 *            negative to show the page inside the layout, 0 to start an
	 *            activity, 1 to start an activity for a result
	 */
	public ActionOpenTask( final Context context, final ActionItem action, final String extra, final int mode, final InnerItem innerItem, final LayoutRelative layout, final RelativeLayout.LayoutParams params )
	{
		this.context = context;
		this.action = action;
		this.mode = mode;
		this.innerItem = innerItem;
		this.layout = layout;
		this.params = params;
		this.extra = extra;

		// The dialog is shown during construction, so the task has to be created on a thread that
		// can show dialogs.
		this.dialog = LoadingDialog.create( context );
		this.dialog.show( );
	}

	/**
	 * Load module page from server
	 * 
	 * @return The result of module page
	 */
	private ModulePage fetchModulePage( )
	{
		try
		{
			// The extra is appended straight onto the action parameter, e.g. a=1 and &b=2 give
			// a=1&b=2; a null extra adds nothing. Any failure leaves result null.
			this.result = ApiClient.loadModule( this.context, this.action.moduleId, this.action.actionParam + ( this.extra == null ? "" : this.extra ) );
		}
		catch ( final Exception e )
		{
			e.printStackTrace( );
		}

		return this.result;
	}
}
