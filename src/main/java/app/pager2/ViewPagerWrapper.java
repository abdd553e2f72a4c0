/*
 * Holds a single ViewPager2 delegate reference in a final field, which is set once in the
 * constructor.
 */
package app.pager2;

public final class ViewPagerWrapper {
  public final androidx.viewpager2.widget.c_2 delegate;

  public ViewPagerWrapper(androidx.viewpager2.widget.c_2 delegate) {
    this.delegate = delegate;
  }
}
