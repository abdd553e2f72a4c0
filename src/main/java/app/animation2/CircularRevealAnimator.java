/*
 * Builds one AnimatorSet that runs a platform circular-reveal clip on the view together with an
 * ObjectAnimator that moves the view's RevealInfo to the target center and radius. Both animators
 * play together, so the stored reveal state follows the clip.
 */
package app.animation2;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewAnimationUtils;

public final class CircularRevealAnimator {
    public static AnimatorSet createRevealAnimator(RevealView revealView, float centerX, float centerY, float endRadius) {
        ObjectAnimator objectAnimatorOfObject = ObjectAnimator.ofObject(revealView, RevealView.RevealInfoProperty.REVEAL_INFO, RevealView.RevealInfoEvaluator.REVEAL_INFO_EVALUATOR, new RevealView.RevealInfo(centerX, centerY, endRadius));
        // The start radius comes from the view's current RevealInfo, so callers must set one
        // first. Otherwise this throws after the ObjectAnimator has already been built.
        RevealView.RevealInfo revealInfo = revealView.getRevealInfo();
        if (revealInfo == null) {
            throw new IllegalStateException("Caller must set a non-null RevealInfo before calling this.");
        }
        float startRadius = revealInfo.radius;
        // The center is truncated to int for the platform call; for example, 12.7 becomes 12.
        Animator animatorCreateCircularReveal = ViewAnimationUtils.createCircularReveal((View) revealView, (int) centerX, (int) centerY, startRadius, endRadius);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(objectAnimatorOfObject, animatorCreateCircularReveal);
        return animatorSet;
    }
}
