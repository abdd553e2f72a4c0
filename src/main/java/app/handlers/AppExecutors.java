/*
 * Holds three executors for callers to share: a single-thread one for disk work, so tasks run one
 * at a time in submission order, a cached pool for network calls, and one that runs commands on
 * the main thread.
 */
package app.handlers;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AppExecutors {

	public final ExecutorService diskExecutor, networkExecutor;

	public final Executor mainExecutor;

	public AppExecutors() {
		this.diskExecutor = Executors.newSingleThreadExecutor();
		this.networkExecutor = Executors.newCachedThreadPool();
		this.mainExecutor = new MainThreadExecutor();
	}


	public static final class MainThreadExecutor implements Executor {

		/**
		 * Bound to the main looper, so every posted command runs on the UI thread.
		 */
		public final Handler handler = new Handler(Looper.getMainLooper());

		@Override
		public void execute(Runnable command) {
			handler.post(command);
		}
	}

}
