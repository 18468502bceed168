/*
 * Extends HttpResponse2 with a data part that holds an ID and an EvaID, both kept as strings
 * although numeric in the sample.
 */
package cn.selritor.notepad.bean;

public class GoodTeacherEvaConfig extends HttpResponse2 {

    /**
     * Data : {"ID":"245262","EvaID":"71363"}
     */

    private DataBean Data;

    public DataBean getData() {
        // Returns the field as is, so it is null when the reply has no Data; check it before
        // calling getID.
        return Data;
    }

    public static class DataBean {
        /**
         * ID : 245262
         * EvaID : 71363
         */

        private String ID;
        private String EvaID;

        public String getID() {
            return ID;
        }

        public String getEvaID() {
            return EvaID;
        }
    }
}
