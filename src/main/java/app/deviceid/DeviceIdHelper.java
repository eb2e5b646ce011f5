/*
 * Holds the state shared with DeviceIdConnection, which writes the service interface here on
 * connect, clears it on disconnect and reports through callback.
 */
package app.deviceid;

import android.content.Context;
import android.content.ServiceConnection;

import deviceidservice.IDeviceidInterface;

public class DeviceIdHelper {
    public ServiceConnection connection;
    public Context context = null;
    public OnResultCallback callback = null;
    public IDeviceidInterface service;

    public interface OnResultCallback<T> {
        void onResult(T t, DeviceIdHelper deviceIdHelper);
    }
}
