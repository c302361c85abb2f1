/*
 * Lets the user type and style a block of text, then turn it into a bitmap. onCreate reads the
 * previous style from the intent extras (keys X, Y, text, fontName, tColor, tAlpha, shadowColor,
 * shadowProg, bgDrawable, bgColor, bgAlpha), builds the font list and four swatch lists, and
 * pushes the values into the views. Swatch picks, colour pickers and seek bars all lead into
 * applyColor, applyTexture, applyGravity and BarListener, which keep the style fields in step with
 * the views. done() clears the shared sticker bitmap and hands capture and result to helper tasks.
 */
package com.editor.txt;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrarix.edits.salon.Editor_Main;
import com.talsanor.man.fit.body.photo.editor.R;

import java.util.Arrays;

import app.ui.AssetLists;
import editor.ui.BitmapCaptureTask;
import editor.ui.ColorAdapter;
import editor.ui.ColorPickerClickListener;
import editor.ui.FontAdapter;
import editor.ui.FontItemClickListener;
import editor.ui.HintTextWatcher;
import editor.ui.ImageResourceAdapter;
import editor.ui.LayoutSizeUpdater;
import editor.ui.ProgressDecrementListener;
import editor.ui.ProgressIncrementListener;
import editor.ui.SaveResultOnDismissListener;
import editor.ui.ShadowColorClickListener;
import editor.ui.TextColorClickListener;

/**
 * Text screen of the tattoo editor (request 908): the text is typed into a square box, styled
 * (font, colour, opacity, size, shadow, background colour or texture, alignment), and Done
 * captures the box as Editor_Main.savedStickerBitmap and returns the style in the extras.
 */
public class Editor_Text extends AppCompatActivity {
    // Font assets listed by the font picker; the first is the editor's default.
    public static final String[] FONTS = {"fontstar1.ttf", "fontstar2.ttf"};
    // Background textures; bgDrawable holds the 1-based position, "0" for none.
    public static final int[] TEXTURES = {R.drawable.text_texture1, R.drawable.text_texture2, R.drawable.text_texture3};
    public static final String[] GRAVITIES = {"left", "center", "right"};
    public static final int MIN_TEXT_SIZE = 12;

    public EditText editText;
    public View hintView, captureView, containerView;
    public ImageView backgroundImage;
    // textSizeBar sets the text size (sp above MIN_TEXT_SIZE).
    public SeekBar textSizeBar, textAlphaBar, shadowBar, backgroundAlphaBar;
    public ColorAdapter textColorAdapter, shadowColorAdapter, bgColorAdapter;
    public ImageResourceAdapter textureAdapter;
    public FontAdapter fontAdapter;
    /**
     * Defaults used when the intent has no extras; bgColor 0 counts as no background colour.
     */
    public String fontName = FONTS[0], text = "", bgDrawable = "0", textGravity = "center";
    public int textColor = Color.WHITE, shadowColor = Color.BLACK, shadowProgress = 0, textAlpha = 100, bgColor = 0, bgAlpha = 0;
    public float positionX, positionY;
    // The incoming extras, so keys this screen does not change (rotation) go back as they came.
    public Bundle resultBundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editor_text);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        editText = findViewById(R.id.textEdit);
        hintView = findViewById(R.id.textHint);
        captureView = findViewById(R.id.textCapture);
        containerView = findViewById(R.id.textContainer);
        backgroundImage = findViewById(R.id.textBackground);
        textSizeBar = findViewById(R.id.textSize);
        textAlphaBar = findViewById(R.id.textOpacity);
        shadowBar = findViewById(R.id.shadowSize);
        backgroundAlphaBar = findViewById(R.id.bgOpacity);

        Bundle extras = getIntent().getExtras();
        // Without extras, resultBundle stays null.
        if (extras != null) {
            resultBundle = extras;
            positionX = extras.getFloat("X");
            positionY = extras.getFloat("Y");
            text = extras.getString("text", "");
            fontName = extras.getString("fontName", fontName);
            textColor = extras.getInt("tColor", textColor);
            textAlpha = extras.getInt("tAlpha", textAlpha);
            shadowColor = extras.getInt("shadowColor", shadowColor);
            shadowProgress = extras.getInt("shadowProg", shadowProgress);
            bgDrawable = extras.getString("bgDrawable", bgDrawable);
            bgColor = extras.getInt("bgColor", bgColor);
            bgAlpha = extras.getInt("bgAlpha", bgAlpha);
        }

        fontAdapter = new FontAdapter(this, FONTS);
        ListView fontList = findViewById(R.id.fontList);
        fontList.setAdapter(fontAdapter);
        fontList.setOnItemClickListener(new FontItemClickListener(this));
        // An unknown font name falls back to the first entry, which also keeps the indexOf below
        // from returning -1.
        if (!Arrays.asList(FONTS).contains(fontName)) {
            fontName = FONTS[0];
        }
        fontAdapter.setSelectedPosition(Arrays.asList(FONTS).indexOf(fontName));
        editText.setTypeface(Typeface.createFromAsset(getAssets(), fontName));
        // Added before setText so the watcher also sees the restored text.
        editText.addTextChangedListener(new HintTextWatcher(this));
        editText.setText(text);
        // Posted instead of run now, since the container has not been laid out during onCreate.
        containerView.post(new LayoutSizeUpdater(this));

        textColorAdapter = swatches(R.id.textColors, new ColorAdapter(AssetLists.colorPalette), 1);
        shadowColorAdapter = swatches(R.id.shadowColors, new ColorAdapter(AssetLists.colorPalette), 2);
        bgColorAdapter = swatches(R.id.bgColors, new ColorAdapter(AssetLists.colorPalette), 3);
        textureAdapter = swatches(R.id.bgTextures, new ImageResourceAdapter(TEXTURES), 4);
        // Marks the swatch of the current colour as lower-case #rrggbb with alpha masked off;
        // Color.WHITE gives #ffffff.
        textColorAdapter.selectColor(String.format("#%06x", textColor & 0xffffff));
        shadowColorAdapter.selectColor(String.format("#%06x", shadowColor & 0xffffff));

        findViewById(R.id.textColorPicker).setOnClickListener(new TextColorClickListener(this));
        findViewById(R.id.shadowColorPicker).setOnClickListener(new ShadowColorClickListener(this));
        findViewById(R.id.bgColorPicker).setOnClickListener(new ColorPickerClickListener(this));
        findViewById(R.id.sizeMinus).setOnClickListener(new ProgressDecrementListener(this));
        findViewById(R.id.sizePlus).setOnClickListener(new ProgressIncrementListener(this));

        // One listener serves all four bars and tells them apart by identity.
        BarListener barListener = new BarListener();
        for (SeekBar bar : new SeekBar[]{textSizeBar, textAlphaBar, shadowBar, backgroundAlphaBar}) {
            // The listeners go on before the progress values are set, so those calls already
            // update fields and views.
            bar.setOnSeekBarChangeListener(barListener);
        }
        // Size is not restored from the extras: progress 24 always opens at 36 sp.
        textSizeBar.setProgress(24);
        textAlphaBar.setProgress(textAlpha);
        shadowBar.setProgress(shadowProgress);
        backgroundAlphaBar.setProgress(bgAlpha);
        // setProgress reports only a change of value, so when bgAlpha equals the bar's current
        // progress the listener never runs; this line sets the image alpha regardless.
        backgroundImage.setAlpha(bgAlpha / 100f);
        applyColor(textColor, 1);
        applyColor(shadowColor, 2);
        // bgDrawable must hold a number: "2" selects index 1, the second texture, while "0" gives
        // -1 and falls to the colour branch.
        int texture = Integer.parseInt(bgDrawable) - 1;
        // A texture outranks bgColor, which applyTexture leaves untouched; a colour restored here
        // skips applyColor, so the opacity bar is not forced up.
        if (texture >= 0 && texture < TEXTURES.length) {
            textureAdapter.selectedPosition = texture;
            applyTexture(texture);
        } else if (bgColor != 0) {
            backgroundImage.setBackgroundColor(bgColor);
        }
        // textGravity is not read from the extras, so alignment always opens centred (index 1).
        applyGravity(Arrays.asList(GRAVITIES).indexOf(textGravity));

        final Button alignButton = findViewById(R.id.textAlign);
        alignButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cycles left, center, right and back; from right, (2 + 1) % 3 wraps to 0.
                applyGravity((Arrays.asList(GRAVITIES).indexOf(textGravity) + 1) % GRAVITIES.length);
            }
        });
        findViewById(R.id.textBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves without setting a result, so the caller gets the default cancelled
                // result.
                finish();
            }
        });
        findViewById(R.id.textDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done();
            }
        });
    }

    // A horizontal list of swatches whose picks (the adapters only move their mark) reach
    // applyColor (targets 1-3) or applyTexture (4).
    public <A extends RecyclerView.Adapter> A swatches(int listId, final A adapter, final int target) {
        RecyclerView list = findViewById(listId);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                if (target == 4) {
                    // Only a change at the adapter's selected position counts, so a notice for any
                    // other position, such as one that only clears an old mark, is ignored.
                    if (positionStart >= 0 && positionStart == textureAdapter.selectedPosition) {
                        applyTexture(positionStart);
                    }
                } else if (positionStart >= 0 && positionStart == ((ColorAdapter) adapter).selectedPosition) {
                    // Targets 1-3 assume a ColorAdapter whose entries Color.parseColor accepts.
                    applyColor(Color.parseColor(((ColorAdapter) adapter).colors[positionStart]), target);
                }
            }
        });
        return adapter;
    }

    // target 1: text colour; 2: shadow colour; 3: background colour (replaces any texture).
    public void applyColor(int color, int target) {
        if (target == 1) {
            textColor = color;
            editText.setTextColor(color);
        } else if (target == 2) {
            shadowColor = color;
            // The shadow radius comes from shadowProgress, offset 2 px right and down; a radius of
            // 0 removes the shadow.
            editText.setShadowLayer(shadowProgress, 2, 2, shadowColor);
        } else {
            // A picked colour would be invisible at opacity 0, so the bar jumps to 100;
            // setProgress runs BarListener, which sets bgAlpha and the image alpha.
            if (backgroundAlphaBar.getProgress() == 0) {
                backgroundAlphaBar.setProgress(100);
            }
            // "0" records that the background is a colour, not a texture, both for the result and
            // for the next opening.
            bgDrawable = "0";
            bgColor = color;
            backgroundImage.setImageBitmap(null);
            backgroundImage.setBackgroundColor(color);
            backgroundImage.setVisibility(View.VISIBLE);
            textureAdapter.selectedPosition = -1;
            // A full refresh reaches observers as onChanged, which the swatches observer does not
            // override, so removing the texture mark does not call applyTexture back.
            textureAdapter.notifyDataSetChanged();
        }
    }

    public void applyTexture(int position) {
        if (backgroundAlphaBar.getProgress() == 0) {
            backgroundAlphaBar.setProgress(100);
        }
        // Stored 1-based, e.g. position 0 is saved as "1", matching the parsing in onCreate.
        bgDrawable = String.valueOf(position + 1);
        // Clears any colour drawn behind the texture; bgColor keeps its old value, but bgDrawable
        // now wins.
        backgroundImage.setBackgroundColor(Color.TRANSPARENT);
        backgroundImage.setImageResource(TEXTURES[position]);
        backgroundImage.setVisibility(View.VISIBLE);
    }

    public void applyGravity(int index) {
        // index must be 0-2; GRAVITIES and gravities are parallel, so "center" maps to
        // CENTER_HORIZONTAL.
        textGravity = GRAVITIES[index];
        int[] gravities = {Gravity.START, Gravity.CENTER_HORIZONTAL, Gravity.END};
        editText.setGravity(gravities[index] | Gravity.CENTER_VERTICAL);
    }

    // Captures the box on the UI thread behind a dialog, whose dismissal returns the result.
    // Without text nothing is captured, so the dismissal only asks for some.
    public void done() {
        // Cleared first so an earlier capture is not handed back when this attempt captures
        // nothing.
        Editor_Main.savedStickerBitmap = null;
        ProgressDialog dialog = ProgressDialog.show(this, "", getString(R.string.loadingdialog), true);
        dialog.setOnDismissListener(new SaveResultOnDismissListener(this));
        // trim makes whitespace-only text count as empty.
        if (editText.getText().toString().trim().isEmpty()) {
            dialog.dismiss();
            return;
        }
        // Hides the cursor and focus so neither appears in the captured bitmap.
        editText.setCursorVisible(false);
        editText.clearFocus();
        // Posted so the capture runs after this click handler has returned.
        captureView.post(new BitmapCaptureTask(this, dialog));
    }

    public final class BarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (seekBar == textSizeBar) {
                // Progress is added to MIN_TEXT_SIZE, so progress 0 still gives 12 sp.
                editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE + progress);
            } else if (seekBar == textAlphaBar) {
                textAlpha = progress;
                // Opacity progress 0-100 becomes alpha 0-1, while textAlpha keeps the raw
                // progress.
                editText.setAlpha(progress / 100f);
            } else if (seekBar == shadowBar) {
                shadowProgress = progress;
                editText.setShadowLayer(shadowProgress, 2, 2, shadowColor);
            } else {
                // Anything else is backgroundAlphaBar, the only other bar this listener is set on.
                bgAlpha = progress;
                backgroundImage.setAlpha(progress / 100f);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
