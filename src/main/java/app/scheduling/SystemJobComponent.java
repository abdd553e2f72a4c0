/*
 * Builds, once per instance, a ComponentName that points at WorkManager's SystemJobService in the
 * app's own package, taking the package from the application context. The public tag is a logger
 * tag carrying the library's prefix.
 */
package app.scheduling;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;

import androidx.work.impl.background.systemjob.SystemJobService;

import androidx.work.Logger;

/**
 * Holds the component of the {@link SystemJobService}.
 */
@SuppressLint("ClassVerificationFailure")
public final class SystemJobComponent {

  public static final String tag = Logger.tagWithPrefix("SystemJobInfoConverter");

  public final ComponentName componentName;

  public SystemJobComponent(Context context) {
    Context appContext = context.getApplicationContext();
    componentName = new ComponentName(appContext, SystemJobService.class);
  }
}
