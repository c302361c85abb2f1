/*
 * Screen for dressing up a photo. The editor canvas shows the exported bitmap, and middleLayout
 * takes a background and suitImage takes a suit, both chosen from a grid dialog. The suit can be
 * mirrored, earlier PNGs can be reopened from a restore folder, and the composed layout can be
 * saved. Picks go through showItemDialog, which stores mode, into onItemSelected, which reads mode
 * to tell backgrounds from suits. Saving runs SaveImageTask, which captures middleLayout, writes a
 * PNG, and then either opens the share screen directly or, when online, waits two seconds and
 * hands off to AdShareRunnable.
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
import android.graphics.Matrix;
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

import adapter.AdLoadCallback;
import adapter.ItemAdapter;
import adapter.ItemSelectListener;
import adapter.RestoreAdapter;
import adapter.SavedImage;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;

import com.google.android.gms.ads.MobileAds;

import com.talsanor.man.fit.body.photo.editor.Editor_Share;
import com.talsanor.man.fit.body.photo.editor.R;

import data.ItemLists;

import drawing.CanvasView;

import app.editor.MainApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

import restore.BitmapUtils;

public class SuitAct extends Activity implements View.OnClickListener, ItemSelectListener {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Holds the editor canvas; onCreate and setupDrawingView both clear it before adding a single
     * CanvasView.
     */
    public RelativeLayout cutFaceLayout;
    public CanvasView editorView;
    public GestureDetector gestureDetector;
    public ItemAdapter itemAdapter;
    public GridView itemGrid;
    public Dialog itemDialog;
    /**
     * True until setupDrawingView has run once; onCreate and the restore click both check and
     * clear it before calling it.
     */
    public boolean firstRun = true;
    public SimpleDateFormat dateFormat;
    public RestoreAdapter restoreAdapter;
    public GridView restoreGrid;
    public String selectedPath;

    public Dialog restoreDialog;
    /**
     * Restore entries, rebuilt on each erase-button press and indexed by grid position in
     * RestoreItemClickListener, so it must match the list given to restoreAdapter.
     */
    public ArrayList<SavedImage> savedFiles;
    public RelativeLayout middleLayout;
    public ImageView eraseButton, backgroundButton, costumeButton, flipButton, saveButton, suitImage;
    /**
     * 1 means the item dialog lists backgrounds and any other value means suits; set by
     * showItemDialog and read by onItemSelected.
     */
    public int mode = 1;
    /**
     * Interstitial for after a save; the share runnable only shows it if it is non-null when the
     * runnable fires.
     */
    public AdManagerInterstitialAd saveInterstitial;

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The no-title feature has to be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The fullscreen flag is passed as both value and mask so only that bit changes.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_suit);
        // Ad setup runs only when the network check passes, and any exception from it is swallowed
        // so the rest of onCreate still sets up the screen.
        try {
            if (MainApplication.isNetworkAvailable(getApplicationContext())) {
                MobileAds.initialize(this, new NoOpAdCallback());
                // Requests the interstitial under the ad unit id from the i_save_manfit string
                // resource and hands the result to an AdLoadCallback built with this activity.
                AdManagerInterstitialAd.load(this, getResources().getString(R.string.i_save_manfit), new AdManagerAdRequest(new AdManagerAdRequest.Builder()), new AdLoadCallback(this));
            }
        } catch (Exception e) {
        }

        this.middleLayout = (RelativeLayout) findViewById(R.id.middelLayout);
        this.cutFaceLayout = (RelativeLayout) findViewById(R.id.cutFace);
        this.eraseButton = (ImageView) findViewById(R.id.suit_earse);
        this.backgroundButton = (ImageView) findViewById(R.id.suit_bg);
        this.costumeButton = (ImageView) findViewById(R.id.suit_costume);
        this.flipButton = (ImageView) findViewById(R.id.suit_flip);
        this.saveButton = (ImageView) findViewById(R.id.suit_save);
        this.suitImage = (ImageView) findViewById(R.id.imgSuit123);
        // A canvas is installed here; on a first run setupDrawingView then replaces it with a new
        // one that carries the touch listener.
        this.editorView = new CanvasView(this);
        this.cutFaceLayout.removeAllViews();
        this.cutFaceLayout.addView(this.editorView);
        if (this.firstRun) {
            this.firstRun = false;
            setupDrawingView();
        }
        // The exported bitmap, when present, goes into whichever canvas is current after
        // setupDrawingView has run.
        if (MainApplication.exportBitmap != null) {
            this.editorView.loadImage(getApplicationContext(), new BitmapDrawable(getResources(), MainApplication.exportBitmap));
        }
        this.eraseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each press builds a fresh dialog and list, so files added or removed since the
                // previous press are reflected.
                SuitAct.this.restoreDialog = new Dialog(SuitAct.this, android.R.style.Theme_DeviceDefault_Light_Dialog);
                SuitAct.this.restoreDialog.setContentView(R.layout.activity_view_creation);
                SuitAct.this.restoreDialog.setCancelable(true);
                SuitAct.this.restoreDialog.setCanceledOnTouchOutside(true);
                SuitAct.this.savedFiles = new ArrayList<>();
                // Pattern of abbreviated month, day, 12-hour time and AM/PM marker, used as each
                // restore entry's label.
                SuitAct.this.dateFormat = new SimpleDateFormat("MMM dd hh:mm aaa");
                ((TextView) SuitAct.this.restoreDialog.findViewById(R.id.txtNames123)).setText("Erase Photos");
                // Looks in the hidden .restore folder under Pictures/manfit; if that folder is
                // missing the list stays empty and the hint text is shown.
                File restoreDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/manfit/.restore/");
                if (restoreDir.exists()) {
                    File[] pngFiles = restoreDir.listFiles(new PngFileFilter());
                    // A folder that cannot be listed gives null and counts as empty.
                    if (pngFiles == null) {
                        pngFiles = new File[0];
                    }
                    // Sorted newest first, so grid position 0 is the most recently modified PNG.
                    Arrays.sort(pngFiles, new NewestFirstComparator());
                    for (int i = 0; i < pngFiles.length; i++) {
                        // Each entry pairs the formatted modification time with the absolute path
                        // that the restore click later decodes.
                        SuitAct.this.savedFiles.add(new SavedImage(SuitAct.this.dateFormat.format(new Date(Long.valueOf(pngFiles[i].lastModified()).longValue())), pngFiles[i].getAbsolutePath()));
                    }
                }

                SuitAct.this.restoreGrid = (GridView) SuitAct.this.restoreDialog.findViewById(R.id.gv_viewcreation);
                TextView emptyText = (TextView) SuitAct.this.restoreDialog.findViewById(R.id.text_viewcreation);
                emptyText.setText("Please save some image first.");
                // With no entries the grid is hidden and the hint shown instead, and no item click
                // listener is attached.
                if (SuitAct.this.savedFiles.size() > 0) {
                    emptyText.setVisibility(View.GONE);
                    restoreAdapter = new RestoreAdapter(SuitAct.this, SuitAct.this.savedFiles);
                    SuitAct.this.restoreGrid.setAdapter(restoreAdapter);
                    SuitAct.this.restoreGrid.setOnItemClickListener(new RestoreItemClickListener());
                    RestoreAdapter adapter = SuitAct.this.restoreAdapter;
                    adapter.items = SuitAct.this.savedFiles;
                    adapter.notifyDataSetChanged();
                } else {
                    SuitAct.this.restoreGrid.setVisibility(View.GONE);
                    emptyText.setVisibility(View.VISIBLE);
                }
                SuitAct.this.restoreDialog.show();
            }
        });
        this.backgroundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mode 1 selects the background list.
                SuitAct.showItemDialog(SuitAct.this, 1);
            }
        });
        this.costumeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mode 2 selects the suit list; showItemDialog treats every value other than 1
                // this way.
                SuitAct.showItemDialog(SuitAct.this, 2);
            }
        });
        this.flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requires suitImage to hold a BitmapDrawable; another drawable type throws
                // ClassCastException and a null drawable a NullPointerException.
                Bitmap flipBitmap = ((BitmapDrawable) suitImage.getDrawable()).getBitmap();
                ImageView suitView = SuitAct.this.suitImage;
                Matrix matrix = new Matrix();
                // Scaling x by -1 mirrors the suit left to right over the whole bitmap, with
                // filtering on; a second press restores the original orientation.
                matrix.preScale(-1.0f, 1.0f);
                suitView.setImageBitmap(Bitmap.createBitmap(flipBitmap, 0, 0, flipBitmap.getWidth(), flipBitmap.getHeight(), matrix, true));
            }
        });
        this.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(SuitAct.this);
                builder.setMessage("Are you sure want to save ?");
                builder.setCancelable(true);
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    @SuppressLint("InlinedApi")
                    public final void onClick(DialogInterface dialog, int which) {
                        // The single empty-string argument is ignored by doInBackground.
                        new SaveImageTask().execute(new String[]{""});
                    }
                });
                builder.setNegativeButton("No", new SaveCancelClickListener());
                builder.create().show();
            }
        });
    }

    /**
     * Stores mode before building the dialog because onItemSelected later reads it to decide what
     * a picked id means. Each call replaces itemDialog, itemGrid and itemAdapter with new
     * instances, and the activity is passed to the adapter both as context and as the third
     * argument.
     */
    public static void showItemDialog(SuitAct activity, int mode) {
        activity.mode = mode;
        activity.itemDialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        activity.itemDialog.setContentView(R.layout.tattoo_type_dialog);
        activity.itemDialog.setCancelable(true);
        activity.itemDialog.setCanceledOnTouchOutside(true);
        activity.itemGrid = (GridView) activity.itemDialog.findViewById(R.id.gridViewSticker);
        TextView headerText = (TextView) activity.itemDialog.findViewById(R.id.hedeingtxe);
        if (mode == 1) {
            headerText.setText("Background Items");
            activity.itemAdapter = new ItemAdapter(activity, ItemLists.backgrounds, activity);
        } else {
            headerText.setText("Suit Items");
            activity.itemAdapter = new ItemAdapter(activity, ItemLists.suits, activity);
        }
        activity.itemGrid.setAdapter(activity.itemAdapter);
        activity.itemDialog.show();
    }

    /**
     * Accepts names ending in .png in any letter case, so photo.PNG and photo.png both pass; the
     * lowercase conversion uses the default locale.
     */
    public final class PngFileFilter implements FilenameFilter {
        @Override
        @SuppressLint("DefaultLocale")
        public final boolean accept(File parentDir, String entryName) {
            return entryName.toLowerCase().endsWith(".png");
        }
    }

    /**
     * Orders by modification time, largest first, because the arguments are swapped in the
     * comparison: files stamped 100 and 200 come out as 200 then 100, and equal times keep their
     * listing order.
     */
    public final class NewestFirstComparator implements Comparator<File> {
        @Override
        public final int compare(File file, File otherFile) {
            return Long.valueOf(otherFile.lastModified()).compareTo(Long.valueOf(file.lastModified()));
        }
    }

    /**
     * Saves the composed layout as a PNG. onPreExecute shows a non-cancellable progress dialog,
     * doInBackground writes the file and returns its path or an empty string, and onPostExecute
     * picks the ad route or opens the share screen directly.
     */
    public final class SaveImageTask extends AsyncTask<String, String, String> {
        public final SuitAct activity = SuitAct.this;

        /**
         * Built when the task is constructed, with the outer activity as its context.
         */
        public final ProgressDialog progressDialog = new ProgressDialog(SuitAct.this);

        /**
         * Set as soon as the file name is built, before writing, so it can hold a path even when
         * the write then fails and the result is empty; callers check the result before using it.
         */
        public String savedPath = "";

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            this.progressDialog.setMessage(SuitAct.this.getResources().getString(R.string.saving_image));
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        }

        @Override
        public final String doInBackground(String[] strArr) {
            // Stays empty when the capture returns null or the folder cannot be created, which
            // tells onPostExecute that no file exists.
            String resultPath = "";
            try {
                // Captures what middleLayout currently shows, including its background and suit
                // image.
                MainApplication.previewBitmap = SuitAct.captureEditor(SuitAct.this);
                if (MainApplication.previewBitmap != null) {
                    File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                    String saveFolder = SuitAct.this.getResources().getString(R.string.sdcard13);
                    File saveDir = new File(picturesDir, "/" + saveFolder);
                    // mkdirs is attempted only when the folder is missing; if it fails, a toast is
                    // shown and the result stays empty.
                    if (!saveDir.exists() && !saveDir.mkdirs()) {
                        // This runs on the task's worker thread, so the toast is posted to the UI
                        // thread.
                        SuitAct.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(SuitAct.this.getApplicationContext(), SuitAct.this.getResources().getString(R.string.saveerror), Toast.LENGTH_LONG).show();
                            }
                        });
                    } else {
                        // The name is Photo_ followed by the current time in milliseconds and
                        // .png, which keeps successive saves from reusing a name.
                        String photoName = "Photo_" + System.currentTimeMillis() + ".png";
                        this.savedPath = saveDir.getPath() + File.separator + photoName;
                        File savedFile = new File(this.savedPath);
                        if (!savedFile.exists()) {
                            savedFile.createNewFile();
                        }
                        FileOutputStream fileOutputStream = new FileOutputStream(savedFile);
                        // PNG is lossless, so the quality value of 100 does not change the output.
                        MainApplication.previewBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                        fileOutputStream.close();
                        // The captured bitmap is recycled and cleared once written, so
                        // MainApplication does not keep it after the save.
                        if (MainApplication.previewBitmap != null) {
                            MainApplication.previewBitmap.recycle();
                            MainApplication.previewBitmap = null;
                        }
                        // Asks the media scanner to index the new file so gallery apps can list
                        // it.
                        SuitAct.this.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(savedFile)));
                        resultPath = this.savedPath;
                    }
                }
                return resultPath;
            } catch (Throwable e) {
                e.printStackTrace();
                return "";
            }
        }

        @Override
        public final void onPostExecute(String resultPath) {
            super.onPostExecute(resultPath);
            this.progressDialog.dismiss();
            try {
                // When online, a non-cancellable wait dialog is shown for two seconds;
                // AdShareRunnable then closes it and, only for a non-empty result, opens sharing
                // and the interstitial. When offline, sharing opens at once for a non-empty
                // result, and an empty result leads to nothing further.
                if (MainApplication.isNetworkAvailable(SuitAct.this)) {
                    final ProgressDialog waitDialog = ProgressDialog.show(SuitAct.this, "", "Showing ads...", true);
                    waitDialog.setCancelable(false);
                    waitDialog.setCanceledOnTouchOutside(false);
                    // The Handler is created on the UI thread where onPostExecute runs, so the
                    // runnable also runs there after 2000 ms.
                    new Handler().postDelayed(new AdShareRunnable(this, waitDialog, resultPath), 2000);
                } else if (!resultPath.equals("")) {
                    Intent intent = new Intent(SuitAct.this, Editor_Share.class);
                    intent.putExtra("path", SaveImageTask.this.savedPath);
                    SuitAct.this.startActivity(intent);
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Renders middleLayout at its current pixel size into a new ARGB_8888 bitmap. The layout must
     * already be laid out, since a width or height of 0 makes createBitmap throw, which
     * doInBackground turns into an empty result.
     */
    public static Bitmap captureEditor(SuitAct activity) {
        Bitmap capturedBitmap = Bitmap.createBitmap(activity.middleLayout.getWidth(), activity.middleLayout.getHeight(), Bitmap.Config.ARGB_8888);
        activity.middleLayout.draw(new Canvas(capturedBitmap));
        return capturedBitmap;
    }

    /**
     * In mode 1 a thumbnail id maps to its full-size background on middleLayout; otherwise it maps
     * to the matching full-size suit in suitImage. Unknown ids fall back to the first background
     * or the first suit. itemDialog must already exist, as showItemDialog creates it, because it
     * is dismissed at the end.
     */
    @Override
    public final void onItemSelected(int drawableId) {
        if (this.mode == 1) {
            switch (drawableId) {
                case R.drawable.small_bg_1:
                    this.middleLayout.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.background_1)));
                    break;
                case R.drawable.small_bg_2:
                    this.middleLayout.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.background_2)));
                    break;
                case R.drawable.small_bg_3:
                    this.middleLayout.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.background_3)));
                    break;
                case R.drawable.small_bg_4:
                    this.middleLayout.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.background_4)));
                    break;
                case R.drawable.small_bg_5:
                    this.middleLayout.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.background_5)));
                    break;
                default:
                    this.middleLayout.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.background_1)));
                    break;
            }
        } else {
            switch (drawableId) {
                case R.drawable.small_suit1:
                    this.suitImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.photo_suit1));
                    break;
                case R.drawable.small_suit10:
                    this.suitImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.photo_suit10));
                    break;
                case R.drawable.small_suit11:
                    this.suitImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.photo_suit11));
                    break;
                case R.drawable.small_suit12:
                    this.suitImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.photo_suit12));
                    break;
                case R.drawable.small_suit13:
                    this.suitImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.photo_suit13));
                    break;
                case R.drawable.small_suit14:
                    this.suitImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.photo_suit14));
                    break;
                case R.drawable.small_suit2:
                    this.suitImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.photo_suit2));
                    break;
                case R.drawable.small_suit3:
                    this.suitImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.photo_suit3));
                    break;
                case R.drawable.small_suit4:
                    this.suitImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.photo_suit4));
                    break;
                case R.drawable.small_suit5:
                    this.suitImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.photo_suit5));
                    break;
                case R.drawable.small_suit6:
                    this.suitImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.photo_suit6));
                    break;
                case R.drawable.small_suit7:
                    this.suitImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.photo_suit7));
                    break;
                case R.drawable.small_suit8:
                    this.suitImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.photo_suit8));
                    break;
                case R.drawable.small_suit9:
                    this.suitImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.photo_suit9));
                    break;
                default:
                    this.suitImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.photo_suit1));
                    break;
            }
        }
        if (itemDialog.isShowing()) {
            itemDialog.dismiss();
        }
    }

    /**
     * Installs a new CanvasView as the only child of cutFaceLayout and routes its touches to the
     * gesture detector. The listener reads gestureDetector when an event arrives, so assigning it
     * just after is enough.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void setupDrawingView() {
        this.editorView = new CanvasView(this);
        this.cutFaceLayout.removeAllViews();
        this.cutFaceLayout.addView(this.editorView);
        this.editorView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                return gestureDetector.onTouchEvent(motionEvent);
            }
        });
        // A double tap asks for confirmation only when CanvasView.itemCount is above 0, and
        // returns true either way so the tap counts as handled.
        this.gestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {
            @Override
            public final boolean onDoubleTap(MotionEvent motionEvent) {
                if (CanvasView.itemCount > 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(SuitAct.this);
                    builder.setMessage("Are you sure want to Delete ?");
                    builder.setCancelable(true);
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        @SuppressLint("InlinedApi")
                        public final void onClick(DialogInterface dialog, int which) {
                            try {
                                // If deleteSelected throws, the exception is swallowed and
                                // dialog.cancel is skipped.
                                editorView.deleteSelected();
                                dialog.cancel();
                            } catch (Exception e) {
                            }
                        }
                    });
                    builder.setNegativeButton("No", new CancelClickListener());
                    builder.create().show();
                }
                return true;
            }
        });
    }

    /**
     * Opens a restore entry in the editor canvas. The clicked position indexes savedFiles, which
     * is the list the restore adapter shows, so the two must stay in step.
     */
    public final class RestoreItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public final void onItemClick(AdapterView<?> adapterView, View view, int itemPosition, long rowId) {
            if (firstRun) {
                firstRun = false;
                setupDrawingView();
            }
            selectedPath = savedFiles.get(itemPosition).path;
            String path = selectedPath;
            // Read only the image size, then load it at half that size
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int outWidth = options.outWidth;
            int outHeight = options.outHeight;
            // Half of the file's size is requested: a 1080 by 1920 file asks
            // BitmapUtils.decodeScaledBitmap for 540 by 960.
            int halfWidth = outWidth / 2;
            // A bounds decode that fails leaves -1, so the height is read once more; if it is
            // still -1, integer division gives a requested height of 0, and a failed width
            // likewise gives 0.
            if (outHeight == -1) {
                BitmapFactory.Options retryOptions = new BitmapFactory.Options();
                retryOptions.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, retryOptions);
                outHeight = retryOptions.outHeight;
            }
            Bitmap loadedBitmap = BitmapUtils.decodeScaledBitmap(path, halfWidth, outHeight / 2);
            editorView.loadImage(getApplicationContext(), new BitmapDrawable(getResources(), loadedBitmap));
            restoreDialog.cancel();
        }
    }

}
