package app.print;

import android.content.Context;

import app.chart.model.AnalysisEntry;

import app.map.UnitLabels;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

public final class ReportHelper {
    public final UnitLabels pdfWriter = new UnitLabels();
    public ArrayList<String> entries = new ArrayList<>();

    public interface ReportListener {
        /** Receives the written PDF of a report; a listener that shares or shows it overrides this. */
        default void onReportReady(java.io.File pdf) {
        }
    }

    /**
     * The detail name and summary take precedence. The description is used only when detail is
     * null.
     */
    public static String describe(AnalysisEntry entry) {
        if (entry.detail != null) {
            return entry.detail.name + " | " + entry.detail.describe();
        }
        return entry.description;
    }

    // Reads an asset file into one string without line breaks; empty on read failure
    public static String readAsset(Context context, String file) {
        // Try-with-resources closes the stream. Lines are joined with no separator, so "a\nb"
        // becomes "ab".
        try (InputStream stream = context.getAssets().open(file)) {
            Scanner scan = new Scanner(stream);
            StringBuilder builder = new StringBuilder();
            while (scan.hasNextLine()) {
                builder.append(scan.nextLine());
            }
            return builder.toString();
        } catch (IOException e) {
            return "";
        }
    }
}
