/*
 * Flips the map's my-location mode each time it runs, keeping the view's locating flag, the locate
 * button's background and the compass in step. Turning it on also opens the system location
 * settings when location is off, or otherwise centres on the last known fix.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3507056.view.CListGMapView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

final class MyLocationToggle implements Runnable
{
	private MapViewClickListener owner;

	MyLocationToggle( final MapViewClickListener listener )
	{
		owner = listener;
	}

	@Override
	public final void run()
	{
		// The view's locating flag, not the map's own state, decides which way the toggle goes.
		if ( CListGMapView.isLocating( this.owner.view ) )
		{
			CListGMapView.getMap( this.owner.view ).setMyLocationEnabled( false );
			CListGMapView.getLocateButton( this.owner.view ).setBackgroundResource( 2130837788 );
			CListGMapView.getMap( this.owner.view ).getUiSettings( ).setCompassEnabled( false );
			CListGMapView.setLocating( this.owner.view, false );
		}
		else
		{
			CListGMapView.getMap( this.owner.view ).setMyLocationEnabled( true );
			CListGMapView.getLocateButton( this.owner.view ).setBackgroundResource( 2130837789 );
			CListGMapView.getMap( this.owner.view ).getUiSettings( ).setCompassEnabled( true );
			CListGMapView.setLocating( this.owner.view, true );

			// The settings screen opens after locating is already marked on, so the map stays in
			// locating mode without a camera move.
			if ( !CListGMapView.isLocationEnabled( this.owner.view ) )
			{
				final Intent settingsIntent = new Intent( "android.settings.LOCATION_SOURCE_SETTINGS" );

				this.owner.view.startActivity( settingsIntent );
			}
			else if ( CListGMapView.getGoogleApiClient( this.owner.view ) != null && CListGMapView.getGoogleApiClient( this.owner.view ).isConnected( ) && CListGMapView.getGoogleApiClient( this.owner.view ).getLastLocation( ) != null )
			{
				// Centres on the last known fix at zoom level 14, only when the client exists, is
				// connected and has a fix.
				CListGMapView.getMap( this.owner.view ).animateCamera( CameraUpdateFactory.newLatLngZoom( new LatLng( CListGMapView.getGoogleApiClient( this.owner.view ).getLastLocation( ).getLatitude( ), CListGMapView.getGoogleApiClient( this.owner.view ).getLastLocation( ).getLongitude( ) ), 14 ) );
			}
		}
	}
}
