/*
 * Wraps a CloudBookBean.BookCollectionBean as a row for the library's sectioned list adapter.
 */
package cn.selritor.notepad.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.io.Serializable;

public class SectionNoteBook extends SectionEntity<CloudBookBean.BookCollectionBean> implements Serializable {

    public SectionNoteBook(boolean isHeader, String header) {
        super(isHeader, header);
    }

    /**
     * Builds a content row holding the book collection, unlike the header constructor above.
     */
    public SectionNoteBook(CloudBookBean.BookCollectionBean cloudBookBean) {
        super(cloudBookBean);
    }
}
