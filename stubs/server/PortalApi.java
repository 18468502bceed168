// Backend stand-in (not part of the app): the school portal's page, user lookup and file upload, and the lesson clock-in.
package server;

import static server.BackendServer.ERROR;
import static server.BackendServer.map;
import static server.BackendServer.ok;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class PortalApi {
    private PortalApi() {
    }

    static void register(BackendServer server) {
        Store s = server.store;
        List<Map<String, Object>> clockIns = s.extras.clockIns;
        // The portal's own page (the Window tab's address when no portal host is set).
        server.route("/", r -> UserApi.html(r, "学校门户", "<p>欢迎使用学校门户：这里查看学校的通知、课程和资料。</p>"));
        server.route("/api/AreaUser/GetUserDetailByPhone", r -> {
            Store.User u = s.userByPhone(r.str("Phone"));
            if (u == null) {
                return map("StatusCode", 404, "Info", "用户不存在");
            }
            return map("StatusCode", 200, "Info", "", "Data", map("ID", String.valueOf(u.id), "PID", "",
                    "UserID", u.phone, "SchoolID", "", "TrueName", u.name, "GradeSubjectInfoList", new ArrayList<>()));
        });
        server.route("/api/File/Upload", r -> {
            UserApi.Part p = UserApi.parts(r).get("file");
            if (p == null || p.fileName == null || p.data.length == 0) {
                return map("StatusCode", 400, "Info", "请选择要上传的文件");
            }
            Extras.Blob b = new Extras.Blob();
            b.data = p.data;
            String ext = p.fileName.contains(".") ? p.fileName.substring(p.fileName.lastIndexOf('.')) : "";
            String name = s.newId() + ext;
            s.extras.files.put(name, b);
            return map("StatusCode", 200, "Info", "", "Data", map("fileSys", 0, "name", p.fileName,
                    "Size", String.valueOf(p.data.length), "Ext", ext, "Path", "/files/" + name));
        });
        server.route("/admin/apply/gt/biz/listening/savePlanClockIn", r -> {
            if (s.user(r.str("userId")) == null || r.str("planId").isEmpty() || r.str("clockInInfo").isEmpty()) {
                throw new BackendServer.Fail(ERROR, "打卡信息不完整");
            }
            clockIns.add(map("userId", r.str("userId"), "planId", r.str("planId"), "planType", r.str("planType"),
                    "listeningTaskId", r.str("listeningTaskId"), "clockInInfo", r.str("clockInInfo")));
            return ok(null);
        });
    }
}
