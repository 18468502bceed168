/*
 * Request body for publishing pages: a book id, the chosen page ids, the target groups, a title
 * and content. Only setters exist, so the caller builds it and no method here reads it back.
 */
package cn.selritor.notepad.bean;

import java.util.List;

/** Request body: publish pages of a book to groups (or single members of them). */
public class CommitPublishParameterBean {
    private String bookId;
    /**
     * The list is stored as given, not copied, so later changes the caller makes to it show up in
     * the body.
     */
    private List<String> pageIds;
    private List<GroupBean> groups;
    private String title;
    private String content;

    public void setBookId(String bookId) { this.bookId = bookId; }
    public void setPageIds(List<String> pageIds) { this.pageIds = pageIds; }
    public void setGroups(List<GroupBean> groups) { this.groups = groups; }
    public void setTitle(String title) { this.title = title; }
    public void setContent(String content) { this.content = content; }

    public static class GroupBean {
        private String groupId;
        private String memberId;

        public void setGroupId(String groupId) { this.groupId = groupId; }
        public void setMemberId(String memberId) { this.memberId = memberId; }
    }
}
