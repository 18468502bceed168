/*
 * Extends HttpResponse2 with a data part describing one stored file: storage system, name, size,
 * extension, path and a callback value.
 */
package cn.selritor.notepad.bean;

public class GoodTeacherFile extends HttpResponse2 {

    /**
     * Data : {"fileSys":0,"name":"20180710182627[原]tes.jpg","Size":"24574","Ext":".jpg","Path":"getKey?t=2018-07-10&f=20180710182627%5B%E5%8E%9F%5Dtes.jpg"}
     */

    private DataBean Data;

    public DataBean getData() {
        // No null fallback here, so the result may be null.
        return Data;
    }

    public static class DataBean {
        /**
         * fileSys : 0
         * name : 20180710182627[原]tes.jpg
         * Size : 24574
         * Ext : .jpg
         * Path : getKey?t=2018-07-10&f=20180710182627%5B%E5%8E%9F%5Dtes.jpg
         */

        private int fileSys;
        private String name;
        private String Size;
        private String Ext;
        private String Path;
        private String callback;

        /**
         * Returns this so the call can be chained; the other fields have no accessor in this
         * class.
         */
        public DataBean setCallback(String callback) {
            this.callback = callback;
            return this;
        }
    }
}
