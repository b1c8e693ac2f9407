// Stand-in for the AnyLayer dialog library (2.x API): ready-made content animations.
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class AnimHelper {
    public static Animator createAlphaInAnim(View target) {
        return ObjectAnimator.ofFloat(target, "alpha", 0f, 1f);
    }

    public static Animator createAlphaOutAnim(View target) {
        return ObjectAnimator.ofFloat(target, "alpha", 1f, 0f);
    }

    public static Animator createBottomInAnim(View target) {
        return ObjectAnimator.ofFloat(target, "translationY", distanceToBottom(target), 0f);
    }

    public static Animator createBottomOutAnim(View target) {
        return ObjectAnimator.ofFloat(target, "translationY", 0f, distanceToBottom(target));
    }

    /** How far the view must move down to leave its parent (its own height if it has no parent). */
    private static float distanceToBottom(View target) {
        return target.getParent() instanceof View
                ? ((View) target.getParent()).getHeight() - target.getTop() : target.getHeight();
    }
}
