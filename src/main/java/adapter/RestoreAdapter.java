/*
 * Adapter for a grid of saved images: each row is inflated from item_saved_image, its text is set
 * to the entry's date and its thumbnail is loaded by Glide from the entry's path. The list is read
 * live on each call, so changes show after notifyDataSetChanged.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talsanor.man.fit.body.photo.editor.R;

import java.util.ArrayList;

/**
 * Grid of saved cut-outs, each a thumbnail over its date.
 */
public final class RestoreAdapter extends BaseAdapter {
    public final Context context;
    public ArrayList<SavedImage> items;

    public RestoreAdapter(Context context, ArrayList<SavedImage> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when given and inflates only a new one, leaving it to the grid
        // to attach it.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_saved_image, parent, false);
        SavedImage item = items.get(position);
        ((TextView) row.findViewById(R.id.savedDate)).setText(item.date);
        Glide.with(context).load(item.path).into((ImageView) row.findViewById(R.id.savedThumb));
        return row;
    }
}
