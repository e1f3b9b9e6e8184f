// Stand-in for RongCloud IMKit 2.x's io.rong.imkit.model.ProviderTag, not served: names the message class a message provider draws.
package io.rong.imkit.model;

import io.rong.imlib.model.MessageContent;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ProviderTag {
    Class<? extends MessageContent> messageContent();

    /** 已读回执不在这个替身里，只记下 */
    boolean showReadState() default false;

    /** 只记下，会话列表的摘要不加发送者名字 */
    boolean showSummaryWithName() default false;
}
