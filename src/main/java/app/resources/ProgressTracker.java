package app.resources;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

/**
 * Plays the short press animation of the menu and mode buttons: the view shrinks to 0.9 over
 * 20 ms and springs back to 1.0.
 */
public class ProgressTracker {

    public void animatePress(final View view) {
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.9f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.9f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY);
        // The 20 ms press. The spring back starts only when it ends and runs at ObjectAnimator's
        // default duration.
        animator.setDuration(20);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Each axis is animated on its own, from its current value back to 1.0.
                ObjectAnimator.ofFloat(view, "scaleX", 1.0f).start();
                ObjectAnimator.ofFloat(view, "scaleY", 1.0f).start();
            }
        });
        animator.start();
    }
}
