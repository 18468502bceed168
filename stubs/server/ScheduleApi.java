// Backend stand-in (not part of the app): schedules (create, edit, delete, refuse), the month calendar with task counts, review schedules.
package server;

import static server.BackendServer.ERROR;
import static server.BackendServer.map;
import static server.BackendServer.ok;

import com.google.gson.JsonElement;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class ScheduleApi {
    /** type "" is a schedule made by a user; "0" a micro-lesson (video) a teacher gave its participants; "1" tells the writer of a handed-in page that it was reviewed (taskId). */
    static final class Schedule {
        long id, owner, created, taskId;
        String type = "", title, content, details, start, end, remind, position, video;
        int repeat, allDay, urgent;
        final Set<Long> participants = new LinkedHashSet<>(), refused = new LinkedHashSet<>();
        /** "user@day" of the occurrences whose reminder was handed out. */
        final Set<String> reminded = new LinkedHashSet<>();
    }

    private ScheduleApi() {
    }

    static void register(BackendServer server) {
        Store s = server.store;
        NoteApi.Notes n = s.notes;
        server.route("/admin/apply/getMonthScheduleList", r -> {
            Store.User u = r.user();
            LocalDate first = LocalDate.of((int) r.num("year"), (int) r.num("month"), 1);
            Map<LocalDate, Map<String, Object>> days = new TreeMap<>();
            for (LocalDate d = first; d.getMonthValue() == first.getMonthValue(); d = d.plusDays(1)) {
                List<Object> list = new ArrayList<>();
                for (Schedule c : n.schedules.values()) {
                    if (visible(u, c) && on(c, d)) {
                        list.add(item(c));
                    }
                }
                int total = 0, unread = 0;
                for (TaskApi.Task t : n.tasks.values()) {
                    if (n.books.containsKey(t.bookId) && TaskApi.recipients(s, t).contains(u.id) && date(day(t.time)).equals(d)) {
                        total++;
                        unread += t.readers.contains(u.id) ? 0 : 1;
                    }
                }
                if (total > 0 || !list.isEmpty()) {
                    days.put(d, map("taskCount", unread, "taskTotalCount", total, "newScheduleList", list));
                }
            }
            Map<String, Object> data = new java.util.LinkedHashMap<>();
            days.forEach((d, v) -> data.put(day(d), v));
            return ok(data);
        });
        server.route("/admin/apply/getExpireSchedule", r -> {
            Store.User u = r.user();
            LocalDateTime now = LocalDateTime.now();
            List<Object> list = new ArrayList<>();
            for (Schedule c : n.schedules.values()) {
                // yesterday's occurrence (due just before midnight, asked just after), today's and those of the next 8 days,
                // whose reminder may come a week early
                for (LocalDate d = now.toLocalDate().minusDays(1); visible(u, c) && d.isBefore(now.toLocalDate().plusDays(9)); d = d.plusDays(1)) {
                    LocalDateTime at = on(c, d) && (c.repeat != 0 || d.equals(date(c.start))) ? remindAt(c, d) : null;
                    if (at != null && !at.isAfter(now) && c.reminded.add(u.id + "@" + d)) {
                        list.add(item(c));
                    }
                }
            }
            return ok(list);
        });
        BackendServer.Api publish = r -> {
            Store.User u = r.user();
            Schedule c;
            if (r.str("id").isEmpty() || r.str("id").equals("0")) {
                c = new Schedule();
                c.id = s.newId();
                c.owner = u.id;
                c.created = System.currentTimeMillis();
            } else {
                c = n.schedules.get(GroupApi.id(r.str("id")));
                if (c == null || c.owner != u.id || !c.type.isEmpty()) {
                    throw new BackendServer.Fail(ERROR, "日程不存在或无权编辑");
                }
            }
            if (r.str("title").isEmpty()) {
                throw new BackendServer.Fail(ERROR, "请输入日程标题");
            }
            LocalDate start = date(r.str("startTime")), end = date(r.str("endTime"));
            if (start == null || end == null || end.isBefore(start) || r.str("endTime").compareTo(r.str("startTime")) < 0) {
                throw new BackendServer.Fail(ERROR, "结束时间不能早于开始时间");
            }
            Set<Long> people = new LinkedHashSet<>();
            if (r.json.has("participantsList") && r.json.get("participantsList").isJsonArray()) {
                for (JsonElement e : r.json.getAsJsonArray("participantsList")) {
                    Store.User p = GroupApi.known(s, e.getAsString());
                    if (p.id != u.id) {
                        people.add(p.id);
                    }
                }
            }
            c.title = r.str("title");
            c.content = r.str("content");
            c.details = r.str("details");
            c.start = r.str("startTime");
            c.end = r.str("endTime");
            c.remind = r.str("remindTime");
            c.position = r.str("position");
            c.repeat = (int) Math.max(0, Math.min(5, GroupApi.id(r.str("repeatLevel"))));
            c.allDay = r.str("isAllDay").equals("1") ? 1 : 0;
            c.urgent = (int) Math.max(0, Math.min(3, GroupApi.id(r.str("urgentLevel"))));
            if (!r.str("id").isEmpty() && !r.json.has("participantsList")) {
                people = c.participants;
            }
            c.refused.retainAll(people);
            if (c.participants != people) {
                c.participants.clear();
                c.participants.addAll(people);
            }
            n.schedules.put(c.id, c);
            return map("code", BackendServer.OK, "message", "发布成功", "data", String.valueOf(c.id));
        };
        server.route("/admin/apply/releaseSchedule", publish);
        server.route("/admin/apply/updateSchedule", publish);
        server.route("/admin/apply/getScheduleById", r -> {
            Store.User u = r.user();
            Schedule c = schedule(n, u, r.str("scheduleId"));
            Store.User owner = s.users.get(c.owner);
            List<Object> people = new ArrayList<>();
            for (long id : c.participants) {
                Store.User p = s.users.get(id);
                if (p != null) {
                    people.add(map("id", String.valueOf(p.id), "name", p.name, "friendIcon", p.avatar));
                }
            }
            return ok(map("id", c.id, "title", c.title, "content", c.content, "details", c.details, "startTime", c.start,
                    "endTime", c.end, "position", c.position, "remindTime", c.remind, "urgentLevel", c.urgent,
                    "repeatLevel", c.repeat, "isAllDay", c.allDay, "sponsorName", owner == null ? "" : owner.name,
                    "sponsorIcon", owner == null ? "" : owner.avatar, "isFounder", c.owner == u.id,
                    "isReject", c.refused.contains(u.id), "participantsList", people));
        });
        server.route("/admin/apply/deletedScheduleById", r -> {
            Store.User u = r.user();
            Schedule c = schedule(n, u, r.str("scheduleId"));
            if (c.owner == u.id) {
                n.schedules.remove(c.id);
            } else {
                c.refused.add(u.id);
            }
            return ok("删除成功");
        });
        server.route("/admin/apply/refuseScheduleExhibition", r -> {
            Store.User u = r.user();
            Schedule c = schedule(n, u, r.str("scheduleId"));
            if (c.owner == u.id) {
                throw new BackendServer.Fail(ERROR, "不能拒绝自己发起的日程");
            }
            c.refused.add(u.id);
            return ok("已拒绝");
        });
        server.route("/admin/apply/getScheduleInfoWk", r -> {
            Schedule c = schedule(n, r.user(), r.str("scheduleId"));
            if (!c.type.equals("0") || c.video == null) {
                throw new BackendServer.Fail(ERROR, "该日程没有微课");
            }
            List<Object> people = new ArrayList<>();
            for (long id : c.participants) {
                people.add(person(s, id));
            }
            return ok(map("wkName", c.title, "videoUrl", c.video, "urgentLevel", c.urgent,
                    "creatorInfo", person(s, c.owner), "participantInfo", people));
        });
        server.route("/admin/apply/getScheduleInfoComment", r -> {
            Store.User u = r.user();
            Schedule c = schedule(n, u, r.str("scheduleId"));
            TaskApi.Task t = c.type.equals("1") ? n.tasks.get(c.taskId) : null;
            NoteApi.Book b = t == null ? null : n.books.get(t.bookId);
            if (b == null) {
                throw new BackendServer.Fail(ERROR, "点评内容不存在");
            }
            List<Object> list = new ArrayList<>();
            for (TaskApi.Voice v : t.voices) {
                Store.User a = s.users.get(v.author);
                list.add(map("x", v.x, "y", v.y, "radioUrl", v.url, "duration", v.seconds, "fileUrl", "",
                        "creatorInfo", map("id", String.valueOf(v.author), "name", a == null ? "" : a.name,
                                "userPhoto", a == null ? "" : a.avatar)));
            }
            return ok(map("pointUrl", TaskApi.icon(r, s, t), "width", b.printed.width, "height", b.printed.height,
                    "list", list));
        });
    }

    /** The first review of a handed-in page puts a review schedule on its writer's calendar. */
    static void reviewed(Store s, TaskApi.Task t) {
        if (t.schedule != 0 && s.notes.schedules.containsKey(t.schedule)) {
            return;
        }
        Schedule c = new Schedule();
        c.id = s.newId();
        c.owner = t.from;
        c.created = System.currentTimeMillis();
        c.type = "1";
        c.taskId = t.id;
        Store.Team team = s.team(t.groupId);
        c.title = "作业点评";
        c.content = (team == null ? "" : team.name) + " 点评了你提交的第" + NoteApi.pageNo(t.pageId) + "页";
        c.details = "";
        c.start = c.end = NoteApi.time(c.created);
        c.remind = c.position = "";
        s.notes.schedules.put(c.id, c);
        t.schedule = c.id;
    }

    private static Map<String, Object> item(Schedule c) {
        return map("id", c.id, "type", c.type, "title", c.title, "content", c.content,
                "simpleContent", c.content, "details", c.details, "startTime", c.start, "endTime", c.end,
                "position", c.position, "urgentLevel", c.urgent, "isAllDay", c.allDay);
    }

    private static final Pattern REMIND = Pattern.compile("当天|日程开始时|提前(\\d+)(分钟|小时|天|周)");

    /** When the reminder of the occurrence on day d falls ("提前1天9:00" is 9:00 the day before); null without one. */
    private static LocalDateTime remindAt(Schedule c, LocalDate d) {
        Matcher m = REMIND.matcher(c.remind == null ? "" : c.remind);
        if (!m.find()) {
            return null;
        }
        String[] p = c.start.trim().split("[ T]");
        LocalDateTime at = d.atTime(c.remind.contains("9:00") ? LocalTime.of(9, 0) : p.length > 1 ? LocalTime.parse(p[1]) : LocalTime.MIN);
        int k = m.group(1) == null ? 0 : Integer.parseInt(m.group(1));
        switch (m.group(1) == null ? "" : m.group(2)) {
            case "分钟":
                return at.minusMinutes(k);
            case "小时":
                return at.minusHours(k);
            case "天":
                return at.minusDays(k);
            case "周":
                return at.minusWeeks(k);
            default:
                return at;
        }
    }

    private static Map<String, Object> person(Store s, long id) {
        Store.User p = s.users.get(id);
        return map("id", String.valueOf(id), "name", p == null ? "" : p.name, "userPhoto", p == null ? "" : p.avatar);
    }

    private static boolean visible(Store.User u, Schedule c) {
        return c.owner == u.id || c.participants.contains(u.id) && !c.refused.contains(u.id);
    }

    private static Schedule schedule(NoteApi.Notes n, Store.User u, String id) {
        Schedule c = n.schedules.get(GroupApi.id(id));
        if (c == null || c.owner != u.id && !c.participants.contains(u.id)) {
            throw new BackendServer.Fail(ERROR, "日程不存在或已删除");
        }
        return c;
    }

    /** Whether a schedule falls on a day: its span, or by its repeat from its first day on. */
    private static boolean on(Schedule c, LocalDate d) {
        LocalDate start = date(c.start), end = date(c.end);
        if (start == null || d.isBefore(start)) {
            return false;
        }
        switch (c.repeat) {
            case 1:
                return true;
            case 2:
                return d.getDayOfWeek() == start.getDayOfWeek();
            case 3:
                return d.getDayOfMonth() == start.getDayOfMonth();
            case 4:
                return d.getDayOfMonth() == start.getDayOfMonth() && d.getMonth() == start.getMonth();
            case 5:
                return d.getDayOfWeek() != DayOfWeek.SATURDAY && d.getDayOfWeek() != DayOfWeek.SUNDAY;
            default:
                return end != null && !d.isAfter(end);
        }
    }

    /** A date from "yyyy-M-d", optionally followed by a time; null when it is none. */
    static LocalDate date(String text) {
        try {
            String[] p = text.trim().split("[ T]")[0].split("-");
            return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
        } catch (RuntimeException e) {
            return null;
        }
    }

    static String day(long time) {
        return day(NoteApi.time(time));
    }

    static String day(String text) {
        LocalDate d = date(text);
        return d == null ? "" : day(d);
    }

    static String day(LocalDate d) {
        return d.getYear() + "-" + d.getMonthValue() + "-" + d.getDayOfMonth();
    }
}
