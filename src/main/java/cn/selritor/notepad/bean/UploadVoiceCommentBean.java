/*
 * Request holder pairing a task id with a list of maps, each from a string key to a list of
 * strings.
 */
package cn.selritor.notepad.bean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UploadVoiceCommentBean {
    /**
     * taskId  作业ID
     * file:{'voiceId':['coordinateX':'x坐标','coordinateY':'y坐标','voice':'音频秘钥','voiceTime':'音频时长']}
     */

    private String taskId;

    public String getTaskId() {
        return taskId == null ? "" : taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /**
     * A missing list reads as a new empty list that is not stored, so entries must go in through
     * setFile rather than through this return value.
     */
    public List<Map<String, List<String>>> getFile() {
        return file == null ? new ArrayList<>() : file;
    }

    public void setFile(List<Map<String, List<String>>> file) {
        this.file = file;
    }

    private List<Map<String, List<String>>> file;

}
