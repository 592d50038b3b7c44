/*
 * Keeps one grid tile's two image views together; the adapter argument is not stored.
 */
package unnamed;

import android.widget.ImageView;

/**
 * A tile of an album's photo grid: the photo and the mark that it is chosen.
 */
final class AlbumPhotoHolder
{
	ImageView image;

	ImageView selectedMark;

	AlbumPhotoHolder( final AlbumPhotoAdapter adapter )
	{
	}
}
