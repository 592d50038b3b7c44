/*
 * Parcelable record of a chosen picture, written to a Parcel and read back field by field.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picture chosen to go with an evaluation. Type 1 is a photo of the media store, by its id; the
 * last entry of a selection is the tile that adds more. progress is its upload's, 100 when done.
 */
public class SelectedPhoto implements Parcelable
{
	public String id = "";

	public int type;

	public int status;

	public int progress;

	public static final Parcelable.Creator<SelectedPhoto> CREATOR = new Parcelable.Creator<SelectedPhoto>( )
	{
		@Override
		public SelectedPhoto createFromParcel( final Parcel source )
		{
			// Fields are read in exactly the order writeToParcel writes them: id, type, status,
			// progress. Changing one order without the other scrambles the values.
			final SelectedPhoto photo = new SelectedPhoto( );
			photo.id = source.readString( );
			photo.type = source.readInt( );
			photo.status = source.readInt( );
			photo.progress = source.readInt( );
			return photo;
		}

		@Override
		public SelectedPhoto[ ] newArray( final int size )
		{
			return new SelectedPhoto[ size ];
		}
	};

	@Override
	public int describeContents( )
	{
		// No file descriptors are written, so the content flags are 0.
		return 0;
	}

	@Override
	public void writeToParcel( final Parcel dest, final int flags )
	{
		dest.writeString( this.id );
		dest.writeInt( this.type );
		dest.writeInt( this.status );
		dest.writeInt( this.progress );
	}
}
