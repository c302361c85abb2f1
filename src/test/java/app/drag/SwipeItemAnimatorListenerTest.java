package app.drag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.woxthebox.draglistview.swipe.ListSwipeItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SwipeItemAnimatorListenerTest {

    @Test
    public void swipeEndPutsTheItemBackAndLetsItsHolderBeRecycled() {
        Context context = RuntimeEnvironment.getApplication();
        ListSwipeItem item = new ListSwipeItem(context);
        View content = new View(context);
        item.addView(content);
        content.setTranslationX(40);
        item.s = 2;
        item.t = 0;
        item.w = new RecyclerView.ViewHolder(item) {
        };
        item.w.setIsRecyclable(false);

        new SwipeItemAnimatorListener(item).onAnimationEnd(new ValueAnimator());

        assertEquals(1, item.s);
        assertEquals(0f, content.getTranslationX(), 0f);
        assertTrue(item.w.isRecyclable());
    }
}
