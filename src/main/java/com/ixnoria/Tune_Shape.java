/*
 * Works as the shape editor's hub screen: it decodes the image whose path arrives in the intent
 * extras on a background task, puts it in the shared ImageHolder and fits it centered inside the
 * top layout. Each tool button opens another editor screen for a result. When a tool returns
 * RESULT_OK, the screen fits and shows whatever ImageHolder.bitmap holds at that moment, so tools
 * and this screen exchange images through that static field, not through intent data. The ok
 * button snapshots the shown view and writes it as a PNG on a worker thread. It then opens the
 * share screen, or, when online, shows an ads dialog and hands the path to a delayed runnable.
 */
package com.ixnoria;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.MobileAds;

import com.talsanor.man.fit.body.photo.editor.Editor_Share;
import com.talsanor.man.fit.body.photo.editor.R;

import base.BaseActivity;

import app.editor.MainApplication;

import app.tune.ui.ShapeRequestListener;

import util.ImageHolder;

import util.UriPathResolver;

import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.File;
import java.io.FileOutputStream;

public class Tune_Shape extends BaseActivity {
   /**
    * Static, so it is shared by every instance; the manual button sets it to 0 and the legs button
    * to 1 just before Tune_Manual is started, and it keeps its last value otherwise.
    */
   public static int manualMode = 0;
   
   public ImageView originalImage;
   public ImageView breastButton;
   public ImageView hipsButton;
   public ImageView manualButton;
   public ImageView tallerButton;
   public ImageView legsButton;
   
   public ImageView backButton;
   public ImageView slimButton;
   public ImageView okButton;
   
   public String imagePath;
   public RelativeLayout topLayout;
   public ProgressDialog progressDialog;
   
   public AdManagerInterstitialAd loadedInterstitial;
   /**
    * Every tool is started with this same code, so onActivityResult cannot tell which tool
    * returned and treats all of them alike.
    */
   public int requestCode = 1111;
   
   public final void initViews() {
      originalImage = (ImageView) findViewById(R.id.origanal_image);
      okButton = (ImageView) findViewById(R.id.ok);
      backButton = (ImageView) findViewById(R.id.back);
      
      breastButton = (ImageView) findViewById(R.id.btn_breast);
      hipsButton = (ImageView) findViewById(R.id.btn_hips);
      manualButton = (ImageView) findViewById(R.id.btn_manual);
      tallerButton = (ImageView) findViewById(R.id.btn_taller);
      legsButton = (ImageView) findViewById(R.id.btn_legs);
      slimButton = (ImageView) findViewById(R.id.slim);
      
      topLayout = (RelativeLayout) findViewById(R.id.toplay);
      
      // Without extras no load task runs and imagePath stays null.
      Bundle bundle = getIntent().getExtras();
      if (bundle != null) {
         imagePath = bundle.getString("imagePath");
         LoadImageTask loadImageTask = new LoadImageTask();
         loadImageTask.execute();
      }
      
      breastButton.setOnClickListener(new View.OnClickListener() {
         
         @Override
         public void onClick(View v) {
            Intent intent = new Intent(Tune_Shape.this, Tune_Breast.class);
            startActivityForResult(intent, requestCode);
         }
      });
      
      hipsButton.setOnClickListener(new View.OnClickListener() {
         
         @Override
         public void onClick(View v) {
            Intent intent = new Intent(Tune_Shape.this, Tune_Hips.class);
            startActivityForResult(intent, requestCode);
         }
      });
      
      manualButton.setOnClickListener(new View.OnClickListener() {
         
         @Override
         public void onClick(View v) {
            // Both the manual and legs buttons open Tune_Manual and differ only in this static
            // flag.
            manualMode = 0;
            Intent intent = new Intent(Tune_Shape.this, Tune_Manual.class);
            startActivityForResult(intent, requestCode);
         }
      });
      
      legsButton.setOnClickListener(new View.OnClickListener() {
         
         @Override
         public void onClick(View v) {
            manualMode = 1;
            Intent intent = new Intent(Tune_Shape.this, Tune_Manual.class);
            startActivityForResult(intent, requestCode);
         }
      });
      
      tallerButton.setOnClickListener(new View.OnClickListener() {
         
         @Override
         public void onClick(View v) {
            Intent intent = new Intent(Tune_Shape.this, Tune_Tall.class);
            startActivityForResult(intent, requestCode);
         }
      });
      
      slimButton.setOnClickListener(new View.OnClickListener() {
         
         @Override
         public void onClick(View v) {
            Intent intent = new Intent(Tune_Shape.this, Tune_Slim.class);
            startActivityForResult(intent, requestCode);
         }
      });
      
      okButton.setOnClickListener(new View.OnClickListener() {
         
         @Override
         public void onClick(View v) {
            SaveImageTask saveImageTask = new SaveImageTask();
            // The empty string argument is never read by doInBackground.
            saveImageTask.execute("");
         }
      });
      backButton.setOnClickListener(new View.OnClickListener() {
         
         @Override
         public void onClick(View v) {
            onBackPressed();
         }
      });
   }
   
   @Override
   public void onActivityResult(int returnedCode, int returnedResult, Intent data) {
      super.onActivityResult(returnedCode, returnedResult, data);
      
      // A cancelled result, or any other request code, leaves the shown image unchanged.
      if((returnedResult == RESULT_OK) && (returnedCode == requestCode)) {
         showFitted();
      }
   }
   
   // Fits ImageHolder.bitmap, a tool's result or the loaded crop, inside toplay and shows it.
   public final void showFitted() {
      // ImageHolder.bitmap must be non-null here, or getWidth throws.
      Bitmap unfittedBitmap = ImageHolder.bitmap;
      
      // toplay must already be measured: a width or height of 0 gives resW or resH of 0, which
      // createScaledBitmap rejects.
      int layoutW = topLayout.getWidth();
      int layoutH = topLayout.getHeight();
      
      int imageW = unfittedBitmap.getWidth();
      int imageH = unfittedBitmap.getHeight();
      
      int resW = 0;
      int resH = 0;
      
      // Fit the edited image inside the layout, keeping its aspect ratio
      if(imageW >= imageH) {
         // Wide image: fill the width first, for example 2000x1000 into a 1080x1500 layout gives
         // 1080x540, which fits.
         resW = layoutW;
         
         resH = resW * imageH / imageW;
         // Too tall after filling the width: 1200x1000 into 1080x800 gives resH 900, so resW
         // becomes 1080*800/900 = 960 and resH 800.
         if(resH > layoutH) {
            resW = resW * layoutH / resH;
            resH = layoutH;
         }
      } else {
         // Tall image: fill the height first, for example 1000x2000 into 1080x1500 gives 750x1500.
         resH = layoutH;
         
         resW = resH * imageW / imageH;
         // Too wide after filling the height: 900x1000 into 600x1500 gives resW 1350, so resH
         // becomes 1500*600/1350 = 666 (integer division) and resW 600.
         if(resW > layoutW) {
            resH = resH * layoutW / resW;
            resW = layoutW;
         }
      }
      
      // The scaled copy replaces the shared image, so ImageHolder.bitmap holds the
      // screen-sized version from here on.
      ImageHolder.bitmap = Bitmap.createScaledBitmap(unfittedBitmap, resW, resH, true);
      // The view is sized exactly to the scaled bitmap and centered, so its bounds match the image
      // and the drawing-cache snapshot taken on save holds only the image.
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ImageHolder.bitmap.getWidth(), ImageHolder.bitmap.getHeight());
      params.addRule(RelativeLayout.CENTER_IN_PARENT);
      originalImage.setLayoutParams(params);
      originalImage.setImageBitmap(ImageHolder.bitmap);
   }
   
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      
      // Window features have to be requested before setContentView.
      this.requestWindowFeature(Window.FEATURE_NO_TITLE);
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
      
      setContentView(R.layout.tune_editor);
      // Any exception here, from initViews included, is caught and ignored, which leaves the
      // screen only partly set up.
      try {
         getSupportActionBar().hide();
         initViews();
         // Ads are initialised and an interstitial is requested only when a network is available;
         // ShapeRequestListener receives the load outcome.
         boolean isNetwork = MainApplication.isNetworkAvailable(getApplicationContext());
         if(isNetwork){
            MobileAds.initialize(this,new OnInitializationCompleteListener(){
                  @Override
                  public void onInitializationComplete(){}
               });

            AdManagerAdRequest.Builder saveAdRequestBuilder = new AdManagerAdRequest.Builder();
            AdManagerAdRequest saveAdRequest = new AdManagerAdRequest(saveAdRequestBuilder);
            AdManagerInterstitialAd.load(this, getResources().getString(R.string.i_save_manfit),saveAdRequest,new ShapeRequestListener(Tune_Shape.this)); 
         }
      } catch (Exception e) {
      }
   }
   
   @Override
   public void onBackPressed() {
      finish();
   }
   
   public class LoadImageTask extends AsyncTask<String, Void, String> {
      @Override
      public void onPreExecute() {
         // Kept in the activity field and dismissed in onPostExecute once the image is shown.
         progressDialog = new ProgressDialog(Tune_Shape.this, R.style.pddialog);
         progressDialog.setMessage("Please wait...");
         progressDialog.setCancelable(false);
         progressDialog.setCanceledOnTouchOutside(false);
         progressDialog.show();
      }
      
      @Override
      public String doInBackground(String... params) {
         // Decoding runs off the UI thread. loadedImage keeps the decoded bitmap, while showFitted
         // later replaces ImageHolder.bitmap with a scaled copy.
         ImageHolder.loadedImage = UriPathResolver.decodeBitmap(imagePath, Tune_Shape.this);
         return "";
      }
      
      @Override
      public void onPostExecute(String result) {
         // Runs on the UI thread, where the view and layout sizes may be touched.
         ImageHolder.bitmap = ImageHolder.loadedImage;
         showFitted();
         if(progressDialog != null)
            progressDialog.dismiss();
         
      }
   }
   
   public class SaveImageTask extends AsyncTask<String, Void, String> {
      
      final Tune_Shape outer = Tune_Shape.this;
      /**
       * Set in doInBackground before the file is written. onPostExecute's parameter shadows it,
       * and the offline branch checks the parameter but passes this field.
       */
      String savedPath = "";
      
      final ProgressDialog progressDialog;
      private Bitmap bitmap = null;
      
      public SaveImageTask() {
         // Built in the constructor, so the task must be created on the UI thread, as the ok
         // button's listener does.
         progressDialog = new ProgressDialog(Tune_Shape.this);
      }
      
      @Override
      public void onPreExecute() {
         super.onPreExecute();
         progressDialog.setMessage(getResources().getString(R.string.saving_image));
         progressDialog.setCancelable(false);
         progressDialog.show();
         // The saved file holds the view's rendered pixels at their on-screen size, not the full
         // decoded bitmap. The view is read here, on the UI thread, before the worker writes it.
         originalImage.postInvalidate();
         originalImage.setDrawingCacheEnabled(true);
         originalImage.buildDrawingCache();
         // The copy is taken before destroyDrawingCache releases the cache.
         bitmap = Bitmap.createBitmap(originalImage.getDrawingCache());
         originalImage.destroyDrawingCache();
      }
      
      @Override
      public String doInBackground(String... params) {
         // Stays empty unless the image was written completely
         String result = "";
         try {
            if (bitmap != null) {
               // Target is a folder, named by a string resource, under the public Pictures
               // directory.
               File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
               String foldername = getResources().getString(R.string.sdcard13);
               String albumName = "/" + foldername;
               File galleryFolder = new File(path, albumName);
               // mkdirs is tried only when the folder is missing; if it fails, the toast is shown
               // and an empty result is returned.
               if( !galleryFolder.exists() && !galleryFolder.mkdirs()) {
                  // This runs on the task's worker thread, so the toast is posted to the UI thread.
                  runOnUiThread(new Runnable() {
                     @Override
                     public void run() {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.saveerror), Toast.LENGTH_LONG).show();
                     }
                  });
               } else {
                  // Names come from the millisecond clock; when the file already exists,
                  // createNewFile is skipped and the stream overwrites it.
                  String photoName = "Photo_" + System.currentTimeMillis() + ".png";
                  savedPath = galleryFolder.getPath() + File.separator + photoName;
                  File newFile = new File(savedPath);
                  if (!newFile.exists()) {
                     newFile.createNewFile();
                  }
                  FileOutputStream out = new FileOutputStream(newFile);
                  // PNG is lossless, so the quality value 100 has no effect on the output.
                  bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                  out.close();
                  if (bitmap != null) {
                     // The snapshot is private to this task, so it is recycled once written.
                     bitmap.recycle();
                     bitmap = null;
                  }
                  // Asks the media scanner to index the new file so gallery apps can list it.
                  sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(newFile)));
                  result = savedPath;
               }
            }
			} catch (Exception e) {
				// An Error such as OutOfMemoryError is caught as well; the result then stays
				// empty.
				e.printStackTrace();
			}catch (Error e) {
				e.printStackTrace();
			}
         
         return result;
      }
      
      @Override
      public void onPostExecute(final String savedPath) {
         super.onPostExecute(savedPath);
         progressDialog.dismiss();
         try{
            boolean isNetwork = MainApplication.isNetworkAvailable(Tune_Shape.this);
            if(isNetwork) {
               // Online path: an indeterminate dialog stays up while ShapeResultRunnable, run
               // after 2000 ms, gets the task, the dialog and the saved path.
               final ProgressDialog adsDialog = ProgressDialog.show(Tune_Shape.this, "", "Showing ads...", true);
               adsDialog.setCancelable(false);
               adsDialog.setCanceledOnTouchOutside(false);
               
               new Handler().postDelayed(new ShapeResultRunnable(SaveImageTask.this, adsDialog, savedPath), 2000);
            } else {
               // An empty path means the save did not complete, so nothing is opened.
               if (savedPath.equals("")) {
               } else {
                  Intent intent = new Intent(Tune_Shape.this, Editor_Share.class);
                  intent.putExtra("path", SaveImageTask.this.savedPath);
                  // The share screen receives the file path and a fixed source tag as extras.
                  intent.putExtra("from", "PeircingImage");
                  startActivity(intent);
               }
            }
         }
         catch(Exception e){
            // Rethrown unchecked, so a failure here surfaces on the UI thread rather than being
            // ignored.
            throw new RuntimeException(e);
         }
         
      }
   }
}
