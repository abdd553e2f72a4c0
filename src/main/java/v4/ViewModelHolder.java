package v4;

/**
 * The owner of the lambda that app.background.MiscTask runs for kind 1; that lambda's body is
 * gone (it throws), so only the type is named. Nothing in the app builds that kind.
 */
public final class ViewModelHolder {
}
