/*
 * Runs a photo editing screen: image layers on a canvas over a chosen background, with buttons to
 * change the background, reload earlier PNGs and save the result. onCreate inflates the layout,
 * starts ad loading when a network is present, builds the canvas through setupCanvasView, fills it
 * from MainApplication.exportBitmap if set, then wires the three buttons. Background picks come
 * back through onItemSelected; reloaded files go through ThumbnailClickListener into canvasView.
 * Saving asks for confirmation, then SaveImageTask renders middleLayout, writes a PNG and passes
 * its path toward Editor_Share. State is shared through MainApplication's static bitmaps and the
 * static CanvasView.itemCount.
 */
package com.torriria.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.MobileAds;

import app.editor.MainApplication;

import com.talsanor.man.fit.body.photo.editor.Editor_Share;
import com.talsanor.man.fit.body.photo.editor.R;

import data.Backgrounds;

import adapter.AdLoadCallback;
import adapter.ItemAdapter;
import adapter.ItemSelectListener;
import adapter.RestoreAdapter;
import adapter.SavedImage;

import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;

import restore.BitmapUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Objects;

import drawing.CanvasView;

public class EditGymAct extends Activity implements View.OnClickListener, ItemSelectListener {

    /**
     * Built in setupCanvasView; the canvas touch listener forwards each event to whatever detector
     * this field holds when that touch arrives.
     */
    public GestureDetector gestureDetector;
    /**
     * Stays true until the first setupCanvasView run; onCreate and ThumbnailClickListener both
     * check it so the double-tap canvas is built once per activity instance.
     */
    public boolean firstLaunch = true;
    public RelativeLayout middleLayout, cutFaceLayout;
    public ImageView eraseButton;
    public ImageView bgButton;
    public ImageView saveButton;
    public Dialog backgroundDialog;
    public Dialog viewDialog;
    /**
     * Only the value 1 lets onItemSelected change the background; the background button sets 1
     * before opening its dialog.
     */
    public int dialogMode = 1;
    public GridView backgroundGrid, viewGrid;
    public CanvasView canvasView;

    public RestoreAdapter adapter;
    /**
     * Rebuilt each time the restore dialog opens, newest file first; ThumbnailClickListener
     * indexes it by grid position, so it must stay in the adapter's order.
     */
    public ArrayList<SavedImage> savedFiles;
    public SimpleDateFormat dateFormat;
    /**
     * Absolute path of the saved image last picked in the restore dialog.
     */
    public String selectedPath;

    public static final int DEFAULT_INDEX = 0;
    public AdManagerInterstitialAd saveInterstitial;

    // Renders the middle layout (background plus canvas) into a new bitmap.
    public static Bitmap captureLayout(EditGymAct activity) {
        // Uses the layout's current size; before layout is measured, width or height is 0 and
        // createBitmap throws IllegalArgumentException, which SaveImageTask's catch turns into an
        // empty result.
        Bitmap bitmap = Bitmap.createBitmap(activity.middleLayout.getWidth(), activity.middleLayout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // draw renders the background and every child view, so the bitmap holds the full
        // composition.
        activity.middleLayout.draw(canvas);
        return bitmap;
    }

    @Override
    public final void onItemSelected(int drawableId) {
        // Each thumbnail id edit1 to edit10 maps to the background resource with the same number,
        // e.g. edit4 selects background_4; any other id falls back to background_1.
        if (this.dialogMode == 1) {
            switch (drawableId) {
                case R.drawable.edit1:
                    this.middleLayout.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.background_1)));
                    break;
                case R.drawable.edit2:
                    this.middleLayout.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.background_2)));
                    break;
                case R.drawable.edit3:
                    this.middleLayout.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.background_3)));
                    break;
                case R.drawable.edit4:
                    this.middleLayout.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.background_4)));
                    break;
                case R.drawable.edit5:
                    this.middleLayout.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.background_5)));
                    break;
                case R.drawable.edit6:
                    this.middleLayout.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.background_6)));
                    break;
                case R.drawable.edit7:
                    this.middleLayout.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.background_7)));
                    break;
                case R.drawable.edit8:
                    this.middleLayout.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.background_8)));
                    break;
                case R.drawable.edit9:
                    this.middleLayout.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.background_9)));
                    break;
                case R.drawable.edit10:
                    this.middleLayout.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.background_10)));
                    break;
                default:
                    this.middleLayout.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.background_1)));
                    break;
            }
        }
        // backgroundDialog is assigned only in the background button's handler, so a selection
        // must come after that dialog was opened; the dismiss runs whatever dialogMode is.
        if (this.backgroundDialog.isShowing()) {
            this.backgroundDialog.dismiss();
        }
    }

    // Recreates the canvas view; a double tap on it asks to delete the selected item.
    @SuppressLint("ClickableViewAccessibility")
    public final void setupCanvasView() {
        // A new CanvasView replaces whatever cutFaceLayout held, so layers on the previous canvas
        // leave the screen.
        this.canvasView = new CanvasView(this);
        this.cutFaceLayout.removeAllViews();
        this.cutFaceLayout.addView(this.canvasView);
        // When the detector returns true, the canvas's own onTouchEvent is skipped for that event.
        this.canvasView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressLint({"ClickableViewAccessibility"})
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                return EditGymAct.this.gestureDetector.onTouchEvent(motionEvent);
            }
        });
        // Assigned after the touch listener is attached; that works because the listener reads the
        // field at each touch, not at registration.
        this.gestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {
            @Override
            public final boolean onDoubleTap(MotionEvent motionEvent) {
                // CanvasView.itemCount is static: it counts the images of the newest CanvasView.
                // With no items, the tap is still consumed but no dialog appears.
                if (CanvasView.itemCount > 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(EditGymAct.this);
                    builder.setMessage("Are you sure want to Delete ?");
                    builder.setCancelable(true);
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        @SuppressLint({"InlinedApi"})
                        public final void onClick(DialogInterface dialogInterface, int which) {
                            // If deleteSelected throws, the exception is dropped and the cancel
                            // call is skipped.
                            try {
                                EditGymAct.this.canvasView.deleteSelected();
                                dialogInterface.cancel();
                            } catch (Exception unused) {
                            }
                        }
                    });
                    builder.setNegativeButton("No", new NoButtonListener());
                    builder.create().show();
                    return true;
                }
                return true;
            }
        });
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The no-title feature has to be requested before setContentView, or the call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // FLAG_FULLSCREEN is used as both the flag and the mask.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_edit);
        // Any failure while starting or loading ads is swallowed so the rest of onCreate still
        // builds the screen.
        try {
            if (MainApplication.isNetworkAvailable(getApplicationContext())) {
                MobileAds.initialize(this, new AdsCallback());
                AdManagerAdRequest.Builder adManagerBuilder = new AdManagerAdRequest.Builder();
                AdManagerAdRequest adManager = new AdManagerAdRequest(adManagerBuilder);
                String saveAdUnit = getResources().getString(R.string.i_save_manfit);
                // The ad unit is the one named by R.string.i_save_manfit, and the load result goes
                // to AdLoadCallback, which is given this activity.
                AdManagerInterstitialAd.load(this, saveAdUnit, adManager, new AdLoadCallback(this));
            }
        } catch (Exception unused) {
        }
        middleLayout = (RelativeLayout) findViewById(R.id.middelLayout);
        cutFaceLayout = (RelativeLayout) findViewById(R.id.cutFace);
        eraseButton = (ImageView) findViewById(R.id.suit_earse);
        bgButton = (ImageView) findViewById(R.id.suit_bg);
        saveButton = (ImageView) findViewById(R.id.suit_save);
        // On the first creation this canvas is replaced at once by setupCanvasView's canvas, which
        // carries the double-tap handler.
        canvasView = new CanvasView(this);
        cutFaceLayout.removeAllViews();
        cutFaceLayout.addView(this.canvasView);
        if (firstLaunch) {
            firstLaunch = false;
            setupCanvasView();
        }
        // Runs after setupCanvasView, so the exported bitmap lands on the canvas actually shown;
        // when it is null the canvas starts empty.
        if (MainApplication.exportBitmap != null) {
            canvasView.loadImage(getApplicationContext(), new BitmapDrawable(getResources(), MainApplication.exportBitmap));
        }
        eraseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap builds a new dialog and a new file list, so files saved since the last
                // tap appear.
                viewDialog = new Dialog(EditGymAct.this, android.R.style.Theme_DeviceDefault_Light_Dialog);
                viewDialog.setContentView(R.layout.activity_view_creation);
                viewDialog.setCancelable(true);
                viewDialog.setCanceledOnTouchOutside(true);

                savedFiles = new ArrayList<SavedImage>();
                // Labels show month abbreviation, day, 12-hour time and the AM/PM marker in the
                // default locale.
                dateFormat = new SimpleDateFormat("MMM dd hh:mm aaa");
                ((TextView) viewDialog.findViewById(R.id.txtNames123)).setText("Erase Photos");
                // The folder lies under the public Pictures directory; if it does not exist,
                // savedFiles stays empty and the empty message is shown.
                File restoreDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/manfit/.restore/");
                if (restoreDir.exists()) {
                    File[] pngFiles = restoreDir.listFiles(new ImageFileFilter());
                    // A folder that cannot be listed gives null and counts as empty.
                    if (pngFiles == null) {
                        pngFiles = new File[0];
                    }
                    // Sorting before the loop makes grid position 0 the newest file.
                    Arrays.sort(pngFiles, new NewestFirstComparator());
                    for (int i = 0; i < pngFiles.length; i++) {
                        // Each entry pairs the file's formatted last-modified time with its
                        // absolute path, which ThumbnailClickListener later decodes.
                        savedFiles.add(new SavedImage(dateFormat.format(new Date(Long.valueOf(pngFiles[i].lastModified()).longValue())), pngFiles[i].getAbsolutePath()));
                    }
                }
                viewGrid = (GridView) viewDialog.findViewById(R.id.gv_viewcreation);
                TextView emptyText = (TextView) viewDialog.findViewById(R.id.text_viewcreation);
                emptyText.setText("Please save some image first.");
                // The empty-state text is set in every case but only made visible when no PNG was
                // found.
                if (savedFiles.size() > 0) {
                    emptyText.setVisibility(View.GONE);
                    adapter = new RestoreAdapter(EditGymAct.this, savedFiles);
                    viewGrid.setAdapter(adapter);
                    viewGrid.setOnItemClickListener(new ThumbnailClickListener());
                    // The adapter already got this list in its constructor; assigning it again and
                    // notifying redraws the grid with the same entries.
                    adapter.items = savedFiles;
                    adapter.notifyDataSetChanged();
                } else {
                    viewGrid.setVisibility(View.GONE);
                    emptyText.setVisibility(View.VISIBLE);
                }
                viewDialog.show();
            }
        });
        bgButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dialogMode must be 1 for onItemSelected to apply the chosen background.
                EditGymAct.this.dialogMode = 1;
                // A new full-screen dialog is made on each tap; this field is what onItemSelected
                // later dismisses.
                backgroundDialog = new Dialog(EditGymAct.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                backgroundDialog.setContentView(R.layout.tattoo_type_dialog);
                backgroundDialog.setCancelable(true);
                backgroundDialog.setCanceledOnTouchOutside(true);
                backgroundGrid = (GridView) backgroundDialog.findViewById(R.id.gridViewSticker);
                ((TextView) backgroundDialog.findViewById(R.id.hedeingtxe)).setText("Background Items");
                // The activity is passed as the ItemSelectListener, so a pick comes back to
                // onItemSelected.
                backgroundGrid.setAdapter(new ItemAdapter(EditGymAct.this, Backgrounds.thumbnails, EditGymAct.this));
                backgroundDialog.show();
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(EditGymAct.this);
                builder.setMessage("Are you sure want to save ?");
                builder.setCancelable(true);
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    @SuppressLint({"InlinedApi"})
                    public final void onClick(DialogInterface dialogInterface, int which) {
                        // doInBackground never reads its arguments, so the empty string only fills
                        // the varargs.
                        new SaveImageTask().execute(new String[]{""});
                    }
                });
                // Answering no only cancels the confirmation; nothing is saved.
                builder.setNegativeButton("No", new CancelButtonListener());
                androidx.appcompat.app.AlertDialog confirmDialog = builder.create();
                confirmDialog.show();
            }
        });
    }

    @Override
    public final void onDestroy() {
        final RestoreAdapter thumbnailAdapter = adapter;
        if (thumbnailAdapter != null) {
            Objects.requireNonNull(thumbnailAdapter);
        }
        super.onDestroy();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    // Orders files by last modification time, newest first.
    public final class NewestFirstComparator implements Comparator {
        @Override
        public final int compare(Object o1, Object o2) {
            File file = (File) o1;
            // Comparing the second file's time with the first's reverses natural order: with times
            // 100 and 200, compare(file100, file200) is positive, so file200 sorts first.
            return Long.valueOf(((File) o2).lastModified()).compareTo(Long.valueOf(file.lastModified()));
        }
    }

    public final class ImageFileFilter implements FilenameFilter {
        @Override
        @SuppressLint({"DefaultLocale"})
        public final boolean accept(File parentDir, String entryName) {
            // The suffix test ignores case: "a.PNG" passes, while "a.png.bak" and "a.jpg" do not.
            return entryName.toLowerCase().endsWith(".png");
        }
    }

    // Loads the picked saved image at half its size into the canvas.
    public final class ThumbnailClickListener implements AdapterView.OnItemClickListener {
        @Override
        public final void onItemClick(AdapterView<?> adapterView, View view, int itemPosition, long rowId) {
            // Builds the double-tap canvas if onCreate has not; after onCreate firstLaunch is
            // already false, so this normally skips.
            if (EditGymAct.this.firstLaunch) {
                EditGymAct.this.firstLaunch = false;
                EditGymAct.this.setupCanvasView();
            }
            EditGymAct editor = EditGymAct.this;
            // itemPosition indexes savedFiles directly, which holds because the grid shows that
            // same list in that order.
            editor.selectedPath = editor.savedFiles.get(itemPosition).path;
            String pickedPath = editor.selectedPath;
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds only the dimensions are read into options; no pixels are
            // allocated.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(pickedPath, options);
            int boundsWidth = options.outWidth;
            int boundsHeight = options.outHeight;
            // outHeight is -1 when the file cannot be decoded; the bounds are then read once more
            // and only the height is taken from that read.
            if (boundsHeight == -1) {
                BitmapFactory.Options retryBounds = new BitmapFactory.Options();
                retryBounds.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(pickedPath, retryBounds);
                boundsHeight = retryBounds.outHeight;
            }
            // Asks for half the stored size: a 1080x1920 file passes 540 and 960 to
            // decodeScaledBitmap.
            Bitmap loadedBitmap = BitmapUtils.decodeScaledBitmap(pickedPath, boundsWidth / 2, boundsHeight / 2);
            EditGymAct.this.canvasView.loadImage(EditGymAct.this.getApplicationContext(), new BitmapDrawable(EditGymAct.this.getResources(), loadedBitmap));
            // Closing the dialog after loading leaves the reloaded image on the canvas.
            EditGymAct.this.viewDialog.cancel();
        }
    }

    // Saves the rendered layout as a PNG and opens the share screen.
    public final class SaveImageTask extends AsyncTask {
        /**
         * Made with the activity it saves from; onPreExecute shows it and onPostExecute dismisses
         * it.
         */
        public final ProgressDialog progressDialog = new ProgressDialog(EditGymAct.this);
        public String savedPath = "";
        public final EditGymAct activity = EditGymAct.this;

        public SaveImageTask() {
        }

        @Override
        public final Object doInBackground(Object[] objArr) {
            // An empty string marks failure; without a network, onPostExecute opens the share
            // screen only for a non-empty path.
            String resultPath = "";
            try {
                // Rendering and writing run on the task's worker thread; the bitmap stays in the
                // static field until written.
                MainApplication.previewBitmap = EditGymAct.captureLayout(EditGymAct.this);
                if (MainApplication.previewBitmap == null) {
                    return resultPath;
                }
                File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                String saveFolder = EditGymAct.this.getResources().getString(R.string.sdcard13);
                StringBuilder folderPart = new StringBuilder("/");
                folderPart.append(saveFolder);
                // The folder name comes from R.string.sdcard13 and sits under the public Pictures
                // directory.
                File saveDir = new File(picturesDir, folderPart.toString());
                if (!saveDir.exists()) {
                    if (!saveDir.mkdirs()) {
                        // This runs on the task's worker thread, so the toast is posted to the UI
                        // thread.
                        EditGymAct.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(EditGymAct.this.getApplicationContext(), EditGymAct.this.getResources().getString(R.string.saveerror), Toast.LENGTH_LONG).show();
                            }
                        });
                        return resultPath;
                    }
                }
                // The name is "Photo_" plus the current time in milliseconds, e.g. Photo_12345.png
                // when the clock reads 12345.
                StringBuilder nameBuilder = new StringBuilder("Photo_");
                nameBuilder.append(System.currentTimeMillis());
                nameBuilder.append(".png");
                this.savedPath = saveDir.getPath() + File.separator + nameBuilder.toString();
                File savedFile = new File(this.savedPath);
                boolean exists = savedFile.exists();
                if (!exists) {
                    savedFile.createNewFile();
                }
                FileOutputStream fileOutputStream = new FileOutputStream(savedFile);
                // PNG is lossless, so the quality value 100 does not change the output.
                MainApplication.previewBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.close();
                // The preview bitmap is recycled and cleared once written, freeing its pixel
                // memory before the share screen opens.
                Bitmap bitmap = MainApplication.previewBitmap;
                if (bitmap != null) {
                    bitmap.recycle();
                    MainApplication.previewBitmap = null;
                }
                // The broadcast asks the media scanner to index the new file so gallery apps list
                // it.
                EditGymAct.this.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(savedFile)));
                resultPath = this.savedPath;
                return resultPath;
            } catch (Error | Exception saveError) {
                // Any Error or Exception, including a failed write, ends here with the trace
                // printed and an empty result.
                saveError.printStackTrace();
                return resultPath;
            }
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            this.progressDialog.setMessage(EditGymAct.this.getResources().getString(R.string.saving_image));
            // Back cannot close it while saving, so the user waits for onPostExecute.
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        }

        @Override
        public final void onPostExecute(Object taskResult) {
            String resultPath = (String) taskResult;
            super.onPostExecute(resultPath);
            this.progressDialog.dismiss();
            try {
                // With a network, a non-cancelable "Showing ads..." dialog stays up for 2000 ms,
                // then ShareLaunchRunnable is given this task, that dialog and the result path,
                // even an empty one.
                if (MainApplication.isNetworkAvailable(EditGymAct.this)) {
                    final ProgressDialog waitDialog = ProgressDialog.show(EditGymAct.this, "", "Showing ads...", true);
                    waitDialog.setCancelable(false);
                    waitDialog.setCanceledOnTouchOutside(false);
                    new Handler().postDelayed(new ShareLaunchRunnable(this, waitDialog, resultPath), 2000);
                    return;
                }
                // Without a network, the share screen opens only after a successful save; a failed
                // save ends here with no message.
                if (!resultPath.equals("")) {
                    Intent intent = new Intent(EditGymAct.this, Editor_Share.class);
                    // savedPath equals resultPath whenever resultPath is not empty.
                    intent.putExtra("path", this.savedPath);
                    EditGymAct.this.startActivity(intent);
                }
            } catch (Exception e) {
                // Any exception in this block is rethrown unchecked on the UI thread.
                throw new RuntimeException(e);
            }
        }
    }
}
