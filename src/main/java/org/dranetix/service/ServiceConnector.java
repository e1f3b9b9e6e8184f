package org.dranetix.service;

import org.dranetix.device.identity.remote.BinderHelper;

/**
 * 绑定远程服务的一方：连接成功后 service 被赋值，等待连接的线程在 lock 上被唤醒
 */
public class ServiceConnector {
    public final Object lock = new Object();
    public volatile BinderHelper service;
}
