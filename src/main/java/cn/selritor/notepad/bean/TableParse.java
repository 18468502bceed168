/*
 * Holds an image string and a table flag given at construction; the one-argument constructor
 * leaves the flag false.
 */
package cn.selritor.notepad.bean;

public class TableParse {

    private String img;
    private boolean table;
    private String url;

    public TableParse(String img) {
        this.img = img;
    }

    public TableParse(String img, boolean table) {
        this.img = img;
        this.table = table;
    }
}
