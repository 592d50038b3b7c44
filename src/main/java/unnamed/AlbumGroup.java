/*
 * Describes one album of device pictures as plain serializable data. photoIds and checked are read
 * index by index, so they must grow and shrink together.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An album of the device's pictures (a folder of the media store). Its first photo id is 0, the
 * camera's tile; checked tells, id by id, which are chosen.
 */
public class AlbumGroup implements Serializable
{
	private static final long serialVersionUID = 1L;

	/** The media store's bucket id. */
	public String id = "";

	public String name = "";

	public ArrayList<Integer> photoIds = new ArrayList<Integer>( );

	public ArrayList<Boolean> checked = new ArrayList<Boolean>( );
}
