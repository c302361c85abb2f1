/*
 * Supplies one square thumbnail per texture name to a GridView. getView reuses a row's ViewHolder
 * through the view tag, loads the texture's bytes with TextureAssets, and hands them to Glide with
 * caching off and a placeholder. The holder field keeps only the last bound row's holder, which
 * the fragments clear on teardown.
 */
package app.editor2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.editor.txt.button.typefaces.SquareImageView;
import com.talsanor.man.fit.body.photo.editor.R;

import app.ads.TextureAssets;

@SuppressLint({"InflateParams"})
public final class ImageItemAdapter extends BaseAdapter {
   // Overwritten on every getView call, so it always refers to the holder of the row bound most
   // recently.
   public ImageItemAdapter.ViewHolder holder = null;
   public Activity activity;
   public String[] items;

   public ImageItemAdapter(Activity activity, String[] items) {
      this.activity = activity;
      this.items = items;
   }

   @Override
   public final int getCount() {
      return this.items.length;
   }

   @Override
   public final Object getItem(int position) {
      return this.items[position];
   }

   @Override
   public final long getItemId(int position) {
      // Every row reports id 0; nothing in the adapter distinguishes rows by id.
      return 0L;
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      if (convertView == null) {
         LayoutInflater inflater = (LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
         // Inflated with a null parent, which the InflateParams suppression above covers; layout
         // params from the root of items_editor are therefore not applied from a parent.
         convertView = inflater.inflate(R.layout.items_editor, null);
         this.holder = new ImageItemAdapter.ViewHolder();
         this.holder.frame = convertView.findViewById(R.id.frameLock2);
         this.holder.icon = convertView.findViewById(R.id.ivLocks5);
         convertView.setTag(this.holder);
      } else {
         // A recycled view carries the holder set with setTag at creation, so no findViewById
         // calls are repeated.
         this.holder = (ImageItemAdapter.ViewHolder)convertView.getTag();
      }

      String name = this.items[position];
      SquareImageView frame = this.holder.frame;
      RequestManager requestManager = Glide.with(this.activity.getApplicationContext());
      // The texture is read again on every bind, since the Glide request below keeps no cached
      // copy.
      byte[] bytes = TextureAssets.loadBytes(this.activity, name);
      // load(byte[]) already skips the disk and memory caches.
      requestManager.load(bytes).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).dontAnimate()
              .placeholder(R.drawable.img_loader_editor).into(frame);
      // The icon is hidden for every row.
      this.holder.icon.setVisibility(View.GONE);
      return convertView;
   }

   public final class ViewHolder {
      public SquareImageView frame;
      public ImageView icon;
   }
}
