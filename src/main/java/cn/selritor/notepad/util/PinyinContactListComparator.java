package cn.selritor.notepad.util;

import cn.selritor.notepad.bean.ContactListBean;

import java.util.Comparator;

/**
 * Orders phone-book entries by their sort letter A-Z, with "#" last.
 */
public class PinyinContactListComparator implements Comparator<ContactListBean> {

    @Override
    public int compare(ContactListBean o1, ContactListBean o2) {
        return PinyinComparator.compareLetters(o1.getSortLetters(), o2.getSortLetters());
    }
}
