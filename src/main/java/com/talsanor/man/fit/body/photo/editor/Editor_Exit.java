/*
 * Builds the exit screen, with buttons to close it, restart from the Editor_Slash screen or open a
 * rating dialog, and a horizontal list of promoted apps. When online, onCreate starts AdsLoadTask.
 * Its doInBackground fetches a JSON file under baseUrl, shuffles the entries and copies three
 * fields per entry into the static lists of AdsDataStore. Its onPostExecute then sets an
 * AdsAdapter on the list on the UI thread. The static lists are shared state between the task and
 * the adapter, and they are always reset, so a failed fetch leaves them empty instead of holding
 * old data.
 */
package com.talsanor.man.fit.body.photo.editor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.AdsAdapter;
import app.editor.MainApplication;

import data.AdsDataStore;
import data.AdsJsonReader;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rating.ExitRatingDialog;

public class Editor_Exit extends Activity {
    public RecyclerView adsRecyclerView;
    public String baseUrl;
    public LinearLayoutManager linearLayoutManager;
    public AdsAdapter adsAdapter;
    public ImageView exitButton, slashButton;
    public ImageView rateButton;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.editor_exit);
        exitButton = findViewById(R.id.exitAds8);
        slashButton = findViewById(R.id.exitAds9);
        rateButton = findViewById(R.id.exitAds3);


        try {
            // baseUrl is the base that "ads/adsfile.json" is appended to, so it is expected to end
            // with a separator; if this throws, baseUrl stays null and the path begins with
            // "null".
            baseUrl = MoreAppsAddress.getBaseUrl();

        } catch (Exception ignored) {
        }
        // Closes only this screen.
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        slashButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("InlinedApi")
            @Override
            public void onClick(View v) {
                Intent homeIntent = new Intent(Editor_Exit.this, Editor_Slash.class);
                // CLEAR_TASK with NEW_TASK empties the current task so Editor_Slash becomes its
                // only activity and Back cannot return here.
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Editor_Exit.this.startActivity(homeIntent);
                finish();
            }
        });

        rateButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            ExitRatingDialog.show(
                                    Editor_Exit.this,
                                    "Share your thoughts on this app with others.",
                                    "Submit",
                                    "Possibly next time",
                                    "Thank you for the input",
                                    Color.parseColor("#26A69A"));
                        } catch (Exception e) {

                            // A failure while showing the rating dialog is rethrown as an
                            // unchecked exception.
                            throw new RuntimeException(e);

                        }

                    }
                });


        try {
            adsRecyclerView = findViewById(R.id.exitAds6);
            linearLayoutManager = new LinearLayoutManager(this);
            adsRecyclerView.setLayoutManager(linearLayoutManager);
            // This horizontal manager replaces the vertical one set on the line above, so only the
            // horizontal layout applies.
            adsRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

            // Offline, no task runs and the list never gets an adapter.
            if (MainApplication.isNetworkAvailable(getApplicationContext())) {
                new AdsLoadTask().execute();
            }

        } catch (Exception e) {

            throw new RuntimeException(e);

        }
    }

    public final class AdsLoadTask extends AsyncTask<String, Void, String> {
        public JSONArray array = null;

        AdsLoadTask() {
        }

        @Override
        public final void onPreExecute() {
        }

        @Override
        public final String doInBackground(String... args) {
            try {
                AdsJsonReader adsJsonDataReader = new AdsJsonReader();
                String jsonUrl = baseUrl + "ads/adsfile.json";
                JSONObject json = adsJsonDataReader.getJsonFromUrl(jsonUrl);
                // The lists are replaced before the fetch result is checked, so a null result
                // leaves them empty.
                AdsDataStore.iconUrls = new ArrayList<>();
                AdsDataStore.titles = new ArrayList<>();
                AdsDataStore.appLinks = new ArrayList<>();

                if (json != null) {
                    array = json.getJSONArray("Applications");
                    Random random = new Random();
                    // Shuffle all entries except the first two.
                    int start = 2;
                    // Shuffle that only swaps within indices 2 and up. Example with 5 entries: i=4
                    // swaps with a random index from 2 to 4, i=3 with one from 2 to 3, and i=2
                    // with itself. With 2 or fewer entries the loop does not run.
                    for (int i = array.length() - 1; i >= start; i--) {
                        // nextInt(i - start + 1) returns 0 to i - start, so adding start keeps
                        // position between start and i inclusive.
                        int position = random.nextInt(i - start + 1) + start;
                        Object object = array.get(position);
                        array.put(position, array.get(i));
                        array.put(i, object);
                    }
                    // If an entry lacks one of the three keys, the JSONException stops this loop
                    // and leaves the lists partly filled, with all three the same length only up
                    // to the failing entry.
                    for (int i = 0, len = array.length(); i < len; i++) {
                        JSONObject object = array.getJSONObject(i);
                        AdsDataStore.iconUrls.add(object.getString("Icon1"));
                        AdsDataStore.titles.add(object.getString("Name1"));
                        AdsDataStore.appLinks.add(object.getString("PkgName1"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public final void onPostExecute(String result) {
            // Runs on the UI thread after doInBackground finishes, including after a failed fetch.
            adsAdapter = new AdsAdapter(Editor_Exit.this);
            adsRecyclerView.setAdapter(adsAdapter);
        }
    }
}
