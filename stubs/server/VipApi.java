// Backend stand-in (not part of the app): VIP plans, orders (never paid here), the user's VIP level and module activation (codes refused).
package server;

import static server.BackendServer.ERROR;
import static server.BackendServer.map;
import static server.BackendServer.ok;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

final class VipApi {
    private VipApi() {
    }

    static final class Plan {
        final String id, name;
        final int type;
        final BigDecimal originalPrice, discountedPrice;
        final List<String> rights;

        Plan(String id, String name, int type, String originalPrice, String discountedPrice, String... rights) {
            this.id = id;
            this.name = name;
            this.type = type;
            this.originalPrice = new BigDecimal(originalPrice);
            this.discountedPrice = new BigDecimal(discountedPrice);
            this.rights = Arrays.asList(rights);
        }
    }

    /** The plans this server sells. */
    static final List<Plan> PLANS = Arrays.asList(
            new Plan("10014", "笔记基础会员（一年）", 1, "198.00", "168.00", "云端笔记同步", "点读与回放"),
            new Plan("10015", "笔记VIP会员（一年）", 2, "398.00", "380.00", "云端笔记同步", "点读与回放", "创建团队与群聊"));

    static void register(BackendServer server) {
        Store s = server.store;
        Extras x = s.extras;
        server.route("/admin/apply/vip/user/v2", r -> {
            Store.User u = r.user();
            List<Object> plans = new ArrayList<>();
            for (Plan p : PLANS) {
                plans.add(map("id", p.id, "name", p.name, "type", p.type, "originalPrice", p.originalPrice,
                        "discountedPrice", p.discountedPrice, "rights", p.rights));
            }
            return ok(map("expireDate", "", "open", u.vipLevel > 0, "vipTypes", plans));
        });
        server.route("/admin/apply/vip/user", r -> {
            Store.User u = r.user();
            String name = "普通用户";
            for (Plan p : PLANS) {
                name = p.type == u.vipLevel ? p.name : name;
            }
            return ok(List.of(map("id", String.valueOf(u.id), "name", name, "type", u.vipLevel, "expireDate", 0L)));
        });
        server.route("/admin/apply/vip/order", r -> {
            Store.User u = r.user();
            if (!r.str("userId").equals(String.valueOf(u.id))) {
                throw new BackendServer.Fail(ERROR, "用户信息不一致");
            }
            Plan plan = PLANS.stream().filter(p -> p.id.equals(r.str("vip"))).findFirst()
                    .orElseThrow(() -> new BackendServer.Fail(ERROR, "商品不存在"));
            if (plan.type <= u.vipLevel) {
                throw new BackendServer.Fail(ERROR, "您已是该等级或更高等级的会员");
            }
            Extras.Order o = new Extras.Order();
            o.no = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + s.newId();
            o.userId = u.id;
            o.plan = plan;
            o.created = System.currentTimeMillis();
            // No payment provider is connected: this prepay id is known to no one who could complete it.
            o.prepayId = "unpaid-" + s.randomToken();
            x.orders.put(o.no, o);
            return ok(map("out_trade_no", o.no, "return_fee", BigDecimal.ZERO, "wxOrderInfo", map("appid", "",
                    "partnerid", "", "prepayid", o.prepayId, "noncestr", s.randomToken(),
                    "timestamp", String.valueOf(o.created / 1000), "sign", "")));
        });
        server.route("/admin/apply/vip/order/*", r -> {
            Extras.Order o = x.orders.get(r.path.substring("/admin/apply/vip/order/".length()));
            if (o == null || o.userId != r.user().id) {
                throw new BackendServer.Fail(ERROR, "订单不存在");
            }
            return ok(map("status", o.status));
        });
        server.route("/admin/apply/getUserOrder", r -> {
            Store.User u = r.user();
            List<Object> list = new ArrayList<>();
            SimpleDateFormat f = new SimpleDateFormat("yyyy.M.d HH:mm");
            for (Extras.Order o : x.orders.values()) {
                if (o.userId == u.id) {
                    list.add(map("type", 1, "name", o.plan.name, "logistics", o.status == 1 ? "已支付" : "未支付",
                            "createDate", f.format(new Date(o.created)), "orderNo", o.no,
                            "orderPrice", o.plan.discountedPrice.toPlainString()));
                }
            }
            return ok(list);
        });
        server.route("/admin/apply/product/update", r -> {
            Store.User u = r.user();
            String type = r.str("productType"), code = r.str("productCode");
            if (!r.str("userId").equals(String.valueOf(u.id))) {
                throw new BackendServer.Fail(ERROR, "用户信息不一致");
            }
            if (!Arrays.asList("CT", "CO", "CE").contains(type)) {
                throw new BackendServer.Fail(ERROR, "模块类型错误");
            }
            if (code.isEmpty()) {
                throw new BackendServer.Fail(ERROR, "请输入激活码");
            }
            // This server sells and issues no activation codes, so no code can match one.
            throw new BackendServer.Fail(ERROR, "激活码无效或已被使用");
        });
    }
}
