/*
 * Feeds a ListView of menu entries: getView turns each ActionItem into a row with an icon and a
 * label, reusing a recycled row only when its tag holds a MenuItemHolder. Four fixed menu types
 * get a built-in icon, a string label and their own click listener, which reaches back into this
 * adapter's menuBar and activity fields. Every other item gets an icon chosen from its action id
 * and title keywords, or one loaded from its iconUrl through the menu bar's image loader, plus a
 * MenuEntryClickListener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3507056.view.BaseMenuBar;

import java.util.ArrayList;

/**
 * Base adapter of ListView
 */
public final class ActionListAdapter extends BaseAdapter
{

	private LayoutInflater inflater;

	/**
	 * Raw list of ActionItem entries; getView casts each element, so an element of any other type
	 * fails there.
	 */
	private ArrayList items;

	String section;

	/**
	 * Package-visible, like menuBar, so the click listeners built in getView can read it through
	 * the adapter.
	 */
	Activity activity;

	final BaseMenuBar menuBar;

	public ActionListAdapter( final BaseMenuBar menuBar, final Activity activity, final ArrayList items, final String section )
	{
		super( );
		this.menuBar = menuBar;

		this.activity = activity;
		this.items = items;
		this.section = section;

		// The inflater is fetched from the activity once and serves every row that getView
		// creates.
		this.inflater = ( LayoutInflater ) activity.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
	}

	@Override
	public final int getCount( )
	{
		return this.items.size( );
	}

	@Override
	public final Object getItem( final int position )
	{
		return this.items.get( position );
	}

	@Override
	public final long getItemId( final int position )
	{
		return position;
	}

	/**
	 * Fill grid list with items
	 * 
	 * @param convertView
	 *            The view for each item in list
	 * @return Item render view
	 */
	@Override
	public final View getView( final int position, final View convertView, final ViewGroup parent )
	{
		// A null item skips all binding, and convertView is returned as given, which may itself be
		// null.
		final ActionItem item = ( ActionItem ) this.items.get( position );

		View itemView = convertView;

		if ( item != null )
		{
			MenuItemHolder holder;

			// A new row is built when there is nothing to recycle or the recycled view has no
			// MenuItemHolder tag; the holder is stored as the tag so later reuse skips the view
			// lookups.
			if ( itemView == null || itemView.getTag( ) == null || !( itemView.getTag( ) instanceof MenuItemHolder ) )
			{
				holder = new MenuItemHolder( this );
				itemView = this.inflater.inflate( 2130903111, null );

				holder.icon = ( ImageView ) itemView.findViewById( 2131362091 );
				holder.label = ( TextView ) itemView.findViewById( 2131361826 );

				itemView.setTag( holder );
			}
			else
			{
				holder = ( MenuItemHolder ) itemView.getTag( );
			}

			// Types 100, 101, 102 and 105 are fixed entries whose icon, label and listener come
			// from resources, not from the item's own fields.
			switch ( item.menuType )
			{
				case 100 :
				{
					holder.icon.setBackgroundResource( 2130837617 );
					holder.label.setText( this.menuBar.getResources( ).getString( 2131165266 ) );
					itemView.setOnClickListener( new HomeClickListener2( this ) );

					break;
				}

				case 101 :
				{
					holder.icon.setBackgroundResource( 2130837619 );
					holder.label.setText( this.menuBar.getResources( ).getString( 2131165242 ) );
					itemView.setOnClickListener( new ProfileClickListener( this ) );

					break;
				}

				case 102 :
				{
					holder.icon.setBackgroundResource( 2130837622 );
					holder.label.setText( this.menuBar.getResources( ).getString( 2131165241 ) );
					itemView.setOnClickListener( new MenuItemClickListener( this ) );

					break;
				}

				case 105 :
				{
					holder.icon.setBackgroundResource( 2130837625 );
					holder.label.setText( this.menuBar.getResources( ).getString( 2131165342 ) );
					itemView.setOnClickListener( new SiteSelectClickListener( this ) );

					break;
				}

				default :
				{
					// A throw inside the checks below, such as from a null title, leaves res at 0.
					int res = 0;

					// Pick a built-in icon from the action type and title keywords
					try
					{
						final int zid = item.zid;
						final int actionId = item.actionId;
						final String title = item.title;

						// The checks run in order and the first match wins: actions 401 and 800
						// match by id alone, while several 500 cases also need a keyword from a
						// string resource in the title. For example, an item with actionId 500
						// whose title holds none of the keywords falls through every test to the
						// generic 500 icon.
						if ( actionId == 401 )
						{
							res = 2130837612;
						}
						else if ( zid == 5 && actionId == 1 && title.indexOf( this.activity.getString( 2131165239 ) ) != -1 )
						{
							res = 2130837601;
						}
						else if ( actionId == 500 && title.indexOf( this.activity.getString( 2131165324 ) ) != -1 )
						{
							res = 2130837630;
						}
						else if ( actionId == 500 && title.indexOf( this.activity.getString( 2131165240 ) ) != -1 )
						{
							res = 2130837615;
						}
						else if ( actionId == 800 )
						{
							res = 2130837613;
						}
						else if ( actionId == 500 && title.indexOf( this.activity.getString( 2131165325 ) ) != -1 )
						{
							res = 2130837624;
						}
						else if ( actionId == 500 && title.indexOf( this.activity.getString( 2131165227 ) ) != -1 )
						{
							res = 2130837623;
						}
						else if ( actionId == 500 && title.indexOf( this.activity.getString( 2131165230 ) ) != -1 )
						{
							res = 2130837616;
						}
						else if ( title.indexOf( this.activity.getString( 2131165231 ) ) != -1 || title.indexOf( this.activity.getString( 2131165232 ) ) != -1 )
						{
							// From this keyword test on, the action id is ignored, so any action
							// whose title contains one of these strings gets that icon.
							res = 2130837610;
						}
						else if ( title.indexOf( this.activity.getString( 2131165233 ) ) != -1 )
						{
							res = 2130837620;
						}
						else if ( title.indexOf( this.activity.getString( 2131165234 ) ) != -1 )
						{
							res = 2130837632;
						}
						else if ( title.indexOf( this.activity.getString( 2131165235 ) ) != -1 )
						{
							res = 2130837631;
						}
						else if ( actionId == 500 )
						{
							// A 500 action whose title matched no keyword gets this icon; any
							// other unmatched item keeps 0.
							res = 2130837634;
						}
						else
						{
							res = 0;
						}
					}
					catch ( final Exception e )
					{
						// ignore
					}

					// A recycled row first drops the icon and the label of the item it showed.
					holder.icon.setBackgroundResource( 0 );
					holder.icon.setImageDrawable( null );
					holder.label.setText( "" );

					// A built-in icon wins over the URL; with res 0 and an empty iconUrl the row
					// shows no icon.
					if ( res != 0 )
					{
						holder.icon.setBackgroundResource( res );
					}
					else if ( !item.iconUrl.equals( "" ) )
					{
						// The rewrite is stored back into the item, so a URL such as
						// .../32x32/a.png becomes .../64x64/a.png for good, and a later pass finds
						// nothing left to replace.
						item.iconUrl = item.iconUrl.replace( "32x32", "64x64" );
						BaseMenuBar.getImageLoader( this.menuBar ).loadImage( this.activity, item.iconUrl, holder.icon, null, 128, 128, null, 0 );
					}

					if ( !item.title.equals( "" ) )
					{
						holder.label.setText( item.title );
					}

					// Each bind makes a new listener that holds this item, replacing the one a
					// recycled row carried.
					itemView.setOnClickListener( new MenuEntryClickListener( this, item ) );

					break;
				}
			}
		}

		return itemView;
	}

}
