// Stand-in for the crash-reporting library's native session file provider (crash reporting is
// outside code); no caller reads a member of it.
package app.crash;

public interface NativeSession {
}
