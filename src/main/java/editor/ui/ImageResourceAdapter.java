/*
 * Shows a RecyclerView grid of drawable resources and marks at most one as selected. It works the
 * same way as ColorAdapter, with a resource id per row in place of a colour string. Click
 * listeners created during binding write selectedPosition.
 */
package editor.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.talsanor.man.fit.body.photo.editor.R;

public final class ImageResourceAdapter extends RecyclerView.Adapter {
    public int[] resourceIds;
    /**
     * Index of the marked item; -1 means none.
     */
    public int selectedPosition = -1;

    public ImageResourceAdapter(int[] resourceIds) {
        this.resourceIds = resourceIds;
    }

    @Override
    public int getItemCount() {
        return resourceIds.length;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so holders are never reused across positions.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder imageHolder = (ImageViewHolder) holder;

        // Entries must be valid drawable resource ids, or setImageResource fails.
        imageHolder.imageView.setImageResource(resourceIds[position]);
        if (selectedPosition == position) {
            imageHolder.selectedMark.setVisibility(ImageView.VISIBLE);
        } else {
            imageHolder.selectedMark.setVisibility(ImageView.INVISIBLE);
        }

        imageHolder.container.setOnClickListener(new ImageItemClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the colour-swatch layout, so the holder looks up the same ids as ColorAdapter's
        // holder.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.items_color, parent, false);
        parent.setId(viewType);
        parent.setFocusable(false);
        parent.setFocusableInTouchMode(false);
        return new ImageViewHolder(v);
    }

    public static final class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView selectedMark;
        public LinearLayout container;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.ivColorBox);
            selectedMark = itemView.findViewById(R.id.ivColorBox2);
            container = itemView.findViewById(R.id.viewColor);
        }
    }
}
