// Backend stand-in (not part of the app): teams of a user, the active team, invitations, bubble counts and chat titles.
package server;

import static server.BackendServer.map;
import static server.BackendServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class TeamApi {
    private TeamApi() {
    }

    static void register(BackendServer server) {
        Store s = server.store;
        server.route("/admin/apply/groups", r -> ok(groups(s, r.user())));
        server.route("/admin/apply/group/active", r -> {
            Store.User u = r.user();
            long id = r.num("id");
            long team;
            if (r.num("teamType") == 2 && id == u.id) {
                team = 0;
            } else if (r.num("teamType") == 1 && s.isMember(id, u.id)) {
                team = id;
            } else {
                throw new BackendServer.Fail(GroupApi.NOT_MEMBER, "团队不存在或您已不在该团队");
            }
            u.activeTeam = team;
            s.imToken(u.id, team, true);
            return ok(group(s, u, team));
        });
        server.route("/admin/apply/bubble/count", r -> {
            Store.User u = r.user();
            List<Object> list = new ArrayList<>();
            List<Long> scopes = new ArrayList<>();
            scopes.add(0L);
            for (Store.Team t : teamsOf(s, u)) {
                scopes.add(t.id);
            }
            for (long scope : scopes) {
                int[] unread = s.unread(u.id, scope);
                long applies = s.friendRequests.stream().filter(f -> f.to == u.id && f.scope == scope).count();
                list.add(map("id", String.valueOf(scope == 0 ? u.id : scope), "taskCount", unread[0],
                        "promptCount", unread[1], "applyCount", applies));
            }
            return ok(list);
        });
        server.route("/admin/apply/team/invitation", r -> {
            Store.User u = r.user();
            List<Object> list = new ArrayList<>();
            for (Store.Invitation i : s.invitations) {
                Store.Team t = s.team(i.teamId);
                if (i.to == u.id && t != null) {
                    list.add(map("applyId", String.valueOf(i.id), "id", String.valueOf(t.id), "icon", t.icon,
                            "teamName", t.name));
                }
            }
            return ok(list);
        });
        server.route("/admin/apply/getUserInfoByUserId", r -> {
            Store.User me = r.user();
            Map<String, Object> data = new LinkedHashMap<>();
            JsonArray ids = r.json.has("userIds") ? r.json.getAsJsonArray("userIds") : new JsonArray();
            for (JsonElement e : ids) {
                JsonObject o = e.getAsJsonObject();
                String id = o.has("id") ? o.get("id").getAsString() : "";
                String type = o.has("type") ? o.get("type").getAsString() : "";
                Object title = type.equals("2") ? groupTitle(s, me, id) : userTitle(s, id);
                if (title != null) {
                    data.put(id, title);
                }
            }
            return ok(data);
        });
    }

    /** A user's title in a chat: for userId_teamId the nickname in that team. */
    private static Object userTitle(Store s, String id) {
        Store.User u = s.user(id);
        if (u == null) {
            return null;
        }
        String name = u.name;
        String[] parts = id.split("_");
        if (parts.length > 1) {
            Store.Team t = s.teams.get(parseId(parts[1]));
            if (t != null && t.members.containsKey(u.id)) {
                name = t.members.get(u.id).nick;
            }
        }
        return map("name", name, "userIcon", u.avatar);
    }

    /** A group chat's title, with its member count and up to nine members for the group portrait. */
    private static Object groupTitle(Store s, Store.User me, String id) {
        Store.Team t = s.teams.get(parseId(id));
        if (t == null || !t.members.containsKey(me.id)) {
            return null;
        }
        List<Object> users = new ArrayList<>();
        for (Store.Member m : t.members.values()) {
            if (users.size() < 9) {
                users.add(map("userName", m.nick, "userIcon", s.users.get(m.userId).avatar));
            }
        }
        return map("name", t.name, "userIcon", t.icon, "userInfo", map("msgNum", t.members.size(), "userList", users));
    }

    private static long parseId(String id) {
        try {
            return Long.parseLong(id);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static List<Store.Team> teamsOf(Store s, Store.User u) {
        List<Store.Team> list = new ArrayList<>();
        for (Store.Team t : s.teams.values()) {
            if (t.members.containsKey(u.id) && t.chatScope < 0) {
                list.add(t);
            }
        }
        list.sort(Comparator.comparingLong(t -> t.members.get(u.id).joined));
        return list;
    }

    /** UserGroupBean list: the personal space first, then the user's teams by joining time. */
    static List<Object> groups(Store s, Store.User u) {
        if (u.activeTeam != 0 && !s.isMember(u.activeTeam, u.id)) {
            u.activeTeam = 0;
        }
        List<Object> list = new ArrayList<>();
        list.add(group(s, u, 0));
        for (Store.Team t : teamsOf(s, u)) {
            list.add(group(s, u, t.id));
        }
        return list;
    }

    /** One UserGroupBean: a team (teamType 1) or the personal space (teamType 2, its id is the user id). */
    static Object group(Store s, Store.User u, long team) {
        Store.Team t = s.team(team);
        return map("id", team == 0 ? u.id : team, "teamName", team == 0 ? u.name : t.name, "teamType", team == 0 ? 2 : 1,
                "icon", team == 0 ? u.avatar : t.icon, "active", u.activeTeam == team,
                "rongToken", s.imToken(u.id, team, false));
    }
}
