/*
 * Shows the texture thumbnails for an equipment category in a grid and reports the tapped texture
 * to the host activity. onCreateView reads the categoryName argument, selects a texture array,
 * binds an ImageItemAdapter, and sends taps through the StickerActionListener implemented by the
 * activity. onActivityResult may rebind the grid with a new adapter over the same items.
 * onDestroyView and onDestroy each null their references and call releaseResources, which clears
 * Glide caches through the application context and requests garbage collection.
 */
package app.editor2;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import app.ui.AssetLists;

import com.bumptech.glide.Glide;
import com.talsanor.man.fit.body.photo.editor.R;

import editor.StickerActionListener;

public final class EquipmentFragment extends Fragment {
   public ImageItemAdapter adapter;
   public String category;
   /**
    * Sent with every chosen sticker; all three recognized categories keep it at "colored".
    */
   public String colorStyle = "colored";
   public GridView grid;
   public StickerActionListener host;
   /**
    * Shared by the adapter and the click listener, so a grid position always indexes the same
    * array that produced the thumbnail.
    */
   public String[] items;
   public SharedPreferences prefs;

   public EquipmentFragment() {
   }

   // Clears image caches, drops view references and requests garbage collection
   public final void releaseResources() {
      // The disk cache clear runs on a new thread because Glide requires clearDiskCache off the
      // main thread; clearMemory stays on the calling thread.
      try {
         (new Thread(new Runnable() {
            @Override
            public final void run() {
               try {
                  Glide.get(EquipmentFragment.this.getActivity().getApplicationContext()).clearDiskCache();
                  Thread.sleep(100L);
               } catch (Exception e) {
                  e.printStackTrace();
               }

            }
         })).start();
         Glide.get(this.getActivity().getApplicationContext()).clearMemory();
         this.grid = null;
         // Any exception from reading the holder or writing its fields is caught below and
         // printed, and the collection requests after the try block still run.
         ImageItemAdapter.ViewHolder viewHolder = this.adapter.holder;
         viewHolder.frame = null;
         viewHolder.icon = null;
         this.adapter = null;
      } catch (Error e) {
         e.printStackTrace();
      } catch (Exception e) {
         e.printStackTrace();
      }

      // Finalization first, then two collection requests, which the VM may treat as hints only.
      System.runFinalization();
      Runtime.getRuntime().gc();
      System.gc();
   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      // Only request 1018 with isAdsDisabled set rebinds the grid, using
      // a new adapter over the same items.
      if (resultCode == Activity.RESULT_OK) {
         if (requestCode == 1018) {
            // Preferences are read again here rather than through the prefs field.
            boolean adsDisabled = PreferenceManager.getDefaultSharedPreferences(this.getActivity()).getBoolean("isAdsDisabled", false);
            if (adsDisabled) {
               ImageItemAdapter newAdapter = new ImageItemAdapter(this.getActivity(), this.items);
               this.adapter = newAdapter;
               this.grid.setAdapter(newAdapter);
            }
         }
      }
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.dialog_editor, container, false);
      this.prefs = PreferenceManager.getDefaultSharedPreferences(this.getActivity());
      this.category = this.getArguments().getString("categoryName");
      // Ball, Barbells and Circular all map to AssetLists.watercolorTextures with "colored", so
      // these branches give the same result.
      if (this.category.equals("Ball")) {
         this.items = AssetLists.watercolorTextures;
         this.colorStyle = "colored";
      } else if (this.category.equals("Barbells")) {
         this.items = AssetLists.watercolorTextures;
         this.colorStyle = "colored";
      } else if (this.category.equals("Circular")) {
         this.items = AssetLists.watercolorTextures;
         this.colorStyle = "colored";
      }

      // The activity must implement StickerActionListener or this cast throws ClassCastException.
      this.host = (StickerActionListener)this.getActivity();
      this.grid = view.findViewById(R.id.gvItems);
      // With an empty array no adapter is set, so adapter stays null.
      if (this.items.length > 0) {
         ImageItemAdapter newAdapter = new ImageItemAdapter(this.getActivity(), this.items);
         this.adapter = newAdapter;
         this.grid.setAdapter(newAdapter);
      }

      this.grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
         @Override
         public final void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
            // Unlike BodyPartFragment, the tapped position indexes items directly.
            host.onStickerChosen(items[position], colorStyle);
         }
      });
      return view;
   }

   @Override
   public final void onDestroy() {
      // After onDestroyView this runs the cleanup again, with grid and adapter already null.
      super.onDestroy();
      this.grid = null;
      this.adapter = null;
      this.host = null;
      this.releaseResources();
   }

   @Override
   public final void onDestroyView() {
      super.onDestroyView();
      (new Thread(new Runnable() {
         @Override
         public final void run() {
            try {
               Glide.get(EquipmentFragment.this.getActivity().getApplicationContext()).clearDiskCache();
               Thread.sleep(100L);
            } catch (Exception e) {
               e.printStackTrace();
            }

         }
      })).start();
      Glide.get(this.getActivity().getApplicationContext()).clearMemory();
      // holder is set only once getView has run, and an empty list has no adapter, so a grid
      // that never showed a row skips this block.
      if (this.adapter != null && this.adapter.holder != null) {
         // The Glide instance returned here is not used.
         Glide.get(this.getActivity().getApplicationContext());
         ImageItemAdapter currentAdapter = this.adapter;
         // Only the most recently bound row's holder is held by the adapter, so only that row's
         // frame reference is dropped.
         currentAdapter.holder.frame = null;
         currentAdapter.holder = null;
      }

      this.adapter = null;
      this.grid = null;
      this.host = null;
      this.releaseResources();
   }

   @Override
   public final void setMenuVisibility(boolean menuVisible) {
      super.setMenuVisibility(menuVisible);
   }
}
