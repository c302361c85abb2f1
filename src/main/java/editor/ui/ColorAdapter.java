/*
 * Shows a RecyclerView grid of colour swatches built from colour strings and marks at most one as
 * selected. The selected index lives in selectedPosition, which the swatch click listener and
 * selectColor both write. Each bind paints the swatch, shows or hides the mark, and attaches a
 * listener bound to that position.
 */
package editor.ui;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.talsanor.man.fit.body.photo.editor.R;

public final class ColorAdapter extends RecyclerView.Adapter {
    public String[] colors;
    /**
     * Index of the marked swatch; -1 means no swatch is marked.
     */
    public int selectedPosition = -1;

    public ColorAdapter(String[] colors) {
        this.colors = colors;
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so holders are never shared between positions;
        // onCreateViewHolder receives this value as viewType.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ColorViewHolder colorHolder = (ColorViewHolder) holder;

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so every
        // entry must be a valid colour string.
        colorHolder.colorBox.setBackgroundColor(Color.parseColor(colors[position]));
        if (selectedPosition == position) {
            colorHolder.selectedMark.setVisibility(ImageView.VISIBLE);
        } else {
            colorHolder.selectedMark.setVisibility(ImageView.INVISIBLE);
        }

        colorHolder.container.setOnClickListener(new ColorItemClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.items_color, parent, false);
        parent.setId(viewType);
        parent.setFocusable(false);
        parent.setFocusableInTouchMode(false);
        return new ColorViewHolder(v);
    }

    /**
     * Linear search for the first entry equal to color; with no match, selection becomes -1 and
     * nothing is marked. For example, with colors {"#FFFFFF", "#000000"}, selectColor("#000000")
     * returns 1. Every row is rebound afterwards.
     */
    public int selectColor(String color) {
        selectedPosition = -1;
        for (int i = 0; i < colors.length; i++) {
            if (colors[i].equals(color)) {
                selectedPosition = i;
                break;
            }
        }
        notifyDataSetChanged();
        return selectedPosition;
    }

    public static final class ColorViewHolder extends RecyclerView.ViewHolder {
        public ImageView colorBox;
        public ImageView selectedMark;
        public LinearLayout container;

        public ColorViewHolder(View itemView) {
            super(itemView);
            colorBox = itemView.findViewById(R.id.ivColorBox);
            selectedMark = itemView.findViewById(R.id.ivColorBox2);
            container = itemView.findViewById(R.id.viewColor);
        }
    }
}
