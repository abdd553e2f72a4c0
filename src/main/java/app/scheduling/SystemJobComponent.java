package app.scheduling;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;

import androidx.work.impl.background.systemjob.SystemJobService;

import p5.l_2;

/**
 * Holds the component of the {@link SystemJobService}.
 */
@SuppressLint("ClassVerificationFailure")
public final class SystemJobComponent {

  public static final String tag = l_2.f("SystemJobInfoConverter");

  public final ComponentName componentName;

  public SystemJobComponent(Context context) {
    // Only the package name is taken from the context; the ComponentName keeps strings, not the
    // context.
    Context appContext = context.getApplicationContext();
    componentName = new ComponentName(appContext, SystemJobService.class);
  }
}
