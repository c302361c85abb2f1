/*
 * Feeds a grid from an array of drawable resource ids, one cell per id; getItem yields the id
 * itself, while getItemId is just the position. Taps go only to the listener given at
 * construction.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Grid of drawable thumbnails; a tap hands the thumbnail's id to the listener.
 */
public final class ItemAdapter extends BaseAdapter {
    public final Context context;
    public final int[] ids;
    public final ItemSelectListener listener;

    public ItemAdapter(Context context, int[] ids, ItemSelectListener listener) {
        this.context = context;
        this.ids = ids;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return ids.length;
    }

    @Override
    public Object getItem(int position) {
        return ids[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ImageView image = (ImageView) convertView;
        // A recycled cell already has its size and scale type, so only a new one needs them; the
        // height is 100 dp, e.g. 200 px at density 2.0.
        if (image == null) {
            image = new ImageView(context);
            image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (100 * context.getResources().getDisplayMetrics().density)));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        image.setImageResource(ids[position]);
        // Set again on every bind because a recycled view may now show a different position.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemSelected(ids[position]);
            }
        });
        return image;
    }
}
