/*
 * Reports which Maps SDK renderer was chosen once the SDK finishes initializing, logging a fixed
 * message for the latest or the legacy renderer.
 */
package app.handlers;

import android.content.Context;

import com.wellatec.myoperations.MyOperationApplication;
import com.wellatec.myoperations.utility.AppLogger;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapsSdkInitializedCallback;

public final class MapsRendererCallback implements OnMapsSdkInitializedCallback {
    @Override
    public final void onMapsSdkInitialized(MapsInitializer.Renderer renderer) {
        Context context = MyOperationApplication.appContext;
        switch (renderer) {
            case LATEST:
                AppLogger.logInfoReport("MyOperationApplication", "The latest version of the renderer is used.", true);
                break;
            case LEGACY:
                AppLogger.logInfoReport("MyOperationApplication", "The legacy version of the renderer is used.", true);
                break;
            // Any other renderer value is ignored and nothing is logged.
            default:
                break;
        }
    }
}
