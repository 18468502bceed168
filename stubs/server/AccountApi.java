// Backend stand-in (not part of the app): verification codes, sign-in, sign-out and user information.
package server;

import static server.BackendServer.ERROR;
import static server.BackendServer.SESSION_COOKIE;
import static server.BackendServer.map;
import static server.BackendServer.ok;

import java.util.ArrayList;
import java.util.List;

final class AccountApi {
    private AccountApi() {
    }

    static void register(BackendServer server) {
        Store s = server.store;
        server.route("/admin/apply/sendSMS", r -> {
            String phone = phone(r);
            String type = r.str("type");
            if (!type.equals("1") && !type.equals("2")) {
                throw new BackendServer.Fail(ERROR, "验证码类型错误");
            }
            if (type.equals("2") && s.userByPhone(phone) == null) {
                throw new BackendServer.Fail(ERROR, "该手机号未注册");
            }
            System.out.println("[sms] " + phone + " " + s.issueCode(phone, type));
            return map("code", BackendServer.OK, "message", "验证码已发送");
        });
        server.route("/admin/apply/registerOrLoginVo", r -> {
            String phone = phone(r);
            Store.User u = s.userByPhone(phone);
            String password = r.str("password");
            if (!password.isEmpty()) {
                if (u == null) {
                    throw new BackendServer.Fail(ERROR, "该手机号未注册，请使用验证码登录");
                }
                if (u.passwordMd5 == null || !u.passwordMd5.equalsIgnoreCase(password)) {
                    throw new BackendServer.Fail(ERROR, "手机号或密码错误");
                }
            } else {
                String wrong = s.useCode(phone, "1", r.str("code"));
                if (wrong != null) {
                    throw new BackendServer.Fail(ERROR, wrong);
                }
                if (u == null) {
                    u = s.register(phone);
                }
            }
            String session = s.randomToken();
            s.sessions.put(session, u.id);
            r.setCookie = SESSION_COOKIE + "=" + session + "; Path=/; HttpOnly";
            // A new sign-in takes the IM over: the device that held the old token is signed out of it.
            s.imToken(u.id, u.activeTeam, true);
            return ok(loginData(s, u));
        });
        server.route("/admin/apply/logOut", r -> {
            if (r.session != null) {
                s.sessions.remove(r.session);
            }
            r.setCookie = SESSION_COOKIE + "=; Path=/; Max-Age=0";
            return map("code", BackendServer.OK, "message", "退出登录成功");
        });
        server.route("/admin/apply/getUserInfo", r -> {
            r.user();
            String id = r.str("userId");
            Store.User u = known(s, id);
            String[] parts = id.split("_");
            Store.Team t = null;
            if (parts.length > 1) {
                try {
                    t = s.team(Long.parseLong(parts[1]));
                } catch (NumberFormatException ignored) {
                }
            }
            return ok(userInfo(u, t != null && t.members.containsKey(u.id) ? t : null));
        });
        server.route("/admin/apply/getUserNickNameByGroupId", r -> {
            r.user();
            Store.User u = known(s, r.str("userId"));
            Store.Team t = s.team(r.num("groupId"));
            if (t == null || !t.members.containsKey(u.id)) {
                throw new BackendServer.Fail(ERROR, "该用户不在此团队中");
            }
            return ok(userInfo(u, t));
        });
        server.route("/admin/apply/product/check", r -> {
            r.user();
            // Modules are activated by codes only, and activation codes are refused: none is active.
            List<Object> list = new ArrayList<>();
            for (String code : new String[]{"CT", "CO", "CE"}) {
                list.add(map("moduleCode", code, "status", 1));
            }
            return ok(list);
        });
    }

    private static String phone(BackendServer.Req r) {
        String phone = r.str("phone");
        if (!phone.matches("\\d{5,15}")) {
            throw new BackendServer.Fail(ERROR, "请输入正确的手机号");
        }
        return phone;
    }

    private static Store.User known(Store s, String id) {
        Store.User u = s.user(id);
        if (u == null) {
            throw new BackendServer.Fail(ERROR, "用户不存在");
        }
        return u;
    }

    /** UserInfoBean's data; in a team the nickname there is userName. */
    static Object userInfo(Store.User u, Store.Team t) {
        return map("name", u.name, "userName", t == null ? u.name : t.members.get(u.id).nick, "userIcon", u.avatar,
                "userPhone", u.phone, "groupName", t == null ? "" : t.name);
    }

    /** LoginBean's data: what UserManager.saveUserInfo stores. */
    static Object loginData(Store s, Store.User u) {
        List<Object> groups = TeamApi.groups(s, u);
        return map("id", String.valueOf(u.id), "teamId", u.activeTeam == 0 ? "" : String.valueOf(u.activeTeam),
                "name", u.name, "userIcon", u.avatar, "gender", u.gender, "userPhone", u.phone, "role", u.type,
                "rongToken", s.imToken(u.id, u.activeTeam, false),
                "activationTime", u.created + Store.TRYOUT_MS,
                // Nothing here is ever paid for, so there is no paid term and no school term.
                "trialTime", 0L, "expiredTime", 0L,
                "userGroups", groups, "vip", map("type", u.vipLevel, "expireDate", 0L));
    }
}
