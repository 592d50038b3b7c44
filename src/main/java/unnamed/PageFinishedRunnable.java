/*
 * When the embedded web view finishes a page, sets the screen's header to the view's OrgTitle.
 */
package unnamed;

/**
 * A page of the embedded web view has loaded: the header shows its title.
 */
public final class PageFinishedRunnable implements Runnable
{
	private final InnerWebViewClient client;

	public PageFinishedRunnable( final InnerWebViewClient client )
	{
		this.client = client;
	}

	@Override
	public final void run( )
	{
		// An empty OrgTitle leaves the header as it was; the field must not be null here.
		if ( !this.client.innerView.OrgTitle.equals( "" ) )
		{
			this.client.innerView.context.setHeaderTitle( this.client.innerView.OrgTitle );
		}
	}
}
