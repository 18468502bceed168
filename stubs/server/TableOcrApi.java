// Backend stand-in (not part of the app): the table OCR service, answering with the cell grid of the picture's ruled lines.
package server;

import static server.BackendServer.map;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import javax.imageio.ImageIO;

final class TableOcrApi {
    private TableOcrApi() {
    }

    static void register(BackendServer server) {
        server.route("/ocrservice/tableExcel", r -> {
            JsonObject body = JsonParser.parseString(new String(r.raw, StandardCharsets.UTF_8)).getAsJsonObject();
            BufferedImage img;
            try {
                img = ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(body.get("img").getAsString())));
            } catch (IOException | RuntimeException e) {
                img = null;
            }
            List<Object> tables = new ArrayList<>();
            if (img != null) {
                List<Integer> rows = lines(img, true, 0, img.getHeight());
                // The table's rows: the longest run of bands that column rules cross, so a line above
                // the table (a title's underline) encloses no cell.
                int from = 0, to = 0;
                for (int i = 0, start = 0; i < rows.size() - 1; i++) {
                    if (lines(img, false, rows.get(i), rows.get(i + 1)).size() < 2) {
                        start = i + 1;
                    } else if (i + 1 - start > to - from) {
                        from = start;
                        to = i + 1;
                    }
                }
                if (to > from) {
                    rows = rows.subList(from, to + 1);
                    List<Integer> cols = lines(img, false, rows.get(0), rows.get(rows.size() - 1));
                    if (cols.size() > 1) {
                        tables.add(grid(rows, cols));
                    }
                }
            }
            return map("sid", Long.toHexString(System.nanoTime()), "prism_version", "1.0", "prism_tablesInfo", tables);
        });
    }

    private static boolean dark(BufferedImage img, int x, int y) {
        int p = img.getRGB(x, y);
        return (p >>> 24) > 127 && ((p >> 16 & 255) + (p >> 8 & 255) + (p & 255)) < 3 * 128;
    }

    /**
     * Middles of the ruled lines: rows (horizontal) dark over at least a quarter of the width, or
     * columns dark over 80% of the span from..to between the outer rows.
     */
    private static List<Integer> lines(BufferedImage img, boolean horizontal, int from, int to) {
        int n = horizontal ? img.getHeight() : img.getWidth();
        int span = horizontal ? img.getWidth() : to - from + 1;
        List<Integer> list = new ArrayList<>();
        int start = -1;
        for (int i = 0; i <= n; i++) {
            int count = 0;
            for (int j = 0; i < n && j < span; j++) {
                if (horizontal ? dark(img, j, i) : dark(img, i, from + j)) {
                    count++;
                }
            }
            boolean line = i < n && count >= (horizontal ? span / 4 : span * 4 / 5);
            if (line && start < 0) {
                start = i;
            } else if (!line && start >= 0) {
                list.add((start + i - 1) / 2);
                start = -1;
            }
        }
        return list;
    }

    private static Object grid(List<Integer> rows, List<Integer> cols) {
        List<Object> cells = new ArrayList<>();
        for (int y = 0; y < rows.size() - 1; y++) {
            for (int x = 0; x < cols.size() - 1; x++) {
                int l = cols.get(x), t = rows.get(y), rt = cols.get(x + 1), b = rows.get(y + 1);
                // Every cell comes back with an empty word and spans only its own row and column,
                // because no text is read from the picture and no merged cells are found; a real
                // table OCR service returns the recognized text of each cell.
                cells.add(map("tableCellId", cells.size(), "word", "", "xsc", x, "xec", x, "ysc", y, "yec", y,
                        "pos", List.of(map("x", l, "y", t), map("x", rt, "y", t), map("x", rt, "y", b), map("x", l, "y", b))));
            }
        }
        return map("tableId", 0, "xCellSize", cols.size() - 1, "yCellSize", rows.size() - 1, "cellInfos", cells);
    }
}
