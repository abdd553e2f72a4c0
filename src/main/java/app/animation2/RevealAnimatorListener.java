/*
 * Forwards animator start and end events to the RevealView's onRevealStart and onRevealEnd hooks.
 */
package app.animation2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class RevealAnimatorListener extends AnimatorListenerAdapter {
    public final RevealView revealView;

    public RevealAnimatorListener(RevealView revealView) {
        this.revealView = revealView;
    }

    /**
     * Animator calls onAnimationEnd after a cancel as well, so onRevealEnd runs for both finished
     * and cancelled reveals.
     */
    @Override
    public final void onAnimationEnd(Animator animator) {
        this.revealView.onRevealEnd();
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.revealView.onRevealStart();
    }
}
