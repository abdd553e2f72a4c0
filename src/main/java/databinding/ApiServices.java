/*
 * Holds four child views of the page indicator as final references set once by the constructor; it
 * has no lookup of its own, so the caller must find each view and pass it in.
 */
package databinding;

import android.widget.TextView;
import com.google.android.material.button.MaterialButton;

/**
 * Child views of layout page_indicator_layout, as PageIndicator binds them.
 */
public final class ApiServices {
  public final TextView label;
  public final TextView lastUpdated;
  public final MaterialButton leftButton;
  public final MaterialButton rightButton;

  /**
   * Two MaterialButtons and two TextViews share types, so swapping arguments of the same type
   * still compiles but binds the wrong view.
   */
  public ApiServices(TextView label, TextView lastUpdated, MaterialButton leftButton, MaterialButton rightButton) {
    this.label = label;
    this.lastUpdated = lastUpdated;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
  }
}
