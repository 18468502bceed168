/*
 * Sorts contacts by sort letter through compareLetters, which the phone-book comparator also
 * calls.
 */
package cn.selritor.notepad.util;

import cn.selritor.notepad.bean.ContactBean;

import java.util.Comparator;

/**
 * Orders contacts by their sort letter A-Z, with "#" last.
 */
public class PinyinComparator implements Comparator<ContactBean.DataBean> {

    @Override
    public int compare(ContactBean.DataBean o1, ContactBean.DataBean o2) {
        return compareLetters(o1.getSortLetters(), o2.getSortLetters());
    }

    static int compareLetters(String l1, String l2) {
        // Null letters count as empty, which sorts before every letter.
        l1 = l1 == null ? "" : l1;
        l2 = l2 == null ? "" : l2;
        boolean hash1 = "#".equals(l1), hash2 = "#".equals(l2);
        // Two "#" values are equal, and a single "#" sorts after anything else.
        if (hash1 || hash2) return hash1 == hash2 ? 0 : hash1 ? 1 : -1;
        return l1.compareTo(l2);
    }
}
