/*
 * Map SDK general listener that logs network and permission errors and shows a network-error toast
 * through the application instance. A permission state of 0 also sets the application's
 * mapKeyAuthorized flag to false.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3507056.MyApplication;
import cn.zhui.client3507056.R;

import com.baidu.mapapi.MKGeneralListener;

public final class MapGeneralListener implements MKGeneralListener
{

    public final void onGetNetworkState(int iError)
    {
        ApiClient.log("MyGeneralListener", "onGetNetworkState error is " + iError);
        // Every network-state callback shows the toast, whatever its code.
        Toast.makeText(MyApplication.instance.getApplicationContext(), MyApplication.instance.getString(R.string.network_error), Toast.LENGTH_LONG).show();
    }

    public final void onGetPermissionState(int iError)
    {
        ApiClient.log("MyGeneralListener", "onGetPermissionState error is " + iError);
        // Only code 0 shows the toast and clears the flag; other codes are only logged.
        if (iError == 0)
        {
            Toast.makeText(MyApplication.instance.getApplicationContext(), MyApplication.instance.getString(R.string.network_error), Toast.LENGTH_LONG).show();
            MyApplication.instance.mapKeyAuthorized = false;
        }
    }
}
