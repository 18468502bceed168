// Backend stand-in (not part of the app): password, profile, file uploads, app pages, update check, feedback and account cancellation.
package server;

import static server.BackendServer.ERROR;
import static server.BackendServer.map;
import static server.BackendServer.ok;

import com.google.gson.JsonElement;

import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class UserApi {
    /** The newest app build this server offers. */
    static final int VERSION_CODE = 1;
    static final String VERSION_NAME = "1.0.0";

    private UserApi() {
    }

    static final class Part {
        String name, fileName;
        byte[] data;

        String text() {
            return new String(data, StandardCharsets.UTF_8).trim();
        }
    }

    static void register(BackendServer server) {
        Store s = server.store;
        Extras x = s.extras;
        server.route("/admin/apply/updatePassword", r -> {
            String phone = r.str("phone");
            String md5 = r.str("newpassword");
            if (s.userByPhone(phone) == null) {
                throw new BackendServer.Fail(ERROR, "该手机号未注册");
            }
            if (!md5.matches("[0-9a-fA-F]{32}")) {
                throw new BackendServer.Fail(ERROR, "密码格式错误");
            }
            String wrong = s.useCode(phone, "2", r.str("code"));
            if (wrong != null) {
                throw new BackendServer.Fail(ERROR, wrong);
            }
            s.userByPhone(phone).passwordMd5 = md5;
            return ok("密码修改成功");
        });
        server.route("/admin/apply/editUserInfo", r -> {
            Store.User u = r.user();
            String name = r.str("name");
            if (name.isEmpty() || name.length() > 20) {
                throw new BackendServer.Fail(ERROR, "请输入1-20个字的名字");
            }
            u.name = name;
            u.gender = r.str("gender");
            if (!r.str("userIcon").isEmpty()) {
                u.avatar = r.str("userIcon");
            }
            return ok(map("id", String.valueOf(u.id), "name", u.name, "userIcon", u.avatar, "gender", u.gender,
                    "userPhone", u.phone, "rongToken", s.imToken(u.id, u.activeTeam, false)));
        });
        server.route("/admin/apply/fileUpload", r -> {
            Store.User u = r.user();
            Part p = parts(r).get("file");
            if (p == null || p.fileName == null || p.data.length == 0) {
                throw new BackendServer.Fail(ERROR, "请选择要上传的文件");
            }
            return ok(save(s, r, u, p.fileName, p.data));
        });
        server.route("/admin/apply/upload", r -> {
            Store.User u = r.user();
            Map<String, Part> parts = parts(r);
            Part img = parts.get("img"), voice = parts.get("voice"), name = parts.get("fileName");
            if ((img == null || img.data.length == 0) && (voice == null || voice.data.length == 0)) {
                throw new BackendServer.Fail(ERROR, "请选择要上传的文件");
            }
            Map<String, Object> data = map();
            if (img != null && img.data.length > 0) {
                data.put("imgUrl", save(s, r, u, img.fileName, img.data));
            }
            if (voice != null && voice.data.length > 0) {
                data.put("voiceUrl", save(s, r, u, name != null ? name.text() : voice.fileName, voice.data));
            }
            return ok(data);
        });
        server.route("/files/*", r -> {
            Extras.Blob b = x.files.get(r.path.substring("/files/".length()));
            if (b == null) {
                throw new BackendServer.Fail(404, "文件不存在");
            }
            r.reply = b.data;
            r.replyType = b.type;
            return null;
        });
        page(server, "/work/UserAgreement.html", "用户协议",
                "本页为用户协议：说明使用本应用的账户注册、使用规范以及双方的权利和义务。");
        page(server, "/work/PrivacyAgreement.html", "隐私政策",
                "本页为隐私政策：说明本应用收集哪些个人信息（手机号、头像、笔迹等）、用途以及您的权利。");
        page(server, "/work/Description.html", "权限说明",
                "本页为权限说明：列出本应用申请的系统权限（相机、存储、麦克风、位置、蓝牙等）及其用途。");
        page(server, "/work/Information.html", "第三方信息共享清单",
                "本页为第三方信息共享清单：列出本应用接入的第三方服务及其收集的信息。");
        server.route("/work/TheCancellation.html", r -> {
            String phone = r.str("phone"), code = r.str("code"), note;
            Store.User u = phone.isEmpty() ? null : s.userByPhone(phone);
            boolean asked = false;
            if (phone.isEmpty()) {
                note = "";
            } else if (u == null) {
                note = "该手机号未注册";
            } else if (code.isEmpty()) {
                System.out.println("[sms] " + phone + " " + s.issueCode(phone, "2"));
                note = "验证码已发送";
                asked = true;
            } else {
                note = s.useCode(phone, "2", code);
                if (note == null) {
                    delete(s, u);
                    return html(r, "账户注销", "<p>账户 " + phone + " 已注销，其资料已删除。</p>");
                }
                asked = true;
            }
            String form = "<form method=\"post\"><p>手机号：<input name=\"phone\" value=\"" + (u == null ? "" : phone)
                    + "\"></p>" + (asked ? "<p>验证码：<input name=\"code\"></p><button>确认注销</button>"
                    : "<button>获取验证码</button>") + "</form>";
            return html(r, "账户注销", "<p>本页为账户注销申请：注销后账户及其资料将被删除且无法恢复。</p>"
                    + (note.isEmpty() ? "" : "<p>" + note + "</p>") + form);
        });
        server.route("/admin/apply/checkUpdate", r -> {
            long sent = r.num("versionCode");
            boolean newer = VERSION_CODE > sent;
            return ok(map("versionCode", VERSION_CODE, "versionName", VERSION_NAME, "checkUpdate", newer,
                    "isConstraint", 0, "upgradeInfo", newer ? "" : "当前已是最新版本"));
        });
        server.route("/admin/apply/submitFeedback", r -> {
            Extras.Feedback f = new Extras.Feedback();
            f.phone = r.str("userPhone");
            f.content = r.str("feedbackContent");
            if (f.phone.isEmpty() || f.content.isEmpty()) {
                throw new BackendServer.Fail(ERROR, "请填写手机号和反馈内容");
            }
            Long id = r.session == null ? null : s.sessions.get(r.session);
            f.userId = id == null ? 0 : id;
            f.version = r.str("versionNumber");
            if (r.json.has("feedbackChartList") && r.json.get("feedbackChartList").isJsonArray()) {
                for (JsonElement e : r.json.getAsJsonArray("feedbackChartList")) {
                    f.images.add(e.getAsString());
                }
            }
            f.time = System.currentTimeMillis();
            x.feedback.add(f);
            System.out.println("[feedback] " + f.phone + " " + f.content + " " + f.images);
            return map("code", BackendServer.OK, "message", "提交成功");
        });
    }

    private static void page(BackendServer server, String path, String title, String text) {
        server.route(path, r -> html(r, title, "<p>" + text + "</p>"));
    }

    static Map<String, Object> html(BackendServer.Req r, String title, String body) {
        r.reply = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h2>" + title + "</h2>" + body + "</body></html>")
                .getBytes(StandardCharsets.UTF_8);
        r.replyType = "text/html; charset=utf-8";
        return null;
    }

    /** Stores an upload and answers the URL that serves it back. */
    static String save(Store s, BackendServer.Req r, Store.User u, String fileName, byte[] data) {
        String ext = fileName == null ? "" : fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase();
        String name = s.randomToken() + (ext.matches("[a-z0-9]{1,8}") ? "." + ext : "");
        Extras.Blob b = new Extras.Blob();
        b.owner = u.id;
        b.data = data;
        String type = URLConnection.guessContentTypeFromName(name);
        b.type = type != null ? type : "application/octet-stream";
        s.extras.files.put(name, b);
        return "http://" + (r.host == null ? "127.0.0.1" : r.host) + "/files/" + name;
    }

    /** The parts of a multipart/form-data body by field name. */
    static Map<String, Part> parts(BackendServer.Req r) {
        Map<String, Part> m = new HashMap<>();
        int b = r.type.indexOf("boundary=");
        if (!r.type.startsWith("multipart/") || b < 0) {
            return m;
        }
        String boundary = "--" + r.type.substring(b + 9).split(";")[0].replace("\"", "").trim();
        String all = new String(r.raw, StandardCharsets.ISO_8859_1);
        int at = all.indexOf(boundary);
        while (at >= 0 && !all.startsWith("--", at + boundary.length())) {
            int head = at + boundary.length(), body = all.indexOf("\r\n\r\n", head);
            int next = body < 0 ? -1 : all.indexOf("\r\n" + boundary, body);
            if (next < 0) {
                break;
            }
            Part p = new Part();
            p.name = attr(all.substring(head, body), "name");
            p.fileName = attr(all.substring(head, body), "filename");
            p.data = Arrays.copyOfRange(r.raw, body + 4, next);
            if (p.name != null) {
                m.put(p.name, p);
            }
            at = next + 2;
        }
        return m;
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? new String(m.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : null;
    }

    /** Cancels an account: the user, sessions, IM identity, memberships and the data kept for it. */
    static void delete(Store s, Store.User u) {
        long id = u.id;
        s.users.remove(id);
        s.userByPhone.remove(u.phone);
        s.lastCode.remove(u.phone);
        s.codes.keySet().removeIf(k -> k.startsWith(u.phone + "|"));
        s.sessions.values().removeIf(v -> v == id);
        s.imTokenOf.keySet().removeIf(k -> k.startsWith(id + "|"));
        s.imUserOfToken.values().removeIf(v -> v.equals(String.valueOf(id)) || v.startsWith(id + "_"));
        s.inboxes.keySet().removeIf(k -> k.equals(String.valueOf(id)) || k.startsWith(id + "_"));
        s.unread.keySet().removeIf(k -> k.startsWith(id + "|"));
        s.invitations.removeIf(i -> i.from == id || i.to == id);
        s.friendRequests.removeIf(f -> f.from == id || f.to == id);
        s.teams.values().removeIf(t -> {
            t.members.remove(id);
            if (t.owner == id && !t.members.isEmpty()) {
                t.owner = t.members.keySet().iterator().next();
            }
            return t.members.isEmpty();
        });
        s.social.friends.remove(id);
        s.social.friends.values().forEach(f -> f.remove(id));
        s.social.notices.removeIf(n -> n.from == id || n.to == id);
        s.extras.files.values().removeIf(b -> b.owner == id);
        s.extras.orders.values().removeIf(o -> o.userId == id);
        s.extras.topics.remove(id);
    }
}
