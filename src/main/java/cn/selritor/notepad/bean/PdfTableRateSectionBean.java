/*
 * Section header for an expandable list whose children are PdfTableRateList rows; it has view type
 * 0 and carries a title, position, level and count in public fields.
 */
package cn.selritor.notepad.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PdfTableRateSectionBean extends AbstractExpandableItem<PdfTableRateList> implements MultiItemEntity {

    public String title;
    public int index;
    public int level;
    public int count;

    public PdfTableRateSectionBean(int index, String title, int level, int count) {
        this.index = index;
        this.title = title;
        this.level = level;
        this.count = count;
    }

    /**
     * Always 0, the top level for the expandable adapter, whatever the public level field holds.
     */
    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
