// Stand-in for RongCloud Push 2.x's io.rong.push.notification.PushNotificationMessage, not served: the conversation and text of a push notification.
package io.rong.push.notification;

public class PushNotificationMessage {
    private final String targetId;
    private final String pushContent;

    public PushNotificationMessage(String targetId, String pushContent) {
        this.targetId = targetId;
        this.pushContent = pushContent;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getPushContent() {
        return pushContent;
    }
}
