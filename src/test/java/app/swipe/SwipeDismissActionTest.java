/*
 * Checks that SwipeDismissAction, wrapping a Material SwipeDismissBehavior set to swipe end to
 * start, dismisses a laid-out view at once. The action must return true, leave the view moved a
 * full width to the left and fully transparent, and hand that view to the behavior's listener.
 */
package app.swipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SwipeDismissActionTest {

    @Test
    public void dismissSlidesTheViewOutAgainstTheSwipeSideAndHidesIt() {
        View view = new View(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 300, 100);
        // A one-slot array lets the anonymous listener record the view, since it can only write
        // through an effectively final local.
        final View[] dismissed = new View[1];
        SwipeDismissBehavior<View> behavior = new SwipeDismissBehavior<>();
        behavior.setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START);
        behavior.setListener(new SwipeDismissBehavior.OnDismissListener() {
            @Override
            public void onDismiss(View v) {
                dismissed[0] = v;
            }

            @Override
            public void onDragStateChanged(int state) {
            }
        });

        assertTrue(new SwipeDismissAction(behavior).perform(view, null));
        // Laid out at left 0 with width 300, the view must end at left -300, exactly its own width
        // away.
        assertEquals(-300, view.getLeft());
        assertEquals(0f, view.getAlpha(), 0f);
        assertSame(view, dismissed[0]);
    }
}
