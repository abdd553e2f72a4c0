/*
 * Switches a pair of texts and a pair of icons between two states, driven by an Integer LiveData.
 * State 1 shows the second text and icon and the activity's secondary layout state. Every other
 * value shows the first text and icon and the primary layout state.
 */
package app.handlers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.wellatec.myoperations.MainActivity;

public final class ProgressStateObserver implements Observer<Integer> {
	public final MainActivity activity;
	public final TextView textOne, textTwo;
	public final ImageView iconOne, iconTwo;
	public final ConstraintLayout layout;
	public final View footer;


	public ProgressStateObserver(MainActivity activity, TextView textOne, TextView textTwo,
									ImageView iconOne, ImageView iconTwo,
									ConstraintLayout layout, View footer) {
		this.activity = activity;
		this.textOne = textOne;
		this.textTwo = textTwo;
		this.iconOne = iconOne;
		this.iconTwo = iconTwo;
		this.layout = layout;
		this.footer = footer;
	}


	@Override
	public void onChanged(Integer value) {
		// Unboxing means a null emission throws NullPointerException; 0, 2 or any value other than
		// 1 takes the primary branch.
		int state = value;
		if (state == 1) {
			textOne.setVisibility(View.GONE);
			textTwo.setVisibility(View.VISIBLE);
			iconOne.setVisibility(View.GONE);
			iconTwo.setVisibility(View.VISIBLE);
			MainActivity.showSecondaryState(layout, footer);
		} else {
			textOne.setVisibility(View.VISIBLE);
			textTwo.setVisibility(View.GONE);
			iconOne.setVisibility(View.VISIBLE);
			iconTwo.setVisibility(View.GONE);
			MainActivity.showPrimaryState(layout, footer);
		}
	}

}
