// Backend stand-in (not part of the app): contacts, friend requests, the new-contact list, personal pages and chat settings.
package server;

import static server.BackendServer.ERROR;
import static server.BackendServer.map;
import static server.BackendServer.ok;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ContactApi {
    static final int INVITED = 0, APPLIED = 1, FRIEND = 2;

    private ContactApi() {
    }

    static void register(BackendServer server) {
        Store s = server.store;
        Social x = s.social;
        server.route("/admin/apply/getContactInfoList", r -> {
            Store.User u = r.user();
            List<Object> list = new ArrayList<>();
            Store.Team t = s.team(u.activeTeam);
            if (t != null && t.members.containsKey(u.id)) {
                for (Store.Member m : t.members.values()) {
                    if (m.userId != u.id) {
                        list.add(contact(s, u, s.users.get(m.userId), t));
                    }
                }
            } else {
                for (long f : x.friendsOf(u.id).keySet()) {
                    if (s.users.containsKey(f)) {
                        list.add(contact(s, u, s.users.get(f), null));
                    }
                }
            }
            return ok(list);
        });
        server.route("/admin/apply/getContactsNum", r -> {
            Store.User u = r.user();
            return ok((int) notices(s, u).stream().filter(n -> (int) ((Map<?, ?>) n).get("isAgree") == 0).count());
        });
        server.route("/admin/apply/getNoteApply", r -> ok(notices(s, r.user())));
        server.route("/admin/apply/addFriendsToUser", r -> {
            Store.User u = r.user();
            request(s, u, GroupApi.known(s, r.str("userId")), r.str("explain"), r.str("remarks"));
            return ok("好友申请已发送");
        });
        server.route("/admin/apply/addFriendsByPhone", r -> {
            Store.User u = r.user();
            Store.User to = s.userByPhone(r.str("phone"));
            if (to == null) {
                throw new BackendServer.Fail(ERROR, "该手机号未注册");
            }
            request(s, u, to, "", "");
            return ok("好友申请已发送");
        });
        server.route("/admin/apply/getUserInfoByPhone", r -> {
            Store.User u = r.user();
            Store.User found = s.userByPhone(r.str("phone"));
            if (found == null) {
                throw new BackendServer.Fail(ERROR, "未找到该用户");
            }
            boolean flag;
            if (r.str("type").equals("1")) {
                long g = GroupApi.id(r.str("groupId"));
                flag = s.isMember(g, found.id) || s.invitations.stream().anyMatch(i -> i.teamId == g && i.to == found.id);
            } else {
                flag = found.id == u.id || x.friends(u.id, found.id)
                        || s.friendRequests.stream().anyMatch(f -> f.from == u.id && f.to == found.id);
            }
            Store.Team t = s.team(found.activeTeam);
            return ok(List.of(map("id", String.valueOf(found.id), "name", found.name, "userIcon", found.avatar,
                    "teamName", t == null ? "" : t.name, "flag", flag)));
        });
        server.route("/admin/apply/agreeNotice", r -> {
            Store.User u = r.user();
            long id = r.num("id");
            for (Store.FriendRequest f : s.friendRequests) {
                if (f.id == id && f.to == u.id) {
                    s.friendRequests.remove(f);
                    String[] text = x.requestText.remove(id);
                    x.friendsOf(u.id).putIfAbsent(f.from, "");
                    x.friendsOf(f.from).put(u.id, text == null ? "" : text[1]);
                    answered(x, id, FRIEND, f.from, u.id, 0, text == null ? "" : text[0], 1);
                    // The requester's app refreshes its contacts on this notice.
                    s.deliver(Store.imId(f.from, f.scope), String.valueOf(u.id), String.valueOf(u.id), ImRelay.PRIVATE,
                            "RC:InfoNtf", BackendServer.GSON.toJson(map("message", "我们已经是好友了，现在可以开始聊天了", "extra", "helloExtra")),
                            "", java.util.UUID.randomUUID().toString(), System.currentTimeMillis());
                    return ok("已添加");
                }
            }
            for (Store.Invitation i : s.invitations) {
                if (i.id == id && i.to == u.id) {
                    s.invitations.remove(i);
                    answered(x, id, INVITED, i.from, u.id, i.teamId, "", 1);
                    Store.Team t = s.team(i.teamId);
                    if (t == null) {
                        throw new BackendServer.Fail(ERROR, "团队不存在或已解散");
                    }
                    GroupApi.join(s, t, u);
                    return ok("已加入" + t.name);
                }
            }
            Social.Notice n = application(s, u, id);
            n.status = 1;
            Store.Team t = s.team(n.teamId);
            if (t != null && !t.members.containsKey(n.from)) {
                GroupApi.join(s, t, s.users.get(n.from));
            }
            return ok("已同意");
        });
        server.route("/admin/apply/deletedNotice", r -> {
            Store.User u = r.user();
            long id = r.num("noticeId");
            for (Store.FriendRequest f : s.friendRequests) {
                if (f.id == id && f.to == u.id) {
                    s.friendRequests.remove(f);
                    String[] text = x.requestText.remove(id);
                    answered(x, id, FRIEND, f.from, u.id, 0, text == null ? "" : text[0], 2);
                    return ok("已拒绝");
                }
            }
            for (Store.Invitation i : s.invitations) {
                if (i.id == id && i.to == u.id) {
                    s.invitations.remove(i);
                    answered(x, id, INVITED, i.from, u.id, i.teamId, "", 2);
                    return ok("已拒绝");
                }
            }
            Social.Notice n = x.notices.stream().filter(o -> o.id == id && o.to == u.id).findFirst().orElse(null);
            if (n != null) {
                x.notices.remove(n);
                return ok("已删除");
            }
            n = application(s, u, id);
            if (n.status == 0) {
                n.status = 2;
            } else {
                x.notices.remove(n);
            }
            return ok("已处理");
        });
        server.route("/admin/apply/updateRemarks", r -> {
            Store.User u = r.user();
            long f = GroupApi.id(r.str("friendId"));
            if (!x.friends(u.id, f)) {
                throw new BackendServer.Fail(ERROR, "对方不是您的好友");
            }
            x.friendsOf(u.id).put(f, r.str("remarks"));
            return ok("修改成功");
        });
        server.route("/admin/apply/deleteUserById", r -> {
            Store.User u = r.user();
            long f = GroupApi.id(r.str("friendId"));
            if (x.friendsOf(u.id).remove(f) == null) {
                throw new BackendServer.Fail(ERROR, "对方不是您的好友");
            }
            x.friendsOf(f).remove(u.id);
            x.settings.remove(u.id + "|" + f);
            Map<String, Object> answer = ok("删除成功");
            answer.put("ok", true);
            return answer;
        });
        server.route("/admin/apply/getDynamicById", r -> {
            Store.User u = r.user();
            Store.User o = GroupApi.known(s, r.str("id"));
            Store.Team t = s.team(u.activeTeam);
            boolean inTeam = t != null && t.members.containsKey(o.id) && t.members.containsKey(u.id);
            // The person's works in the class feed that the viewer sees, newest first, one entry a day.
            List<TaskApi.Task> works = TaskApi.published(s, u);
            works.sort(Comparator.comparingLong((TaskApi.Task w) -> -w.time).thenComparingLong(w -> -w.id));
            Map<String, List<Object>> days = new LinkedHashMap<>();
            for (TaskApi.Task w : works) {
                if (w.from == o.id) {
                    days.computeIfAbsent(NoteApi.time(w.time).substring(0, 10), k -> new ArrayList<>()).add(map("id", w.id,
                            "msgIcon", TaskApi.icon(r, s, w), "shrinkIcon", TaskApi.icon(r, s, w, true)));
                }
            }
            List<Object> list = new ArrayList<>();
            days.forEach((d, msgs) -> list.add(map("year", d.substring(0, 4), "month", d.substring(5, 7), "day", d.substring(8),
                    "msgList", msgs)));
            return ok(map("groupName", inTeam ? t.name : "", "convenient", x.friends(u.id, o.id) ? 1 : 0,
                    "userIcon", o.avatar, "userName", name(s, u, o, inTeam ? t : null), "publicityMsgList", list));
        });
        server.route("/admin/apply/getUserInfoSetting", r -> {
            Store.User u = r.user();
            Store.User o = GroupApi.known(s, r.str("friendId"));
            int[] set = x.settings.getOrDefault(u.id + "|" + o.id, new int[2]);
            Store.Team t = s.team(u.activeTeam);
            return ok(map("isTopping", set[0], "isAlert", set[1], "userIcon", o.avatar,
                    "name", name(s, u, o, t != null && t.members.containsKey(o.id) ? t : null)));
        });
        server.route("/admin/apply/updateUserInfoSetting", r -> {
            Store.User u = r.user();
            String target;
            if (!r.str("groupId").isEmpty()) {
                target = "g" + GroupApi.member(s, r.str("groupId"), u).id;
            } else {
                target = String.valueOf(GroupApi.known(s, r.str("friendId")).id);
            }
            int type = (int) r.num("type");
            if (type != 1 && type != 2) {
                throw new BackendServer.Fail(ERROR, "设置类型错误");
            }
            int[] set = x.settings.computeIfAbsent(u.id + "|" + target, k -> new int[2]);
            set[type - 1] ^= 1;
            return ok(String.valueOf(set[type - 1]));
        });
    }

    /** How u sees o: the remark, else the nickname in the team, else the name. */
    static String name(Store s, Store.User u, Store.User o, Store.Team t) {
        String remark = s.social.friendsOf(u.id).get(o.id);
        if (remark != null && !remark.isEmpty()) {
            return remark;
        }
        return t != null && t.members.containsKey(o.id) ? t.members.get(o.id).nick : o.name;
    }

    private static Object contact(Store s, Store.User u, Store.User o, Store.Team t) {
        return map("name", name(s, u, o, t), "friendId", String.valueOf(o.id), "friendIcon", o.avatar,
                "groupName", t == null ? "" : t.name, "groupId", t == null ? "" : String.valueOf(t.id),
                "convenient", s.social.friends(u.id, o.id) ? 1 : 0);
    }

    private static void request(Store s, Store.User u, Store.User to, String explain, String remark) {
        if (to.id == u.id || to.id == Store.SYSTEM_USER) {
            throw new BackendServer.Fail(ERROR, "不能添加自己为好友");
        }
        if (s.social.friends(u.id, to.id)) {
            throw new BackendServer.Fail(ERROR, "对方已经是您的好友");
        }
        for (Store.FriendRequest f : s.friendRequests) {
            if (f.from == u.id && f.to == to.id) {
                s.social.requestText.put(f.id, new String[]{explain, remark});
                s.social.time.put(f.id, System.currentTimeMillis());
                return;
            }
        }
        Store.FriendRequest f = new Store.FriendRequest();
        f.id = s.newId();
        f.from = u.id;
        f.to = to.id;
        f.scope = s.isMember(u.activeTeam, to.id) ? u.activeTeam : 0;
        s.friendRequests.add(f);
        s.social.requestText.put(f.id, new String[]{explain, remark});
        s.social.time.put(f.id, System.currentTimeMillis());
    }

    private static void answered(Social x, long id, int kind, long from, long to, long team, String explain, int status) {
        Social.Notice n = new Social.Notice();
        n.id = id;
        n.kind = kind;
        n.from = from;
        n.to = to;
        n.teamId = team;
        n.explain = explain;
        n.status = status;
        n.time = x.time.getOrDefault(id, System.currentTimeMillis());
        x.notices.add(n);
    }

    /** An application to join a group that u may answer (owner or admin). */
    private static Social.Notice application(Store s, Store.User u, long id) {
        for (Social.Notice n : s.social.notices) {
            if (n.id == id && n.kind == APPLIED && GroupApi.manages(s, n.teamId, u.id)) {
                return n;
            }
        }
        throw new BackendServer.Fail(ERROR, "申请不存在或已处理");
    }

    /** NewContactBean items for u, newest first. */
    private static List<Object> notices(Store s, Store.User u) {
        List<Object[]> rows = new ArrayList<>();
        for (Store.FriendRequest f : s.friendRequests) {
            if (f.to == u.id) {
                String[] text = s.social.requestText.get(f.id);
                rows.add(row(s, f.id, FRIEND, f.from, 0, text == null ? "" : text[0], 0));
            }
        }
        for (Store.Invitation i : s.invitations) {
            if (i.to == u.id) {
                rows.add(row(s, i.id, INVITED, i.from, i.teamId, "", 0));
            }
        }
        for (Social.Notice n : s.social.notices) {
            if (n.to == u.id || n.kind == APPLIED && GroupApi.manages(s, n.teamId, u.id)) {
                rows.add(row(s, n.id, n.kind, n.from, n.teamId, n.explain, n.status));
            }
        }
        rows.sort(Comparator.comparingLong(o -> -(long) o[0]));
        List<Object> list = new ArrayList<>();
        for (Object[] o : rows) {
            list.add(o[1]);
        }
        return list;
    }

    private static Object[] row(Store s, long id, int kind, long from, long team, String explain, int status) {
        Store.User o = s.users.get(from);
        Store.Team t = s.team(team);
        return new Object[]{s.social.time.getOrDefault(id, 0L), map("id", id, "inviteesId", String.valueOf(from),
                "inviteesName", o == null ? "" : o.name, "inviteesIcon", o == null ? "" : o.avatar,
                "inviteesGroupName", t == null ? "" : t.name, "inviteesType", kind, "phone", o == null ? "" : o.phone,
                "applyExplain", explain, "isAgree", status)};
    }
}
