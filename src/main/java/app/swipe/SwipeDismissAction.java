package app.swipe;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.lang.reflect.Field;

// Dismiss command that slides the view out by its width, against the swipe direction's side, and hides it.

public final class SwipeDismissAction implements AccessibilityViewCommand 
{
    public final SwipeDismissBehavior swipeBehavior;

    @Override
    public final boolean perform(View view, CommandArguments arguments) {
        // Returns false and leaves the view untouched when swipeBehavior.canSwipeDismissView rejects it.
        if (swipeBehavior.canSwipeDismissView(view)) {
            int moveLeft = 0;
            int isRtl = ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL ? 1 : 0;
            int swipeDirection = swipeDirectionOf(swipeBehavior);

            // The width is negated for a start-to-end swipe with right-to-left layout, or an
            // end-to-start swipe with left-to-right; for example, width 300, end-to-start and LTR
            // give -300.
            if (swipeDirection == SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END && isRtl != 0) {
                moveLeft = 1;
            } else if (swipeDirection == SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START && isRtl == 0) {
                moveLeft = 1;
            }

            int width = view.getWidth();

            if (moveLeft != 0) {
                width = -width;
            }

            ViewCompat.offsetLeftAndRight(view, width);
            view.setAlpha(0.0F);
            if (swipeBehavior.getListener() != null) {
                swipeBehavior.getListener().onDismiss(view);
            }
            return true;
        }

        return false;
    }

    // SwipeDismissBehavior sets its swipe direction through setSwipeDirection and has no getter.
    private static int swipeDirectionOf(SwipeDismissBehavior behavior) {
        try {
            Field field = SwipeDismissBehavior.class.getDeclaredField("swipeDirection");
            field.setAccessible(true);
            return field.getInt(behavior);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public SwipeDismissAction(SwipeDismissBehavior swipeBehavior) {
        this.swipeBehavior = swipeBehavior;
    }
}
