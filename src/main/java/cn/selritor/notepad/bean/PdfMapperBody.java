/*
 * Carries one PdfMapperResult under the field obj, set only by the constructor.
 */
package cn.selritor.notepad.bean;

import java.io.Serializable;

public class PdfMapperBody implements Serializable {
    private PdfMapperResult obj;

    public PdfMapperBody(PdfMapperResult obj) {
        this.obj = obj;
    }
}
