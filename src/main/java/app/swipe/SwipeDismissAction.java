package app.swipe;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.Objects;
import java.util.WeakHashMap;

import m0.e0_2;
import m0.y_2;

import n0.j_2;

// Dismiss command that slides the view out by its width, against the swipe direction's side, and hides it.

public final class SwipeDismissAction implements j_2 
{
    public final SwipeDismissBehavior swipeBehavior;

    @Override
    public final boolean a(View view) {
        // Returns false and leaves the view untouched when swipeBehavior.s rejects it.
        if (swipeBehavior.s(view)) {
            WeakHashMap<View, e0_2> viewAnimators = y_2.a;
            int offsetLeft = 0;
            int isRtl = y_2.e_2.d(view) == 1 ? 1 : 0;
            int swipeDirection = swipeBehavior.c;

            // The width is negated for direction 0 with right-to-left layout, or direction 1 with
            // left-to-right; for example, width 300, direction 1 and LTR give -300.
            if (swipeDirection == 0 && isRtl != 0) {
                offsetLeft = 1;
            } else if (swipeDirection == 1 && isRtl == 0) {
                offsetLeft = 1;
            }

            int width = view.getWidth();

            if (offsetLeft != 0) {
                width = -width;
            }

            y_2.n(view, width);
            view.setAlpha(0.0F);
            Objects.requireNonNull(swipeBehavior);
            return true;
        }

        return false;
    }

    public SwipeDismissAction(SwipeDismissBehavior swipeBehavior) {
        this.swipeBehavior = swipeBehavior;
    }
}
