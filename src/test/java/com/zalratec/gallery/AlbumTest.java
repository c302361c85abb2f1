/*
 * Drives the gallery picker end to end under Robolectric: an in-memory image index under
 * MediaStore's authority is seeded with five generated photos, and the folder screen gets the
 * storage permission it asks for. Camera is then opened and its newest photo tapped. The static
 * MainApplication.photoRoute decides where the tap leads: through the crop screen to the tattoo
 * editor or body tune, or straight to the eraser. Robolectric only records started activities, so
 * each step builds the next screen from the captured intent.
 */
package com.zalratec.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.editor.MainApplication;

import com.alrarix.edits.salon.Editor_Main;
import com.ixnoria.Tune_Shape;
import com.talsanor.man.fit.body.photo.editor.Editor_Portion;
import com.talsanor.man.fit.body.photo.editor.R;
import com.torriria.restore.RestorePic;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import testutil.TestSupport;
import util.ImageHolder;

/** The picker from the home tiles: a folder, a photo, and the editor that photoRoute names. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumTest {

    /** The device's image index as the picker queries it: an SQL table under MediaStore's authority. */
    public static final class Media extends ContentProvider {
        /**
         * Created with a null path, so the table lives in memory and each provider instance starts
         * empty.
         */
        private SQLiteDatabase db;

        @Override public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            // Untyped columns, which SQLite allows, named as the MediaStore constants; pick fills
            // only the first three, leaving bucket_id and _size null.
            db.execSQL("create table images (_data, _display_name, bucket_display_name, bucket_id, _size)");
            return true;
        }
        @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            // Without the storage permission no one else's photos are listed.
            if (getContext().checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // An empty cursor rather than null, so the folder screen shows its empty view,
                // which pick checks before granting.
                return new MatrixCursor(columns);
            }
            // The uri is ignored; columns, filter and order go straight to the table.
            return db.query("images", columns, where, args, null, null, order);
        }
        @Override public Uri insert(Uri uri, ContentValues values) {
            // The row id, 1, 2, 3 in insert order, becomes the uri's last segment.
            return ContentUris.withAppendedId(uri, db.insert("images", null, values));
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String where, String[] args) { return 0; }
    }

    /**
     * Checks first, so a condition already true returns at once; otherwise it sleeps 20 ms and
     * runs the main looper's queued tasks, for at most 300 rounds (about six seconds), then fails
     * the test.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Idling first lets the RecyclerView bind its holders; a position not laid out gives a null
     * holder and so a NullPointerException here.
     */
    private static View item(Activity activity, int recycler, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((RecyclerView) activity.findViewById(recycler)).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Ends as the last file pick writes, Camera/b.png, the photo the tap is expected to open;
     * reordering the path list changes it.
     */
    private File picked;

    /**
     * Two photos in Camera, one in its subfolder Old, one in Screenshots and one indexed with no
     * folder name; on first use the storage permission is granted; opens Camera and taps its
     * newest photo.
     */
    private AlbumImages pick(int photoRoute, boolean online) throws Exception {
        TestSupport.setOnline(online);
        MainApplication.photoRoute = photoRoute;
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        for (String path : new String[]{"d.png", "Camera/a.png", "Camera/Old/c.png", "Screenshots/s.png", "Camera/b.png"}) {
            picked = TestSupport.photo(new File(dcim, path).getParentFile(), new File(path).getName(), 120, 240);
            ContentValues row = new ContentValues();
            row.put(MediaStore.Images.Media.DATA, picked.getPath());
            row.put(MediaStore.Images.Media.DISPLAY_NAME, picked.getName());
            // The bucket is the parent folder's name, so c.png lands in Old and Camera holds only
            // a.png and b.png, hence the counts of 2; d.png, at DCIM's root, gets null.
            row.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, path.contains("/") ? picked.getParentFile().getName() : null);
            app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        }

        // setup runs create, start and resume; the screen asks for storage then, and without the
        // grant the provider returns no rows.
        ActivityController<AlbumFolders> screen = Robolectric.buildActivity(AlbumFolders.class, new Intent(app, AlbumFolders.class)).setup();
        assertEquals(View.VISIBLE, screen.get().emptyView.getVisibility());
        // Grants exactly what the screen asked for, then delivers the result by hand with request
        // code 1, since Robolectric doesn't answer permission requests itself.
        String[] asked = shadowOf(screen.get()).getLastRequestedPermission().requestedPermissions;
        shadowOf(app).grantPermissions(asked);
        screen.get().onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        AlbumFolders folderScreen = screen.get();
        View folder = item(folderScreen, R.id.folderRecycler, 0);
        assertEquals("Camera", ((TextView) folder.findViewById(R.id.folderName)).getText().toString());
        assertEquals("2", ((TextView) folder.findViewById(R.id.folderCount)).getText().toString());
        folder.performClick();
        Intent open = shadowOf(folderScreen).getNextStartedActivity();
        assertEquals(AlbumImages.class.getName(), open.getComponent().getClassName());
        assertEquals(dcim + "/Camera/", open.getStringExtra("folderPath"));

        AlbumImages imageScreen = Robolectric.buildActivity(AlbumImages.class, open).setup().get();
        assertEquals("Folder Name : Camera", ((TextView) imageScreen.findViewById(R.id.txtHeaders)).getText().toString());
        assertEquals(2, imageScreen.images.size());
        // Position 0 is expected to be b.png, the newest, as the crop's imagePath check against
        // picked shows.
        item(imageScreen, R.id.recycler123, 0).performClick();
        return imageScreen;
    }

    /** AlbumImages's crop request for requestCode: opens it, submits it, and hands its result back. */
    private Intent crop(AlbumImages imageScreen, int requestCode) {
        // The image screen starts the crop for a result; the request code tells which editor
        // follows: 1010 for the tattoo editor, 9898 for body tune.
        ShadowActivity.IntentForResult sent = shadowOf(imageScreen).getNextStartedActivityForResult();
        assertEquals(requestCode, sent.requestCode);
        assertEquals(picked.getPath(), sent.intent.getStringExtra("imagePath"));
        Editor_Portion portion = Robolectric.buildActivity(Editor_Portion.class, sent.intent).setup().get();
        // The 120x240 source keeps its 1:2 ratio whatever scale the crop loads it at, within 2
        // pixels.
        assertEquals(2 * portion.loadedBitmap.getWidth(), portion.loadedBitmap.getHeight(), 2);
        portion.findViewById(R.id.imgPicSubmit).performClick();
        // Feeds the crop's result intent back to the image screen, which then starts the editor;
        // its imagePath is the photo path followed by a colon and more.
        shadowOf(imageScreen).receiveResult(sent.intent, Activity.RESULT_OK, shadowOf(portion).getResultIntent());
        Intent next = shadowOf(imageScreen).getNextStartedActivity();
        assertTrue(next.getStringExtra("imagePath").startsWith(picked.getPath() + ":"));
        return next;
    }

    /** The red figure in the middle, the white background at the side. */
    private static void assertShowsTheFigure(Bitmap shown) {
        // The oval spans 30–70% of the width and 10–90% of the height, so the centre is red; x=1
        // is background, where a green channel of 255 tells white from red.
        assertEquals(Color.RED, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        assertEquals(255, Color.green(shown.getPixel(1, shown.getHeight() / 2)));
    }

    @Test
    public void aFitPhotoIsCroppedThenOpensInTheTattooEditor() throws Exception {
        Intent next = crop(pick(1, false), 1010);
        assertEquals(Editor_Main.class.getName(), next.getComponent().getClassName());
        Editor_Main editor = Robolectric.buildActivity(Editor_Main.class, next).setup().get();
        waitFor(() -> editor.userBitmapView.getDrawable() != null);
        assertSame(editor.backgroundBitmap, ((BitmapDrawable) editor.userBitmapView.getDrawable()).getBitmap());
        assertShowsTheFigure(editor.backgroundBitmap);
    }

    @Test
    public void aSuitOrGymPhotoOpensInTheEraserAndOnlineTheGalleryShowsItsAd() throws Exception {
        // Route 2 skips the crop and starts the eraser directly; online, the gallery loads its
        // native ad, whose stub headline is the ad unit id, here the native_gallery_vsmall string.
        AlbumImages imageScreen = pick(2, true);
        TextView headline = imageScreen.findViewById(R.id.ad_headline);
        assertEquals(imageScreen.getString(R.string.native_gallery_vsmall), headline.getText().toString());
        Intent next = shadowOf(imageScreen).getNextStartedActivity();
        assertEquals(RestorePic.class.getName(), next.getComponent().getClassName());
        assertEquals(picked.getPath(), next.getStringExtra("path"));
        TestSupport.setOnline(false);
        RestorePic pic = Robolectric.buildActivity(RestorePic.class, next).setup().get();
        waitFor(() -> pic.workingBitmap != null && !pic.progressDialog.isShowing());
        assertSame(pic.workingBitmap, ((BitmapDrawable) pic.touchImageView.getDrawable()).getBitmap());
        assertShowsTheFigure(pic.workingBitmap);
    }

    @Test
    public void aBodyPhotoIsCroppedThenOpensInBodyTune() throws Exception {
        Intent next = crop(pick(3, false), 9898);
        assertEquals(Tune_Shape.class.getName(), next.getComponent().getClassName());
        // AsyncTasks then run their background work on the calling thread, so the image is loaded
        // once setup and one idle return.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Tune_Shape shape = Robolectric.buildActivity(Tune_Shape.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap shown = ((BitmapDrawable) ((ImageView) shape.findViewById(R.id.origanal_image)).getDrawable()).getBitmap();
        assertSame(ImageHolder.bitmap, shown);
        assertShowsTheFigure(shown);
    }
}
