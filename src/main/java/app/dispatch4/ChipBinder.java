/*
 * Sets a Material chip's label, close icon visibility and selected state in one call.
 */
package app.dispatch4;

import com.google.android.material.chip.Chip;

public final class ChipBinder {
	public static void bindChip(Chip chip, String label, boolean showCloseButton, boolean selected) {
		chip.setText(label);
		chip.setCloseIconVisible(showCloseButton);
		chip.setSelected(selected);
	}
}
