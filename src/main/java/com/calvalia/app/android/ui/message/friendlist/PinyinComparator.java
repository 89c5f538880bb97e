/*
 * Turns a friend's shown name into an upper-case pinyin string without tones, one reading per
 * Chinese character and any other character upper-cased, and compares those strings. The first
 * char gives the section letter used both for ordering and for FriendListAdapter's headers.
 */
package com.calvalia.app.android.ui.message.friendlist;

import android.text.TextUtils;

import com.calvalia.app.android.model.FriendModel;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.Comparator;

/**
 * Orders friends by the pinyin of their shown name (the real name, else the nickname), with the
 * names that start with no letter under "#" at the end.
 */
public class PinyinComparator implements Comparator<FriendModel> {

    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    @Override
    public int compare(FriendModel o1, FriendModel o2) {
        String p1 = pinyin(o1);
        String p2 = pinyin(o2);
        String l1 = sortLetter(p1);
        String l2 = sortLetter(p2);
        // Only when exactly one side is "#" does that side go last. Otherwise plain string order
        // decides, so "1abc" (section #) sorts after "ZHANG" (section Z).
        if (!l1.equals(l2) && (l1.equals("#") || l2.equals("#"))) {
            return l1.equals("#") ? 1 : -1;
        }
        return p1.compareTo(p2);
    }

    /**
     * The section a friend is listed under: the first pinyin letter, or "#".
     */
    static String getSortLetter(FriendModel model) {
        return sortLetter(pinyin(model));
    }

    private static String sortLetter(String pinyin) {
        // An empty or null name gives an empty pinyin and falls under "#", as do digits and
        // symbols, since only A to Z count.
        char first = pinyin.isEmpty() ? '#' : pinyin.charAt(0);
        return first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
    }

    private static String pinyin(FriendModel model) {
        String name = TextUtils.isEmpty(model.friendRealName) ? model.friendNickName : model.friendRealName;
        StringBuilder sb = new StringBuilder();
        if (name != null) {
            for (char c : name.toCharArray()) {
                String[] readings = null;
                try {
                    // A character with several readings takes the first one. A non-Chinese char
                    // gets null and keeps its upper-cased self, so "张a" becomes "ZHANGA".
                    readings = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
                } catch (BadHanyuPinyinOutputFormatCombination ignored) {
                }
                sb.append(readings != null && readings.length > 0 ? readings[0] : String.valueOf(Character.toUpperCase(c)));
            }
        }
        return sb.toString();
    }
}
