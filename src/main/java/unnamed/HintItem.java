/*
 * A WeiboItem that carries only the hint text it is built with.
 */
package unnamed;

/**
 * The row at the end of a list of reposts or replies that loads the next page.
 */
public class HintItem extends WeiboItem
{
	private static final long serialVersionUID = 1L;

	public HintItem( final String hint )
	{
		this.hint = hint;
	}
}
