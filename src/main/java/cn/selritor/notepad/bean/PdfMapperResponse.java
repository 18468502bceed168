/*
 * Response wrapper extending BaseBean whose data payload is a PdfMapperResult2.
 */
package cn.selritor.notepad.bean;

public class PdfMapperResponse extends BaseBean {
    private PdfMapperResult2 data;

    public PdfMapperResult2 getData() {
        return data;
    }

    public void setData(PdfMapperResult2 data) {
        this.data = data;
    }
}
