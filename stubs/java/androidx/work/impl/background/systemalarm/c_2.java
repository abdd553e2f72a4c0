// Stand-in for a shrunk class of the WorkManager library's alarm scheduler that app.background.MiscTask
// (kind 3) hands itself to; the library's public API holds no such call. Nothing in the app builds
// that kind, so the call does nothing.
package androidx.work.impl.background.systemalarm;

public final class c_2 {
    public static void b(c_2 handler) {
    }
}
