/*
 * Reply of badge counts: per id (a team id, or the user id in the personal edition) it gives task,
 * prompt and apply counts.
 */
package cn.selritor.notepad.bean;

import java.util.ArrayList;
import java.util.List;

public class BubbleCountBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        // A missing list gives a fresh empty list each call; counts missing from an entry read as
        // 0.
        return data == null ? new ArrayList<>() : data;
    }

    public static class DataBean {
        /** 团队id，个人版为用户id */
        private String id;
        private int taskCount;
        private int promptCount;
        private int applyCount;

        public String getId() {
            return id;
        }

        public int getTaskCount() {
            return taskCount;
        }

        public int getPromptCount() {
            return promptCount;
        }

        public int getApplyCount() {
            return applyCount;
        }
    }
}
