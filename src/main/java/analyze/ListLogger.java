package analyze;

import androidx.lifecycle.Observer;

/**
 * Observing only keeps the source active; every emitted value is discarded.
 */
public final class ListLogger implements Observer {
    @Override
    public void onChanged(Object o) {
        // Updates need no handling here.
    }
}
