/*
 * Lists font asset paths in a list view, drawing each row's label in its own typeface. A selected
 * row gets a different text colour. Rows are recycled through a holder stored in the view's tag,
 * and setSelectedPosition redraws the whole list.
 */
package editor.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsanor.man.fit.body.photo.editor.R;

import androidx.core.content.ContextCompat;

public final class FontAdapter extends BaseAdapter {
    public Context context;
    public final String[] fonts;
    /**
     * -1 means no font is highlighted.
     */
    public int selectedPosition = -1;

    public FontAdapter(Context context, String[] fontPaths) {
        this.context = context;
        this.fonts = fontPaths;
    }

    @Override
    public final int getCount() {
        return this.fonts.length;
    }

    @Override
    public final Object getItem(int position) {
        return this.fonts[position];
    }

    @Override
    public final long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }
    public final class FontViewHolder {
        public TextView label;
    }
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        this.notifyDataSetChanged();
    }
    @Override
    public final View getView(int position, View convertView, ViewGroup viewGroup) {
        FontViewHolder holder;

        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.items_font, null);
            holder = new FontViewHolder();
            RelativeLayout fontContainer = convertView.findViewById(R.id.relContainerTxt);
            holder.label = convertView.findViewById(R.id.fontNames);
            convertView.setTag(holder);
        } else {
            holder = (FontViewHolder) convertView.getTag();
        }
        // Each entry in fonts is an asset path; Typeface.createFromAsset throws if that asset is
        // missing.
        holder.label.setTypeface(Typeface.createFromAsset(this.context.getAssets(), fonts[position]));
        // The normal colour is reset on every call because a recycled view may still carry the
        // highlight colour from another row.
        holder.label.setTextColor(ContextCompat.getColor(context,R.color.mantattoo1));
        if (this.selectedPosition >= 0) {
            if (position == selectedPosition) {
                holder.label.setTextColor(ContextCompat.getColor(context, R.color.mantattoo11));
            }
        }


        return convertView;
    }
}
