package app.dispatch3;

/**
 * A filter view model whose scheduled update TaskRunner runs for kind 0. Nothing in the app
 * schedules one and the tree holds no body for the update, so it does nothing.
 */
public final class FilterViewModel3 {
    public static void runScheduledUpdate(FilterViewModel3 viewModel) {
    }
}
