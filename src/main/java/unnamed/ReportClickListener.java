package unnamed;

import android.view.View;

/**
 * Reports a comment: the server takes it away, and its row fades out.
 */
final class ReportClickListener implements View.OnClickListener
{
	final CommentAdapter adapter;

	final CommentItem comment;

	final int position;

	ReportClickListener( final CommentAdapter adapter, final CommentItem comment, final int position )
	{
		this.adapter = adapter;
		this.comment = comment;
		this.position = position;
	}

	@Override
	public void onClick( final View view )
	{
		new Thread( new ReportCommentTask( this ) ).start( );
	}
}
