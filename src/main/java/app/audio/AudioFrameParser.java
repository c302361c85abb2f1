/*
 * Reads and writes the fixed-size header of an audio frame, and also holds shared static data.
 * parseHeader pulls fields from a BitReader in a fixed order. It returns the sample rate, the
 * whole frame length in bytes and the per-frame sample count, which comes from frameSampleCounts
 * plus a small adjustment keyed on a sequence counter. writeSyncHeader builds the matching 7-byte
 * header form that uses the long-size escape, which parseHeader recognizes. Apart from the many
 * static attribute-id arrays and shared holder objects, the instance methods do nothing except
 * hand out fresh insertion-ordered maps.
 */
package app.audio;

import android.content.Context;

import f8.CachedState;

import java.util.LinkedHashMap;

import n6.FrameCallback;

import w4.AudioHeader;
import w4.BitReader;
import w4.ConfigRecord;
import w4.EventDispatcher;
import w4.TimerHolder;
import w4.FrameSink;
import w4.LoggerHolder;
import w4.ListenerSet;
import w4.ByteArrayWriter;

/**
 * The class has no instance fields, so every instance behaves identically and can be shared
 * freely; its only logic lives in the two static header helpers.
 */
public final class AudioFrameParser implements FrameCallback, o3.AudioListener, FrameSink {
    /**
     * Each attribute array is public static final, so the reference cannot change but its elements
     * can be overwritten by any caller, and such a write would be seen by every reader of that
     * array.
     */
    public static final int[] scrollAttrs = {com.talsanor.man.fit.body.photo.editor.R.attr.layout_scrollEffect, com.talsanor.man.fit.body.photo.editor.R.attr.layout_scrollFlags, com.talsanor.man.fit.body.photo.editor.R.attr.layout_scrollInterpolator};
    /**
     * Several arrays mix numeric literal ids with named app attribute ids; in the ones shown the
     * numeric literals come before the named entries, and a given id may appear in more than one
     * array independently.
     */
    public static final int[] bottomSheetAttrs = {16843039, 16843040, 16843840, com.talsanor.man.fit.body.photo.editor.R.attr.backgroundTint, com.talsanor.man.fit.body.photo.editor.R.attr.behavior_draggable, com.talsanor.man.fit.body.photo.editor.R.attr.behavior_expandedOffset, com.talsanor.man.fit.body.photo.editor.R.attr.behavior_fitToContents, com.talsanor.man.fit.body.photo.editor.R.attr.behavior_halfExpandedRatio, com.talsanor.man.fit.body.photo.editor.R.attr.behavior_hideable, com.talsanor.man.fit.body.photo.editor.R.attr.behavior_peekHeight, com.talsanor.man.fit.body.photo.editor.R.attr.behavior_saveFlags, com.talsanor.man.fit.body.photo.editor.R.attr.behavior_skipCollapsed, com.talsanor.man.fit.body.photo.editor.R.attr.gestureInsetBottomIgnored, com.talsanor.man.fit.body.photo.editor.R.attr.marginLeftSystemWindowInsets, com.talsanor.man.fit.body.photo.editor.R.attr.marginRightSystemWindowInsets, com.talsanor.man.fit.body.photo.editor.R.attr.marginTopSystemWindowInsets, com.talsanor.man.fit.body.photo.editor.R.attr.paddingBottomSystemWindowInsets, com.talsanor.man.fit.body.photo.editor.R.attr.paddingLeftSystemWindowInsets, com.talsanor.man.fit.body.photo.editor.R.attr.paddingRightSystemWindowInsets, com.talsanor.man.fit.body.photo.editor.R.attr.paddingTopSystemWindowInsets, com.talsanor.man.fit.body.photo.editor.R.attr.shapeAppearance, com.talsanor.man.fit.body.photo.editor.R.attr.shapeAppearanceOverlay};
    public static final int[] chipAttrs = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, com.talsanor.man.fit.body.photo.editor.R.attr.checkedIcon, com.talsanor.man.fit.body.photo.editor.R.attr.checkedIconEnabled, com.talsanor.man.fit.body.photo.editor.R.attr.checkedIconTint, com.talsanor.man.fit.body.photo.editor.R.attr.checkedIconVisible, com.talsanor.man.fit.body.photo.editor.R.attr.chipBackgroundColor, com.talsanor.man.fit.body.photo.editor.R.attr.chipCornerRadius, com.talsanor.man.fit.body.photo.editor.R.attr.chipEndPadding, com.talsanor.man.fit.body.photo.editor.R.attr.chipIcon, com.talsanor.man.fit.body.photo.editor.R.attr.chipIconEnabled, com.talsanor.man.fit.body.photo.editor.R.attr.chipIconSize, com.talsanor.man.fit.body.photo.editor.R.attr.chipIconTint, com.talsanor.man.fit.body.photo.editor.R.attr.chipIconVisible, com.talsanor.man.fit.body.photo.editor.R.attr.chipMinHeight, com.talsanor.man.fit.body.photo.editor.R.attr.chipMinTouchTargetSize, com.talsanor.man.fit.body.photo.editor.R.attr.chipStartPadding, com.talsanor.man.fit.body.photo.editor.R.attr.chipStrokeColor, com.talsanor.man.fit.body.photo.editor.R.attr.chipStrokeWidth, com.talsanor.man.fit.body.photo.editor.R.attr.chipSurfaceColor, com.talsanor.man.fit.body.photo.editor.R.attr.closeIcon, com.talsanor.man.fit.body.photo.editor.R.attr.closeIconEnabled, com.talsanor.man.fit.body.photo.editor.R.attr.closeIconEndPadding, com.talsanor.man.fit.body.photo.editor.R.attr.closeIconSize, com.talsanor.man.fit.body.photo.editor.R.attr.closeIconStartPadding, com.talsanor.man.fit.body.photo.editor.R.attr.closeIconTint, com.talsanor.man.fit.body.photo.editor.R.attr.closeIconVisible, com.talsanor.man.fit.body.photo.editor.R.attr.ensureMinTouchTargetSize, com.talsanor.man.fit.body.photo.editor.R.attr.hideMotionSpec, com.talsanor.man.fit.body.photo.editor.R.attr.iconEndPadding, com.talsanor.man.fit.body.photo.editor.R.attr.iconStartPadding, com.talsanor.man.fit.body.photo.editor.R.attr.rippleColor, com.talsanor.man.fit.body.photo.editor.R.attr.shapeAppearance, com.talsanor.man.fit.body.photo.editor.R.attr.shapeAppearanceOverlay, com.talsanor.man.fit.body.photo.editor.R.attr.showMotionSpec, com.talsanor.man.fit.body.photo.editor.R.attr.textEndPadding, com.talsanor.man.fit.body.photo.editor.R.attr.textStartPadding};
    public static final int[] chipGroupAttrs = {com.talsanor.man.fit.body.photo.editor.R.attr.checkedChip, com.talsanor.man.fit.body.photo.editor.R.attr.chipSpacing, com.talsanor.man.fit.body.photo.editor.R.attr.chipSpacingHorizontal, com.talsanor.man.fit.body.photo.editor.R.attr.chipSpacingVertical, com.talsanor.man.fit.body.photo.editor.R.attr.selectionRequired, com.talsanor.man.fit.body.photo.editor.R.attr.singleLine, com.talsanor.man.fit.body.photo.editor.R.attr.singleSelection};
    public static final int[] clockFaceAttrs = {com.talsanor.man.fit.body.photo.editor.R.attr.clockFaceBackgroundColor, com.talsanor.man.fit.body.photo.editor.R.attr.clockNumberTextColor};
    public static final int[] clockHandAttrs = {com.talsanor.man.fit.body.photo.editor.R.attr.clockHandColor, com.talsanor.man.fit.body.photo.editor.R.attr.materialCircleRadius, com.talsanor.man.fit.body.photo.editor.R.attr.selectorSize};
    public static final int[] extendedFabAttrs = {com.talsanor.man.fit.body.photo.editor.R.attr.behavior_autoHide, com.talsanor.man.fit.body.photo.editor.R.attr.behavior_autoShrink};
    public static final int[] autoHideAttrs = {com.talsanor.man.fit.body.photo.editor.R.attr.behavior_autoHide};
    public static final int[] flowLayoutAttrs = {com.talsanor.man.fit.body.photo.editor.R.attr.itemSpacing, com.talsanor.man.fit.body.photo.editor.R.attr.lineSpacing};
    public static final int[] foregroundAttrs = {16843017, 16843264, com.talsanor.man.fit.body.photo.editor.R.attr.foregroundInsidePadding};
    public static final int[] simpleSpinnerAttrs = {16843296, com.talsanor.man.fit.body.photo.editor.R.attr.simpleItemLayout, com.talsanor.man.fit.body.photo.editor.R.attr.simpleItems};
    public static final int[] materialButtonAttrs = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, com.talsanor.man.fit.body.photo.editor.R.attr.backgroundTint, com.talsanor.man.fit.body.photo.editor.R.attr.backgroundTintMode, com.talsanor.man.fit.body.photo.editor.R.attr.cornerRadius, com.talsanor.man.fit.body.photo.editor.R.attr.elevation, com.talsanor.man.fit.body.photo.editor.R.attr.icon, com.talsanor.man.fit.body.photo.editor.R.attr.iconGravity, com.talsanor.man.fit.body.photo.editor.R.attr.iconPadding, com.talsanor.man.fit.body.photo.editor.R.attr.iconSize, com.talsanor.man.fit.body.photo.editor.R.attr.iconTint, com.talsanor.man.fit.body.photo.editor.R.attr.iconTintMode, com.talsanor.man.fit.body.photo.editor.R.attr.rippleColor, com.talsanor.man.fit.body.photo.editor.R.attr.shapeAppearance, com.talsanor.man.fit.body.photo.editor.R.attr.shapeAppearanceOverlay, com.talsanor.man.fit.body.photo.editor.R.attr.strokeColor, com.talsanor.man.fit.body.photo.editor.R.attr.strokeWidth};
    public static final int[] toggleButtonAttrs = {com.talsanor.man.fit.body.photo.editor.R.attr.checkedButton, com.talsanor.man.fit.body.photo.editor.R.attr.selectionRequired, com.talsanor.man.fit.body.photo.editor.R.attr.singleSelection};
    public static final int[] calendarAttrs = {16843277, com.talsanor.man.fit.body.photo.editor.R.attr.dayInvalidStyle, com.talsanor.man.fit.body.photo.editor.R.attr.daySelectedStyle, com.talsanor.man.fit.body.photo.editor.R.attr.dayStyle, com.talsanor.man.fit.body.photo.editor.R.attr.dayTodayStyle, com.talsanor.man.fit.body.photo.editor.R.attr.nestedScrollable, com.talsanor.man.fit.body.photo.editor.R.attr.rangeFillColor, com.talsanor.man.fit.body.photo.editor.R.attr.yearSelectedStyle, com.talsanor.man.fit.body.photo.editor.R.attr.yearStyle, com.talsanor.man.fit.body.photo.editor.R.attr.yearTodayStyle};
    public static final int[] navigationItemAttrs = {16843191, 16843192, 16843193, 16843194, com.talsanor.man.fit.body.photo.editor.R.attr.itemFillColor, com.talsanor.man.fit.body.photo.editor.R.attr.itemShapeAppearance, com.talsanor.man.fit.body.photo.editor.R.attr.itemShapeAppearanceOverlay, com.talsanor.man.fit.body.photo.editor.R.attr.itemStrokeColor, com.talsanor.man.fit.body.photo.editor.R.attr.itemStrokeWidth, com.talsanor.man.fit.body.photo.editor.R.attr.itemTextColor};
    public static final int[] materialCheckboxAttrs = {com.talsanor.man.fit.body.photo.editor.R.attr.buttonTint, com.talsanor.man.fit.body.photo.editor.R.attr.centerIfNoTextEnabled, com.talsanor.man.fit.body.photo.editor.R.attr.useMaterialThemeColors};
    public static final int[] compoundButtonAttrs = {com.talsanor.man.fit.body.photo.editor.R.attr.buttonTint, com.talsanor.man.fit.body.photo.editor.R.attr.useMaterialThemeColors};
    public static final int[] shapeAttrs = {com.talsanor.man.fit.body.photo.editor.R.attr.shapeAppearance, com.talsanor.man.fit.body.photo.editor.R.attr.shapeAppearanceOverlay};
    public static final int[] textAppearanceAttrs = {16843958, 16844159, com.talsanor.man.fit.body.photo.editor.R.attr.lineHeight};
    public static final int[] textAppearanceLineAttrs = {16842804, 16844159, com.talsanor.man.fit.body.photo.editor.R.attr.lineHeight};
    public static final int[] toolbarAttrs = {com.talsanor.man.fit.body.photo.editor.R.attr.logoAdjustViewBounds, com.talsanor.man.fit.body.photo.editor.R.attr.logoScaleType, com.talsanor.man.fit.body.photo.editor.R.attr.navigationIconTint, com.talsanor.man.fit.body.photo.editor.R.attr.subtitleCentered, com.talsanor.man.fit.body.photo.editor.R.attr.titleCentered};
    public static final int[] circleAttrs = {com.talsanor.man.fit.body.photo.editor.R.attr.materialCircleRadius};
    public static final int[] overlapAttrs = {com.talsanor.man.fit.body.photo.editor.R.attr.behavior_overlapTop};
    public static final int[] cornerAttrs = {com.talsanor.man.fit.body.photo.editor.R.attr.cornerFamily, com.talsanor.man.fit.body.photo.editor.R.attr.cornerFamilyBottomLeft, com.talsanor.man.fit.body.photo.editor.R.attr.cornerFamilyBottomRight, com.talsanor.man.fit.body.photo.editor.R.attr.cornerFamilyTopLeft, com.talsanor.man.fit.body.photo.editor.R.attr.cornerFamilyTopRight, com.talsanor.man.fit.body.photo.editor.R.attr.cornerSize, com.talsanor.man.fit.body.photo.editor.R.attr.cornerSizeBottomLeft, com.talsanor.man.fit.body.photo.editor.R.attr.cornerSizeBottomRight, com.talsanor.man.fit.body.photo.editor.R.attr.cornerSizeTopLeft, com.talsanor.man.fit.body.photo.editor.R.attr.cornerSizeTopRight};
    public static final int[] snackbarAttrs = {16843039, com.talsanor.man.fit.body.photo.editor.R.attr.actionTextColorAlpha, com.talsanor.man.fit.body.photo.editor.R.attr.animationMode, com.talsanor.man.fit.body.photo.editor.R.attr.backgroundOverlayColorAlpha, com.talsanor.man.fit.body.photo.editor.R.attr.backgroundTint, com.talsanor.man.fit.body.photo.editor.R.attr.backgroundTintMode, com.talsanor.man.fit.body.photo.editor.R.attr.elevation, com.talsanor.man.fit.body.photo.editor.R.attr.maxActionInlineWidth};
    public static final int[] fontAttrs = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, com.talsanor.man.fit.body.photo.editor.R.attr.fontFamily, com.talsanor.man.fit.body.photo.editor.R.attr.fontVariationSettings, com.talsanor.man.fit.body.photo.editor.R.attr.textAllCaps, com.talsanor.man.fit.body.photo.editor.R.attr.textLocale};
    public static final int[] textInputFlagAttrs = {com.talsanor.man.fit.body.photo.editor.R.attr.textInputLayoutFocusedRectEnabled};
    public static final int[] textInputAttrs = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, com.talsanor.man.fit.body.photo.editor.R.attr.boxBackgroundColor, com.talsanor.man.fit.body.photo.editor.R.attr.boxBackgroundMode, com.talsanor.man.fit.body.photo.editor.R.attr.boxCollapsedPaddingTop, com.talsanor.man.fit.body.photo.editor.R.attr.boxCornerRadiusBottomEnd, com.talsanor.man.fit.body.photo.editor.R.attr.boxCornerRadiusBottomStart, com.talsanor.man.fit.body.photo.editor.R.attr.boxCornerRadiusTopEnd, com.talsanor.man.fit.body.photo.editor.R.attr.boxCornerRadiusTopStart, com.talsanor.man.fit.body.photo.editor.R.attr.boxStrokeColor, com.talsanor.man.fit.body.photo.editor.R.attr.boxStrokeErrorColor, com.talsanor.man.fit.body.photo.editor.R.attr.boxStrokeWidth, com.talsanor.man.fit.body.photo.editor.R.attr.boxStrokeWidthFocused, com.talsanor.man.fit.body.photo.editor.R.attr.counterEnabled, com.talsanor.man.fit.body.photo.editor.R.attr.counterMaxLength, com.talsanor.man.fit.body.photo.editor.R.attr.counterOverflowTextAppearance, com.talsanor.man.fit.body.photo.editor.R.attr.counterOverflowTextColor, com.talsanor.man.fit.body.photo.editor.R.attr.counterTextAppearance, com.talsanor.man.fit.body.photo.editor.R.attr.counterTextColor, com.talsanor.man.fit.body.photo.editor.R.attr.endIconCheckable, com.talsanor.man.fit.body.photo.editor.R.attr.endIconContentDescription, com.talsanor.man.fit.body.photo.editor.R.attr.endIconDrawable, com.talsanor.man.fit.body.photo.editor.R.attr.endIconMode, com.talsanor.man.fit.body.photo.editor.R.attr.endIconTint, com.talsanor.man.fit.body.photo.editor.R.attr.endIconTintMode, com.talsanor.man.fit.body.photo.editor.R.attr.errorContentDescription, com.talsanor.man.fit.body.photo.editor.R.attr.errorEnabled, com.talsanor.man.fit.body.photo.editor.R.attr.errorIconDrawable, com.talsanor.man.fit.body.photo.editor.R.attr.errorIconTint, com.talsanor.man.fit.body.photo.editor.R.attr.errorIconTintMode, com.talsanor.man.fit.body.photo.editor.R.attr.errorTextAppearance, com.talsanor.man.fit.body.photo.editor.R.attr.errorTextColor, com.talsanor.man.fit.body.photo.editor.R.attr.expandedHintEnabled, com.talsanor.man.fit.body.photo.editor.R.attr.helperText, com.talsanor.man.fit.body.photo.editor.R.attr.helperTextEnabled, com.talsanor.man.fit.body.photo.editor.R.attr.helperTextTextAppearance, com.talsanor.man.fit.body.photo.editor.R.attr.helperTextTextColor, com.talsanor.man.fit.body.photo.editor.R.attr.hintAnimationEnabled, com.talsanor.man.fit.body.photo.editor.R.attr.hintEnabled, com.talsanor.man.fit.body.photo.editor.R.attr.hintTextAppearance, com.talsanor.man.fit.body.photo.editor.R.attr.hintTextColor, com.talsanor.man.fit.body.photo.editor.R.attr.passwordToggleContentDescription, com.talsanor.man.fit.body.photo.editor.R.attr.passwordToggleDrawable, com.talsanor.man.fit.body.photo.editor.R.attr.passwordToggleEnabled, com.talsanor.man.fit.body.photo.editor.R.attr.passwordToggleTint, com.talsanor.man.fit.body.photo.editor.R.attr.passwordToggleTintMode, com.talsanor.man.fit.body.photo.editor.R.attr.placeholderText, com.talsanor.man.fit.body.photo.editor.R.attr.placeholderTextAppearance, com.talsanor.man.fit.body.photo.editor.R.attr.placeholderTextColor, com.talsanor.man.fit.body.photo.editor.R.attr.prefixText, com.talsanor.man.fit.body.photo.editor.R.attr.prefixTextAppearance, com.talsanor.man.fit.body.photo.editor.R.attr.prefixTextColor, com.talsanor.man.fit.body.photo.editor.R.attr.shapeAppearance, com.talsanor.man.fit.body.photo.editor.R.attr.shapeAppearanceOverlay, com.talsanor.man.fit.body.photo.editor.R.attr.startIconCheckable, com.talsanor.man.fit.body.photo.editor.R.attr.startIconContentDescription, com.talsanor.man.fit.body.photo.editor.R.attr.startIconDrawable, com.talsanor.man.fit.body.photo.editor.R.attr.startIconTint, com.talsanor.man.fit.body.photo.editor.R.attr.startIconTintMode, com.talsanor.man.fit.body.photo.editor.R.attr.suffixText, com.talsanor.man.fit.body.photo.editor.R.attr.suffixTextAppearance, com.talsanor.man.fit.body.photo.editor.R.attr.suffixTextColor};
    public static final int[] themeEnforceAttrs = {16842804, com.talsanor.man.fit.body.photo.editor.R.attr.enforceMaterialTheme, com.talsanor.man.fit.body.photo.editor.R.attr.enforceTextAppearance};
    /**
     * Shared holder objects are created once at class initialization with the constructor
     * arguments shown, and live for as long as the class stays loaded.
     */
    public static final ListenerSet listenerHolder = new ListenerSet(0);
    public static final EventDispatcher statsHolder = new EventDispatcher();
    public static final TimerHolder sharedTracker = new TimerHolder(0);
    /**
     * Two distinct instances are kept; because the class carries no state, they differ only in
     * identity, so comparisons with == tell them apart.
     */
    public static final AudioFrameParser sharedInstance = new AudioFrameParser();
    public static final AudioFrameParser placeholderInstance = new AudioFrameParser();
    public static final LoggerHolder executorHolder = new LoggerHolder(3);
    /**
     * Being volatile, a new CachedState assigned here by one thread is visible to readers on other
     * threads, though compound read-then-write sequences on it are not atomic.
     */
    public static volatile CachedState cachedState = new CachedState(null);
    /**
     * Indexed by the 4-bit rate index from parseHeader, valid indices 0 to 13; index 13 gives
     * 2048, and indices 8 and 9 (800) as well as 11 and 12 (400) hold equal values. Writing into
     * this mutable array changes what parseHeader returns.
     */
    public static final int[] frameSampleCounts = {2002, 2000, 1920, 1601, 1600, 1001, 1000, 960, 800, 800, 480, 400, 400, 2048};

    /**
     * No-op: attaching has no effect, and neither the context nor the config is stored.
     */
    @Override
    public void onAttach(boolean enabled, Context context, ConfigRecord config) {
    }

    /**
     * No-op, since there is no state to clear.
     */
    @Override
    public void reset() {
    }

    // Reads a frame header and returns its sample rate, total size and sample count.
    public static AudioHeader parseHeader(BitReader bitReader) {
        // Fields must be consumed strictly in this order, because each read advances the reader;
        // skipping or reordering any read shifts every later field. The method reads one header
        // only and leaves the reader just past the rate index.
        int headerSize;
        // The 16-bit value is used only to decide whether two extra bytes count toward the frame
        // length.
        int syncWord = bitReader.readBits(16);
        int frameSize = bitReader.readBits(16);
        // A size field of all ones (65535) is an escape meaning the real size follows in 24 more
        // bits, which makes the header 7 bytes instead of 4.
        if (frameSize == 65535) {
            frameSize = bitReader.readBits(24);
            headerSize = 7;
        } else {
            headerSize = 4;
        }
        // Example: a size field of 1000 gives 1004; with the escape and a 24-bit size of 100000 it
        // gives 100007; either result grows by 2 when the first word is 44097.
        int totalSize = frameSize + headerSize;
        if (syncWord == 44097) {
            totalSize += 2;
        }
        // When these two bits are both set, a variable-length run follows: 2-bit groups are read
        // and thrown away for as long as the bit after each group is 1, so the loop only advances
        // the reader.
        if (bitReader.readBits(2) == 3) {
            do {
                bitReader.readBits(2);
            } while (bitReader.readBit());
        }
        // The counter is 10 bits, 0 to 1023; only its remainder modulo 5 matters below.
        int sequenceCounter = bitReader.readBits(10);
        // The && short-circuits, so the 3-bit field is read only when the flag bit is 1, and the
        // 2-bit skip happens only when that field is non-zero.
        if (bitReader.readBit() && bitReader.readBits(3) > 0) {
            bitReader.skipBits(2);
        }
        // A single bit picks the rate; no other rate can be returned.
        int sampleRate = bitReader.readBit() ? 48000 : 44100;
        // Four bits allow 0 to 15, but the table has only 14 entries, so indices 14 and 15 must
        // never reach the array lookup.
        int frameRateIndex = bitReader.readBits(4);
        int sampleCount;
        // At 44100 only index 13 is accepted, giving 2048 samples with no sequence adjustment.
        if (sampleRate == 44100 && frameRateIndex == 13) {
            sampleCount = frameSampleCounts[13];
        } else if (sampleRate == 48000 && frameRateIndex < 14) {
            sampleCount = frameSampleCounts[frameRateIndex];
            // Some indices add one sample on certain counter positions, so a run of five
            // consecutive frames sums to a whole number. Example: index 3 over counters 0 to 4
            // gives 1601, 1602, 1601, 1602, 1602, totalling 8008.
            switch (sequenceCounter % 5) {
                case 1:
                case 3:
                    // Remainders 1 and 3 lift indices 3 (1601 to 1602) and 8 (800 to 801).
                    if (frameRateIndex == 3 || frameRateIndex == 8) {
                        sampleCount++;
                    }
                    break;
                case 2:
                    // Remainder 2 lifts indices 8 and 11; index 11 over five frames gives 400,
                    // 400, 401, 400, 401, totalling 2002.
                    if (frameRateIndex == 8 || frameRateIndex == 11) {
                        sampleCount++;
                    }
                    break;
                case 4:
                    // Remainder 4 lifts all three adjusted indices; remainder 0 falls to default
                    // and adds nothing.
                    if (frameRateIndex == 3 || frameRateIndex == 8 || frameRateIndex == 11) {
                        sampleCount++;
                    }
                    break;
                default:
                    break;
            }
        } else {
            // Any other rate and index pairing, such as 44100 with index 5 or 48000 with index 15,
            // yields a sample count of 0 instead of failing. Callers must handle 0.
            sampleCount = 0;
        }
        // The returned header carries no sync word or sequence counter, so anything else needed
        // from those fields must be taken before this returns.
        return new AudioHeader(sampleRate, totalSize, sampleCount);
    }

    // Writes a 7-byte sync header carrying the given frame size.
    public static void writeSyncHeader(int frameSize, w4.ByteArrayWriter byteArrayWriter) {
        // Indices 0 through 6 are written directly, so after this call the writer's data array
        // must hold at least seven bytes.
        byteArrayWriter.reset(7);
        byte[] data = byteArrayWriter.data;
        // The first two bytes are fixed values; any change to them alters what the first 16-bit
        // read in parseHeader sees.
        data[0] = -84;
        data[1] = 64;
        // Two 0xFF bytes form the 65535 escape in the size field, so parseHeader takes its 24-bit
        // size path and counts a 7-byte header whatever the bit order.
        data[2] = -1;
        data[3] = -1;
        // The size is stored big-endian in 24 bits, and higher bits are dropped. Example: 70000 is
        // 0x011170, giving bytes 1, 17 and 112.
        data[4] = (byte) ((frameSize >> 16) & 255);
        data[5] = (byte) ((frameSize >> 8) & 255);
        data[6] = (byte) (frameSize & 255);
    }

    /**
     * Each call returns a new, empty, unshared map that iterates in insertion order; it is created
     * as a raw type, so key and value types go unchecked.
     */
    @Override
    public Object createMap() {
        return new LinkedHashMap();
    }
}
