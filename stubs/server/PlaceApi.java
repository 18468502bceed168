// Backend stand-in (not part of the app): the place searches of the AMap stand-in (stubs/com/amap/api/services).
// The places are the ones this server knows: where users clocked in (PortalApi's savePlanClockIn sends each place's
// name and [longitude, latitude]); nothing else is made up. A point is named by the nearest known place within the
// radius asked, else by its own coordinates; the nearby search lists the known places within the bound (nearest
// first, with their distance), or those whose name holds the keyword.
package server;

import static server.BackendServer.ERROR;
import static server.BackendServer.GSON;
import static server.BackendServer.map;
import static server.BackendServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class PlaceApi {
    private PlaceApi() {
    }

    private record Place(String name, double lat, double lng) {
    }

    static void register(BackendServer server) {
        Store s = server.store;
        server.route("/amap/regeo", r -> {
            double lat = dbl(r, "lat"), lng = dbl(r, "lng"), radius = dbl(r, "radius");
            Place near = null;
            for (Place p : places(s)) {
                double d = metres(lat, lng, p.lat, p.lng);
                if (d <= radius && (near == null || d < metres(lat, lng, near.lat, near.lng))) {
                    near = p;
                }
            }
            return ok(map("formatAddress", near != null ? near.name : String.format(Locale.ROOT, "%.6f,%.6f", lat, lng)));
        });
        server.route("/amap/place", r -> {
            boolean bound = !r.str("radius").isEmpty();
            double lat = bound ? dbl(r, "lat") : 0, lng = bound ? dbl(r, "lng") : 0, radius = bound ? dbl(r, "radius") : 0;
            List<Place> found = new ArrayList<>();
            for (Place p : places(s)) {
                if ((!bound || metres(lat, lng, p.lat, p.lng) <= radius) && p.name.contains(r.str("keyword"))) {
                    found.add(p);
                }
            }
            if (bound) {
                found.sort(Comparator.comparingDouble(p -> metres(lat, lng, p.lat, p.lng)));
            }
            int size = (int) Math.max(1, r.num("size")), page = (int) Math.max(1, r.num("page"));
            List<Map<String, Object>> pois = new ArrayList<>();
            for (Place p : found.subList(Math.min(found.size(), (page - 1) * size), Math.min(found.size(), page * size))) {
                pois.add(map("title", p.name, "snippet", bound ? Math.round(metres(lat, lng, p.lat, p.lng)) + "米" : "",
                        "provinceName", "", "cityName", "", "adName", "", "latLonPoint", map("latitude", p.lat, "longitude", p.lng)));
            }
            return ok(map("pageCount", (found.size() + size - 1) / size, "pois", pois));
        });
    }

    /** The distinct named places of the clock-ins. */
    private static List<Place> places(Store s) {
        Map<String, Place> places = new LinkedHashMap<>();
        for (Map<String, Object> c : s.extras.clockIns) {
            JsonObject info = GSON.fromJson((String) c.get("clockInInfo"), JsonObject.class);
            JsonArray at = info.has("location") && info.get("location").isJsonArray() ? info.getAsJsonArray("location") : null;
            if (info.has("name") && at != null && at.size() == 2) {
                Place p = new Place(info.get("name").getAsString(), at.get(1).getAsDouble(), at.get(0).getAsDouble());
                places.put(p.toString(), p);
            }
        }
        return new ArrayList<>(places.values());
    }

    /** Great-circle distance in metres (haversine, mean earth radius). */
    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371008.8 * Math.asin(Math.sqrt(a));
    }

    private static double dbl(BackendServer.Req r, String key) {
        try {
            return Double.parseDouble(r.str(key));
        } catch (NumberFormatException e) {
            throw new BackendServer.Fail(ERROR, "参数错误：" + key);
        }
    }
}
