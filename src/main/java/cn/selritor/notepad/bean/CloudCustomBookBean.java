/*
 * Lists the user's uploaded books, each with a cover, two PDF links (pdfOld, pdfNew) and an
 * isTmatrix flag. Only getters exist.
 */
package cn.selritor.notepad.bean;

import java.util.ArrayList;

/** The user's custom (PDF) books; isTmatrix 0 when the dot pattern is ready. */
public class CloudCustomBookBean extends BaseBean {

    private ArrayList<DataBean> data;

    /**
     * Returns the field as is. It is null when absent, with no empty-list fallback.
     */
    public ArrayList<DataBean> getData() { return data; }

    public static class DataBean {
        private int id;
        private String bookName;
        private String exerciseCover;
        /**
         * isTmatrix is an int, so a missing flag reads as 0, the same value that means ready.
         */
        private int isTmatrix;
        private String pdfOld;
        private String pdfNew;

        public int getId() { return id; }
        public String getBookName() { return bookName; }
        public String getExerciseCover() { return exerciseCover; }
        public int getIsTmatrix() { return isTmatrix; }
        public String getPdfOld() { return pdfOld; }
        public String getPdfNew() { return pdfNew; }
    }
}
