// Backend stand-in (not part of the app): teams and group chats: codes, joining, creation, invitations, members, admins, switches, announcements.
package server;

import static server.BackendServer.ERROR;
import static server.BackendServer.map;
import static server.BackendServer.ok;

import com.google.gson.JsonElement;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

final class GroupApi {
    static final int NOT_FOUND = 207, NOT_MEMBER = 218;
    static final long CODE_TTL_MS = 7 * Store.DAY_MS;
    private static final SecureRandom RANDOM = new SecureRandom();

    private GroupApi() {
    }

    static void register(BackendServer server) {
        Store s = server.store;
        Social x = s.social;
        server.route("/admin/apply/createTeamCode", r -> {
            Store.Team t = member(s, r.str("groupId"), r.user());
            Social.Group g = x.group(t.id);
            if (g.code == null || System.currentTimeMillis() > g.codeExpires) {
                x.teamOfCode.remove(g.code);
                do {
                    g.code = String.format("%06d", RANDOM.nextInt(1000000));
                } while (x.teamOfCode.containsKey(g.code));
                x.teamOfCode.put(g.code, t.id);
                g.codeExpires = System.currentTimeMillis() + CODE_TTL_MS;
            }
            return ok(map("teamCode", g.code, "teamName", t.name,
                    "time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(g.codeExpires))));
        });
        server.route("/admin/apply/addFriendsToGroups", r -> {
            Store.User u = r.user();
            Long id = x.teamOfCode.get(r.str("teamCode"));
            Store.Team t = id == null ? null : s.team(id);
            if (t == null || System.currentTimeMillis() > x.group(t.id).codeExpires) {
                throw new BackendServer.Fail(ERROR, "邀请码无效或已过期");
            }
            return ok(map("id", String.valueOf(t.id), "groupName", t.name, "isPrivate", String.valueOf(x.group(t.id).examine),
                    "isTeam", t.chatScope < 0 ? "1" : "0", "isIn", t.members.containsKey(u.id)));
        });
        server.route("/admin/apply/addGroups", r -> {
            Store.User u = r.user();
            Store.Team t = s.team(id(r.str("groupId")));
            if (t == null) {
                throw new BackendServer.Fail(NOT_FOUND, "群组不存在或已解散");
            }
            if (!t.members.containsKey(u.id)) {
                boolean invited = s.invitations.removeIf(i -> i.teamId == t.id && i.to == u.id);
                if (x.group(t.id).examine == 1 && !invited) {
                    if (x.notices.stream().noneMatch(n -> n.kind == ContactApi.APPLIED && n.teamId == t.id && n.from == u.id && n.status == 0)) {
                        Social.Notice n = new Social.Notice();
                        n.id = s.newId();
                        n.kind = ContactApi.APPLIED;
                        n.from = u.id;
                        n.teamId = t.id;
                        n.time = System.currentTimeMillis();
                        x.time.put(n.id, n.time);
                        x.notices.add(n);
                    }
                    throw new BackendServer.Fail(ERROR, "该群已开启验证，已提交入群申请，请等待管理员同意");
                }
                join(s, t, u);
            }
            if (t.chatScope >= 0) {
                return ok(map("id", t.id, "teamName", t.name, "teamType", 1, "icon", t.icon, "active", false,
                        "rongToken", s.imToken(u.id, t.chatScope, false)));
            }
            u.activeTeam = t.id;
            return ok(TeamApi.group(s, u, t.id));
        });
        server.route("/admin/apply/createTeam", r -> {
            Store.User u = r.user();
            if (u.type == Store.STUDENT) {
                throw new BackendServer.Fail(ERROR, "学生账号不能创建团队");
            }
            if (u.vipLevel < 2) {
                throw new BackendServer.Fail(ERROR, "创建团队需要开通VIP，请先升级VIP");
            }
            String name = r.str("teamName").trim();
            if (name.isEmpty()) {
                throw new BackendServer.Fail(ERROR, "请输入团队名称");
            }
            Store.Team t = create(s, u, name, -1);
            x.group(t.id).trade = r.str("trade");
            x.group(t.id).size = r.str("teamNum");
            u.activeTeam = t.id;
            return ok(TeamApi.group(s, u, t.id));
        });
        server.route("/admin/apply/createGroupCat", r -> {
            Store.User u = r.user();
            if (u.vipLevel < 2) {
                throw new BackendServer.Fail(ERROR, "创建群聊需要开通VIP，请先升级VIP");
            }
            List<Store.User> users = new ArrayList<>();
            for (String id : ids(r)) {
                Store.User o = known(s, id);
                if (o.id != u.id && !users.contains(o)) {
                    if (!x.friends(u.id, o.id) && !s.isMember(u.activeTeam, o.id)) {
                        throw new BackendServer.Fail(ERROR, o.name + "不是您的联系人");
                    }
                    users.add(o);
                }
            }
            if (users.size() < 2) {
                throw new BackendServer.Fail(ERROR, "请至少选择两位联系人");
            }
            StringBuilder name = new StringBuilder(u.name);
            for (int i = 0; i < Math.min(2, users.size()); i++) {
                name.append("、").append(users.get(i).name);
            }
            Store.Team t = create(s, u, name.toString(), u.activeTeam);
            for (Store.User o : users) {
                join(s, t, o);
            }
            return ok(map("groupName", t.name, "groupId", String.valueOf(t.id)));
        });
        server.route("/admin/apply/addGroupPeople", r -> {
            Store.User u = r.user();
            Store.Team t = member(s, r.str("groupId"), u);
            if (t.chatScope < 0 && !manages(s, t.id, u.id)) {
                throw new BackendServer.Fail(ERROR, "只有群主和管理员可以直接拉人入团队");
            }
            return ok("已添加" + add(s, t, u, ids(r), t.chatScope < 0) + "人");
        });
        server.route("/admin/apply/invitationFriendsToGroups", r -> {
            Store.User u = r.user();
            Store.Team t = member(s, r.str("groupId"), u);
            if (t.chatScope >= 0) {
                return ok("已添加" + add(s, t, u, ids(r), false) + "人");
            }
            int n = 0;
            for (String id : ids(r)) {
                Store.User o = known(s, id);
                if (t.members.containsKey(o.id) || s.invitations.stream().anyMatch(i -> i.teamId == t.id && i.to == o.id)) {
                    continue;
                }
                Store.Invitation i = new Store.Invitation();
                i.id = s.newId();
                i.teamId = t.id;
                i.from = u.id;
                i.to = o.id;
                s.invitations.add(i);
                x.time.put(i.id, System.currentTimeMillis());
                personal(s, o, "RZ:RZGroupInvitation", map("groupId", String.valueOf(t.id), "groupIcon", t.icon,
                        "groupName", t.name, "contentId", String.valueOf(i.id), "msgTitle", u.name + "邀请你加入" + t.name,
                        "count", 1, "msgDate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())));
                n++;
            }
            if (n == 0) {
                throw new BackendServer.Fail(ERROR, "所选成员已在团队中或已邀请");
            }
            return ok("已发送" + n + "条邀请");
        });
        server.route("/admin/apply/removeGroupPeople", r -> {
            Store.User u = r.user();
            Store.Team t = member(s, r.str("groupId"), u);
            Social.Group g = x.group(t.id);
            if (!manages(s, t.id, u.id)) {
                throw new BackendServer.Fail(ERROR, "只有群主和管理员可以移除成员");
            }
            List<Store.User> removed = new ArrayList<>();
            for (String id : ids(r)) {
                Store.User o = known(s, id);
                if (o.id == t.owner || g.admins.contains(o.id) && u.id != t.owner) {
                    throw new BackendServer.Fail(ERROR, "不能移除群主或管理员");
                }
                if (t.members.containsKey(o.id)) {
                    removed.add(o);
                }
            }
            for (Store.User o : removed) {
                leave(s, t, o);
                personal(s, o, "RZ:CommandMessageNtf", command(t, "leaveGroup", ""));
            }
            return ok("已移除" + removed.size() + "人");
        });
        server.route("/admin/apply/quitGroup", r -> {
            Store.User u = r.user();
            Store.Team t = member(s, r.str("groupId"), u);
            if (t.owner == u.id) {
                throw new BackendServer.Fail(ERROR, "群主不能退出，请先转让群主或解散");
            }
            leave(s, t, u);
            return ok("退出成功");
        });
        server.route("/admin/apply/dismissGroup", r -> {
            Store.User u = r.user();
            Store.Team t = member(s, r.str("groupId"), u);
            if (t.owner != u.id) {
                throw new BackendServer.Fail(ERROR, "只有群主可以解散");
            }
            for (Store.Member m : new ArrayList<>(t.members.values())) {
                Store.User o = s.users.get(m.userId);
                if (o.id != u.id) {
                    personal(s, o, "RZ:CommandMessageNtf", command(t, "leaveGroup", ""));
                }
                if (o.activeTeam == t.id) {
                    o.activeTeam = 0;
                }
            }
            s.teams.remove(t.id);
            s.teams.values().removeIf(c -> c.chatScope == t.id);
            x.teamOfCode.remove(x.group(t.id).code);
            x.groups.remove(t.id);
            s.invitations.removeIf(i -> i.teamId == t.id);
            x.notices.removeIf(n -> n.teamId == t.id && n.kind == ContactApi.APPLIED);
            x.announcements.removeIf(a -> a.groupId == t.id);
            x.shares.removeIf(sh -> sh.groupId == t.id);
            return ok("解散成功");
        });
        server.route("/admin/apply/transferGroup", r -> {
            Store.User u = r.user();
            Store.Team t = member(s, r.str("groupId"), u);
            Store.User o = known(s, r.str("friendId"));
            if (t.owner != u.id) {
                throw new BackendServer.Fail(ERROR, "只有群主可以转让");
            }
            if (!t.members.containsKey(o.id) || o.id == u.id) {
                throw new BackendServer.Fail(ERROR, "请选择其他群成员");
            }
            t.owner = o.id;
            x.group(t.id).admins.remove(o.id);
            return ok("转让成功");
        });
        server.route("/admin/apply/addOrDelAdministrator", r -> {
            Store.User u = r.user();
            Store.Team t = member(s, r.str("groupId"), u);
            if (t.owner != u.id) {
                throw new BackendServer.Fail(ERROR, "只有群主可以设置管理员");
            }
            boolean add = r.str("status").equals("1");
            for (String id : ids(r)) {
                Store.User o = known(s, id);
                if (!t.members.containsKey(o.id) || o.id == t.owner) {
                    throw new BackendServer.Fail(ERROR, "只能设置群成员为管理员");
                }
                if (add) {
                    x.group(t.id).admins.add(o.id);
                } else {
                    x.group(t.id).admins.remove(o.id);
                }
            }
            return ok(add ? "设置成功" : "已取消管理员");
        });
        server.route("/admin/apply/obtainGroupSet", r -> {
            Social.Group g = x.group(member(s, r.str("groupId"), r.user()).id);
            return ok(map("allProhibitionsSpeak", g.mute, "isExamine", g.examine, "isMemberSharing", g.memberSharing,
                    "onlyLeaderOperation", g.onlyLeader));
        });
        server.route("/admin/apply/managementGroup", r -> {
            Store.User u = r.user();
            Store.Team t = member(s, r.str("groupId"), u);
            if (t.owner != u.id) {
                throw new BackendServer.Fail(ERROR, "只有群主可以管理群设置");
            }
            Social.Group g = x.group(t.id);
            int v;
            switch (r.str("type")) {
                case "1" -> v = g.onlyLeader ^= 1;
                case "2" -> v = g.memberSharing ^= 1;
                case "3" -> v = g.examine ^= 1;
                case "4" -> v = g.mute ^= 1;
                default -> throw new BackendServer.Fail(ERROR, "设置类型错误");
            }
            return ok(v == 1);
        });
        server.route("/admin/apply/getGroupAnnouncement", r -> {
            Store.Team t = member(s, r.str("groupId"), r.user());
            List<Object> list = new ArrayList<>();
            for (Social.Announcement a : announcements(x, t.id)) {
                Store.User o = s.users.get(a.author);
                list.add(map("id", a.id, "isTop", a.top, "name", t.members.containsKey(o.id) ? t.members.get(o.id).nick : o.name,
                        "friendIcon", o.avatar, "noticeContent", a.content, "noticePicture", "",
                        "createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(a.time))));
            }
            return ok(list);
        });
        server.route("/admin/apply/addGroupAnnouncement", r -> {
            Store.User u = r.user();
            Store.Team t = manager(s, member(s, r.str("groupId"), u), u);
            Social.Announcement a = new Social.Announcement();
            a.id = s.newId();
            a.groupId = t.id;
            a.author = u.id;
            a.time = System.currentTimeMillis();
            a.content = content(r);
            x.announcements.add(a);
            return ok("发布成功");
        });
        server.route("/admin/apply/editGroupAnnouncement", r -> {
            Store.User u = r.user();
            Social.Announcement a = announcement(s, u, r.str("noteGroupNoticeId"));
            a.content = content(r);
            a.author = u.id;
            a.time = System.currentTimeMillis();
            return ok("修改成功");
        });
        server.route("/admin/apply/topGroupAnnouncement", r -> {
            Social.Announcement a = announcement(s, r.user(), r.str("noteGroupNoticeId"));
            int top = (int) r.num("isTopping") == 1 ? 1 : 0;
            if (top == 1) {
                x.announcements.stream().filter(o -> o.groupId == a.groupId).forEach(o -> o.top = 0);
            }
            a.top = top;
            return ok(top == 1 ? "置顶成功" : "已取消置顶");
        });
        server.route("/admin/apply/deleteGroupAnnouncement", r -> {
            x.announcements.remove(announcement(s, r.user(), r.str("noteGroupNoticeId")));
            return ok("删除成功");
        });
        server.route("/admin/apply/updateGroupInformation", r -> {
            Store.User u = r.user();
            Store.Team t = member(s, r.str("groupId"), u);
            if (x.group(t.id).onlyLeader == 1 || t.chatScope < 0) {
                manager(s, t, u);
            }
            if (r.json.has("groupName")) {
                if (r.str("groupName").trim().isEmpty()) {
                    throw new BackendServer.Fail(ERROR, "名称不能为空");
                }
                t.name = r.str("groupName").trim();
            }
            if (r.json.has("groupIcon")) {
                t.icon = r.str("groupIcon");
            }
            return ok("修改成功");
        });
        server.route("/admin/apply/updateGroupNick", r -> {
            Store.User u = r.user();
            Store.Team t = member(s, r.str("groupId"), u);
            String nick = r.str("groupNick").trim();
            t.members.get(u.id).nick = nick.isEmpty() ? u.name : nick;
            group(s, t, command(t, "groupNickNameEdit", Store.imId(u.id, scope(t))));
            return ok("修改成功");
        });
        server.route("/admin/apply/getGroupInformation", r -> {
            Store.User u = r.user();
            Store.Team t = member(s, r.str("groupId"), u);
            Social.Group g = x.group(t.id);
            List<Object> users = new ArrayList<>(), admins = new ArrayList<>();
            for (Store.Member m : t.members.values()) {
                Object o = map("friendIcon", s.users.get(m.userId).avatar, "name", m.nick, "friendId", String.valueOf(m.userId));
                users.add(o);
                if (g.admins.contains(m.userId)) {
                    admins.add(o);
                }
            }
            List<Social.Announcement> notes = announcements(x, t.id);
            int[] set = x.settings.getOrDefault(u.id + "|g" + t.id, new int[2]);
            return ok(map("groupIcon", t.icon, "groupName", t.name, "groupNick", t.members.get(u.id).nick,
                    "noticeContent", notes.isEmpty() ? "" : notes.get(0).content,
                    "noticeId", notes.isEmpty() ? "" : String.valueOf(notes.get(0).id),
                    "isTopping", set[0], "isAlert", set[1], "isMemberSharing", g.memberSharing, "post", post(s, t, u.id),
                    "onlyLeaderOperation", g.onlyLeader, "isAdmin", t.owner == u.id, "isTeam", t.chatScope < 0,
                    "groupRongToken", s.imToken(u.id, scope(t), false), "groupUserList", users, "administratorList", admins));
        });
        // the member list, also as the chat's @mention picker asks for it
        for (String path : List.of("/admin/apply/getGroupMembers", "/admin/apply/getGroupUserInfo")) {
            server.route(path, r -> {
                Store.Team t = member(s, r.str("groupId"), r.user());
                List<Object> list = new ArrayList<>();
                for (Store.Member m : t.members.values()) {
                    list.add(map("friendId", String.valueOf(m.userId), "groupName", t.name, "friendIcon", s.users.get(m.userId).avatar,
                            "name", m.nick, "post", post(s, t, m.userId)));
                }
                return ok(list);
            });
        }
        server.route("/admin/apply/getJoinGroupInfo", r -> {
            Store.User u = r.user();
            boolean created = r.str("type").equals("1");
            List<Object> list = new ArrayList<>();
            for (Store.Team t : TeamApi.teamsOf(s, u)) {
                if ((t.owner == u.id) == created) {
                    list.add(map("id", String.valueOf(t.id), "groupName", t.name));
                }
            }
            return ok(list);
        });
        server.route("/admin/apply/getAllTeamInfo", r -> {
            r.user();
            List<Object> list = new ArrayList<>();
            for (Store.Team t : TeamApi.teamsOf(s, known(s, r.str("userId")))) {
                list.add(map("id", String.valueOf(t.id), "groupName", t.name, "icon", t.icon));
            }
            return ok(list);
        });
    }

    static long id(String id) {
        try {
            return Long.parseLong(id.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    static Store.User known(Store s, String id) {
        Store.User u = s.user(id == null ? "" : id);
        if (u == null) {
            throw new BackendServer.Fail(ERROR, "用户不存在");
        }
        return u;
    }

    /** The team or group chat, if u is in it (207 gone, 218 not a member, as the app expects). */
    static Store.Team member(Store s, String groupId, Store.User u) {
        Store.Team t = s.team(id(groupId));
        if (t == null) {
            throw new BackendServer.Fail(NOT_FOUND, "群组不存在或已解散");
        }
        if (!t.members.containsKey(u.id)) {
            throw new BackendServer.Fail(NOT_MEMBER, "您已经不是该群成员");
        }
        return t;
    }

    static boolean manages(Store s, long teamId, long userId) {
        Store.Team t = s.team(teamId);
        return t != null && (t.owner == userId || s.social.group(teamId).admins.contains(userId) && t.members.containsKey(userId));
    }

    private static Store.Team manager(Store s, Store.Team t, Store.User u) {
        if (!manages(s, t.id, u.id)) {
            throw new BackendServer.Fail(ERROR, "只有群主和管理员可以操作");
        }
        return t;
    }

    /** 1 owner, 2 admin, 0 member. */
    private static int post(Store s, Store.Team t, long userId) {
        return t.owner == userId ? 1 : s.social.group(t.id).admins.contains(userId) ? 2 : 0;
    }

    /** All-mute is on and the IM sender is neither owner nor admin. */
    static boolean muted(Store s, String groupId, String imId) {
        Store.Team t = s.team(id(groupId));
        Store.User u = s.user(imId);
        return t != null && u != null && s.social.group(t.id).mute == 1 && !manages(s, t.id, u.id);
    }

    static long scope(Store.Team t) {
        return t.chatScope < 0 ? t.id : t.chatScope;
    }

    private static Store.Team create(Store s, Store.User owner, String name, long chatScope) {
        Store.Team t = new Store.Team();
        t.id = s.newId();
        t.owner = owner.id;
        t.created = System.currentTimeMillis();
        t.name = name;
        t.chatScope = chatScope;
        s.teams.put(t.id, t);
        s.social.group(t.id).team = chatScope < 0;
        Store.Member m = new Store.Member();
        m.userId = owner.id;
        m.joined = t.created;
        m.nick = owner.name;
        t.members.put(owner.id, m);
        return t;
    }

    /** Adds u; a team welcomes the new member, and every member hears the new count. */
    static void join(Store s, Store.Team t, Store.User u) {
        Store.Member m = new Store.Member();
        m.userId = u.id;
        m.joined = System.currentTimeMillis();
        m.nick = u.name;
        t.members.put(u.id, m);
        if (t.chatScope < 0) {
            personal(s, u, "RZ:CommandMessageNtf", command(t, "welcomeJoinGroup", ""));
        }
        group(s, t, command(t, "groupNumEdit", String.valueOf(t.members.size())));
    }

    private static void leave(Store s, Store.Team t, Store.User u) {
        t.members.remove(u.id);
        s.social.group(t.id).admins.remove(u.id);
        s.social.shares.removeIf(sh -> sh.groupId == t.id && sh.owner == u.id);
        if (u.activeTeam == t.id) {
            u.activeTeam = 0;
        }
        group(s, t, command(t, "groupNumEdit", String.valueOf(t.members.size())));
    }

    /** Direct adding; for a team the added user is told by an admin invitation message. */
    private static int add(Store s, Store.Team t, Store.User by, List<String> ids, boolean team) {
        if (s.social.group(t.id).onlyLeader == 1) {
            manager(s, t, by);
        }
        int n = 0;
        for (String id : ids) {
            Store.User o = known(s, id);
            if (t.members.containsKey(o.id)) {
                continue;
            }
            if (!team && t.chatScope > 0 && !s.isMember(t.chatScope, o.id) && !s.social.friends(by.id, o.id)) {
                throw new BackendServer.Fail(ERROR, o.name + "不是您的联系人");
            }
            join(s, t, o);
            if (team) {
                s.invitations.removeIf(i -> i.teamId == t.id && i.to == o.id);
                personal(s, o, "RZ:RZAdminGroupInvitation", map("groupId", String.valueOf(t.id), "groupIcon", t.icon,
                        "groupName", t.name, "token", s.imToken(o.id, t.id, false)));
            }
            n++;
        }
        return n;
    }

    private static List<String> ids(BackendServer.Req r) {
        List<String> list = new ArrayList<>();
        if (r.json.has("ids") && r.json.get("ids").isJsonArray()) {
            for (JsonElement e : r.json.getAsJsonArray("ids")) {
                if (!e.isJsonNull()) {
                    list.add(e.getAsString());
                }
            }
        }
        if (list.isEmpty()) {
            throw new BackendServer.Fail(ERROR, "请选择成员");
        }
        return list;
    }

    private static String content(BackendServer.Req r) {
        String c = r.str("noticeContent").trim();
        if (c.isEmpty()) {
            throw new BackendServer.Fail(ERROR, "公告内容不能为空");
        }
        return c;
    }

    /** Topped first, then newest first. */
    private static List<Social.Announcement> announcements(Social x, long groupId) {
        List<Social.Announcement> list = new ArrayList<>();
        for (Social.Announcement a : x.announcements) {
            if (a.groupId == groupId) {
                list.add(a);
            }
        }
        list.sort((a, b) -> a.top != b.top ? b.top - a.top : Long.compare(b.time, a.time));
        return list;
    }

    private static Social.Announcement announcement(Store s, Store.User u, String id) {
        for (Social.Announcement a : s.social.announcements) {
            if (a.id == id(id)) {
                manager(s, member(s, String.valueOf(a.groupId), u), u);
                return a;
            }
        }
        throw new BackendServer.Fail(ERROR, "公告不存在");
    }

    /** A CommandMessageMessage body: its content is the MessageNTFBean JSON the app reads. */
    static Object command(Store.Team t, String extra, String message) {
        return map("content", BackendServer.GSON.toJson(map("extra", extra, "groupId", String.valueOf(t.id),
                "groupName", t.name, "message", message)));
    }

    /** A notice to one user, in the IM scope they are using. */
    static void personal(Store s, Store.User u, String objectName, Object content) {
        String system = String.valueOf(Store.SYSTEM_USER);
        s.deliver(Store.imId(u.id, u.activeTeam), system, system, ImRelay.SYSTEM, objectName,
                BackendServer.GSON.toJson(content), "", UUID.randomUUID().toString(), System.currentTimeMillis());
    }

    /** A command to every member, in the group conversation. */
    static void group(Store s, Store.Team t, Object content) {
        String uid = UUID.randomUUID().toString();
        long now = System.currentTimeMillis();
        for (String to : s.groupImIds(String.valueOf(t.id))) {
            s.deliver(to, String.valueOf(Store.SYSTEM_USER), String.valueOf(t.id), ImRelay.GROUP, "RZ:CommandMessageNtf",
                    BackendServer.GSON.toJson(content), "", uid, now);
        }
    }
}
