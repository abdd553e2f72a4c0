package app.ui;

import androidx.annotation.NonNull;
import com.google.android.material.button.MaterialButton;

/**
 * Holds the views its caller has already looked up; there is no root view to bind from.
 */
public final class BottomButtonsBinding {
  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton nextButton;

  public BottomButtonsBinding(@NonNull MaterialButton cancelButton, @NonNull MaterialButton nextButton) {
    this.cancelButton = cancelButton;
    this.nextButton = nextButton;
  }
}
