/*
 * A progress dialog that can only be made through create, which sets the loading text from
 * resources and lets the back key cancel it. Callers still show and dismiss it themselves.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

import cn.zhui.client3507056.R;

/**
 * The "loading" dialog that a task shows while it fetches.
 */
public final class LoadingDialog extends ProgressDialog
{
	private LoadingDialog( final Context context )
	{
		super( context );
	}

	public static LoadingDialog create( final Context context )
	{
		final LoadingDialog dialog = new LoadingDialog( context );
		dialog.setMessage( context.getString( R.string.loading ) );
		dialog.setCancelable( true );
		return dialog;
	}
}
