/*
 * Lists the activation status of each module code in the reply.
 */
package cn.selritor.notepad.bean;

import java.util.List;

public class ModuleActivationStatus extends BaseBean {
    private List<DataBean> data;

    /**
     * No null fallback.
     */
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /** CT、CO、CE */
        private String moduleCode;
        /** 1 未激活，2 已激活 */
        private int status;

        public String getModuleCode() {
            return moduleCode;
        }

        public int getStatus() {
            return status;
        }
    }
}
