// Stand-in for RongCloud IMKit 2.x's io.rong.imkit.manager.IUnReadMessageObserver, not served: told the unread count of the watched conversation types.
package io.rong.imkit.manager;

public interface IUnReadMessageObserver {
    void onCountChanged(int count);
}
