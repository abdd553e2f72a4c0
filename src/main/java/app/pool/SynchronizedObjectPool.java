package app.pool;

/**
 * Wraps both pool operations in a per-instance lock, so the duplicate scan and the insert in
 * release, and the read and clear in acquire, each run atomically with respect to other threads.
 */
public final class SynchronizedObjectPool<T> extends ObjectPool {
  public final Object lock;

  @Override
  @SuppressWarnings("unchecked")
  public final T acquire() {
    synchronized (this.lock) {
      return (T) super.acquire();
    }
  }

  @Override
  public final boolean release(Object instance) {
    synchronized (this.lock) {
      return super.release(instance);
    }
  }
  public SynchronizedObjectPool(int max) {
    super(max);
    this.lock = new Object();
  }
}
