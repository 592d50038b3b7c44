/*
 * Drives the nearby-shop screens under Robolectric: the shop list with paging and district and
 * keyword filters, a shop's detail, the Baidu and Google maps of the shops, and the card that a
 * marker opens. Before each test, start serves fresh data and clears the static locations that
 * LocationClient and GoogleApiClient hand out, so a location set by one test never reaches the
 * next. Each test opens its page through openPage from the app's start, then reaches into the
 * views through their static accessors, fires clicks, scroll callbacks and map taps, and uses
 * waitFor for loads that finish off the main thread. The message helper reads the latest dialog's
 * text and returns an empty string when no dialog shows.
 */
package cn.zhui.client3507056;

import static cn.zhui.client3507056.TestSupport.openPage;
import static cn.zhui.client3507056.TestSupport.opened;
import static cn.zhui.client3507056.TestSupport.click;
import static cn.zhui.client3507056.TestSupport.find;
import static cn.zhui.client3507056.TestSupport.first;
import static cn.zhui.client3507056.TestSupport.texts;
import static cn.zhui.client3507056.TestSupport.waitFor;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import cn.zhui.client3507056.view.CListGMapView;
import cn.zhui.client3507056.view.CListMapView;
import cn.zhui.client3507056.view.WeShopAroundDetailView;
import cn.zhui.client3507056.view.WeShopAroundView;
import stubserver.StubServer;
import unnamed.AroundShop;

/**
 * The shops nearby, a shop's detail, the Baidu and Google maps of the shops and a place's card;
 * each from the app's start, the "附近门店" page of the "商品" tab, on the stand-in server.
 */
@RunWith( RobolectricTestRunner.class )
public class NearbyTest
{
	/**
	 * Holds the data the app loads. Tests edit its JSON data to change answers, and lock its
	 * monitor to hold answers back.
	 */
	private StubServer server;

	@Before
	public void start( ) throws Exception
	{
		this.server = TestSupport.serve( );
		// Both locations are static, so they would leak between tests without this reset. Tests
		// that locate set them just before the click.
		LocationClient.location = null;
		GoogleApiClient.lastLocation = null;
	}

	private static WeShopAroundView nearby( )
	{
		// Opens the nearest-shops entry of the "附近门店" page and returns the first WeShopAroundView
		// in the page's content.
		return first( openPage( "附近门店", "离我最近的门店", BaseActivity.class ).contentLayout, WeShopAroundView.class );
	}

	/** The shops the list holds, by their names. */
	private static List<String> names( final WeShopAroundView view )
	{
		final List<String> names = new ArrayList<String>( );
		// Walks a copy of the shop list, so the loop is not disturbed when a load adds shops while
		// waitFor is polling.
		for ( final AroundShop shop : new ArrayList<AroundShop>( WeShopAroundView.getShops( view ) ) )
		{
			names.add( shop.name );
		}
		return names;
	}

	private static String message( )
	{
		final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog( );
		// Returns "" rather than null when no dialog exists, it is dismissed or it has no message,
		// so callers can compare it with equals until the expected text appears.
		return dialog != null && dialog.isShowing( ) && shadowOf( dialog ).getMessage( ) != null ? shadowOf( dialog ).getMessage( ).toString( ) : "";
	}

	private static void search( final WeShopAroundView view, final String keyword )
	{
		// The search runs on the editor's IME_ACTION_SEARCH, as the keyboard's search key would
		// send it, and not on the text alone.
		final EditText box = WeShopAroundView.getSearchEdit( view );
		box.setText( keyword );
		box.onEditorAction( EditorInfo.IME_ACTION_SEARCH );
	}

	/**
	 * All districts, nearest first. This is a first page of ten of the 12 shops, so the second
	 * page holds two.
	 */
	private static final List<String> ALL_FIRST_PAGE = asList( "衣橱小铺 国贸店", "数码之家 三里屯店", "书香阁 双井店", "花间花店 团结湖店", "衣橱小铺 大望路店", "鲜果时光 朝阳公园店", "衣橱小铺 公主坟店", "晨光咖啡 五道口店", "晨光咖啡 望京店", "数码之家 中关村店" );

	@Test
	public void nearbyShopsNearestFirstByDistrictAndKeywordPageByPage( ) throws Exception
	{
		final WeShopAroundView view = nearby( );
		final BaseActivity activity = WeShopAroundView.getHostActivity( view );
		assertEquals( ALL_FIRST_PAGE, names( view ) );
		assertEquals( "北京市附近共 12 家门店", activity.tipView.getText( ).toString( ) );
		// a row: photo, name, hours, distance and the badge of a discount, shown again in a row
		// that had none before
		final ListView list = WeShopAroundView.getShopListView( view );
		// Row 1 reuses row 0's view and row 4 reuses row 1's. The asserts therefore check that a
		// recycled row drops the badge for a shop without a discount and shows it again for one
		// with a discount.
		View row = list.getAdapter( ).getView( 0, null, list );
		assertTrue( texts( row ).containsAll( asList( "衣橱小铺 国贸店", "营业时间: 10:00-22:00", "4.7km", "折" ) ) );
		row = list.getAdapter( ).getView( 1, row, list );
		assertEquals( asList( "数码之家 三里屯店", "营业时间: 10:00-21:00", "4.8km" ), texts( row ) );
		row = list.getAdapter( ).getView( 4, row, list );
		assertEquals( asList( "折", "衣橱小铺 大望路店", "营业时间: 10:00-22:00", "6.2km" ), texts( row ) );
		assertTrue( texts( list.getAdapter( ).getView( 2, null, list ) ).contains( "营业时间: 暂无" ) );
		// at the end of the list the next page comes
		shadowOf( list ).getOnScrollListener( ).onScroll( list, 5, 5, 10 );
		waitFor( ( ) -> names( view ).size( ) == 12 );
		assertEquals( asList( "鲜果时光 万柳店", "书香阁 北大店" ), names( view ).subList( 10, 12 ) );
		// a district: its shops, nearest to it first
		WeShopAroundView.getCategoryText( view ).performClick( );
		// The district popup's content is a ListView. The texts of its rows are gathered to check
		// the choices.
		final ListView districts = ( ListView ) WeShopAroundView.getCategoryPopup( ).getContentView( );
		final List<String> choices = new ArrayList<String>( );
		for ( int i = 0; i < districts.getAdapter( ).getCount( ); i++ )
		{
			choices.addAll( texts( districts.getAdapter( ).getView( i, null, districts ) ) );
		}
		assertEquals( asList( "全部", "朝阳区", "海淀区" ), choices );
		// another district picked while the first one's shops are still coming (the server holds
		// its answers till then): only its own
		synchronized ( this.server )
		{
			districts.performItemClick( null, 1, 1 );
			Thread.sleep( 100 );
			WeShopAroundView.getCategoryText( view ).performClick( );
			districts.performItemClick( null, 2, 2 );
		}
		// Picking closes the popup and writes the pick into the category text.
		assertFalse( WeShopAroundView.getCategoryPopup( ).isShowing( ) );
		assertEquals( "海淀区", WeShopAroundView.getCategoryText( view ).getText( ).toString( ) );
		waitFor( ( ) -> names( view ).equals( asList( "鲜果时光 万柳店", "数码之家 中关村店", "书香阁 北大店", "晨光咖啡 五道口店", "衣橱小铺 公主坟店" ) ) );
		// Under a kilometre the distance shows in metres (560m), not as the km values of the first
		// rows.
		assertTrue( texts( list.getAdapter( ).getView( 0, null, list ) ).contains( "560m" ) );
		// a keyword narrows it; clearing the box shows all of the district again
		search( view, "咖啡" );
		waitFor( ( ) -> names( view ).equals( asList( "晨光咖啡 五道口店" ) ) );
		// Emptying the box reloads the district without any search action.
		WeShopAroundView.getSearchEdit( view ).setText( "" );
		waitFor( ( ) -> names( view ).size( ) == 5 );
		// a page comes into the list on the UI thread, where the list is told of it
		WeShopAroundView.getCategoryText( view ).performClick( );
		districts.performItemClick( null, 0, 0 );
		waitFor( ( ) -> names( view ).equals( ALL_FIRST_PAGE ) );
		// prepareNextPage sets the view up for the next page, and the load runnable then runs on a
		// plain thread. After join the names are still the first page, so the loaded shops are
		// handed to the list through the main looper. Idling that looper brings the row count to
		// 12.
		WeShopAroundView.prepareNextPage( view );
		final Thread next = new Thread( WeShopAroundView.getLoadRunnable( view ) );
		next.start( );
		next.join( );
		assertEquals( ALL_FIRST_PAGE, names( view ) );
		shadowOf( Looper.getMainLooper( ) ).idle( );
		assertEquals( 12, list.getCount( ) );
	}

	@Test
	public void aKeywordWithNoShopShowsTheServersMessageAndTheListGoesOn( ) throws Exception
	{
		final WeShopAroundView view = nearby( );
		// No shop matches this keyword: the server's message shows in a dialog, the list is empty,
		// and the loading flag is cleared so later loads are not blocked.
		search( view, "火星" );
		waitFor( ( ) -> message( ).equals( "没有找到“火星”相关的门店" ) );
		assertTrue( names( view ).isEmpty( ) );
		assertFalse( WeShopAroundView.isLoading( view ) );
		// the failed load has ended: clearing the box and paging load again
		ShadowAlertDialog.getLatestAlertDialog( ).dismiss( );
		WeShopAroundView.getSearchEdit( view ).setText( "" );
		waitFor( ( ) -> names( view ).equals( ALL_FIRST_PAGE ) );
		final ListView list = WeShopAroundView.getShopListView( view );
		// the server out of reach: the network's message, and the next scroll asks for the page again
		PreferenceManager.getDefaultSharedPreferences( RuntimeEnvironment.getApplication( ) ).edit( ).putString( "server_url", "http://127.0.0.1:1" ).commit( );
		shadowOf( list ).getOnScrollListener( ).onScroll( list, 5, 5, 10 );
		waitFor( ( ) -> message( ).equals( "网络不给力，请稍后再试" ) );
		assertFalse( WeShopAroundView.isLoading( view ) );
		assertEquals( ALL_FIRST_PAGE, names( view ) );
		ShadowAlertDialog.getLatestAlertDialog( ).dismiss( );
		// With the server's URL restored, the same end-of-list scroll fetches page two, so a
		// failed page does not end paging.
		PreferenceManager.getDefaultSharedPreferences( RuntimeEnvironment.getApplication( ) ).edit( ).putString( "server_url", this.server.baseUrl( ) ).commit( );
		shadowOf( list ).getOnScrollListener( ).onScroll( list, 5, 5, 10 );
		waitFor( ( ) -> names( view ).size( ) == 12 );
	}

	@Test
	public void aShopOpensItsDetailWhoseNumberDialsAndAFailureShowsTheServersMessage( ) throws Exception
	{
		final WeShopAroundView view = nearby( );
		final ListView list = WeShopAroundView.getShopListView( view );
		list.performItemClick( null, 0, 0 );
		final BaseActivity page = opened( BaseActivity.class );
		final WeShopAroundDetailView detail = first( page.contentLayout, WeShopAroundDetailView.class );
		// Lets the detail's work posted to the main looper finish before its texts are read.
		shadowOf( Looper.getMainLooper( ) ).idle( );
		assertEquals( asList( "衣橱小铺 国贸店", "折", "营业时间: 10:00-22:00", "4.7km", "朝阳区建国门外大街 1 号", "010-65051234", "会员九折" ), texts( detail ) );
		// The detail's web view loads the shop-guide page under the server's base URL.
		assertEquals( this.server.baseUrl( ) + "/page/shopguide", shadowOf( WeShopAroundDetailView.getWebView( detail ) ).getLastLoadedUrl( ) );
		assertTrue( find( page.getWindow( ).getDecorView( ), "衣橱小铺 国贸店" ) != null );
		// Tapping the number starts ACTION_DIAL with a tel: URI, which opens the dialer rather
		// than placing a call.
		click( detail, "010-65051234" );
		final Intent dial = shadowOf( RuntimeEnvironment.getApplication( ) ).getNextStartedActivity( );
		assertEquals( Intent.ACTION_DIAL, dial.getAction( ) );
		assertEquals( "tel:010-65051234", dial.getDataString( ) );
		// the shop has closed meanwhile: the server's message
		this.server.data.getJSONArray( "shopLocations" ).remove( 1 );
		list.performItemClick( null, 1, 1 );
		waitFor( ( ) -> message( ).equals( "门店不存在或已关闭" ) );
	}

	/** The Baidu map of the shops, its markers put. */
	private static CListMapView baiduMap( )
	{
		final CListMapView view = first( openPage( "附近门店", "门店地图", BaseActivity.class ).contentLayout, CListMapView.class );
		// The POI overlay exists only after the markers are placed, so callers can tap at once.
		waitFor( ( ) -> CListMapView.getPoiOverlay( view ) != null );
		return view;
	}

	/** Taps the marker at the index on the map. */
	private static void tap( final CListMapView view, final int index )
	{
		final OverlayItem marker = CListMapView.getOverlayItems( view ).get( index );
		// Taps through the overlay's onTap at the marker's own point, as the map would, then idles
		// the main looper so the popup or the started activity is in place.
		CListMapView.getPoiOverlay( view ).onTap( marker.getPoint( ), CListMapView.getMapView( ) );
		shadowOf( Looper.getMainLooper( ) ).idle( );
	}

	@Test
	public void baiduMapMarksThePlacesShowsATitleThenRunsTheActionAndLocates( ) throws Exception
	{
		final CListMapView view = baiduMap( );
		final MapView map = CListMapView.getMapView( );
		// the place without coordinates gets no marker
		assertEquals( 2, CListMapView.getOverlayItems( view ).size( ) );
		// Latitudes are in E6 units: 39909000 is 39.909°, the same centre the Google map test
		// expects.
		assertEquals( 39909000, map.getMapCenter( ).getLatitudeE6( ) );
		assertEquals( 14, map.getZoomLevel( ), 0 );
		assertEquals( View.GONE, CListMapView.getPopupView( ).getVisibility( ) );
		// the first tap shows the title of the marker's own place
		tap( view, 1 );
		assertEquals( View.VISIBLE, CListMapView.getPopupView( ).getVisibility( ) );
		assertEquals( asList( "晨光咖啡 望京店" ), texts( CListMapView.getPopupView( ) ) );
		// The popup is anchored at the tapped marker's point, 39.996° in E6.
		assertEquals( 39996000, ( ( MapView.LayoutParams ) CListMapView.getPopupView( ).getLayoutParams( ) ).point.getLatitudeE6( ) );
		// the second runs its action: type 16, the map card
		tap( view, 1 );
		// peek checks the card's intent without consuming it, then get takes it off the queue so
		// it does not stand in front of what the next taps start.
		final Intent card = shadowOf( RuntimeEnvironment.getApplication( ) ).peekNextStartedActivity( );
		assertEquals( MapCardActivity.class.getName( ), card.getComponent( ).getClassName( ) );
		shadowOf( RuntimeEnvironment.getApplication( ) ).getNextStartedActivity( );
		// another marker's action goes through the dispatcher: the shop's detail (281)
		tap( view, 0 );
		tap( view, 0 );
		final BaseActivity page = opened( BaseActivity.class );
		assertTrue( texts( first( page.contentLayout, WeShopAroundDetailView.class ) ).contains( "朝阳区建国门外大街 1 号" ) );
		// locate: the map follows the location the client gives, until located again
		final BDLocation here = new BDLocation( );
		here.setLatitude( 39.95 );
		here.setLongitude( 116.41 );
		LocationClient.location = here;
		// The first click centres on the client's location (39.95, 116.41 → 39950000, 116410000 in
		// E6), shows the "on" drawable and starts the client. The second click stops the client
		// and shows the "off" drawable.
		CListMapView.getLocateButton( view ).performClick( );
		shadowOf( Looper.getMainLooper( ) ).idle( );
		assertEquals( 39950000, map.getMapCenter( ).getLatitudeE6( ) );
		assertEquals( 116410000, map.getMapCenter( ).getLongitudeE6( ) );
		assertEquals( R.drawable.map_locate_on, shadowOf( CListMapView.getLocateButton( view ).getBackground( ) ).getCreatedFromResId( ) );
		assertTrue( CListMapView.getLocationClient( view ).isStarted( ) );
		CListMapView.getLocateButton( view ).performClick( );
		shadowOf( Looper.getMainLooper( ) ).idle( );
		assertFalse( CListMapView.getLocationClient( view ).isStarted( ) );
		assertEquals( R.drawable.map_locate_off, shadowOf( CListMapView.getLocateButton( view ).getBackground( ) ).getCreatedFromResId( ) );
	}

	@Test
	public void mapCardShowsThePlaceAndItsPhoneDials( ) throws Exception
	{
		final CListMapView view = baiduMap( );
		// The first tap shows marker 1's title and the second opens its map card.
		tap( view, 1 );
		tap( view, 1 );
		final MapCardActivity card = opened( MapCardActivity.class );
		shadowOf( Looper.getMainLooper( ) ).idle( );
		assertEquals( asList( "晨光咖啡 望京店", "朝阳区望京街 9 号", "08:00-20:00", "联系电话", "010-84721234" ), texts( card.contentLayout ) );
		assertTrue( find( card.getWindow( ).getDecorView( ), "晨光咖啡 望京店" ) != null );
		click( card.contentLayout, "010-84721234" );
		final Intent dial = shadowOf( RuntimeEnvironment.getApplication( ) ).getNextStartedActivity( );
		assertEquals( Intent.ACTION_DIAL, dial.getAction( ) );
		assertEquals( "tel:010-84721234", dial.getDataString( ) );
	}

	@Test
	public void googleMapShowsInfoWindowsMyLocationRefreshesAndCloses( ) throws Exception
	{
		final CListGMapView screen = openPage( "附近门店", "门店地图（谷歌）", CListGMapView.class );
		final GoogleMap map = CListGMapView.getMap( screen );
		// Only two of the places carry coordinates, so two markers.
		waitFor( ( ) -> map.getMarkers( ).size( ) == 2 );
		assertEquals( 39.909, map.getCameraPosition( ).target.latitude, 1e-9 );
		// a marker's info window shows its title; a touch of the map puts it away
		final Marker marker = map.getMarkers( ).get( 1 );
		assertEquals( 39.996, marker.getPosition( ).latitude, 1e-9 );
		marker.showInfoWindow( );
		assertEquals( asList( "晨光咖啡 望京店" ), texts( map.infoWindow ) );
		final View mapView = first( screen.getWindow( ).getDecorView( ), com.google.android.gms.maps.MapView.class );
		// A down touch on the Google MapView clears the map's infoWindow.
		mapView.dispatchTouchEvent( MotionEvent.obtain( 0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0 ) );
		assertNull( map.infoWindow );
		// my location: on, the camera goes to the last location
		final LocationManager locations = ( LocationManager ) screen.getSystemService( Context.LOCATION_SERVICE );
		// With GPS enabled, the locate button turns my location on instead of opening the
		// settings.
		shadowOf( locations ).setProviderEnabled( LocationManager.GPS_PROVIDER, true );
		final Location here = new Location( LocationManager.GPS_PROVIDER );
		here.setLatitude( 39.95 );
		here.setLongitude( 116.41 );
		final View locate = CListGMapView.getLocateButton( screen );
		// no fix yet: my location is on, the camera stays
		locate.performClick( );
		shadowOf( Looper.getMainLooper( ) ).idle( );
		assertTrue( map.isMyLocationEnabled( ) );
		assertEquals( 39.909, map.getCameraPosition( ).target.latitude, 1e-9 );
		locate.performClick( );
		shadowOf( Looper.getMainLooper( ) ).idle( );
		GoogleApiClient.lastLocation = here;
		locate.performClick( );
		shadowOf( Looper.getMainLooper( ) ).idle( );
		assertTrue( map.isMyLocationEnabled( ) );
		assertTrue( map.getUiSettings( ).isCompassEnabled( ) );
		assertEquals( 39.95, map.getCameraPosition( ).target.latitude, 1e-9 );
		assertEquals( 14, map.getCameraPosition( ).zoom, 0 );
		assertEquals( R.drawable.map_locate_on, shadowOf( locate.getBackground( ) ).getCreatedFromResId( ) );
		locate.performClick( );
		shadowOf( Looper.getMainLooper( ) ).idle( );
		assertFalse( map.isMyLocationEnabled( ) );
		// with the device's location off, the settings open
		shadowOf( locations ).setProviderEnabled( LocationManager.GPS_PROVIDER, false );
		shadowOf( locations ).setProviderEnabled( LocationManager.NETWORK_PROVIDER, false );
		locate.performClick( );
		shadowOf( Looper.getMainLooper( ) ).idle( );
		assertEquals( "android.settings.LOCATION_SOURCE_SETTINGS", shadowOf( screen ).getNextStartedActivity( ).getAction( ) );
		// refresh asks the list again
		this.server.find( "lists", "id", "shopmap" ).getJSONArray( "items" ).remove( 0 );
		click( screen.getWindow( ).getDecorView( ), "刷新" );
		waitFor( ( ) -> map.getMarkers( ).size( ) == 1 );
		click( screen.getWindow( ).getDecorView( ), "关闭" );
		assertTrue( screen.isFinishing( ) );
	}
}
