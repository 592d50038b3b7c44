/*
 * Lists one level of regions through CityListAdapter. The adapter is given this view and reads its
 * level and the regions chosen before through the static getters. setData must run before the list
 * is used; a null preCity becomes an empty list, so the first level starts with nothing chosen.
 * The activity's result listener is replaced by CitySelectResultListener, so results of the level
 * opened from this one come back here.
 */
package cn.zhui.client3507056.view;

import java.util.ArrayList;

import android.content.Context;
import android.widget.ListView;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.R;
import unnamed.CityItem;
import unnamed.CityListAdapter;
import unnamed.CityListResult;
import unnamed.CitySelectResultListener;
import unnamed.LoadingDialog;

/**
 * One level of the region picker (code 200005): level 0 the provinces, 1 a province's cities, 2 a
 * city's districts. The regions chosen so far head the list; a district answers the address form
 * with the three.
 */
public class WeShopSelectCityView extends ListView
{
	private BaseActivity activity;

	private int level;

	/** The regions chosen on the levels before this one. */
	private ArrayList<CityItem> preCities;

	private LoadingDialog progressDialog;

	public WeShopSelectCityView( final Context context )
	{
		super( context );
	}

	public void setData( final BaseActivity activity, final CityListResult info, final int level, final ArrayList<CityItem> preCity )
	{
		this.activity = activity;
		this.level = level;
		this.preCities = preCity == null ? new ArrayList<CityItem>( ) : preCity;
		this.progressDialog = LoadingDialog.create( activity );
		activity.setHeaderTitle( activity.getString( R.string.city_select_title ) );
		activity.resultListener = new CitySelectResultListener( this );
		// The adapter gets info.cities, only the regions of this level; the earlier choices stay
		// in preCities.
		this.setAdapter( new CityListAdapter( this, activity, info.cities ) );
	}

	public static BaseActivity getActivity( final WeShopSelectCityView view )
	{
		return view.activity;
	}

	public static int getLevel( final WeShopSelectCityView view )
	{
		return view.level;
	}

	/**
	 * The list is returned without its element type; its elements are CityItem, and callers must
	 * cast them.
	 */
	@SuppressWarnings( "rawtypes" )
	public static ArrayList getPreCities( final WeShopSelectCityView view )
	{
		return view.preCities;
	}

	public static LoadingDialog getProgressDialog( final WeShopSelectCityView view )
	{
		return view.progressDialog;
	}
}
