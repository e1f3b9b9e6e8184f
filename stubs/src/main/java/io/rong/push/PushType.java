// Stand-in for RongCloud Push 2.x's io.rong.push.PushType, not served: which push channel a notification came through.
package io.rong.push;

public enum PushType {
    RONG
}
