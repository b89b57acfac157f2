/*
 * Animator listener that keeps a pulsator layout's started flag in step with its animation.
 */
package unnamed;

import android.animation.Animator;

import com.norretor.wifiwindow.view.PulsatorLayout;

/**
 * The class animator listener
 *
 */
public class PulsatorAnimatorListener implements Animator.AnimatorListener {

    final PulsatorLayout layout;

    public PulsatorAnimatorListener( PulsatorLayout layout ){
        this.layout = layout;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // Set true on start. End and cancel both reset it to false, so a cancelled animation is
        // not left reported as running. Repeats leave it unchanged.
        PulsatorLayout.setStarted( layout, true );
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        PulsatorLayout.setStarted( layout, false );
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        PulsatorLayout.setStarted( layout, false );
    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
