/*
 * Turns a quick horizontal swipe on the analyze screen into moving the selected row back or
 * forward. A touch down records the raw start point and time. On touch up, the horizontal travel,
 * vertical drift and elapsed time decide whether the gesture counts as a swipe. A recognized swipe
 * changes the row through the AnalyzeFragment reached via the listener, then logs an analytics
 * event with the direction and season details.
 */
package com.wellatec.myoperations.handlers;

import android.os.Bundle;
import android.view.MotionEvent;

import analyze.AnalyzeFragment;
import analyze.AnalyzeHandler;

import java.util.Date;

public final class SwipeGestureDetector {
	public float startX;
	public float startY;
	public Date startTime;
	/**
	 * Must be an AnalyzeHandler; handleTouch casts it and uses its presenter.
	 */
	public SwipeListener listener;

	public final boolean handleTouch(MotionEvent event) {
		switch (event.getAction()) {
			// Case 0 is MotionEvent.ACTION_DOWN; returning false leaves the down event unconsumed.
			case 0:
				startX = event.getRawX();
				startY = event.getRawY();
				startTime = new Date();
				return false;
			// Case 1 is ACTION_UP; it relies on startTime having been set by the preceding down
			// event.
			case 1:
				float rawX = event.getRawX();
				float rawY = event.getRawY();
				// Coordinates are truncated to int before subtracting, and deltaX is negative when
				// the finger moves right: start 300, end 400 gives -100, which passes the -80
				// threshold.
				int deltaX = (int) startX - (int) rawX;
				int deltaY = Math.abs((int) startY - (int) rawY);
				// Right swipe: more than 80 px rightward, less than 100 px vertical drift and
				// under 1500 ms between down and up.
				if (deltaX < -80 && deltaY < 100 && new Date().getTime() - startTime.getTime() < 1500){
					AnalyzeFragment fragment = ((AnalyzeHandler) listener).presenter;
					if (fragment.viewModel.selectedIndex.getValue().intValue() > 0) {
						fragment.onRowSelected(fragment.viewModel.selectedIndex.getValue().intValue() - 1);
						Bundle bundle = new Bundle();
						bundle.putString("ANALYZE_SWIPE_DIRECTION", "SWIPE_RIGHT");
						fragment.putSeasonArgs(bundle);
						bundle.putString("SEASON_OPERATION", fragment.viewModel.selectedEntry.getValue().getFieldOperationEntity().operationType);
						fragment.getFirebaseAnalytics().logEvent(bundle, "ANALYZE_SWIPE");
					} else if (fragment.viewModel.hasAppliedFilters()) {
						fragment.popScreen();
					}
					// Returns true for any recognized swipe, even when the row does not change, so
					// the event counts as consumed.
					return true;
				}else if(deltaX > 80 && deltaY < 100 && new Date().getTime() - startTime.getTime() < 1500) {
					AnalyzeFragment fragment = ((AnalyzeHandler) listener).presenter;
					// Moves forward only while the index is below the last position, count minus
					// one; with 3 fields, index 2 stays put.
					if (fragment.viewModel.selectedIndex.getValue().intValue() < fragment.viewModel.countFieldsWithMultipleOps() - 1) {
						fragment.onRowSelected(fragment.viewModel.selectedIndex.getValue().intValue() + 1);
						Bundle bundle = new Bundle();
						bundle.putString("ANALYZE_SWIPE_DIRECTION", "SWIPE_LEFT");
						fragment.putSeasonArgs(bundle);
						bundle.putString("SEASON_OPERATION", fragment.viewModel.selectedEntry.getValue().getFieldOperationEntity().operationType);
						fragment.getFirebaseAnalytics().logEvent(bundle, "ANALYZE_SWIPE");
					}
					return true;
				}
				return false;
			default:
				return false;
		}

	}

	public interface SwipeListener {
	}
}
