/*
 * Turns a finished layout into a written PDF: onLayoutFinished opens summary.pdf in directory,
 * asks the same adapter to write every page into it, and an anonymous write callback closes the
 * descriptor on every outcome. Only a finished write goes on to the job's onWritten, and that runs
 * after the close, so the file is no longer held open here when the job takes it.
 */
package pdf;

import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * Once the adapter has laid the document out, writes all its pages to summary.pdf in the given
 * directory and then runs the job's onWritten.
 */
public final class LayoutResultHandler extends PrintDocumentAdapter.LayoutResultCallback {
    private static final String TAG = "LayoutResultHandler";

    public final PdfPrintJob job;
    public final PrintDocumentAdapter adapter;
    public final File directory;

    public LayoutResultHandler(PdfPrintJob job, PrintDocumentAdapter adapter, File directory) {
        this.job = job;
        this.adapter = adapter;
        this.directory = directory;
    }

    @Override
    public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
        final ParcelFileDescriptor descriptor;
        try {
            // Truncation clears any earlier summary.pdf, so a shorter new report leaves no old
            // trailing bytes; if the open fails, nothing is written and onWritten never runs.
            descriptor = ParcelFileDescriptor.open(new File(directory, "summary.pdf"),
                    ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_TRUNCATE | ParcelFileDescriptor.MODE_READ_WRITE);
        } catch (IOException e) {
            Log.e(TAG, "Cannot open the PDF file", e);
            return;
        }
        // All pages go into the one descriptor opened above, and the callback below is responsible
        // for closing it.
        adapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, descriptor, new CancellationSignal(),
                new PrintDocumentAdapter.WriteResultCallback() {
                    @Override
                    public void onWriteFinished(PageRange[] pages) {
                        close();
                        job.onWritten.run();
                    }

                    // A failed or cancelled write only closes the file; onWritten would hand it on as a report.
                    @Override
                    public void onWriteFailed(CharSequence error) {
                        Log.e(TAG, "Cannot write the PDF file: " + error);
                        close();
                    }

                    @Override
                    public void onWriteCancelled() {
                        close();
                    }

                    // Close failures are only logged, so onWriteFinished still runs onWritten even
                    // when closing the descriptor throws.
                    private void close() {
                        try {
                            descriptor.close();
                        } catch (IOException e) {
                            Log.e(TAG, "Cannot close the PDF file", e);
                        }
                    }
                });
    }
}
