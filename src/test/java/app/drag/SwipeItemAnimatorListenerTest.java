/*
 * Lays out a RecyclerView with one ListSwipeItem row and marks that row's holder as not
 * recyclable. It then checks that ending a swipe animation through SwipeItemAnimatorListener makes
 * the holder recyclable again.
 */
package app.drag;

import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.woxthebox.draglistview.swipe.ListSwipeItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SwipeItemAnimatorListenerTest {

    @Test
    public void swipeEndLetsTheRowsHolderBeRecycled() {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ListSwipeItem row = new ListSwipeItem(context);
                row.setLayoutParams(new RecyclerView.LayoutParams(100, 40));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 1;
            }
        });
        // Plain ints serve as MeasureSpecs with mode bits 0 (UNSPECIFIED) and size 100. Measure
        // and layout must run before getChildAt, since the layout manager adds rows only during
        // layout.
        list.measure(100, 100);
        list.layout(0, 0, 100, 100);
        ListSwipeItem item = (ListSwipeItem) list.getChildAt(0);
        RecyclerView.ViewHolder holder = list.getChildViewHolder(item);
        // Starts in the state the listener must undo; a fresh holder would pass the final
        // assertion with no listener at all.
        holder.setIsRecyclable(false);

        // A bare ValueAnimator is passed in; only the end callback runs, and no animation plays.
        new SwipeItemAnimatorListener(item).onAnimationEnd(new ValueAnimator());

        assertTrue(holder.isRecyclable());
    }
}
