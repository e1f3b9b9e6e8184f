// Stand-in for RongCloud IMKit 2.x's io.rong.imkit.model.ConversationProviderTag, not served: names the conversation type a conversation provider draws, and where the portrait goes.
package io.rong.imkit.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ConversationProviderTag {
    /** Conversation.ConversationType 的 getName()，如 "private" */
    String conversationType();

    /** 头像位置：1 左，2 右，其它不显示 */
    int portraitPosition() default 1;
}
