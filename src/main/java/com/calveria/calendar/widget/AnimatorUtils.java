/*
 * Builds a half-second pulse on both scale axes from the same four keyframes: scale 1 at the
 * start, decreaseRatio at 30%, increaseRatio at 70%, and 1 again at the end. For example, ratios
 * 0.9 and 1.05 shrink the view to 90% at 150 ms and grow it to 105% at 350 ms.
 */
package com.calveria.calendar.widget;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

/**
 * Animations of the date picker's header.
 */
abstract class AnimatorUtils {

    /**
     * Scales the view down to decreaseRatio, up to increaseRatio, then back to its size.
     */
    static ObjectAnimator getPulseAnimator(View view, float decreaseRatio, float increaseRatio) {
        Keyframe start = Keyframe.ofFloat(0f, 1f);
        Keyframe shrunk = Keyframe.ofFloat(0.3f, decreaseRatio);
        Keyframe grown = Keyframe.ofFloat(0.7f, increaseRatio);
        Keyframe end = Keyframe.ofFloat(1f, 1f);
        ObjectAnimator pulse = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofKeyframe("scaleX", start, shrunk, grown, end),
                PropertyValuesHolder.ofKeyframe("scaleY", start, shrunk, grown, end));
        pulse.setDuration(500L);
        return pulse;
    }
}
