/*
 * Holds the server-side id of one uploaded picture.
 */
package unnamed;

/**
 * A picture the server keeps, by the id that an evaluation names it with.
 */
public class UploadedPic
{
	public int id;
}
