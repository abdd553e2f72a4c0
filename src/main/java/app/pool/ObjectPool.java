/*
 * A fixed-capacity LIFO pool backed by an Object array. acquire takes from the top, and release
 * pushes onto the top unless the object is already pooled or the pool is full. The other two
 * constructors store text instead of an array; acquire and release cast elements to Object[], so
 * they apply only to pools built with a max size.
 */
package app.pool;

import java.io.Serializable;

public class ObjectPool {
  public int size;
  // Holds the pooled Object[] or, for the other constructors, a String or StringBuilder.
  public final Serializable elements;

  public ObjectPool(int size, String text) {
    this.size = size;
    this.elements = text;
  }

  public ObjectPool(int max) {
    if (max <= 0) {
      throw new IllegalArgumentException("The max pool size must be > 0");
    } else {
      this.elements = new Object[max];
    }
  }

  /**
   * Returns the most recently released instance and clears its slot so the pool holds no stale
   * reference; an empty pool returns null.
   */
  public Object acquire() {
    int curSize = this.size;
    if (curSize > 0) {
      int lastPooledIndex = curSize - 1;
      Object instance = ((Object[]) this.elements)[lastPooledIndex];
      ((Object[]) this.elements)[lastPooledIndex] = null;
      --this.size;
      return instance;
    } else {
      return null;
    }
  }

  public boolean release(Object instance) {
    int k = 0;

    boolean inPool = false;
    // Duplicates are found by identity, scanning only the occupied slots 0..size-1.
    for (int count = this.size; k < count; ++k) {
      if (((Object[]) this.elements)[k] == instance) {
        inPool = true;
        break;
      }
    }

    if (inPool) {
      throw new IllegalStateException("Already in the pool!");
    } else {
      int curSize = this.size;
      int capacity = ((Object[]) this.elements).length;
      // A full pool refuses the instance and returns false rather than growing.
      if (curSize < capacity) {
        ((Object[]) this.elements)[curSize] = instance;
        ++this.size;
        return true;
      } else {
        return false;
      }
    }
  }
  public ObjectPool() {
    this.size = 0;
    this.elements = new StringBuilder();
  }

}
