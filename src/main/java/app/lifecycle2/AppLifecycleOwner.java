/*
 * Returns one static LifecycleRegistry, held by FileResourceChangeRequestUpsertAdapter, as the
 * Lifecycle for every instance of this owner.
 */
package app.lifecycle2;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public final class AppLifecycleOwner implements LifecycleOwner {
    @Override
    public final Lifecycle getLifecycle() {
        return FileResourceChangeRequestUpsertAdapter.lifecycleRegistry;
    }
}
