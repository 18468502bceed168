/*
 * Adds an entry id and a participant id list to the shared calendar fields; the id is a primitive
 * that reads 0 until set, and a null list reads as a new empty one.
 */
package cn.selritor.notepad.bean;

import java.util.ArrayList;
import java.util.List;

public class PublishCalendarJoinIdBean extends PublishCalendarBaseBean {

    private int id;
    private List<String> participantsList;//添加到参与人列表，只能是教师 id

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<String> getParticipantsList() {
        return participantsList == null ? new ArrayList<>() : participantsList;
    }

    public void setParticipantsList(List<String> participantsList) {
        this.participantsList = participantsList;
    }
}
