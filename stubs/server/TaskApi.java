// Backend stand-in (not part of the app): pages handed in to teams and members, their review, the class feed ("window"), comments, likes, favourites.
package server;

import static server.BackendServer.ERROR;
import static server.BackendServer.map;
import static server.BackendServer.ok;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class TaskApi {
    /** One page handed in to a team or group (memberId 0) or to one member of it. */
    static final class Task {
        long id, from, bookId, groupId, memberId, time, schedule;
        String pageId;
        int index, total;
        boolean isPublic, topping;
        final Set<Long> likes = new LinkedHashSet<>(), readers = new LinkedHashSet<>();
        final List<Voice> voices = new ArrayList<>();
    }

    static final class Voice {
        long id, author, time;
        String x, y, seconds, url;
        int post;
    }

    static final class Comment {
        long id, taskId, author, parentId, time;
        String content;
    }

    /** A favourite: a feed item (taskId) or a notebook page (bookId, pageId). */
    static final class Collect {
        long id, owner, time, taskId, bookId;
        String pageId;
    }

    /** An entry of a user's interactive messages: someone liked, commented or reviewed their work. */
    static final class Notice {
        long id, to, from, taskId, commentId, time;
        String operation, content;
        boolean read;
    }

    private TaskApi() {
    }

    static void register(BackendServer server) {
        Store s = server.store;
        NoteApi.Notes n = s.notes;
        server.route("/admin/apply/getTeacherList", r -> {
            Store.User u = r.user();
            NoteApi.Book b = NoteApi.readable(s, r, r.str("bookId"));
            List<Object> groups = new ArrayList<>(), groupUsers = new ArrayList<>();
            for (Store.Team t : s.teams.values()) {
                if (!t.members.containsKey(u.id) || GroupApi.scope(t) != u.activeTeam) {
                    continue;
                }
                int submitted = submitted(n, b.id, r.str("pageId"), t.id, 0) ? 1 : 0;
                groups.add(map("groupId", String.valueOf(t.id), "groupName", t.name, "groupIcon", t.icon, "isSubmit", submitted));
                List<Object> members = new ArrayList<>();
                for (Store.Member m : t.members.values()) {
                    if (m.userId != u.id && s.users.containsKey(m.userId)) {
                        members.add(map("groupId", String.valueOf(m.userId), "groupName", m.nick,
                                "groupIcon", s.users.get(m.userId).avatar));
                    }
                }
                groupUsers.add(map("groupId", String.valueOf(t.id), "groupName", t.name, "groupIcon", t.icon,
                        "isSubmit", submitted, "member", members));
            }
            return ok(map("groups", groups, "groupUsers", groupUsers));
        });
        server.route("/admin/apply/submitTask", r -> {
            Store.User u = r.user();
            NoteApi.Book b = NoteApi.readable(s, r, r.str("bookId"));
            if (b.owner != u.id) {
                throw new BackendServer.Fail(ERROR, "只能提交自己的笔记");
            }
            List<String> pages = new ArrayList<>();
            for (JsonElement e : r.json.has("pageIds") ? r.json.getAsJsonArray("pageIds") : new com.google.gson.JsonArray()) {
                if (b.pages.containsKey(e.getAsString()) && !pages.contains(e.getAsString())) {
                    pages.add(e.getAsString());
                }
            }
            if (pages.isEmpty()) {
                throw new BackendServer.Fail(ERROR, "请选择有笔迹的页");
            }
            int made = 0;
            for (JsonElement e : r.json.has("groups") ? r.json.getAsJsonArray("groups") : new com.google.gson.JsonArray()) {
                JsonObject g = e.getAsJsonObject();
                Store.Team t = GroupApi.member(s, g.has("groupId") ? g.get("groupId").getAsString() : "", u);
                long member = g.has("memberId") && !g.get("memberId").isJsonNull() ? GroupApi.id(g.get("memberId").getAsString()) : 0;
                if (member != 0 && (member == u.id || !t.members.containsKey(member))) {
                    throw new BackendServer.Fail(ERROR, "该成员不在群组中");
                }
                for (int i = 0; i < pages.size(); i++) {
                    if (submitted(n, b.id, pages.get(i), t.id, member)) {
                        continue;
                    }
                    hand(s, b, pages.get(i), t, member, i + 1, pages.size());
                    made++;
                }
            }
            if (made == 0) {
                throw new BackendServer.Fail(ERROR, "所选页已提交过");
            }
            return ok("提交成功");
        });
        server.route("/admin/apply/saveExamSubject", r -> {
            NoteApi.Book b = NoteApi.readable(s, r, r.str("bookId"));
            Store.Team team = b.owner == r.user().id ? exam(s, b) : null;
            if (team == null) {
                throw new BackendServer.Fail(ERROR, "该笔记本不是试卷，无法提交");
            }
            if (b.pages.isEmpty() || n.papers.contains(b.id)) {
                throw new BackendServer.Fail(ERROR, b.pages.isEmpty() ? "试卷还没有作答" : "试卷已提交过");
            }
            n.papers.add(b.id);
            int i = 0;
            for (String pageId : b.pages.keySet()) {
                hand(s, b, pageId, team, 0, ++i, b.pages.size());
            }
            return ok("提交成功");
        });
        server.route("/admin/apply/getStudentHomeWorkList", r -> {
            Store.User u = r.user();
            String date = r.str("date");
            int status = r.str("status").isEmpty() ? 0 : (int) r.num("status");
            List<Task> list = new ArrayList<>();
            for (Task t : n.tasks.values()) {
                if (recipients(s, t).contains(u.id) && ScheduleApi.day(t.time).equals(ScheduleApi.day(date))
                        && (status == 0 || status(s, u, t) == status)) {
                    list.add(t);
                }
            }
            list.sort(Comparator.comparingLong((Task t) -> t.time).reversed());
            List<Object> out = new ArrayList<>();
            for (Task t : list) {
                Store.User from = s.users.get(t.from);
                out.add(map("taskId", t.id, "isRead", t.readers.contains(u.id) ? 1 : 0, "type", status(s, u, t),
                        "currentPage", t.index, "totalPage", t.total, "userName", from == null ? "" : from.name,
                        "userIcon", from == null ? "" : from.avatar, "groupName", groupName(s, t), "submitTime",
                        NoteApi.time(t.time)));
            }
            return ok(out);
        });
        server.route("/admin/apply/getTaskDetails", r -> ok(detail(s, r, task(s, r.user(), r.str("taskId")))));
        server.route("/admin/apply/getPublicMsgById", r -> {
            Store.User u = r.user();
            return ok(detail(s, r, task(s, u, r.str("msgId").isEmpty() ? r.str("id") : r.str("msgId"))));
        });
        server.route("/admin/apply/correctingTask", r -> {
            Store.User u = r.user();
            Map<String, UserApi.Part> parts = UserApi.parts(r);
            Task t = task(s, u, parts.containsKey("taskId") ? parts.get("taskId").text() : "");
            UserApi.Part file = parts.get("file");
            if (!corrects(s, u, t)) {
                throw new BackendServer.Fail(ERROR, "您无权点评该作业");
            }
            if (file == null || file.data.length == 0) {
                throw new BackendServer.Fail(ERROR, "请上传语音");
            }
            // The recorder names the file "x,y,seconds.wav": the place on the page and the length.
            String[] at = file.fileName == null ? new String[0] : file.fileName.replaceAll("\\.[^.]*$", "").split(",");
            Voice v = new Voice();
            v.id = s.newId();
            v.author = u.id;
            v.time = System.currentTimeMillis();
            v.x = at.length == 3 ? at[0] : "0";
            v.y = at.length == 3 ? at[1] : "0";
            v.seconds = at.length == 3 ? at[2] : "0";
            v.url = UserApi.save(s, r, u, file.fileName, file.data);
            v.post = u.id == t.memberId || GroupApi.manages(s, t.groupId, u.id) ? 1 : 0;
            t.voices.add(v);
            ScheduleApi.reviewed(s, t);
            notice(s, t.from, u.id, t.id, 0, "点评了你的作业", "语音点评");
            return ok(String.valueOf(v.id));
        });
        server.route("/admin/apply/deleteCorrectingVoice", r -> {
            Store.User u = r.user();
            long id = GroupApi.id(r.str("voiceId"));
            for (Task t : n.tasks.values()) {
                for (Voice v : t.voices) {
                    if (v.id == id) {
                        if (v.author != u.id && !GroupApi.manages(s, t.groupId, u.id)) {
                            throw new BackendServer.Fail(ERROR, "只能删除自己的点评");
                        }
                        t.voices.remove(v);
                        return ok(true);
                    }
                }
            }
            return ShareApi.deleteVoice(s, r);
        });
        server.route("/admin/apply/articleTopping", r -> {
            Store.User u = r.user();
            Task t = task(s, u, r.str("taskId"));
            if (t.from != u.id && !GroupApi.manages(s, t.groupId, u.id)) {
                throw new BackendServer.Fail(ERROR, "只有作者和群管理员可以置顶");
            }
            t.topping = !t.topping;
            return ok(t.topping);
        });
        server.route("/admin/apply/releaseTask", r -> {
            Store.User u = r.user();
            Task t = task(s, u, r.str("taskId"));
            if (t.from != u.id && !corrects(s, u, t)) {
                throw new BackendServer.Fail(ERROR, "您无权公开该作业");
            }
            t.isPublic = r.str("type").equals("1");
            if (!t.isPublic) {
                t.topping = false;
            }
            return ok(true);
        });
        server.route("/admin/apply/articleIsLike", r -> {
            Store.User u = r.user();
            Task t = task(s, u, r.str("msgId"));
            if (!t.likes.remove(u.id)) {
                t.likes.add(u.id);
                notice(s, t.from, u.id, t.id, 0, "赞了你的作品", "");
                return ok(true);
            }
            return ok(false);
        });
        server.route("/admin/apply/articleIsCollections", r -> {
            Store.User u = r.user();
            Task t = task(s, u, r.str("msgId"));
            return ok(toggle(s, u, t.id, 0, null));
        });
        server.route("/admin/apply/cloudBookCollections", r -> {
            Store.User u = r.user();
            NoteApi.Book b = NoteApi.readable(s, r, r.str("bookId"));
            if (!b.pages.containsKey(r.str("pageId"))) {
                throw new BackendServer.Fail(ERROR, "该页没有笔迹");
            }
            return ok(toggle(s, u, 0, b.id, r.str("pageId")));
        });
        server.route("/admin/apply/getCollectionsById", r -> {
            Store.User u = r.user();
            List<Object> list = new ArrayList<>();
            for (int i = n.collects.size() - 1; i >= 0; i--) {
                Collect c = n.collects.get(i);
                Task t = n.tasks.get(c.taskId);
                NoteApi.Book b = n.books.get(t != null ? t.bookId : c.bookId);
                NoteApi.Page p = b == null ? null : b.pages.get(t != null ? t.pageId : c.pageId);
                Store.User author = b == null ? null : s.users.get(b.owner);
                if (c.owner == u.id && p != null && author != null) {
                    list.add(map("recordId", c.id, "collectionId", t != null ? String.valueOf(t.id) : c.pageId,
                            "collectionIcon", NoteApi.icon(r, b, p, false), "collectionTime", NoteApi.time(c.time),
                            "source", t != null ? "窗口" : "云记：" + b.name, "userName", author.name, "userIcon", author.avatar));
                }
            }
            return ok(page(list, r));
        });
        server.route("/admin/apply/deletedCollectionsById", r -> {
            Store.User u = r.user();
            long id = GroupApi.id(r.str("recordId"));
            if (!n.collects.removeIf(c -> c.owner == u.id && (c.id == id || c.taskId == id))) {
                throw new BackendServer.Fail(ERROR, "收藏不存在");
            }
            return ok("删除成功");
        });
        feed(server, s, n);
    }

    private static void feed(BackendServer server, Store s, NoteApi.Notes n) {
        server.route("/admin/apply/getPublicDynamic", r -> {
            Store.User u = r.user();
            List<Task> list = published(s, u);
            list.sort(Comparator.comparing((Task t) -> !t.topping).thenComparing(t -> -t.time));
            List<Object> records = new ArrayList<>();
            for (Task t : list) {
                NoteApi.Book b = n.books.get(t.bookId);
                Store.User from = s.users.get(t.from);
                records.add(map("id", t.id, "taskId", String.valueOf(t.id), "teacherId", String.valueOf(t.from),
                        "userName", from == null ? "" : from.name, "userIcon", from == null ? "" : from.avatar,
                        "msgIcon", icon(r, s, t), "width", b.printed.width, "height", b.printed.height,
                        "isTopping", t.topping ? 1 : 0));
            }
            int limit = Math.max(1, (int) number(r.str("limit"), 10)), current = Math.max(1, (int) number(r.str("page"), 1));
            return ok(map("current", current, "pages", (records.size() + limit - 1) / limit, "total", records.size(),
                    "records", records.subList(Math.min(records.size(), (current - 1) * limit),
                            Math.min(records.size(), current * limit))));
        });
        server.route("/admin/apply/getPublicDynamicById", r -> {
            Store.User u = r.user();
            Task t = task(s, u, r.str("msgId"));
            List<Object> list = new ArrayList<>();
            for (Comment c : n.comments) {
                if (c.taskId == t.id) {
                    Store.User a = s.users.get(c.author);
                    Comment parent = comment(n, c.parentId);
                    Store.User to = parent == null ? null : s.users.get(parent.author);
                    list.add(map("id", String.valueOf(c.id), "parentId", String.valueOf(c.parentId),
                            "commentName", a == null ? "" : a.name, "commentIcon", a == null ? "" : a.avatar,
                            "commentContent", c.content, "replyName", to == null ? "" : to.name,
                            "replyTime", NoteApi.time(c.time)));
                }
            }
            return ok(page(list, r));
        });
        server.route("/admin/apply/articleComment", r -> {
            Store.User u = r.user();
            Task t = task(s, u, r.str("msgId"));
            if (r.str("commentContent").isEmpty()) {
                throw new BackendServer.Fail(ERROR, "评论内容不能为空");
            }
            Comment parent = comment(n, GroupApi.id(r.str("parentId")));
            Comment c = new Comment();
            c.id = s.newId();
            c.taskId = t.id;
            c.author = u.id;
            c.parentId = parent != null && parent.taskId == t.id ? parent.id : 0;
            c.time = System.currentTimeMillis();
            c.content = r.str("commentContent");
            n.comments.add(c);
            notice(s, t.from, u.id, t.id, c.id, "评论了你的作品", c.content);
            if (c.parentId != 0 && parent.author != t.from) {
                notice(s, parent.author, u.id, t.id, c.id, "回复了你的评论", c.content);
            }
            return map("code", BackendServer.OK, "message", "评论成功");
        });
        server.route("/admin/apply/delCommentById", r -> {
            Store.User u = r.user();
            Comment c = comment(n, GroupApi.id(r.str("commentId")));
            Task t = c == null ? null : n.tasks.get(c.taskId);
            if (c == null || c.author != u.id && (t == null || t.from != u.id)) {
                throw new BackendServer.Fail(ERROR, "评论不存在");
            }
            n.comments.removeIf(x -> x.id == c.id || x.parentId == c.id);
            n.notices.removeIf(x -> x.commentId == c.id);
            return ok(true);
        });
        server.route("/admin/apply/getNewPublicDynamic", r -> {
            Store.User u = r.user();
            List<Object> list = new ArrayList<>();
            for (int i = n.notices.size() - 1; i >= 0; i--) {
                Notice x = n.notices.get(i);
                Task t = n.tasks.get(x.taskId);
                Store.User from = s.users.get(x.from);
                if (x.to != u.id || t == null || from == null) {
                    continue;
                }
                list.add(map("userIcon", from.avatar, "userName", from.name, "replyName", "", "userId", String.valueOf(from.id),
                        "msgId", String.valueOf(t.id), "commitTime", NoteApi.time(x.time), "id", String.valueOf(t.id),
                        "isRead", x.read ? 1 : 0, "operation", x.operation, "content", x.content,
                        "commentId", x.commentId == 0 ? null : String.valueOf(x.commentId), "commentIcon", icon(r, s, t)));
                if (!x.read) {
                    x.read = true;
                    unread(s, u.id, scopeOf(s, t), 1, -1);
                }
            }
            return ok(page(list, number(r.str("current"), 1), number(r.str("size"), 100)));
        });
        server.route("/admin/apply/getNewPromptMsgCount", r -> {
            Store.User u = r.user();
            return ok((int) n.notices.stream().filter(x -> x.to == u.id && !x.read && n.tasks.containsKey(x.taskId)).count());
        });
        server.route("/admin/apply/delPublicDynamicById", r -> {
            Store.User u = r.user();
            long id = GroupApi.id(r.str("id"));
            for (Notice x : n.notices) {
                if (x.to == u.id && !x.read && (r.str("id").isEmpty() || x.id == id) && n.tasks.containsKey(x.taskId)) {
                    unread(s, u.id, scopeOf(s, n.tasks.get(x.taskId)), 1, -1);
                }
            }
            n.notices.removeIf(x -> x.to == u.id && (r.str("id").isEmpty() || x.id == id));
            return ok("清空成功");
        });
    }

    /** The works made public that the user may see in the active space: the class feed's items, unsorted. */
    static List<Task> published(Store s, Store.User u) {
        List<Task> list = new ArrayList<>();
        for (Task t : s.notes.tasks.values()) {
            Store.Team team = s.team(t.groupId);
            if (t.isPublic && team != null && GroupApi.scope(team) == u.activeTeam && sees(s, u, t)
                    && s.notes.books.containsKey(t.bookId)) {
                list.add(t);
            }
        }
        return list;
    }

    /** A page of the owner's notebook handed in to the team or one member of it (0), counted unread for its receivers. */
    private static void hand(Store s, NoteApi.Book b, String pageId, Store.Team team, long member, int index, int total) {
        Task task = new Task();
        task.id = s.newId();
        task.from = b.owner;
        task.bookId = b.id;
        task.pageId = pageId;
        task.groupId = team.id;
        task.memberId = member;
        task.index = index;
        task.total = total;
        task.time = System.currentTimeMillis();
        s.notes.tasks.put(task.id, task);
        for (long to : recipients(s, task)) {
            unread(s, to, GroupApi.scope(team), 0, 1);
        }
    }

    /** The team whose exam paper this notebook is (its owner still a member), or null. */
    static Store.Team exam(Store s, NoteApi.Book b) {
        for (Map.Entry<Long, Set<String>> e : s.notes.exams.entrySet()) {
            Store.Team t = s.team(e.getKey());
            if (t != null && t.members.containsKey(b.owner) && b.printed != null && e.getValue().contains(b.printed.id)) {
                return t;
            }
        }
        return null;
    }

    /** Who a task was handed to: the chosen member, or every other member of the group. */
    static Set<Long> recipients(Store s, Task t) {
        Set<Long> set = new LinkedHashSet<>();
        Store.Team team = s.team(t.groupId);
        if (team == null) {
            return set;
        }
        if (t.memberId != 0) {
            if (team.members.containsKey(t.memberId)) {
                set.add(t.memberId);
            }
        } else {
            set.addAll(team.members.keySet());
            set.remove(t.from);
        }
        return set;
    }

    static boolean sees(Store s, Store.User u, Task t) {
        return t.from == u.id || recipients(s, t).contains(u.id) || t.isPublic && s.isMember(t.groupId, u.id);
    }

    /** The chosen member, or the group's owner and admins, review a handed-in page. */
    private static boolean corrects(Store s, Store.User u, Task t) {
        return t.from != u.id && (t.memberId != 0 ? t.memberId == u.id : GroupApi.manages(s, t.groupId, u.id));
    }

    /** 1 waiting for my review, 2 reviewed, 3 not mine to review. */
    private static int status(Store s, Store.User u, Task t) {
        return !t.voices.isEmpty() ? 2 : corrects(s, u, t) ? 1 : 3;
    }

    static Task task(Store s, Store.User u, String id) {
        Task t = s.notes.tasks.get(GroupApi.id(id));
        if (t == null || !s.notes.books.containsKey(t.bookId) || !sees(s, u, t)) {
            throw new BackendServer.Fail(ERROR, "作业不存在或已删除");
        }
        return t;
    }

    static Task latest(NoteApi.Notes n, long bookId, String pageId) {
        Task last = null;
        for (Task t : n.tasks.values()) {
            if (t.bookId == bookId && t.pageId.equals(pageId)) {
                last = t;
            }
        }
        return last;
    }

    private static boolean submitted(NoteApi.Notes n, long bookId, String pageId, long groupId, long member) {
        return n.tasks.values().stream().anyMatch(t -> t.bookId == bookId && t.pageId.equals(pageId) && t.groupId == groupId
                && t.memberId == member);
    }

    static Map<String, Object> detail(Store s, BackendServer.Req r, Task t) {
        Store.User u = r.user();
        NoteApi.Book b = s.notes.books.get(t.bookId);
        Store.User from = s.users.get(t.from);
        if (recipients(s, t).contains(u.id) && t.readers.add(u.id)) {
            unread(s, u.id, scopeOf(s, t), 0, -1);
        }
        List<Object> voices = new ArrayList<>();
        for (Voice v : t.voices) {
            voices.add(voice(s, v));
        }
        return map("taskId", t.id, "bookId", String.valueOf(b.id), "cloudBookId", String.valueOf(b.id), "pageId", t.pageId,
                "studentId", String.valueOf(t.from), "ip", NoteApi.info(r, b).get("ip"), "width", b.printed.width,
                "height", b.printed.height, "type", status(s, u, t), "isTopping", t.topping ? 1 : 0,
                "isPublic", t.isPublic ? 1 : 0, "isCollection", s.notes.collects.stream()
                        .anyMatch(c -> c.owner == u.id && c.taskId == t.id) ? 1 : 0,
                "currentPage", t.index, "totalPage", t.total, "userName", from == null ? "" : from.name,
                "userIcon", from == null ? "" : from.avatar, "groupName", groupName(s, t), "msgIcon", icon(r, s, t),
                "writeIcon", icon(r, s, t), "sendTime", NoteApi.time(t.time), "submitTime", NoteApi.time(t.time),
                "voiceMapList", voices);
    }

    static Map<String, Object> voice(Store s, Voice v) {
        Store.User a = s.users.get(v.author);
        return map("voiceId", String.valueOf(v.id), "coordinateX", v.x, "coordinateY", v.y, "voice", v.url,
                "voiceTime", v.seconds, "userId", String.valueOf(v.author), "userIcon", a == null ? "" : a.avatar,
                "userName", a == null ? "" : a.name, "fileUrl", "", "post", v.post);
    }

    static String icon(BackendServer.Req r, Store s, Task t) {
        return icon(r, s, t, false);
    }

    static String icon(BackendServer.Req r, Store s, Task t, boolean shrink) {
        NoteApi.Book b = s.notes.books.get(t.bookId);
        NoteApi.Page p = b == null ? null : b.pages.get(t.pageId);
        return p == null ? "" : NoteApi.icon(r, b, p, shrink);
    }

    private static String groupName(Store s, Task t) {
        Store.Team team = s.team(t.groupId);
        String name = team == null ? "" : team.name;
        Store.User m = t.memberId == 0 ? null : s.users.get(t.memberId);
        return m == null ? name : name + " · " + (team != null && team.members.containsKey(m.id) ? team.members.get(m.id).nick : m.name);
    }

    private static long scopeOf(Store s, Task t) {
        Store.Team team = s.team(t.groupId);
        return team == null ? 0 : GroupApi.scope(team);
    }

    /** Moves one of a user's bubble counts in a space (0 tasks, 1 dynamics), never below zero. */
    static void unread(Store s, long userId, long scope, int which, int delta) {
        int[] c = s.unread.computeIfAbsent(userId + "|" + scope, k -> new int[2]);
        c[which] = Math.max(0, c[which] + delta);
    }

    private static void notice(Store s, long to, long from, long taskId, long commentId, String operation, String content) {
        if (to == from) {
            return;
        }
        Notice x = new Notice();
        x.id = s.newId();
        x.to = to;
        x.from = from;
        x.taskId = taskId;
        x.commentId = commentId;
        x.time = System.currentTimeMillis();
        x.operation = operation;
        x.content = content;
        s.notes.notices.add(x);
        unread(s, to, scopeOf(s, s.notes.tasks.get(taskId)), 1, 1);
    }

    private static boolean toggle(Store s, Store.User u, long taskId, long bookId, String pageId) {
        NoteApi.Notes n = s.notes;
        if (n.collects.removeIf(c -> c.owner == u.id && c.taskId == taskId && c.bookId == bookId
                && (pageId == null || pageId.equals(c.pageId)))) {
            return false;
        }
        Collect c = new Collect();
        c.id = s.newId();
        c.owner = u.id;
        c.time = System.currentTimeMillis();
        c.taskId = taskId;
        c.bookId = bookId;
        c.pageId = pageId;
        n.collects.add(c);
        return true;
    }

    private static Comment comment(NoteApi.Notes n, long id) {
        return n.comments.stream().filter(c -> c.id == id).findFirst().orElse(null);
    }

    private static long number(String v, long def) {
        long x = GroupApi.id(v);
        return x < 0 ? def : x;
    }

    private static List<Object> page(List<Object> list, BackendServer.Req r) {
        return page(list, number(r.str("page"), 1), number(r.str("limit"), 20));
    }

    private static List<Object> page(List<Object> list, long page, long limit) {
        int from = (int) Math.min(list.size(), (Math.max(1, page) - 1) * Math.max(1, limit));
        return new ArrayList<>(list.subList(from, (int) Math.min(list.size(), from + Math.max(1, limit))));
    }
}
