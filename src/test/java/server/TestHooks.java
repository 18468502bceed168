package server;

/** Test code only: what the backend stand-in's outside world would do; nothing outside the tests can reach it. */
public final class TestHooks {
    private TestHooks() {
    }

    /** Settles the user's open VIP orders as the payment provider's notice would (the one exception the owner allows). */
    public static void settle(BackendServer server, String phone) {
        synchronized (server.store) {
            Store.User u = server.store.userByPhone(phone);
            for (Extras.Order o : server.store.extras.orders.values()) {
                if (o.userId == u.id && o.status == 0) {
                    o.status = 1;
                    u.vipLevel = Math.max(u.vipLevel, o.plan.type);
                }
            }
        }
    }

    /** Lets the account's free tryout run out, as the days passing would. */
    public static void endTryout(BackendServer server, String phone) {
        synchronized (server.store) {
            server.store.userByPhone(phone).created -= Store.TRYOUT_MS;
        }
    }
}
