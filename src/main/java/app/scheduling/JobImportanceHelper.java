/*
 * Sets the important-while-foreground flag on a given JobInfo builder, changing that builder in
 * place.
 */
package app.scheduling;

import android.app.job.JobInfo;

public final class JobImportanceHelper {

    public static void markImportantWhileForeground(
            JobInfo.Builder builder) {
        builder.setImportantWhileForeground(true);
    }
}
