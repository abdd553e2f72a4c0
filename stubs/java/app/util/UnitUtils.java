// Stand-in for the crash-reporting library's static session data (app, OS and device details
// handed to a native session when it opens); crash reporting is outside code, and the app/crash
// bridge only passes it through without reading a member.
package app.util;

public final class UnitUtils {
}
