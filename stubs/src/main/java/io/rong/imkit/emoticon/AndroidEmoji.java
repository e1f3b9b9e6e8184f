// Stand-in for RongCloud IMKit 2.x's io.rong.imkit.emoticon.AndroidEmoji, not served: the kit's emoji images are not drawn, the text keeps its emoji characters.
package io.rong.imkit.emoticon;

import android.text.Spannable;

public class AndroidEmoji {

    public static Spannable ensure(Spannable spannable) {
        return spannable;
    }
}
