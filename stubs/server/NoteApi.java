// Backend stand-in (not part of the app): printed-book library, cloud notebooks, pages, pen dots, bookmarks, page images, custom books.
package server;

import static server.BackendServer.ERROR;
import static server.BackendServer.GSON;
import static server.BackendServer.map;
import static server.BackendServer.ok;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import javax.imageio.ImageIO;

final class NoteApi {
    /** A printed dot-code book the pen can write on: its dot pages bookNo.first..last, size in px at 150 dpi. */
    static final class Printed {
        final String id, name;
        final int bookNo, first, last, width, height, countSize;

        Printed(String id, String name, int bookNo, int first, int last, int width, int height, int countSize) {
            this.id = id;
            this.name = name;
            this.bookNo = bookNo;
            this.first = first;
            this.last = last;
            this.width = width;
            this.height = height;
            this.countSize = countSize;
        }

        String printingId() {
            return bookNo + "." + first + "." + last;
        }

        boolean holds(String pageId) {
            String[] p = pageId == null ? new String[0] : pageId.split("\\.");
            try {
                int page = Integer.parseInt(p[1]);
                return p.length == 2 && Integer.parseInt(p[0]) == bookNo && page >= first && page <= last;
            } catch (RuntimeException e) {
                return false;
            }
        }
    }

    /** The library of printed books this server supports. */
    static final Printed[] LIBRARY = {
            new Printed("1001", "A5 智能笔记本", 100, 1, 96, 874, 1240, 12),
            new Printed("1002", "A4 作业本", 101, 1, 60, 1240, 1754, 12),
            new Printed("1003", "B5 练习本", 102, 1, 80, 1039, 1476, 16),
    };

    static final class Book {
        long id, owner, created;
        String name;
        Printed printed;
        boolean sealed;
        final Map<String, Page> pages = new TreeMap<>(NoteApi::comparePages);
    }

    static final class Page {
        String pageId;
        long dataId, updated;
        /** Raised on every change of the ink, so that page image URLs change with it. */
        int version;
        boolean mark;
        final List<Batch> batches = new ArrayList<>();
    }

    /** One upload of dots (DrawDot fields); an erased dot keeps its place with alpha 0. */
    static final class Batch {
        long id;
        final List<JsonObject> dots = new ArrayList<>();
    }

    static final class CustomBook {
        long id, owner, created;
        String name, school, cover, pdf;
        int width, height, countSize;
        JsonObject attributes;
    }

    /** A textbook the school gave a user, with its teaching videos (name, url). */
    static final class Textbook {
        String id, name;
        final List<String[]> videos = new ArrayList<>();
    }

    /** All state of the note, task, feed and schedule endpoints. */
    static final class Notes {
        final Map<Long, Book> books = new LinkedHashMap<>();
        final Map<Long, List<Textbook>> textbooks = new LinkedHashMap<>();
        final Map<Long, CustomBook> custom = new LinkedHashMap<>();
        final Map<Long, TaskApi.Task> tasks = new LinkedHashMap<>();
        final List<TaskApi.Comment> comments = new ArrayList<>();
        final List<TaskApi.Collect> collects = new ArrayList<>();
        final List<TaskApi.Notice> notices = new ArrayList<>();
        final Map<Long, ScheduleApi.Schedule> schedules = new LinkedHashMap<>();
        /** The school's exam papers: team id to the printed book ids its members answer as papers; the notebooks handed in. */
        final Map<Long, java.util.Set<String>> exams = new LinkedHashMap<>();
        final java.util.Set<Long> papers = new java.util.LinkedHashSet<>();
        /** The publisher's archive frames: printed book id to its pages (pageId, frame: left_up_x, left_up_y, width, height). */
        final Map<String, List<Object>> frames = new LinkedHashMap<>();
    }

    private NoteApi() {
    }

    static void register(BackendServer server) {
        System.setProperty("java.awt.headless", "true");
        Store s = server.store;
        Notes n = s.notes;
        server.route("/admin/apply/getAllBook", r -> {
            r.user();
            List<Object> list = new ArrayList<>();
            for (Printed p : LIBRARY) {
                String qr = GSON.toJson(map("codeType", "book", "classifyType", "2", "editionId", p.id,
                        "materialsName", p.name, "code", p.id));
                list.add(map("printingId", p.printingId(), "qrCode", qr, "width", p.width, "height", p.height,
                        "bookId", p.id, "countSize", p.countSize, "page", n.frames.getOrDefault(p.id, new ArrayList<>())));
            }
            return ok(list);
        });
        server.route("/admin/apply/getCloudBook", r -> {
            Store.User u = r.user();
            List<Object> list = new ArrayList<>();
            for (Book b : n.books.values()) {
                if (b.owner == u.id) {
                    Map<String, Object> m = info(r, b);
                    m.putAll(map("bookId", b.id, "type", 1, "friendId", "", "friendName", "", "groupId", "", "status", 0));
                    list.add(m);
                }
            }
            for (long[] e : ShareApi.shelf(s, u)) {
                Book b = n.books.get(e[0]);
                Store.User friend = s.users.get(e[2]);
                if (b != null && friend != null) {
                    Map<String, Object> m = info(r, b);
                    m.putAll(map("bookId", b.id, "type", 5, "friendId", String.valueOf(friend.id), "friendName", friend.name,
                            "groupId", String.valueOf(e[1]), "status", 0));
                    list.add(m);
                }
            }
            List<Object> textbooks = new ArrayList<>();
            for (Textbook t : n.textbooks.getOrDefault(u.id, new ArrayList<>())) {
                textbooks.add(map("bookId", t.id, "bookName", t.name));
            }
            return ok(map("bookCollection", list, "textbookCollection", textbooks));
        });
        server.route("/admin/apply/getNoteTeaMaterialById", r -> {
            for (Textbook t : n.textbooks.getOrDefault(r.user().id, new ArrayList<>())) {
                if (t.id.equals(r.str("bookId"))) {
                    List<Object> list = new ArrayList<>();
                    for (String[] v : t.videos) {
                        list.add(map("videoName", v[0], "bookVideo", v[1]));
                    }
                    return ok(list);
                }
            }
            throw new BackendServer.Fail(ERROR, "教辅资料不存在");
        });
        server.route("/admin/apply/addCloudBook", r -> {
            Store.User u = r.user();
            Printed p = printed(r.str("editionId"));
            if (p == null) {
                throw new BackendServer.Fail(ERROR, "不支持该笔记本");
            }
            for (Book b : n.books.values()) {
                if (b.owner == u.id && b.printed == p && !b.sealed) {
                    return ok(String.valueOf(b.id));
                }
            }
            Book b = new Book();
            b.id = s.newId();
            b.owner = u.id;
            b.created = System.currentTimeMillis();
            b.name = r.str("bookName").isEmpty() ? p.name : r.str("bookName");
            b.printed = p;
            n.books.put(b.id, b);
            return ok(String.valueOf(b.id));
        });
        server.route("/admin/apply/updateCloudBookName", r -> {
            Book b = own(s, r);
            if (r.str("bookName").isEmpty()) {
                throw new BackendServer.Fail(ERROR, "名称不能为空");
            }
            b.name = r.str("bookName");
            return ok("修改成功");
        });
        server.route("/admin/apply/setBookSealed", r -> {
            if (r.str("pageId").isEmpty()) {
                own(s, r).sealed = true;
                return ok("归档成功");
            }
            // Ink in an archive frame: the pen names the printed book and the page; the caller's notebook of it is sealed.
            Store.User u = r.user();
            Printed p = printed(r.str("bookId"));
            Book b = n.books.values().stream().filter(x -> x.owner == u.id && x.printed == p && !x.sealed
                    && x.pages.containsKey(r.str("pageId"))).findFirst().orElseThrow(() -> new BackendServer.Fail(ERROR, "笔记本不存在"));
            b.sealed = true;
            return ok("归档成功");
        });
        server.route("/admin/apply/deletedCloudBookById", r -> {
            Store.User u = r.user();
            long id = GroupApi.id(r.str("bookId"));
            if (r.str("type").equals("5")) {
                List<long[]> shelf = s.social.shelf.get(u.id);
                if (shelf == null || !shelf.removeIf(e -> e[0] == id)) {
                    throw new BackendServer.Fail(ERROR, "笔记本不存在");
                }
                return ok("删除成功");
            }
            Book b = own(s, r);
            n.books.remove(b.id);
            n.collects.removeIf(c -> c.bookId == b.id);
            return ok("删除成功");
        });
        server.route("/admin/apply/getNoteCloudBook", r -> {
            Book b = readable(s, r, r.str("bookId"));
            boolean exam = TaskApi.exam(s, b) != null;
            List<Object> list = new ArrayList<>();
            for (Page p : b.pages.values()) {
                TaskApi.Task t = TaskApi.latest(n, b.id, p.pageId);
                list.add(map("pageId", p.pageId, "shrinkIcon", icon(r, b, p, true), "writeIcon", icon(r, b, p, false),
                        "taskId", t == null ? "" : String.valueOf(t.id),
                        "reportUrl", n.papers.contains(b.id) || exam ? base(r) + "/reports/" + b.id + ".html" : "", "isBookmark", p.mark ? 1 : 0,
                        "isSubmit", t == null ? 0 : 1, "isSpecialBook", b.owner == r.user().id && exam,
                        "submitResult", n.papers.contains(b.id)));
            }
            return ok(list);
        });
        server.route("/admin/apply/writeTask", r -> {
            Book b = own(s, r);
            if (b.sealed) {
                throw new BackendServer.Fail(ERROR, "笔记本已归档，不能书写");
            }
            String pageId = r.str("pageId");
            if (!b.printed.holds(pageId)) {
                throw new BackendServer.Fail(ERROR, "该页不属于此笔记本");
            }
            Batch batch = new Batch();
            batch.id = s.newId();
            if (r.json.has("points") && r.json.get("points").isJsonArray()) {
                for (JsonElement e : r.json.getAsJsonArray("points")) {
                    if (e.isJsonObject()) {
                        batch.dots.add(e.getAsJsonObject());
                    }
                }
            }
            if (batch.dots.isEmpty()) {
                throw new BackendServer.Fail(ERROR, "没有笔迹数据");
            }
            Page p = b.pages.computeIfAbsent(pageId, k -> {
                Page np = new Page();
                np.pageId = k;
                np.dataId = s.newId();
                return np;
            });
            p.batches.add(batch);
            p.updated = System.currentTimeMillis();
            p.version++;
            return ok(String.valueOf(batch.id));
        });
        BackendServer.Api icons = r -> {
            Book b = readable(s, r, r.str("bookId"));
            Page p = page(b, r.str("pageId"));
            return ok(map("shrinkIcon", icon(r, b, p, true), "writeIcon", icon(r, b, p, false)));
        };
        server.route("/admin/apply/saveWriteIcon", icons);
        server.route("/admin/apply/saveWriteIconV2", icons);
        server.route("/admin/apply/getPointCodeDataId", r -> {
            Book b = readable(s, r, r.str("bookId"));
            Page p = b.pages.get(r.str("pageId"));
            return ok(p == null ? "" : String.valueOf(p.dataId));
        });
        server.route("/admin/apply/getPointCodeData", r -> {
            Store.User u = r.user();
            long dataId = GroupApi.id(r.str("dataId"));
            for (Book b : n.books.values()) {
                for (Page p : b.pages.values()) {
                    if (p.dataId == dataId) {
                        check(s, u, b);
                        return ok(batches(p.batches));
                    }
                }
            }
            throw new BackendServer.Fail(ERROR, "笔迹数据不存在");
        });
        server.route("/admin/apply/getBookPointCode", r -> {
            Book b = n.books.get(GroupApi.id(r.str("bookId")));
            if (b == null || !sharedTo(s, r.user(), b, r.str("pageId"))) {
                b = readable(s, r, r.str("bookId"));
            }
            Page p = b.pages.get(r.str("pageId"));
            int order = (int) r.num("orders");
            if (p == null || order < 1 || order > p.batches.size()) {
                return ok(new ArrayList<>());
            }
            return ok(batches(p.batches.subList(order - 1, order)));
        });
        server.route("/admin/apply/updatePointCodeData", r -> {
            Store.User u = r.user();
            int erased = 0;
            for (Map.Entry<String, JsonElement> e : r.json.entrySet()) {
                Batch batch = batch(n, u, GroupApi.id(e.getKey()));
                for (JsonElement i : e.getValue().getAsJsonArray()) {
                    int index = i.getAsInt();
                    if (index >= 0 && index < batch.dots.size()) {
                        batch.dots.get(index).addProperty("alpha", 0);
                        erased++;
                    }
                }
            }
            return ok(erased > 0);
        });
        server.route("/admin/apply/deletedPointCode", r -> {
            Book b = own(s, r);
            if (b.sealed) {
                throw new BackendServer.Fail(ERROR, "笔记本已归档，不能修改");
            }
            if (r.json.has("pageId") && r.json.get("pageId").isJsonArray()) {
                for (JsonElement e : r.json.getAsJsonArray("pageId")) {
                    b.pages.remove(e.getAsString());
                }
            }
            return ok("删除成功");
        });
        server.route("/admin/apply/saveBookmark", r -> {
            Book b = own(s, r);
            Page p = page(b, r.str("pageId"));
            p.mark = !p.mark;
            return ok(p.mark);
        });
        server.route("/admin/apply/getBookmarks", r -> {
            Book b = readable(s, r, r.str("bookId"));
            List<Object> list = new ArrayList<>();
            for (Page p : b.pages.values()) {
                if (p.mark) {
                    list.add(map("pageId", p.pageId, "exercisePage", pageNo(p.pageId), "shrinkIcon", icon(r, b, p, true),
                            "writeIcon", icon(r, b, p, false)));
                }
            }
            return ok(list);
        });
        server.route("/admin/apply/getShrinkIconList", r -> {
            Book b = readable(s, r, r.str("bookId"));
            Map<String, List<Object>> days = new TreeMap<>((x, y) -> y.compareTo(x));
            for (Page p : b.pages.values()) {
                days.computeIfAbsent(new SimpleDateFormat("yyyy-MM-dd").format(new Date(p.updated)), k -> new ArrayList<>())
                        .add(map("pageId", p.pageId, "shrinkIcon", icon(r, b, p, true), "writeIcon", icon(r, b, p, false),
                                "isSubmit", TaskApi.latest(n, b.id, p.pageId) == null ? 0 : 1));
            }
            List<Object> list = new ArrayList<>();
            days.forEach((day, pages) -> list.add(map("time", day, "bookMarks", pages)));
            return ok(list);
        });
        server.route("/admin/apply/getNoteInfo", r -> {
            Book b = readable(s, r, r.str("bookId"));
            Store.User owner = s.users.get(b.owner);
            int likes = 0, comments = 0;
            java.util.Set<Long> readers = new java.util.HashSet<>();
            for (TaskApi.Task t : n.tasks.values()) {
                if (t.bookId == b.id && t.pageId.equals(r.str("pageId"))) {
                    readers.addAll(t.readers);
                    likes += t.likes.size();
                    comments += (int) n.comments.stream().filter(c -> c.taskId == t.id).count();
                }
            }
            return ok(map("userName", owner == null ? "" : owner.name, "userIcon", owner == null ? "" : owner.avatar,
                    "createDate", time(b.created), "exercisePage", pageNo(r.str("pageId")),
                    "pageTotal", b.printed.last - b.printed.first + 1, "readNum", readers.size(), "likesNum", likes,
                    "commentsNum", comments));
        });
        server.route("/notes/*", r -> {
            String[] p = r.path.split("/");
            if (p.length != 5 || !p[4].endsWith(".png")) {
                throw new BackendServer.Fail(404, "文件不存在");
            }
            String pageId = p[4].substring(0, p[4].length() - 4);
            if (p[2].equals("cover") && printed(p[3]) != null) {
                r.reply = cover(printed(p[3]));
            } else if (p[2].equals("bg")) {
                Printed pr = printed(p[3]);
                if (pr == null || !pr.holds(pageId)) {
                    throw new BackendServer.Fail(404, "文件不存在");
                }
                r.reply = png(pr, pageId, null, 1);
            } else {
                Book b = n.books.get(GroupApi.id(p[3]));
                Page page = b == null ? null : b.pages.get(pageId);
                if (page == null) {
                    throw new BackendServer.Fail(404, "文件不存在");
                }
                r.reply = png(b.printed, pageId, page, p[2].equals("shrink") ? 4 : 1);
            }
            r.replyType = "image/png";
            return null;
        });
        // An exam paper's annotation report, as the app's web view opens it (no session): the pages handed in, the teacher's marks and comments.
        server.route("/reports/*", r -> {
            Book b = n.books.get(GroupApi.id(r.path.substring("/reports/".length()).replace(".html", "")));
            if (b == null || !n.papers.contains(b.id)) {
                throw new BackendServer.Fail(404, "报告不存在");
            }
            StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>批注报告</title></head><body><h1>")
                    .append(escape(b.name)).append(" 批注报告</h1>");
            int marked = 0;
            StringBuilder rows = new StringBuilder();
            for (Page p : b.pages.values()) {
                TaskApi.Task t = TaskApi.latest(n, b.id, p.pageId);
                rows.append("<li>第 ").append(pageNo(p.pageId)).append(" 页：").append(t == null ? "未提交" : "提交于 " + time(t.time));
                if (t != null && !t.voices.isEmpty()) {
                    marked++;
                    rows.append("，已批注（语音 ").append(t.voices.size()).append(" 条）");
                }
                for (TaskApi.Comment c : n.comments) {
                    Store.User a = s.users.get(c.author);
                    if (t != null && c.taskId == t.id) {
                        rows.append("<br>").append(escape(a == null ? "" : a.name)).append("：").append(escape(c.content));
                    }
                }
                rows.append("</li>");
            }
            Store.User owner = s.users.get(b.owner);
            html.append("<p>").append(escape(owner == null ? "" : owner.name)).append(" 提交 ").append(b.pages.size())
                    .append(" 页，已批注 ").append(marked).append(" 页</p><ul>").append(rows).append("</ul></body></html>");
            r.reply = html.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
            r.replyType = "text/html; charset=utf-8";
            return null;
        });
        customBooks(server, s, n);
        ShareApi.books = new ShareApi.Books() {
            @Override
            public Map<String, Object> info(BackendServer.Req r, Store st, long bookId) {
                Book b = st.notes.books.get(bookId);
                return b == null ? null : NoteApi.info(r, b);
            }

            @Override
            public List<Map<String, Object>> pages(BackendServer.Req r, Store st, long bookId) {
                List<Map<String, Object>> list = new ArrayList<>();
                Book b = st.notes.books.get(bookId);
                if (b != null) {
                    for (Page p : b.pages.values()) {
                        list.add(map("pageId", p.pageId, "writeIcon", icon(r, b, p, false), "exercisePage", pageNo(p.pageId),
                                "width", b.printed.width, "height", b.printed.height, "pageTotalNum", b.pages.size()));
                    }
                }
                return list;
            }
        };
    }

    private static void customBooks(BackendServer server, Store s, Notes n) {
        server.route("/admin/apply/teaching/plan/addBook", r -> {
            Store.User u = r.user();
            if (u.type != Store.TEACHER) {
                throw new BackendServer.Fail(ERROR, "仅教师可以创建自定义笔记");
            }
            Map<String, UserApi.Part> parts = UserApi.parts(r);
            UserApi.Part file = parts.get("file"), img = parts.get("img");
            String name = parts.containsKey("bookName") ? parts.get("bookName").text() : "";
            if (file == null || file.data.length == 0 || name.isEmpty()) {
                throw new BackendServer.Fail(ERROR, "请上传教案文件并填写名称");
            }
            CustomBook c = new CustomBook();
            c.id = s.newId();
            c.owner = u.id;
            c.created = System.currentTimeMillis();
            c.name = name;
            c.school = parts.containsKey("schoolName") ? parts.get("schoolName").text() : "";
            c.width = parts.containsKey("width") ? (int) GroupApi.id(parts.get("width").text()) : 0;
            c.height = parts.containsKey("height") ? (int) GroupApi.id(parts.get("height").text()) : 0;
            c.countSize = parts.containsKey("countSize") && parts.get("countSize").text().equals("16") ? 16 : 12;
            c.pdf = UserApi.save(s, r, u, file.fileName, file.data);
            c.cover = img == null || img.data.length == 0 ? "" : UserApi.save(s, r, u, img.fileName, img.data);
            n.custom.put(c.id, c);
            return ok(String.valueOf(c.id));
        });
        BackendServer.Api attributes = r -> {
            JsonObject obj = r.json.has("obj") && r.json.get("obj").isJsonObject() ? r.json.getAsJsonObject("obj") : null;
            if (obj == null) {
                throw new BackendServer.Fail(ERROR, "参数错误：obj");
            }
            CustomBook c = custom(n, r.user(), obj.has("bookId") ? obj.get("bookId").getAsString() : "");
            c.attributes = obj;
            return ok(String.valueOf(c.id));
        };
        server.route("/admin/apply/teaching/plan/addAttribute", attributes);
        server.route("/admin/apply/teaching/plan/updateAttribute", attributes);
        server.route("/admin/apply/teaching/plan/queryBook", r -> {
            Store.User u = r.user();
            List<Object> list = new ArrayList<>();
            for (CustomBook c : n.custom.values()) {
                if (c.owner == u.id) {
                    // No dot-code printing service runs here (isTmatrix stays 0): the print file offered is the uploaded PDF itself.
                    list.add(map("id", c.id, "bookName", c.name, "exerciseCover", c.cover, "isTmatrix", 0, "pdfOld", c.pdf,
                            "pdfNew", c.pdf));
                }
            }
            return ok(list);
        });
        server.route("/admin/apply/teaching/plan/getAttribute", r -> {
            CustomBook c = custom(n, r.user(), r.str("bookId"));
            return ok(c.attributes == null ? map("bookId", String.valueOf(c.id), "table", new ArrayList<>(), "group",
                    new ArrayList<>()) : stored(c.attributes));
        });
        server.route("/admin/apply/teaching/plan/updateBook", r -> {
            CustomBook c = custom(n, r.user(), r.str("bookId"));
            if (r.str("bookName").isEmpty()) {
                throw new BackendServer.Fail(ERROR, "名称不能为空");
            }
            c.name = r.str("bookName");
            return ok("修改成功");
        });
        server.route("/admin/apply/teaching/plan/deleteBook", r -> {
            n.custom.remove(custom(n, r.user(), r.str("bookId")).id);
            return ok("删除成功");
        });
    }

    /** The attributes as read back: cells and groups under the field names of the read form (pos_, attr_, rate_, member_). */
    private static JsonObject stored(JsonObject in) {
        JsonObject out = in.deepCopy();
        if (out.has("table") && out.get("table").isJsonArray()) {
            for (JsonElement t : out.getAsJsonArray("table")) {
                if (t.isJsonObject() && t.getAsJsonObject().has("region")) {
                    for (JsonElement c : t.getAsJsonObject().getAsJsonArray("region")) {
                        JsonObject cell = c.getAsJsonObject();
                        for (String k : new String[]{"pos", "attr", "rate"}) {
                            if (cell.has(k)) {
                                cell.add(k + "_", cell.remove(k));
                            }
                        }
                        cell.remove("word");
                    }
                }
            }
        }
        if (out.has("group") && out.get("group").isJsonArray()) {
            for (JsonElement g : out.getAsJsonArray("group")) {
                if (g.isJsonObject() && g.getAsJsonObject().has("member")) {
                    g.getAsJsonObject().add("member_", g.getAsJsonObject().remove("member"));
                }
            }
        }
        return out;
    }

    private static CustomBook custom(Notes n, Store.User u, String id) {
        CustomBook c = n.custom.get(GroupApi.id(id));
        if (c == null || c.owner != u.id) {
            throw new BackendServer.Fail(ERROR, "自定义笔记不存在");
        }
        return c;
    }

    static Printed printed(String id) {
        for (Printed p : LIBRARY) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        return null;
    }

    /** SharedNoteBook / BookCollectionBean fields of a book; r gives the host of the cover and page backgrounds. */
    static Map<String, Object> info(BackendServer.Req r, Book b) {
        return map("bookName", b.name, "cover", base(r) + "/notes/cover/" + b.printed.id + "/cover.png",
                "isSealed", b.sealed ? "1" : "0", "printingId", b.printed.printingId(),
                "width", b.printed.width, "height", b.printed.height, "exerciseId", b.printed.id,
                "ip", base(r) + "/notes/bg/" + b.printed.id + "/");
    }

    static String base(BackendServer.Req r) {
        return "http://" + (r == null || r.host == null ? "127.0.0.1" : r.host);
    }

    /** The page image URL; the dot count in it changes with the ink so that image caches reload. */
    static String icon(BackendServer.Req r, Book b, Page p, boolean shrink) {
        return base(r) + "/notes/" + (shrink ? "shrink" : "ink") + "/" + b.id + "/" + p.pageId + ".png?v=" + p.version;
    }

    private static Book own(Store s, BackendServer.Req r) {
        Store.User u = r.user();
        Book b = s.notes.books.get(GroupApi.id(r.str("bookId")));
        if (b == null || b.owner != u.id) {
            throw new BackendServer.Fail(ERROR, "笔记本不存在");
        }
        return b;
    }

    static Book readable(Store s, BackendServer.Req r, String bookId) {
        Store.User u = r.user();
        Book b = s.notes.books.get(GroupApi.id(bookId));
        if (b == null) {
            throw new BackendServer.Fail(ERROR, "笔记本不存在");
        }
        check(s, u, b);
        return b;
    }

    /** The owner, whoever has it shared on the shelf, and whoever a page of it was handed in to may read it. */
    private static void check(Store s, Store.User u, Book b) {
        if (b.owner == u.id || ShareApi.shelf(s, u).stream().anyMatch(e -> e[0] == b.id)) {
            return;
        }
        for (TaskApi.Task t : s.notes.tasks.values()) {
            if (t.bookId == b.id && TaskApi.sees(s, u, t)) {
                return;
            }
        }
        throw new BackendServer.Fail(ERROR, "无权查看该笔记本");
    }

    /** Whether the page reached u as a card shared to a chat (RZ:WorkImageMsg): the members it was shared to may read it. */
    private static boolean sharedTo(Store s, Store.User u, Book b, String pageId) {
        for (Map.Entry<String, List<Store.ImMessage>> e : s.inboxes.entrySet()) {
            Store.User to = s.user(e.getKey());
            if (to == null || to.id != u.id) {
                continue;
            }
            for (Store.ImMessage m : e.getValue()) {
                if (!m.objectName.equals("RZ:WorkImageMsg")) {
                    continue;
                }
                try {
                    JsonObject card = GSON.fromJson(GSON.fromJson(m.content, JsonObject.class).get("content").getAsString(), JsonObject.class);
                    JsonObject extra = card.getAsJsonObject("extra");
                    if (extra.get("bookId").getAsString().equals(String.valueOf(b.id)) && extra.get("pageId").getAsString().equals(pageId)) {
                        return true;
                    }
                } catch (RuntimeException ignored) {
                    // A card that names no page shares none.
                }
            }
        }
        return false;
    }

    private static Page page(Book b, String pageId) {
        Page p = b.pages.get(pageId);
        if (p == null) {
            throw new BackendServer.Fail(ERROR, "该页没有笔迹");
        }
        return p;
    }

    private static Batch batch(Notes n, Store.User u, long id) {
        for (Book b : n.books.values()) {
            for (Page p : b.pages.values()) {
                for (Batch batch : p.batches) {
                    if (batch.id == id) {
                        if (b.owner != u.id || b.sealed) {
                            throw new BackendServer.Fail(ERROR, "无权修改该笔迹");
                        }
                        p.version++;
                        return batch;
                    }
                }
            }
        }
        throw new BackendServer.Fail(ERROR, "笔迹数据不存在");
    }

    private static List<Object> batches(List<Batch> list) {
        List<Object> out = new ArrayList<>();
        for (Batch b : list) {
            out.add(map("codeIdStr", String.valueOf(b.id), "text", b.dots));
        }
        return out;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static int pageNo(String pageId) {
        String[] p = pageId == null ? new String[0] : pageId.split("\\.");
        return p.length == 2 ? (int) GroupApi.id(p[1]) : 0;
    }

    private static int comparePages(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.min(x.length, y.length); i++) {
            int c = Long.compare(GroupApi.id(x[i]), GroupApi.id(y[i]));
            if (c != 0) {
                return c;
            }
        }
        return a.compareTo(b);
    }

    static String time(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(t));
    }

    /** The printed page (frame and page number) with the page's strokes on it, scaled down by scale. */
    static byte[] png(Printed pr, String pageId, Page page, int scale) {
        int w = pr.width / scale, h = pr.height / scale;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, w, h);
        g.setColor(new Color(0xDDDDDD));
        g.drawRect(w / 20, h / 20, w - w / 10, h - h / 10);
        g.setColor(new Color(0x999999));
        g.drawString(String.valueOf(pageNo(pageId)), w / 2, h - h / 40);
        if (page != null) {
            // Dot units are grid cells of 1.524 mm (12) or 2.031 mm (16); the image has 150 px an inch.
            double k = (pr.countSize == 12 ? 1.524 : 2.031) / 25.4 * 150 / scale;
            g.setStroke(new BasicStroke(Math.max(1f, 3f / scale), BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
            // A stroke may run on into the next upload: its dots' own down (0) and up (2) types start and end it.
            JsonObject last = null;
            for (Batch b : page.batches) {
                for (JsonObject d : b.dots) {
                    boolean down = d.has("type") && d.get("type").getAsInt() == 0;
                    if (last != null && !down && alpha(d) && alpha(last)) {
                        g.setColor(color(d));
                        g.drawLine(px(last, "x", k), px(last, "y", k), px(d, "x", k), px(d, "y", k));
                    }
                    last = d.has("type") && d.get("type").getAsInt() == 2 ? null : d;
                }
            }
        }
        g.dispose();
        return encode(img);
    }

    /** A notebook's cover: a plain placeholder, its printed book's shape in one colour. */
    private static byte[] cover(Printed pr) {
        BufferedImage img = new BufferedImage(pr.width / 8, pr.height / 8, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x4CAF7A));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.dispose();
        return encode(img);
    }

    private static byte[] encode(BufferedImage img) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static boolean alpha(JsonObject d) {
        return !d.has("alpha") || d.get("alpha").getAsInt() != 0;
    }

    private static int px(JsonObject d, String axis, double k) {
        double v = (d.has(axis) ? d.get(axis).getAsInt() : 0) + (d.has("f" + axis) ? d.get("f" + axis).getAsInt() : 0) / 100.0;
        return (int) Math.round(v * k);
    }

    private static Color color(JsonObject d) {
        try {
            return Color.decode(d.get("color").getAsString());
        } catch (RuntimeException e) {
            return Color.BLACK;
        }
    }
}
