// Stand-in for RongCloud IMLib 2.x's io.rong.imlib.MessageTag, not served: names a message type and says whether it is kept and counted as unread.
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
    /** 存入历史消息 */
    int ISPERSISTED = 1;
    /** 存入历史消息并计入未读数 (flag = 3 = ISCOUNTED | ISPERSISTED) */
    int ISCOUNTED = 3;

    /** 消息类型名 (objectName) */
    String value();

    /**
     * This stub defines only ISPERSISTED and ISCOUNTED for flag, unlike the real MessageTag, which
     * also has NONE (0) and STATUS (16).
     */
    int flag();
}
