/*
 * Returns the given text as it is and turns null into an empty string, so callers always get a
 * non-null CharSequence.
 */
package com.tm.clubhouse.chatroom.panel;

/**
 * 聊天室表情：房间里的表情就是文字中的 emoji 字符，按文字原样显示
 */
public class EmojiManager {

    public static CharSequence parse(String text, float textSize) {
        return text == null ? "" : text;
    }
}
