/*
 * Static helpers that build property animations on a View from alpha and translationY value
 * holders, optionally with an interpolator or start delay, and combine several animators into one
 * AnimatorSet that starts them together. Each helper returns the animator it was given or built,
 * so calls can be nested into one expression.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.view.View;
import android.view.animation.Interpolator;

public class AnimatorUtils {

	/**
	 * AnimatorSet applies this interpolator to its child animations, overriding any interpolator
	 * the children set themselves.
	 */
	public static Animator playTogetherWithInterpolator(TimeInterpolator interpolator, Animator ... animators) {
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.setInterpolator(interpolator);
		animatorSet.playTogether(animators);
		return animatorSet;
	}

	public static Animator createAnimator(View target, PropertyValuesHolder ... propertyValuesHolders) {
		return ObjectAnimator.ofPropertyValuesHolder(target, propertyValuesHolders);
	}
	
	public static Animator createAnimatorWithInterpolator(View target, Interpolator interpolator, PropertyValuesHolder ... propertyValuesHolders) {
		Animator animator = createAnimator(target, propertyValuesHolders);
		animator.setInterpolator(interpolator);
		return animator;
	}

	public static PropertyValuesHolder createAlphaHolder(float ... values) {
		return PropertyValuesHolder.ofFloat("alpha", values);
	}
	
	public static PropertyValuesHolder createTranslationYHolder(float ... values) {
		return PropertyValuesHolder.ofFloat("translationY", values);
	}

	public static Animator withStartDelay(Animator animator, long delay) {
		animator.setStartDelay(delay);
		return animator;
	}
}
