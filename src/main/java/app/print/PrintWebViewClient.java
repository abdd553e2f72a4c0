/*
 * Turns a page that has finished loading in a WebView into a PDF. It builds a print adapter from
 * the WebView, fixes the page attributes to A4 at 600 by 600 dpi with no margins, and runs the
 * adapter's layout step. The layout result goes to LayoutResultHandler, which is given a
 * PdfPrintJob that wraps a PdfReadyCallback. That callback carries the ReportListener and the file
 * summary.pdf in the app's external summary-pdfs directory.
 */
package app.print;

import android.content.Context;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.wellatec.myoperations.R;

import java.io.File;

import pdf.LayoutResultHandler;
import pdf.PdfPrintJob;


import v4.PdfReadyCallback;

public final class PrintWebViewClient extends WebViewClient {
    public static final int MODE_DEFAULT = 0;
    public final Context context;
    public final ReportHelper.ReportListener callback;
    public final ReportHelper helper;

    public PrintWebViewClient(ReportHelper reportHelper, Context context, ReportHelper.ReportListener reportListener) {
        this.helper = reportHelper;
        this.context = context;
        this.callback = reportListener;
    }

    @Override // android.webkit.WebViewClient
    public void onPageFinished(WebView webView, String str) {
        PdfReadyCallback newCallback = new PdfReadyCallback(this.callback, new File(this.context.getApplicationContext().getExternalFilesDir("summary-pdfs"), "summary.pdf"), 2);
        this.helper.getClass();
        // getExternalFilesDir returns null when external storage is unavailable, and then
        // cacheDir.getPath() below throws NullPointerException.
        File cacheDir = webView.getContext().getApplicationContext().getExternalFilesDir("summary-pdfs");
        String string = webView.getContext().getString(R.string.app_name);
        PrintDocumentAdapter printAdapter = webView.createPrintDocumentAdapter(string + " Document");
        PrintAttributes printAttributes = new PrintAttributes.Builder().setMediaSize(PrintAttributes.MediaSize.ISO_A4).setResolution(new PrintAttributes.Resolution("pdf", "pdf", 600, 600)).setMinMargins(PrintAttributes.Margins.NO_MARGINS).build();
        File outputFile = new File(cacheDir.getPath());
        PdfPrintJob callback2 = new PdfPrintJob(printAttributes, newCallback);
        // onLayout gets null for the old attributes, the cancellation signal and the extras. Only
        // the new attributes and the handler are supplied, and the handler also holds the adapter
        // and the output directory.
        printAdapter.onLayout(null, printAttributes, null, new LayoutResultHandler(callback2, printAdapter, outputFile), null);
    }
}
