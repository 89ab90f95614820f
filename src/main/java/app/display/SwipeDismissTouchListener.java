/*
 * Lets the user drag one view sideways to dismiss it. onTouch follows the raw pointer position and
 * starts a swipe once movement passes the touch slop. While swiping, it moves and fades the view
 * with the finger. On release the view either slides off-screen and its height collapses before
 * DismissCallback.onDismiss runs, or it animates back into place. canDismiss is asked at each
 * touch-down and decides whether the gesture is tracked at all. All per-gesture fields are reset
 * after an up or a cancel.
 */
package app.display;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A {@link View.OnTouchListener} that makes a single view dismissable by swiping it
 * horizontally. Once dismissed, the view is collapsed and the {@link DismissCallback} is informed.
 */
public class SwipeDismissTouchListener implements View.OnTouchListener {

    /**
     * The system's short animation time, used for both the slide animation and the collapse
     * animation.
     */
    private long animationDuration;
    // Cached ViewConfiguration and system-wide constant values
    private int touchSlop;
    /**
     * Sixteen times the system minimum fling velocity, in pixels per second to match
     * computeCurrentVelocity(1000).
     */
    private int minFlingVelocity;
    private int maxFlingVelocity;

    // Transient properties
    private float deltaX;
    /**
     * Raw screen coordinates of the touch-down. They are zero between gestures.
     */
    private float downX;
    private float downY;
    /**
     * Set when movement passes the slop and is mostly horizontal. Neither kind of dismissal can
     * happen on release unless this is set.
     */
    private boolean swiping;
    private View view;
    private Object token;
    private DismissCallback callback;

    /**
     * Non-null only between a touch-down that canDismiss allowed and the matching up or cancel.
     * Every other event is ignored while it is null.
     */
    private VelocityTracker velocityTracker;
    /**
     * Starts at 1 so the width checks have a nonzero value before the view is measured. onTouch
     * reads the real width while this is below 2.
     */
    private int viewWidth = 1;

    /**
     * Plus or minus touchSlop. It is subtracted from the translation so the view does not jump by
     * the slop when a swipe begins.
     */
    private int swipeOffset;

    /**
     * The callback interface used by {@link SwipeDismissTouchListener} to inform its client
     * about a successful dismissal of the view.
     */
    public interface DismissCallback {
        /**
         * Called to determine whether the view can be dismissed.
         */
        boolean canDismiss(Object token);

        /**
         * Called when the user has indicated they she would like to dismiss the view.
         *
         * @param view  The originating {@link View} to be dismissed.
         * @param token The optional token passed to this object's constructor.
         */
        void onDismiss(View view, Object token);
    }

    /**
     * Constructs a new swipe-to-dismiss touch listener for the given view.
     *
     * @param view     The view to make dismissable.
     * @param token    An optional token/cookie object to be passed through to the callback.
     * @param callback The callback to trigger when the user has indicated that she would like to
     *                 dismiss this view.
     */
    public SwipeDismissTouchListener(View view, Object token, DismissCallback callback) {
        ViewConfiguration vc = ViewConfiguration.get(view.getContext());
        touchSlop = vc.getScaledTouchSlop();
        minFlingVelocity = vc.getScaledMinimumFlingVelocity() * 16;
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        animationDuration = view.getContext().getResources().getInteger(
                android.R.integer.config_shortAnimTime);
        this.view = view;
        this.token = token;
        this.callback = callback;
    }

    /**
     * Interpolates from the current translation and alpha to the targets using the 0 to 1 animated
     * fraction. For example, going from translation 40 to 0, the view is at 20 halfway through. It
     * uses the overridable setters rather than touching the view directly.
     */
    private void animateTo(float translationX, float alpha,
                           AnimatorListenerAdapter listener) {

        final float startTranslation = getTranslation();
        final float translationDelta = translationX - startTranslation;

        final float startAlpha = view.getAlpha();
        final float alphaDelta = alpha - startAlpha;

        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(animationDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float newTranslation = startTranslation + translationDelta * valueAnimator.getAnimatedFraction();
                float newAlpha = startAlpha + alphaDelta * valueAnimator.getAnimatedFraction();
                setViewTranslationX(newTranslation);
                setViewAlpha(newAlpha);
            }
        });

        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();


    }

    /**
     * Shrinks the layout height from its current value down to 1. When the animation ends,
     * onDismiss runs first, and only then are alpha, translation and the original height restored.
     */
    private void collapseView() {
        final ViewGroup.LayoutParams lp = view.getLayoutParams();
        final int originalHeight = view.getHeight();

        ValueAnimator animator = ValueAnimator.ofInt(originalHeight, 1).setDuration(animationDuration);

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                callback.onDismiss(view, token);
                // Reset view presentation
                view.setAlpha(1f);
                view.setTranslationX(0);
                lp.height = originalHeight;
                view.setLayoutParams(lp);
            }
        });

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                lp.height = (Integer) animation.getAnimatedValue();
                view.setLayoutParams(lp);
            }
        });

        animator.start();
    }

    protected float getTranslation() {
        return view.getTranslationX();
    }

    protected void setViewAlpha(float alpha) {
        view.setAlpha(alpha);
    }

    protected void setViewTranslationX(float translationX) {
        view.setTranslationX(translationX);
    }


    /**
     * Slides the view back to translation 0 at full opacity.
     */
    protected void animateRestore() {
        animateTo(0f, 1f, null);
    }

    /**
     * Slides the view one full width in the chosen direction while fading it to 0, then collapses
     * it.
     */
    protected void animateDismiss(final boolean toRight) {
        animateTo(toRight ? viewWidth : -viewWidth, 0f, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                collapseView();
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // offset because the view is translated during swipe
        event.offsetLocation(deltaX, 0);

        // The width is read lazily, because the view may not be measured when the listener is
        // built.
        if (viewWidth < 2) {
            viewWidth = view.getWidth();
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                downX = event.getRawX();
                downY = event.getRawY();

                if (callback.canDismiss(token)) {
                    velocityTracker = VelocityTracker.obtain();
                    velocityTracker.addMovement(event);
                }
                // Returns false so the view itself still receives the down event and can handle
                // taps.
                return false;
            }

            case MotionEvent.ACTION_UP: {
                if (velocityTracker == null) break;

                // This local shadows the field and measures raw travel since the down event.
                float deltaX = event.getRawX() - downX;
                velocityTracker.addMovement(event);
                velocityTracker.computeCurrentVelocity(1000);
                float velocityX = velocityTracker.getXVelocity();
                float absVelocityX = Math.abs(velocityX);
                float absVelocityY = Math.abs(velocityTracker.getYVelocity());
                boolean dismiss = false;
                boolean dismissRight = false;
                // A distance dismissal needs travel beyond half the width, using integer division.
                // With a width of 300, the drag must exceed 150 pixels.
                if (Math.abs(deltaX) > viewWidth / 2 && swiping) {
                    dismiss = true;
                    dismissRight = deltaX > 0;
                } else if (minFlingVelocity <= absVelocityX && absVelocityX <= maxFlingVelocity
                        && absVelocityY < absVelocityX && absVelocityY < absVelocityX && swiping) {
                    // dismiss only if flinging in the same direction as dragging
                    dismiss = (velocityX < 0) == (deltaX < 0);
                    // A fling sends the view the way the velocity points. The dismiss flag above
                    // is true only when that matches the drag direction.
                    dismissRight = velocityTracker.getXVelocity() > 0;
                }
                if (dismiss) {
                    // dismiss
                    animateDismiss(dismissRight);
                } else if (swiping) {
                    // cancel
                    animateRestore();
                }
                // Clears all per-gesture state so the next down starts fresh.
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                }
                velocityTracker = null;
                this.deltaX = 0;
                downX = 0;
                downY = 0;
                swiping = false;
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                if (velocityTracker == null) break;

                // A cancelled gesture never dismisses and always animates the view back into
                // place.
                animateRestore();
                velocityTracker.recycle();
                velocityTracker = null;
                this.deltaX = 0;
                downX = 0;
                downY = 0;
                swiping = false;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                if (velocityTracker == null) {
                    break;
                }

                velocityTracker.addMovement(event);
                float deltaX = event.getRawX() - downX;
                float deltaY = event.getRawY() - downY;
                // A swipe starts when horizontal travel exceeds the slop and vertical travel is
                // under half of it. With a slop of 8, dx 20 and dy 9 qualify, because 9 is less
                // than 10.
                if (Math.abs(deltaX) > touchSlop && Math.abs(deltaY) < Math.abs(deltaX) / 2) {
                    swiping = true;
                    swipeOffset = deltaX > 0 ? touchSlop : -touchSlop;
                    // Stops the parent from taking over the gesture, for example for scrolling.
                    view.getParent().requestDisallowInterceptTouchEvent(true);

                    // Cancel the view's own touch handling
                    MotionEvent cancelEvent = MotionEvent.obtain(event);
                    // Sends the view a cancel so its own press or click handling stops once
                    // swiping begins.
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL |
                            (event.getActionIndex()
                                    << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
                    view.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }

                if (swiping) {
                    this.deltaX = deltaX;
                    // With dx 20 and a slop of 8, the view is moved by 12.
                    setViewTranslationX(deltaX - swipeOffset);
                    // Alpha is 1 - 2|dx|/width, clamped to the range 0 to 1. With a width of 300
                    // and dx 75, alpha is 0.5, and the view is fully transparent at half the
                    // width.
                    setViewAlpha(Math.max(0f, Math.min(1f, 1f - 2f * Math.abs(deltaX) / viewWidth)));
                    return true;
                }
                break;
            }
        }
        // Unconsumed events return false, so the view keeps its normal touch behaviour.
        return false;
    }
}
