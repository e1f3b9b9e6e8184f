/*
 * Wraps a remote service's IBinder; Wrapper.wrap returns null for a null binder instead of
 * building an empty wrapper.
 */
package org.dranetix.device.identity.remote;

import android.os.IBinder;

/**
 * 远程服务的 IBinder 包装
 */
public class BinderHelper {
    public final IBinder binder;

    public BinderHelper(IBinder binder) {
        this.binder = binder;
    }

    public static class Wrapper {
        public static BinderHelper wrap(IBinder binder) {
            return binder == null ? null : new BinderHelper(binder);
        }
    }
}
