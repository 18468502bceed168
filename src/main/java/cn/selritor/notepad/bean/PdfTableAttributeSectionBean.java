package cn.selritor.notepad.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/** Level-0 row of the attribute list: a titled, expandable group of attributes. */
public class PdfTableAttributeSectionBean extends AbstractExpandableItem<PdfTableAttributeBean> implements MultiItemEntity {

    public String title;

    public PdfTableAttributeSectionBean(String title) {
        this.title = title;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
