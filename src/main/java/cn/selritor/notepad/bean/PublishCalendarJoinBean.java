/*
 * Adds a participant id list to the shared calendar fields; its getter turns null into a new empty
 * list that is not stored.
 */
package cn.selritor.notepad.bean;

import java.util.ArrayList;
import java.util.List;

public class PublishCalendarJoinBean extends PublishCalendarBaseBean {

    private List<String> participantsList;//添加到参与人列表，只能是教师 id

    public List<String> getParticipantsList() {
        return participantsList == null ? new ArrayList<>() : participantsList;
    }

    public void setParticipantsList(List<String> participantsList) {
        this.participantsList = participantsList;
    }
}
