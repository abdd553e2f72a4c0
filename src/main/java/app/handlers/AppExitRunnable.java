/*
 * Runnable that ends the whole process with System.exit(0) when type is 0; any other type makes
 * run return without doing anything.
 */
package app.handlers;

import com.wellatec.myoperations.MainActivity;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

public final class AppExitRunnable implements Runnable {
    public final int type;

    public AppExitRunnable(int type) {
        this.type = type;
    }

    public final void run() {

        switch (type) {

            case 0: {
                int requestCode = MainActivity.REQUEST_CODE_UNUSED_PLACEHOLDER;
                // System.exit does not return, so the return below it is never reached.
                System.exit(0);
                return;
            }

            default: {
                return;
            }

        }
    }
}
