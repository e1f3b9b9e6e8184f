/*
 * Relays Android bind callbacks to a ServiceConnector, storing the wrapped binder in its service
 * field and waking one thread waiting on its lock.
 */
package org.dranetix.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import org.dranetix.device.identity.remote.BinderHelper;

public class ServiceBindingListener implements ServiceConnection{
    public final ServiceConnector owner;

    public ServiceBindingListener(ServiceConnector owner){
        this.owner = owner;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Set before notify so the woken thread finds the service already present.
        owner.service = BinderHelper.Wrapper.wrap(service);
        // Wake the thread waiting for the connection.
        synchronized (owner.lock) {
            owner.lock.notify();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // No waiting thread is notified on disconnect.
        owner.service = null;
    }
}
