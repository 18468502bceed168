// Stand-in renderer for Android's PdfRenderer under Robolectric (whose natives render nothing): the members the app calls, drawn by Apache PDFBox.
package start;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
    @RealObject
    private PdfRenderer real;
    private PDDocument doc;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        // Read at absolute offsets: the descriptor's own position stays where it is, and it stays open.
        FileChannel channel = new FileInputStream(input.getFileDescriptor()).getChannel();
        ByteBuffer bytes = ByteBuffer.allocate((int) channel.size());
        while (bytes.hasRemaining() && channel.read(bytes, bytes.position()) >= 0) {
        }
        doc = Loader.loadPDF(bytes.array());
    }

    @Implementation
    protected int getPageCount() {
        return doc.getNumberOfPages();
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        // Only the index is checked here; unlike Android's PdfRenderer, which throws when the
        // renderer is closed or another page is still open, this stub opens a page in either case.
        if (index < 0 || index >= doc.getNumberOfPages()) {
            throw new IllegalArgumentException("Invalid page index");
        }
        return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, real), ClassParameter.from(int.class, index));
    }

    @Implementation
    protected void close() {
        try {
            // Unlike Android's PdfRenderer, which throws if a page is still open and also closes
            // the descriptor it was given, this stub only closes the PDFBox document.
            doc.close();
        } catch (IOException ignored) {
        }
    }

    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        private PDDocument doc;
        private int index;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
            this.doc = ((ShadowPdfRenderer) Shadow.extract(renderer)).doc;
            this.index = index;
        }

        /** Size in points (1/72 inch) of the page as shown: its crop box, turned by its rotation. */
        @Implementation
        protected int getWidth() {
            PDPage p = doc.getPage(index);
            return (int) (p.getRotation() % 180 == 0 ? p.getCropBox().getWidth() : p.getCropBox().getHeight());
        }

        @Implementation
        protected int getHeight() {
            PDPage p = doc.getPage(index);
            return (int) (p.getRotation() % 180 == 0 ? p.getCropBox().getHeight() : p.getCropBox().getWidth());
        }

        /** Paints the page over the bitmap's content; without a transform the page fills the clip (or the whole bitmap). */
        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
            // The render mode is ignored and the bitmap's configuration is not checked; Android's
            // PdfRenderer throws for an unknown mode or a bitmap that is not ARGB_8888.
            int w = destination.getWidth(), h = destination.getHeight();
            Rect clip = destClip != null ? destClip : new Rect(0, 0, w, h);
            int[] pixels = new int[w * h];
            destination.getPixels(pixels, 0, w, 0, 0, w, h);
            // PDFBox clears the page area to the background first: the page is drawn on a clear layer, then over the bitmap.
            BufferedImage layer = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = layer.createGraphics();
            g.setBackground(new Color(0, true));
            g.clipRect(clip.left, clip.top, clip.width(), clip.height());
            float sx = 1, sy = 1;
            if (transform != null) {
                float[] m = new float[9];
                transform.getValues(m);
                g.transform(new AffineTransform(m[0], m[3], m[1], m[4], m[2], m[5]));
            } else {
                g.translate(clip.left, clip.top);
                sx = clip.width() / (float) getWidth();
                sy = clip.height() / (float) getHeight();
            }
            try {
                new PDFRenderer(doc).renderPageToGraphics(index, g, sx, sy);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            } finally {
                g.dispose();
            }
            BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
            image.setRGB(0, 0, w, h, pixels, 0, w);
            g = image.createGraphics();
            g.drawImage(layer, 0, 0, null);
            g.dispose();
            image.getRGB(0, 0, w, h, pixels, 0, w);
            destination.setPixels(pixels, 0, w, 0, 0, w, h);
        }

        @Implementation
        protected void close() {
            doc = null;
        }
    }
}
