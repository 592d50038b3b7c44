/*
 * An ImageItem that carries only a text, with its id and url left empty, for the loading cell.
 */
package unnamed;

/**
 * The "loading" cell at the end of a picture list while its next page comes.
 */
public class ImagePlaceholderItem extends ImageItem
{
	private static final long serialVersionUID = 1L;

	public ImagePlaceholderItem( final String text )
	{
		this.text = text;
	}
}
