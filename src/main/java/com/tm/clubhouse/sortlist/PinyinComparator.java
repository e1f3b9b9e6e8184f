/*
 * Orders friends by sort letter with "#" entries after all lettered ones. Within one letter it
 * orders them by the pinyin-initial form of the username, ignoring case.
 */
package com.tm.clubhouse.sortlist;

import com.tm.clubhouse.bean.activity.MyFriendBean;

import java.util.Comparator;

/**
 * 按首字母排序，"#" 排在最后；同一字母内按昵称拼音排序
 */
public class PinyinComparator implements Comparator<MyFriendBean> {

    @Override
    public int compare(MyFriendBean o1, MyFriendBean o2) {
        boolean other1 = "#".equals(o1.getSortLetters());
        boolean other2 = "#".equals(o2.getSortLetters());
        // Exactly one side is "#", and that side sorts after the other.
        if (other1 != other2) {
            return other1 ? 1 : -1;
        }
        // Both are "#" or both are lettered, so plain string order of the letters decides first.
        int result = o1.getSortLetters().compareTo(o2.getSortLetters());
        if (result != 0) {
            return result;
        }
        MyCharacterParser parser = MyCharacterParser.getInstance();
        return parser.getSelling(o1.getUsername()).compareToIgnoreCase(parser.getSelling(o2.getUsername()));
    }
}
