/*
 * A SwipeGestureDetector.SwipeListener that only stores the AnalyzeFragment passed to its
 * constructor, in a public final field.
 */
package analyze;

import com.wellatec.myoperations.handlers.SwipeGestureDetector;

public final class AnalyzeHandler implements SwipeGestureDetector.SwipeListener {

    public final AnalyzeFragment presenter;

    public AnalyzeHandler(AnalyzeFragment presenter) {
        this.presenter = presenter;
    }
}
