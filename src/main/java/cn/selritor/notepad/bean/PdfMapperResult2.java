/*
 * Holds the book mapping that arrives as the data payload of PdfMapperResponse. It mirrors
 * PdfMapperResult but has its own group, table, cell and attribute types, and reuses
 * PdfMapperResult.TableMember and TableRate. Several fields keep a trailing underscore (member_,
 * pos_, attr_, rate_) while their accessors drop it. Unlike PdfMapperResult, a cell here reports
 * an attribute with an empty name as no attribute at all, by returning null.
 */
package cn.selritor.notepad.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PdfMapperResult2 implements Serializable {
    private String bookId;
    private List<PdfTable> table;
    private List<PdfGroup> group;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public List<PdfTable> getTable() {
        return table;
    }

    /**
     * Accepts only an ArrayList and returns this, so it can be chained with setGroup.
     */
    public PdfMapperResult2 setTable(ArrayList<PdfTable> table) {
        this.table = table;
        return this;
    }

    public List<PdfGroup> getGroup() {
        return group;
    }

    public PdfMapperResult2 setGroup(List<PdfGroup> group) {
        this.group = group;
        return this;
    }

    /**
     * A group record with partial accessors: name and type can be set, tag has no accessor, and
     * the member list can only be read.
     */
    public static class PdfGroup implements Serializable {
        private String id;
        private String name;
        private String keyword;
        private ArrayList<Integer> member_;
        private String type;
        private int tag;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getKeyword() {
            return keyword;
        }

        public String getType() {
            return type;
        }

        /**
         * Returns the stored list itself, which is null when the field was never filled, so
         * callers that iterate need a null check.
         */
        public ArrayList<Integer> getMember() {
            return member_;
        }
    }

    public static class PdfTable implements Serializable {
        private String id;
        private int root;
        private ArrayList<TableCell> region;
        private ArrayList<PdfMapperResult.TableMember> member;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            // Unlike the other setters of this table type, setId returns void, so it cannot start
            // or sit inside a chain.
            this.id = id;
        }

        public int getRoot() {
            return root;
        }

        public PdfTable setRoot(int root) {
            this.root = root;
            return this;
        }

        public ArrayList<TableCell> getRegion() {
            return region;
        }

        public PdfTable setRegion(ArrayList<TableCell> region) {
            this.region = region;
            return this;
        }

        public ArrayList<PdfMapperResult.TableMember> getMember() {
            return member;
        }

        public PdfTable setMember(ArrayList<PdfMapperResult.TableMember> member) {
            this.member = member;
            return this;
        }
    }

    /**
     * A cell of the read-back mapping. Its positions, attribute and rating live in the underscored
     * fields.
     */
    public static class TableCell implements Serializable {
        private String id;
        private ArrayList<TableParseBean.Pos> pos_;
        private TableAttr attr_;
        private PdfMapperResult.TableRate rate_;

        public String getId() {
            return id;
        }

        public TableCell setId(String id) {
            this.id = id;
            return this;
        }

        public ArrayList<TableParseBean.Pos> getPos() {
            return pos_;
        }

        public TableCell setPos(ArrayList<TableParseBean.Pos> pos) {
            pos_ = pos;
            return this;
        }

        public TableAttr getAttr() {
            // Returns null both when attr_ is missing and when its name is null or empty, so a
            // nameless attribute counts as absent. For example, attr_ with name "" gives null, and
            // attr_ with name "x" returns attr_.
            return attr_ == null || attr_.isNull() ? null : attr_;
        }

        public TableCell setAttr(TableAttr attr) {
            attr_ = attr;
            return this;
        }

        public PdfMapperResult.TableRate getRate() {
            return rate_;
        }

        public void setRate(PdfMapperResult.TableRate rate) {
            rate_ = rate;
        }
    }

    public static class TableAttr implements Serializable {
        private String name;

        public boolean isNull() {
            // True for a null or zero-length name, since TextUtils.isEmpty covers both.
            return TextUtils.isEmpty(name);
        }

        public String getName() {
            return name;
        }

        public TableAttr setName(String name) {
            this.name = name;
            return this;
        }
    }
}
