/*
 * A GridItem with only its title set; all other fields keep GridItem's defaults.
 */
package unnamed;

/**
 * The "loading" row at the end of a list while its next page comes.
 */
public class GridPlaceholderItem extends GridItem
{
	private static final long serialVersionUID = 1L;

	public GridPlaceholderItem( final String title )
	{
		this.title = title;
	}
}
