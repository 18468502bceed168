// Backend stand-in (not part of the app): writes lines of text as a plain PDF (the reader's STSong-Light font, not embedded).
package server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class Pdf {
    private static final int WRAP = 38, LINES = 50;

    private Pdf() {
    }

    /** A4 pages of 12 pt text, LINES lines a page, a line wrapped every WRAP characters. */
    static byte[] text(List<String> lines) {
        List<String> wrapped = new ArrayList<>();
        for (String l : lines) {
            for (int i = 0; i == 0 || i < l.length(); i += WRAP) {
                wrapped.add(l.substring(i, Math.min(l.length(), i + WRAP)));
            }
        }
        int pages = (wrapped.size() + LINES - 1) / LINES;
        StringBuilder kids = new StringBuilder();
        for (int p = 0; p < pages; p++) {
            kids.append(7 + 2 * p).append(" 0 R ");
        }
        // 1 catalog, 2 page tree, 3-6 the font (UTF-16 codes, with a ToUnicode map so text can be copied), then page and content pairs.
        List<String> objs = new ArrayList<>(List.of("<</Type/Catalog/Pages 2 0 R>>",
                "<</Type/Pages/Kids[" + kids + "]/Count " + pages + ">>",
                "<</Type/Font/Subtype/Type0/BaseFont/STSong-Light-UniGB-UTF16-H/Encoding/UniGB-UTF16-H/DescendantFonts[4 0 R]/ToUnicode 6 0 R>>",
                "<</Type/Font/Subtype/CIDFontType0/BaseFont/STSong-Light/CIDSystemInfo<</Registry(Adobe)/Ordering(GB1)/Supplement 4>>"
                        + "/FontDescriptor 5 0 R/DW 1000/W[1 95 500]>>",
                "<</Type/FontDescriptor/FontName/STSong-Light/Flags 6/FontBBox[-25 -254 1000 880]/ItalicAngle 0/Ascent 880/Descent -120"
                        + "/CapHeight 880/StemV 93>>"));
        StringBuilder cmap = new StringBuilder("/CIDInit/ProcSet findresource begin 12 dict begin begincmap/CMapName/UTF16 def"
                + "/CMapType 2 def 1 begincodespacerange<0000><FFFF>endcodespacerange\n");
        for (int h = 0; h < 256; h++) {
            cmap.append(String.format("1 beginbfrange<%02X00><%02XFF><%02X00>endbfrange\n", h, h, h));
        }
        objs.add(stream(cmap.append("endcmap CMapName currentdict/CMap defineresource pop end end").toString()));
        for (int p = 0; p < pages; p++) {
            objs.add("<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]/Resources<</Font<</F1 3 0 R>>>>/Contents " + (8 + 2 * p) + " 0 R>>");
            StringBuilder c = new StringBuilder("BT/F1 12 Tf 14 TL 60 782 Td\n");
            for (String l : wrapped.subList(LINES * p, Math.min(wrapped.size(), LINES * p + LINES))) {
                c.append('<');
                for (char ch : l.toCharArray()) {
                    c.append(String.format("%04X", (int) ch));
                }
                c.append(">Tj T*\n");
            }
            objs.add(stream(c.append("ET").toString()));
        }
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objs.size(); i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objs.get(i)).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objs.size() + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) {
            pdf.append(String.format("%010d 00000 n \n", o));
        }
        pdf.append("trailer\n<</Size ").append(objs.size() + 1).append("/Root 1 0 R>>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    private static String stream(String s) {
        return "<</Length " + s.length() + ">>\nstream\n" + s + "\nendstream";
    }
}
