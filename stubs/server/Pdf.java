// Backend stand-in (not part of the app): writes lines of text and pictures as a plain PDF (the reader's STSong-Light font, not embedded; pictures as JPEG).
package server;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

final class Pdf {
    private static final int WRAP = 38, TOP = 782, BOTTOM = 60, LEFT = 60, WIDTH = 475, PICTURE = 300;

    private Pdf() {
    }

    /** A4 pages of 12 pt text, 14 pt a line, a line wrapped every WRAP characters; a picture (BufferedImage) fits the width, at most PICTURE pt high. */
    static byte[] text(List<?> lines) {
        List<Object> wrapped = new ArrayList<>();
        for (Object o : lines) {
            String l = o instanceof String ? (String) o : null;
            for (int i = 0; l != null && (i == 0 || i < l.length()); i += WRAP) {
                wrapped.add(l.substring(i, Math.min(l.length(), i + WRAP)));
            }
            if (l == null) {
                wrapped.add(o);
            }
        }
        // Lay out: each page's content stream and the pictures it draws.
        List<StringBuilder> contents = new ArrayList<>();
        List<List<Integer>> drawn = new ArrayList<>();
        List<BufferedImage> pictures = new ArrayList<>();
        double y = BOTTOM;
        for (Object o : wrapped) {
            BufferedImage img = o instanceof BufferedImage ? (BufferedImage) o : null;
            double scale = img == null ? 0 : Math.min(1, Math.min((double) WIDTH / img.getWidth(), (double) PICTURE / img.getHeight()));
            double h = img == null ? 14 : img.getHeight() * scale;
            if (y - h < BOTTOM) {
                contents.add(new StringBuilder());
                drawn.add(new ArrayList<>());
                y = TOP + 14;
            }
            y -= h;
            StringBuilder c = contents.get(contents.size() - 1);
            if (img == null) {
                c.append(String.format(Locale.ROOT, "BT/F1 12 Tf %d %.1f Td<", LEFT, y));
                for (char ch : ((String) o).toCharArray()) {
                    c.append(String.format("%04X", (int) ch));
                }
                c.append(">Tj ET\n");
            } else {
                pictures.add(img);
                drawn.get(drawn.size() - 1).add(pictures.size());
                c.append(String.format(Locale.ROOT, "q %.1f 0 0 %.1f %d %.1f cm/Im%d Do Q\n", img.getWidth() * scale, h, LEFT, y, pictures.size()));
            }
        }
        int pages = contents.size();
        StringBuilder kids = new StringBuilder();
        for (int p = 0; p < pages; p++) {
            kids.append(7 + 2 * p).append(" 0 R ");
        }
        // 1 catalog, 2 page tree, 3-6 the font (UTF-16 codes, with a ToUnicode map so text can be copied), then page and content pairs, then the pictures.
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
            StringBuilder xobjects = new StringBuilder();
            for (int k : drawn.get(p)) {
                xobjects.append("/Im").append(k).append(' ').append(6 + 2 * pages + k).append(" 0 R");
            }
            objs.add("<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]/Resources<</Font<</F1 3 0 R>>/XObject<<" + xobjects
                    + ">>>>/Contents " + (8 + 2 * p) + " 0 R>>");
            objs.add(stream(contents.get(p).toString()));
        }
        for (BufferedImage img : pictures) {
            // On white, as JPEG (DCT), written in hex so the file stays ASCII.
            BufferedImage rgb = new BufferedImage(img.getWidth(), img.getHeight(), BufferedImage.TYPE_INT_RGB);
            rgb.createGraphics().drawImage(img, 0, 0, java.awt.Color.WHITE, null);
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            try {
                ImageIO.write(rgb, "jpeg", jpeg);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : jpeg.toByteArray()) {
                hex.append(String.format("%02X", b & 255));
            }
            objs.add("<</Type/XObject/Subtype/Image/Width " + img.getWidth() + "/Height " + img.getHeight()
                    + "/ColorSpace/DeviceRGB/BitsPerComponent 8/Filter[/ASCIIHexDecode/DCTDecode]/Length " + (hex.length() + 1)
                    + ">>\nstream\n" + hex + ">\nendstream");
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
