package cn.zhui.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * STAND-IN for the push SDK's socket service (push mode "socket"), which can't be had here. The
 * settings start and stop it; it does nothing.
 */
public class TuisongService extends Service
{
	@Override
	public IBinder onBind( final Intent intent )
	{
		return null;
	}
}
