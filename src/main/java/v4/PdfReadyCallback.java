package v4;

import app.print.ReportHelper;

import java.io.File;

/**
 * Runs once a report's PDF has been written and hands the file to the report's listener; kind is
 * the caller's tag (PrintWebViewClient passes 2 for the summary report).
 */
public final class PdfReadyCallback implements Runnable {
    public final ReportHelper.ReportListener listener;
    public final File file;
    public final int kind;

    public PdfReadyCallback(ReportHelper.ReportListener listener, File file, int kind) {
        this.listener = listener;
        this.file = file;
        this.kind = kind;
    }

    @Override
    public void run() {
        listener.onReportReady(file);
    }
}
