package shared.common.app.html;

import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads an HTML file from the assets off the main thread and hands its text to the listener on
 * the main thread. A file that can't be read is not reported.
 */
public class HtmlAssetLoader {

    public interface HtmlLoadListener {
        void onHtmlLoaded(String html);
    }

    public final String filename;
    public final AssetManager assets;
    public final HtmlLoadListener listener;

    public HtmlAssetLoader(String filename, AssetManager assets, HtmlLoadListener listener) {
        this.filename = filename;
        this.assets = assets;
        this.listener = listener;
    }

    public void execute() {
        new Thread(() -> {
            try (InputStream in = assets.open(filename)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                String html = new String(out.toByteArray(), StandardCharsets.UTF_8);
                new Handler(Looper.getMainLooper()).post(() -> listener.onHtmlLoaded(html));
            } catch (IOException e) {
                // nothing is shown
            }
        }).start();
    }
}
