package pdf;

import android.print.PrintAttributes;

/**
 * One PDF print job: the attributes its layout used and what runs once its file is written.
 */
public final class PdfPrintJob {
    public final PrintAttributes attributes;
    public final Runnable onWritten;

    public PdfPrintJob(PrintAttributes attributes, Runnable onWritten) {
        this.attributes = attributes;
        this.onWritten = onWritten;
    }
}
