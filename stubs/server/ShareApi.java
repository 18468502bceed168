// Backend stand-in (not part of the app): notebooks shared in teams and group chats, shared books on the shelf, voice comments.
package server;

import static server.BackendServer.ERROR;
import static server.BackendServer.map;
import static server.BackendServer.ok;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ShareApi {
    /** What the notebook part of this server knows of a book; set by it, else only ids are known. */
    interface Books {
        /** SharedNoteBook fields (bookName, cover, isSealed, printingId, width, height, exerciseId, ip), or null. */
        Map<String, Object> info(BackendServer.Req r, Store s, long bookId);

        /** The owner's written pages as GroupBookPicBean.BookDetail fields (pageId, writeIcon, width, height, …). */
        List<Map<String, Object>> pages(BackendServer.Req r, Store s, long bookId);
    }

    static Books books = new Books() {
        @Override
        public Map<String, Object> info(BackendServer.Req r, Store s, long bookId) {
            return null;
        }

        @Override
        public List<Map<String, Object>> pages(BackendServer.Req r, Store s, long bookId) {
            return new ArrayList<>();
        }
    };

    private ShareApi() {
    }

    static void register(BackendServer server) {
        Store s = server.store;
        Social x = s.social;
        String base = "/admin/apply/book/share/";
        server.route(base + "*", r -> {
            Store.User u = r.user();
            String[] rest = r.path.substring(base.length()).split("/");
            long bookId = GroupApi.id(rest[0]);
            if (bookId < 0) {
                throw new BackendServer.Fail(ERROR, "笔记本不存在");
            }
            Store.Team t = GroupApi.member(s, r.str("groupId"), u);
            Social.Share share = find(x, bookId, t.id);
            if (share != null && share.owner != u.id) {
                throw new BackendServer.Fail(ERROR, "只能分享自己的笔记本");
            }
            if (rest.length > 1 && rest[1].equals("users")) {
                List<Object> list = new ArrayList<>();
                for (Store.Member m : t.members.values()) {
                    if (m.userId != u.id) {
                        list.add(map("userId", String.valueOf(m.userId), "userName", m.nick,
                                "userIcon", s.users.get(m.userId).avatar,
                                "shared", share != null && (share.type == 1 || share.users.contains(m.userId))));
                    }
                }
                return ok(list);
            }
            if (r.method.equals("DELETE")) {
                if (share == null) {
                    throw new BackendServer.Fail(ERROR, "该笔记本未分享到此群");
                }
                x.shares.remove(share);
                return ok(null);
            }
            int type = (int) r.num("shareType");
            if (type != 1 && type != 2) {
                throw new BackendServer.Fail(ERROR, "分享类型错误");
            }
            if (share == null) {
                share = new Social.Share();
                share.bookId = bookId;
                share.owner = u.id;
                share.groupId = t.id;
                x.shares.add(share);
            }
            share.type = type;
            share.users.clear();
            if (type == 2 && r.json.has("userIds") && r.json.get("userIds").isJsonArray()) {
                for (JsonElement e : r.json.getAsJsonArray("userIds")) {
                    long id = e.isJsonNull() ? -1 : GroupApi.id(e.getAsString());
                    if (t.members.containsKey(id) && id != u.id) {
                        share.users.add(id);
                    }
                }
            }
            GroupApi.group(s, t, GroupApi.command(t, "bookShare", String.valueOf(bookId)));
            return ok(type == 1 ? "已分享给全体成员" : "已分享给" + share.users.size() + "位成员");
        });
        server.route("/admin/apply/getGroupBookList", r -> {
            Store.User u = r.user();
            String friend = r.str("friendId"), group = r.str("groupId");
            Map<Long, Map<String, Object>> byGroup = new LinkedHashMap<>();
            for (Social.Share sh : x.shares) {
                Store.Team t = s.team(sh.groupId);
                Store.User owner = s.users.get(sh.owner);
                if (t == null || owner == null || !visible(s, sh, u) || !friend.isEmpty() && GroupApi.id(friend) != sh.owner
                        || !group.isEmpty() && GroupApi.id(group) != sh.groupId) {
                    continue;
                }
                Map<String, Object> g = byGroup.computeIfAbsent(t.id, k -> map("groupName", t.name, "type", t.chatScope < 0 ? 1 : 2,
                        "groupIcon", t.icon, "groupId", String.valueOf(t.id), "bookList", new ArrayList<>()));
                @SuppressWarnings("unchecked")
                List<Object> list = (List<Object>) g.get("bookList");
                list.add(book(r, s, sh.bookId, t, owner));
            }
            return ok(new ArrayList<>(byGroup.values()));
        });
        server.route("/admin/apply/addGroupBook", r -> {
            Store.User u = r.user();
            long bookId = GroupApi.id(r.str("bookId")), groupId = GroupApi.id(r.str("groupId")), friend = GroupApi.id(r.str("friendId"));
            Social.Share sh = find(x, bookId, groupId);
            if (sh == null || sh.owner != friend || !visible(s, sh, u)) {
                throw new BackendServer.Fail(ERROR, "该笔记本未分享给您");
            }
            if (friend == u.id) {
                throw new BackendServer.Fail(ERROR, "这是您自己的笔记本");
            }
            List<long[]> shelf = x.shelf.computeIfAbsent(u.id, k -> new ArrayList<>());
            if (shelf.stream().anyMatch(b -> b[0] == bookId && b[2] == friend)) {
                throw new BackendServer.Fail(ERROR, "该笔记本已在书架中");
            }
            shelf.add(new long[]{bookId, groupId, friend});
            return ok("已添加到书架");
        });
        server.route("/admin/apply/getGroupBookDetails", r -> {
            Store.User u = r.user();
            Social.Share sh = shared(s, u, r.str("bookId"), r.str("groupId"));
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> page : books.pages(r, s, sh.bookId)) {
                Map<String, Object> p = new LinkedHashMap<>(map("isTopping", 0, "isCollection", 0, "isPublic", 0, "taskId", 0));
                p.putAll(page);
                p.put("voiceCorrection", voices(s, sh.bookId, String.valueOf(page.get("pageId"))));
                list.add(p);
            }
            return ok(list);
        });
        server.route("/admin/apply/voiceReview", r -> {
            Store.User u = r.user();
            Map<String, UserApi.Part> parts = UserApi.parts(r);
            UserApi.Part file = parts.get("file");
            if (file == null || file.data.length == 0) {
                throw new BackendServer.Fail(ERROR, "请先录音");
            }
            String bookId = parts.containsKey("bookId") ? parts.get("bookId").text() : "";
            Social.Share sh = null;
            for (Social.Share o : x.shares) {
                if (o.bookId == GroupApi.id(bookId) && (o.owner == u.id || visible(s, o, u))) {
                    sh = o;
                }
            }
            if (sh == null) {
                throw new BackendServer.Fail(ERROR, "该笔记本未分享给您");
            }
            Social.Voice v = new Social.Voice();
            v.id = s.newId();
            v.bookId = sh.bookId;
            v.author = u.id;
            v.page = parts.containsKey("pageId") ? parts.get("pageId").text() : "";
            v.time = System.currentTimeMillis();
            v.url = UserApi.save(s, r, u, file.fileName, file.data);
            // The recorder names the file "x,y,seconds.wav": the place on the page and the length.
            String[] at = file.fileName == null ? new String[0] : file.fileName.replaceAll("\\.[^.]*$", "").split(",");
            if (at.length == 3) {
                v.x = at[0];
                v.y = at[1];
                v.seconds = at[2];
            }
            x.voices.put(v.id, v);
            return ok(voice(s, v));
        });
    }

    /** Deletes a comment on a shared book; TaskApi's route of the same path hands on the ids it does not know. */
    static Map<String, Object> deleteVoice(Store s, BackendServer.Req r) {
        Store.User u = r.user();
        Social.Voice v = s.social.voices.get(GroupApi.id(r.str("voiceId")));
        if (v == null) {
            throw new BackendServer.Fail(ERROR, "语音不存在");
        }
        if (v.author != u.id && s.social.shares.stream().noneMatch(o -> o.bookId == v.bookId && o.owner == u.id)) {
            throw new BackendServer.Fail(ERROR, "只能删除自己的语音");
        }
        s.social.voices.remove(v.id);
        return ok(true);
    }

    /** Shared books that u added to the shelf: {bookId, groupId, friendId}, still shared with u. */
    static List<long[]> shelf(Store s, Store.User u) {
        List<long[]> list = new ArrayList<>();
        for (long[] b : s.social.shelf.getOrDefault(u.id, new ArrayList<>())) {
            Social.Share sh = find(s.social, b[0], b[1]);
            if (sh != null && visible(s, sh, u)) {
                list.add(b);
            }
        }
        return list;
    }

    private static Social.Share find(Social x, long bookId, long groupId) {
        for (Social.Share sh : x.shares) {
            if (sh.bookId == bookId && sh.groupId == groupId) {
                return sh;
            }
        }
        return null;
    }

    private static boolean visible(Store s, Social.Share sh, Store.User u) {
        return s.isMember(sh.groupId, u.id) && (sh.owner == u.id || sh.type == 1 || sh.users.contains(u.id));
    }

    private static Social.Share shared(Store s, Store.User u, String bookId, String groupId) {
        Social.Share sh = find(s.social, GroupApi.id(bookId), GroupApi.id(groupId));
        if (sh == null || !visible(s, sh, u)) {
            throw new BackendServer.Fail(ERROR, "该笔记本未分享给您");
        }
        return sh;
    }

    private static Object book(BackendServer.Req r, Store s, long bookId, Store.Team t, Store.User owner) {
        Map<String, Object> b = map("bookName", "", "cover", "", "isSealed", "0", "printingId", "", "width", 0, "height", 0,
                "exerciseId", "", "ip", "");
        Map<String, Object> info = books.info(r, s, bookId);
        if (info != null) {
            b.putAll(info);
        }
        b.putAll(map("bookId", bookId, "type", 5, "groupId", String.valueOf(t.id), "friendId", String.valueOf(owner.id),
                "friendName", t.members.containsKey(owner.id) ? t.members.get(owner.id).nick : owner.name));
        return b;
    }

    private static List<Object> voices(Store s, long bookId, String page) {
        List<Object> list = new ArrayList<>();
        for (Social.Voice v : s.social.voices.values()) {
            if (v.bookId == bookId && v.page.equals(page)) {
                list.add(voice(s, v));
            }
        }
        return list;
    }

    private static Object voice(Store s, Social.Voice v) {
        Store.User a = s.users.get(v.author);
        boolean owner = s.social.shares.stream().anyMatch(o -> o.bookId == v.bookId && o.owner == v.author);
        return map("voiceId", String.valueOf(v.id), "coordinateX", v.x, "coordinateY", v.y, "voice", v.url, "voiceTime", v.seconds,
                "userId", String.valueOf(v.author), "userIcon", a == null ? "" : a.avatar, "userName", a == null ? "" : a.name,
                "fileUrl", v.url, "post", owner ? 1 : 0);
    }
}
