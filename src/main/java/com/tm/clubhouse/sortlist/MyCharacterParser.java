/*
 * Turns text into a sort key by replacing each non-ASCII character with a lowercase pinyin
 * initial. It encodes the character as GB2312 and turns the two bytes into a zone-position number.
 * It then finds the range of secPosValues that holds that number and returns the letter at the
 * same index in firstLetters. One eagerly created shared instance serves every caller, including
 * PinyinComparator.
 */
package com.tm.clubhouse.sortlist;

import java.io.UnsupportedEncodingException;

/**
 * 汉字转拼音首字母，用于好友按字母排序。
 * GB2312 一级汉字（常用的 3755 个）按拼音排列，按区位码落在哪一段即可得到首字母；
 * 非汉字原样保留，查不到的汉字（二级汉字等）记为 '#'。
 */
public class MyCharacterParser {

    /*
     * 各字母第一个汉字的区位码（区号*100+位号），最后一个是一级汉字的结尾
     * */
    private static final int[] secPosValues = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212,
            3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    /**
     * Paired by index with secPosValues, which has one more entry, so secPosValues[i + 1] in the
     * loop is always in bounds and closes the last range.
     */
    private static final char[] firstLetters = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l',
            'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'w', 'x', 'y', 'z'};

    private static MyCharacterParser characterParser = new MyCharacterParser();

    public static MyCharacterParser getInstance() {
        return characterParser;
    }

    /**
     * 每个汉字换成拼音首字母（小写），其它字符不变
     */
    public String getSelling(String chs) {
        StringBuilder buffer = new StringBuilder();
        if (chs == null) {
            return "";
        }
        for (int i = 0; i < chs.length(); i++) {
            char ch = chs.charAt(i);
            // ASCII passes through unchanged, so only characters from 128 up go through the GB2312
            // lookup.
            if (ch < 128) {
                buffer.append(ch);
            } else {
                buffer.append(getFirstLetter(ch));
            }
        }
        return buffer.toString();
    }

    private char getFirstLetter(char ch) {
        byte[] bytes;
        try {
            bytes = String.valueOf(ch).getBytes("GB2312");
        } catch (UnsupportedEncodingException e) {
            return '#';
        }
        // Fewer than two bytes means no double-byte GB2312 code, so there is no zone-position
        // number to look up.
        if (bytes.length < 2) {
            return '#';
        }
        // Each byte minus 0xA0 gives zone and position: bytes 0xB0 0xA1 give (176-160)*100 +
        // (161-160) = 1601, which lies in [1601, 1637) and maps to 'a'.
        int secPosValue = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
        for (int i = 0; i < firstLetters.length; i++) {
            if (secPosValue >= secPosValues[i] && secPosValue < secPosValues[i + 1]) {
                return firstLetters[i];
            }
        }
        // Values below 1601, or at or above the closing 5590, fall in no range.
        return '#';
    }
}
