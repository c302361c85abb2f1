/*
 * Binds a list of FolderInfo to rows inflated from item_album_folder. Glide loads each folder's
 * cover picture, and the row shows the folder's name and image count. getItemCount and
 * onBindViewHolder read the caller's list directly, so changes to that list need the usual notify
 * calls. A tap on a row sends that folder's path and name to the shared ItemClickListener.
 */
package gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talsanor.man.fit.body.photo.editor.R;

import java.util.ArrayList;

/**
 * Folders with their cover, name and image count; a tap opens the folder through the listener.
 */
public final class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderHolder> {
    public final ArrayList<FolderInfo> folders;
    public final Context context;
    public final ItemClickListener listener;

    public FolderAdapter(ArrayList<FolderInfo> folders, Context context, ItemClickListener listener) {
        this.folders = folders;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    @Override
    public FolderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FolderHolder(LayoutInflater.from(context).inflate(R.layout.item_album_folder, parent, false));
    }

    @Override
    public void onBindViewHolder(FolderHolder holder, int position) {
        // Captured at each bind, so when a recycled holder is bound again its click listener is
        // replaced by one for its new folder.
        final FolderInfo folder = folders.get(position);
        Glide.with(context).load(folder.coverPic).into(holder.cover);
        holder.name.setText(folder.folderName);
        // Converted to text because setText with an int takes the int as a string resource id.
        holder.count.setText(String.valueOf(folder.numberOfPics));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onFolderClick(folder.path, folder.folderName);
            }
        });
    }

    public static final class FolderHolder extends RecyclerView.ViewHolder {
        public final ImageView cover;
        public final TextView name;
        public final TextView count;

        public FolderHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.folderCover);
            name = itemView.findViewById(R.id.folderName);
            count = itemView.findViewById(R.id.folderCount);
        }
    }
}
