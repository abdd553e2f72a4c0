/*
 * Marks the job built by a given JobInfo builder as expedited, changing the builder in place.
 */
package app.scheduling;

import android.app.job.JobInfo;

public final class JobExpeditedHelper {

    public static void markExpedited(
            JobInfo.Builder builder) {
        builder.setExpedited(true);
    }
}
