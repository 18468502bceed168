package cn.selritor.notepad.bean;

/** Payment state of an order; status 1 means paid. */
public class OrderStatusBean extends BaseBean {

    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private int status;

        public int getStatus() { return status; }
    }
}
