/*
 * A region or category with an id and a name. It can travel inside an Intent or Bundle as a
 * Parcelable and can also be Java-serialized.
 */
package unnamed;

import java.io.Serializable;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A region of the server's region list (province, city or district), or a category of a list
 * of places.
 */
public class CityItem implements Parcelable, Serializable
{
	private static final long serialVersionUID = 1L;

	public int id;

	public String name = "";

	/**
	 * Reads id, then name, which is the order writeToParcel writes them in; changing one order
	 * without the other would mix up the fields.
	 */
	public static final Parcelable.Creator<CityItem> CREATOR = new Parcelable.Creator<CityItem>( )
	{
		@Override
		public CityItem createFromParcel( final Parcel source )
		{
			final CityItem item = new CityItem( );
			item.id = source.readInt( );
			item.name = source.readString( );
			return item;
		}

		@Override
		public CityItem[ ] newArray( final int size )
		{
			return new CityItem[ size ];
		}
	};

	@Override
	public int describeContents( )
	{
		// Nothing written holds a file descriptor, so no content flags are set.
		return 0;
	}

	@Override
	public void writeToParcel( final Parcel dest, final int flags )
	{
		dest.writeInt( this.id );
		dest.writeString( this.name );
	}
}
