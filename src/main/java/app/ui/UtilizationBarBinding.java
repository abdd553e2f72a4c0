/*
 * Groups three segments, left, middle and right, each a ConstraintLayout paired with its own label
 * TextView, so callers can update them together.
 */
package app.ui;

import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views its caller has already looked up; there is no root view to bind from.
 */
public final class UtilizationBarBinding {
  @NonNull
  public final ConstraintLayout leftSegment;

  @NonNull
  public final TextView leftSegmentLabel;

  @NonNull
  public final ConstraintLayout middleSegment;

  @NonNull
  public final TextView middleSegmentLabel;

  @NonNull
  public final ConstraintLayout rightSegment;

  @NonNull
  public final TextView rightSegmentLabel;

  /**
   * Arguments alternate segment and label from left to right. Swapping a segment with a label
   * fails to compile, but swapping two segments or two labels does not.
   */
  public UtilizationBarBinding(@NonNull ConstraintLayout leftSegment, @NonNull TextView leftSegmentLabel, @NonNull ConstraintLayout middleSegment, @NonNull TextView middleSegmentLabel, @NonNull ConstraintLayout rightSegment, @NonNull TextView rightSegmentLabel) {
    this.leftSegment = leftSegment;
    this.leftSegmentLabel = leftSegmentLabel;
    this.middleSegment = middleSegment;
    this.middleSegmentLabel = middleSegmentLabel;
    this.rightSegment = rightSegment;
    this.rightSegmentLabel = rightSegmentLabel;
  }
}
