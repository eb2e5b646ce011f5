/*
 * Bridges an Android service binding to a DeviceIdHelper. When the service connects, its binder
 * becomes an IDeviceidInterface stored on the helper, and the helper's callback, if set, is told.
 * On disconnect the stored interface is cleared, so the helper's service field is null while
 * unbound.
 */
package app.deviceid;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import deviceidservice.IDeviceidInterface;

public class DeviceIdConnection implements ServiceConnection {
    public final DeviceIdHelper helper;

    public DeviceIdConnection(DeviceIdHelper helper) {
        this.helper = helper;
    }

    @Override
    public synchronized void onServiceConnected(ComponentName name, IBinder service) {
        IDeviceidInterface iDeviceidInterface;
        if (service == null) {
            iDeviceidInterface = null;
        } else {
            // A same-process binder returns its local implementation here; otherwise Stub.Proxy
            // wraps the binder so calls go through IPC.
            IInterface iInterface = service.queryLocalInterface("org.repackage.com.zui.deviceidservice.IDeviceidInterface");
            if (!(iInterface instanceof IDeviceidInterface)) {
                iDeviceidInterface = new IDeviceidInterface.Stub.Proxy(service);
            } else {
                iDeviceidInterface = (IDeviceidInterface) iInterface;
            }
        }
        this.helper.service = iDeviceidInterface;
        DeviceIdHelper.OnResultCallback onResultCallback = this.helper.callback;
        if (onResultCallback != null) {
            onResultCallback.onResult("Deviceid Service Connected", this.helper);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        this.helper.service = null;
    }
}
