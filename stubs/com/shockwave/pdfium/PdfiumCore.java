// Stand-in for pdfium's native PdfiumCore: page count, page sizes and the outline are read from the
// PDF with PDFBox, which also draws each page into the viewer's bitmaps.
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.util.Size;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineNode;
import org.apache.pdfbox.rendering.PDFRenderer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PdfiumCore {
    public PdfiumCore(Context context) {
    }

    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        // As in pdfium, the document keeps the descriptor and closeDocument closes it.
        PdfDocument document = newDocument(new FileInputStream(fd.getFileDescriptor()).readAllBytes(), password);
        document.parcelFileDescriptor = fd;
        return document;
    }

    public PdfDocument newDocument(byte[] data, String password) throws IOException {
        return new PdfDocument(password == null ? Loader.loadPDF(data) : Loader.loadPDF(data, password));
    }

    public int getPageCount(PdfDocument doc) {
        return doc.document.getNumberOfPages();
    }

    public long openPage(PdfDocument doc, int pageIndex) {
        // Gives back the index itself, not a native page handle as pdfium does; no page is opened.
        return pageIndex;
    }

    public Size getPageSize(PdfDocument doc, int pageIndex) {
        PDRectangle box = doc.document.getPage(pageIndex).getMediaBox();
        return new Size((int) box.getWidth(), (int) box.getHeight());
    }

    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY,
                                 int drawSizeX, int drawSizeY, boolean renderAnnot) {
        // The whole page is scaled to drawSizeX x drawSizeY and placed at startX, startY of the bitmap.
        PDRectangle box = doc.document.getPage(pageIndex).getMediaBox();
        BufferedImage image = new BufferedImage(bitmap.getWidth(), bitmap.getHeight(), BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setBackground(Color.WHITE);
        graphics.translate(startX, startY);
        try {
            // renderAnnot is ignored here, unlike pdfium, which draws annotations only when it is
            // true.
            new PDFRenderer(doc.document).renderPageToGraphics(pageIndex, graphics,
                    drawSizeX / box.getWidth(), drawSizeY / box.getHeight());
        } catch (IOException ignored) {
        } finally {
            graphics.dispose();
        }
        int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        bitmap.setPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
    }

    public void closeDocument(PdfDocument doc) {
        try {
            doc.document.close();
            if (doc.parcelFileDescriptor != null) {
                doc.parcelFileDescriptor.close();
            }
        } catch (IOException ignored) {
        }
    }

    public PdfDocument.Meta getDocumentMeta(PdfDocument doc) {
        // An empty Meta, where pdfium fills in the document's title, author and other fields.
        return new PdfDocument.Meta();
    }

    public List<PdfDocument.Bookmark> getTableOfContents(PdfDocument doc) {
        List<PdfDocument.Bookmark> top = new ArrayList<>();
        if (doc.document.getDocumentCatalog().getDocumentOutline() != null) {
            addChildren(doc.document, doc.document.getDocumentCatalog().getDocumentOutline(), top);
        }
        return top;
    }

    private static void addChildren(PDDocument document, PDOutlineNode node, List<PdfDocument.Bookmark> out) {
        for (PDOutlineItem item : node.children()) {
            long page = -1;
            try {
                if (item.findDestinationPage(document) != null) {
                    page = document.getPages().indexOf(item.findDestinationPage(document));
                }
            } catch (IOException ignored) {
            }
            PdfDocument.Bookmark bookmark = new PdfDocument.Bookmark(item.getTitle(), page);
            addChildren(document, item, bookmark.getChildren());
            out.add(bookmark);
        }
    }

    public List<PdfDocument.Link> getPageLinks(PdfDocument doc, int pageIndex) {
        // Always empty here; pdfium returns the page's link annotations.
        return Collections.emptyList();
    }

    public RectF mapRectToDevice(PdfDocument doc, int pageIndex, int startX, int startY, int sizeX, int sizeY,
                                 int rotate, RectF coords) {
        // Returns an unmapped copy, unlike pdfium, which converts page coordinates to device
        // pixels.
        return new RectF(coords);
    }
}
