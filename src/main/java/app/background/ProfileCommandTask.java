/*
 * Stores an installer, an int code and a payload so that a later call can be run as a Runnable;
 * run passes the code and payload to the installer's b.a.
 */
package app.background;

import java.io.Serializable;

public final class ProfileCommandTask implements Runnable {
    public final androidx.profileinstaller.a_2 installer;
    public final int code;
    public final Object payload;

    /**
     * The payload must be Serializable when the task is built, but it is stored and passed on as a
     * plain Object.
     */
    public ProfileCommandTask(androidx.profileinstaller.a_2 installer, int code, Serializable payload) {
        this.installer = installer;
        this.code = code;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.installer.b.a(this.code, this.payload);
    }
}
