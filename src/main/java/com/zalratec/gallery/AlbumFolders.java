/*
 * Builds the folder list in onCreate from one MediaStore query over all images. Each row's DATA
 * path is cut at the last occurrence of its bucket name to form a folder path, and rows are
 * grouped by that path into FolderInfo entries. The list goes to FolderAdapter, or the empty view
 * is shown when it is empty. The permission request does not block the query;
 * onRequestPermissionsResult recreates the activity after a grant so that the query runs again
 * with access.
 */
package com.zalratec.gallery;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.talsanor.man.fit.body.photo.editor.R;

import gallery.FolderAdapter;
import gallery.FolderInfo;
import gallery.ItemClickListener;
import gallery.ItemSpacingDecoration;

import java.util.ArrayList;

/**
 * Lists every folder holding images as one entry each; clicking a folder opens AlbumImages with that
 * folder's path and name.
 */
public class AlbumFolders extends AppCompatActivity implements ItemClickListener {
    public RecyclerView folderRecycler;
    public TextView emptyView;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        //this code is use for full screen
        try {
            // Must come before setContentView; any failure here, such as a null support action
            // bar, is absorbed and the screen still loads.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getSupportActionBar().hide();
        } catch (Exception e) {

        }

        setContentView(R.layout.act_album1);


        //------check permission for storage
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1. The media query below runs in this same call and does not wait for
            // the user's answer; a grant recreates the screen so the folders are read again.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }


        emptyView = findViewById(R.id.empty123);
        folderRecycler = findViewById(R.id.folderRecycler);
        folderRecycler.addItemDecoration(new ItemSpacingDecoration(AlbumFolders.this));


        // One FolderInfo per distinct folder path; folderPaths holds the same paths so a repeat
        // can be detected with contains().
        ArrayList<FolderInfo> folderInfos = new ArrayList<>();
        ArrayList<String> folderPaths = new ArrayList<>();
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.BUCKET_ID};

        // No selection and no sort order, so every image row is read in the provider's default
        // order.
        Cursor cursor = getContentResolver().query(images, projection, null, null, null);
        try {
            if (null != cursor)
                cursor.moveToFirst();
            // A null or empty cursor makes the first getString throw, which the catch below
            // absorbs, leaving folderInfos empty so the empty view is shown.
            do {

                // Created for every row but added to the list only when its folder is new.
                FolderInfo folderInfo = new FolderInfo();

                String name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME));
                String bucketName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                String imageFilePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                // Example: DATA "/storage/emulated/0/DCIM/Camera/a.jpg" with bucket "Camera" gives
                // "/storage/emulated/0/DCIM/". A row whose path lacks "Camera/" is skipped.
                int bucketStart = imageFilePath.lastIndexOf(bucketName + "/");
                if (bucketStart < 0) {
                    continue;
                }
                String parentPath = imageFilePath.substring(0, bucketStart);
                // Rebuilt as prefix + bucket name + "/"; this string is the key in both lists and
                // is later passed on to AlbumImages.
                String bucketPath = parentPath + bucketName + "/";

                if (!folderPaths.contains(bucketPath)) {
                    folderPaths.add(bucketPath);
                    folderInfo.folderName = (bucketName);

                    folderInfo.path = bucketPath;
                    // Counts this first image of a new folder.
                    folderInfo.numberOfPics++;
                    folderInfo.coverPic = imageFilePath;

                    folderInfos.add(folderInfo);
                }


                else {
                    // Repeat folder: the latest row becomes its cover and its count goes up by
                    // one.
                    for(int i = 0; i < folderInfos.size(); i++){
                        // Linear search by path; paths are unique in the list, so at most one
                        // entry matches.
                        if(folderInfos.get(i).path.equals(bucketPath)){
                            folderInfos.get(i).coverPic = imageFilePath;
                            folderInfos.get(i).numberOfPics++;
                        }
                    }
                }
            } while (cursor.moveToNext());

        } catch (Exception e) {
            // Also reached on a null or empty cursor; folders gathered before a failing row stay
            // in the list.
            e.printStackTrace();
        } finally {
            // Runs whether or not the loop threw, so the cursor is closed in every case.
            if (cursor != null) {
                cursor.close();
            }
        }

        for (int a = 0; a < folderInfos.size(); a++) {
            // Debug log only; the list is not changed.
            Log.d("picture folders", folderInfos.get(a).folderName + " and path = " + folderInfos.get(a).path + " " + folderInfos.get(a).numberOfPics);
        }


        // With no folders no adapter is set, so the recycler stays empty behind the empty view.
        if (folderInfos.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            FolderAdapter folderAdapter = new FolderAdapter(folderInfos, this, this);
            // Set only once here; after a grant, recreate() builds everything again.
            folderRecycler.setAdapter(folderAdapter);
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a granted answer to request 1 recreates; a denial keeps the current list, which may
        // be empty.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            recreate();
        }
    }

    @Override
    public final void onItemClick(int pos, ArrayList imageInfoList) {

    }

    /**
     * folderPath keeps its trailing slash, e.g. "/storage/emulated/0/DCIM/Camera/".
     */
    @Override
    public final void onFolderClick(String folderPath, String folderName) {
        // AlbumImages uses folderPath as a LIKE prefix; the trailing slash stops "/x/Camera/" from
        // also matching "/x/Camera2/a.jpg".
        Intent intent = new Intent(this, AlbumImages.class);
        intent.putExtra("folderPath", folderPath);
        intent.putExtra("folderName", folderName);
        startActivity(intent);
    }
}
