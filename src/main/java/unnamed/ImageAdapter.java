/*
 * Serves the evaluation grid as square tiles a quarter of the screen wide, from the caller's list
 * of SelectedPhoto entries, which is kept as the same list and not copied. Every entry but the
 * last is loaded through the activity's image loader by its id, and it is drawn at 0.4 alpha until
 * its progress is 100. The last position always shows the add tile, and clicking it opens the
 * picker of the page view.
 */
package unnamed;

import java.util.ArrayList;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.R;
import cn.zhui.client3507056.view.WeShopEvaluationView;

/**
 * The pictures chosen for the evaluation, a tile each, pale until uploaded. The last entry is the
 * tile that adds more.
 */
public final class ImageAdapter extends BaseAdapter
{
	private final WeShopEvaluationView pageView;

	private final ArrayList<SelectedPhoto> pics;

	ImageAdapter( final WeShopEvaluationView pageView, final ArrayList<SelectedPhoto> pics )
	{
		this.pageView = pageView;
		this.pics = pics;
	}

	@Override
	public int getCount( )
	{
		return this.pics.size( );
	}

	@Override
	public Object getItem( final int position )
	{
		return this.pics.get( position );
	}

	@Override
	public long getItemId( final int position )
	{
		return position;
	}

	SelectedPhoto getPic( final int position )
	{
		return this.pics.get( position );
	}

	@Override
	public View getView( final int position, final View convertView, final ViewGroup parent )
	{
		final BaseActivity activity = WeShopEvaluationView.getActivity( this.pageView );
		final ImageView image = convertView instanceof ImageView ? ( ImageView ) convertView : new ImageView( activity );
		image.setLayoutParams( new AbsListView.LayoutParams( activity.screenWidth / 4, activity.screenWidth / 4 ) );
		image.setScaleType( ImageView.ScaleType.CENTER_CROP );
		// The last entry is never drawn as a photo, so the list must end in a placeholder.
		// Clearing the tag keeps a late load aimed at this recycled view from replacing the add
		// icon, because the loader only applies a bitmap whose url equals the tag.
		if ( position == this.pics.size( ) - 1 )
		{
			image.setTag( null );
			image.setImageResource( R.drawable.weshop_eval_add );
			image.setAlpha( 1f );
			image.setOnClickListener( new PicPickClickListener( this.pageView ) );
		}
		else
		{
			activity.imageLoader.loadImage( activity, this.pics.get( position ).id, image, null, 0, 0, null, 5 );
			image.setAlpha( this.pics.get( position ).progress == 100 ? 1f : 0.4f );
			// This clears a picker listener that a recycled add tile may have left on the view.
			image.setOnClickListener( null );
		}
		return image;
	}
}
