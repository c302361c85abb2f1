/*
 * Binds a list of ImageInfo to grid cells inflated from item_album_image. Each cell shows a Glide
 * thumbnail of its picturePath. The adapter reads the caller's list directly. On a tap it passes
 * the cell's current position, together with that same list, to the ItemClickListener, so the
 * listener can index into it.
 */
package gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talsanor.man.fit.body.photo.editor.R;

import java.util.ArrayList;

/**
 * Thumbnails of a folder's images; a tap hands the position and the list to the listener.
 */
public final class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageHolder> {
    public final ArrayList<ImageInfo> images;
    public final Context context;
    public final ItemClickListener listener;

    public ImageAdapter(ArrayList<ImageInfo> images, Context context, ItemClickListener listener) {
        this.images = images;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageHolder(LayoutInflater.from(context).inflate(R.layout.item_album_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ImageHolder holder, int position) {
        Glide.with(context).load(images.get(position).picturePath).into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time rather than captured at bind, so it follows
                // later inserts or moves. RecyclerView returns NO_POSITION (-1) while the holder
                // has no settled position.
                listener.onItemClick(holder.getAdapterPosition(), images);
            }
        });
    }

    public static final class ImageHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public ImageHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.albumImage);
        }
    }
}
