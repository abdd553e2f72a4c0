/*
 * Bundles the bottom bar's apply and close buttons with two label and value text pairs, field
 * boundary area and last seeded area, so callers pass one object instead of six views.
 */
package app.ui;

import android.widget.TextView;
import androidx.annotation.NonNull;
import com.google.android.material.button.MaterialButton;

/**
 * Holds the views its caller has already looked up; there is no root view to bind from.
 */
public final class BottomBarBinding {
  @NonNull
  public final MaterialButton applyButton;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final TextView fieldBoundaryAreaLabel;

  @NonNull
  public final TextView fieldBoundaryAreaValue;

  @NonNull
  public final TextView lastSeededAreaLabel;

  @NonNull
  public final TextView lastSeededAreaValue;

  public BottomBarBinding(@NonNull MaterialButton applyButton, @NonNull MaterialButton closeButton, @NonNull TextView fieldBoundaryAreaLabel, @NonNull TextView fieldBoundaryAreaValue, @NonNull TextView lastSeededAreaLabel, @NonNull TextView lastSeededAreaValue) {
    this.applyButton = applyButton;
    this.closeButton = closeButton;
    this.fieldBoundaryAreaLabel = fieldBoundaryAreaLabel;
    this.fieldBoundaryAreaValue = fieldBoundaryAreaValue;
    this.lastSeededAreaLabel = lastSeededAreaLabel;
    this.lastSeededAreaValue = lastSeededAreaValue;
  }
}
