package unnamed;

import android.animation.AnimatorListenerAdapter;

/**
 * Animator listener whose callbacks do nothing until overridden.
 */
public class AnimatorListenerBase extends AnimatorListenerAdapter {
}
