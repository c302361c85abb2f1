/*
 * Holds fixed tables of UI assets: a palette of color strings, eight lists of texture names
 * grouped by style, and a helper that loads the bundled font. The arrays are public, static and
 * not final, so any code can read them directly by index. The texture lists differ in length, so
 * callers must bound each index by that array's own length. The fields and the font helper do not
 * depend on each other or on call order.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;

// Access the lists of texture and colors that drive the UI.

@SuppressLint("UseValueOf")
public final class AssetLists {

    /**
     * Twenty-six entries, each a # followed by six hexadecimal digits; index 0 is the first color
     * and index 25 the last.
     */
    public static String[] colorPalette = {
        "#ffffff", "#2e282a", "#000000", "#093238", "#ffe500",
        "#ff7200", "#e30540", "#a30746", "#5b164d", "#ff000b",
        "#7bf701", "#09c501", "#00f8db", "#00c4a1", "#883eff",
        "#5b01ea", "#028ecf", "#1c105a", "#b901cd", "#62036c",
        "#ad6783", "#bae90c", "#043927", "#b26644", "#fee3c5",
        "#846faa"};

    /**
     * Thirty names numbered 01 to 30 with two-digit padding, so entry i holds the number i+1; for
     * example, index 9 is t_dotwork10.
     */
    public static String[] dotworkTextures = {
    "t_dotwork01", "t_dotwork02", "t_dotwork03",
        "t_dotwork04", "t_dotwork05", "t_dotwork06",
        "t_dotwork07", "t_dotwork08", "t_dotwork09",
        "t_dotwork10", "t_dotwork11", "t_dotwork12",
        "t_dotwork13", "t_dotwork14", "t_dotwork15",
        "t_dotwork16", "t_dotwork17", "t_dotwork18",
        "t_dotwork19", "t_dotwork20", "t_dotwork21",
        "t_dotwork22", "t_dotwork23", "t_dotwork24",
        "t_dotwork25", "t_dotwork26", "t_dotwork27",
        "t_dotwork28", "t_dotwork29", "t_dotwork30"
    };

    /**
     * Thirty-two names; the trailing comma after the last one adds no element, so the length is
     * 32.
     */
    public static String[] watercolorTextures = {
        "t_watercolor01", "t_watercolor02", "t_watercolor03",
        "t_watercolor04", "t_watercolor05", "t_watercolor06",
        "t_watercolor07", "t_watercolor08", "t_watercolor09",
        "t_watercolor10", "t_watercolor11", "t_watercolor12",
        "t_watercolor13", "t_watercolor14", "t_watercolor15",
        "t_watercolor16", "t_watercolor17", "t_watercolor18",
        "t_watercolor19", "t_watercolor20", "t_watercolor21",
        "t_watercolor22", "t_watercolor23", "t_watercolor24",
        "t_watercolor25", "t_watercolor26", "t_watercolor27",
        "t_watercolor28", "t_watercolor29", "t_watercolor30",
        "t_watercolor31", "t_watercolor32",
    };

    /**
     * Sixty-four names, four per row, numbered 01 to 64 in order.
     */
    public static String[] demonicTextures = {
        "t_demonic01", "t_demonic02", "t_demonic03", "t_demonic04",
        "t_demonic05", "t_demonic06", "t_demonic07", "t_demonic08",
        "t_demonic09", "t_demonic10", "t_demonic11", "t_demonic12",
        "t_demonic13", "t_demonic14", "t_demonic15", "t_demonic16",
        "t_demonic17", "t_demonic18", "t_demonic19", "t_demonic20",
        "t_demonic21", "t_demonic22", "t_demonic23", "t_demonic24",
        "t_demonic25", "t_demonic26", "t_demonic27", "t_demonic28",
        "t_demonic29", "t_demonic30", "t_demonic31", "t_demonic32",
        "t_demonic33", "t_demonic34", "t_demonic35", "t_demonic36",
        "t_demonic37", "t_demonic38", "t_demonic39", "t_demonic40",
        "t_demonic41", "t_demonic42", "t_demonic43", "t_demonic44",
        "t_demonic45", "t_demonic46", "t_demonic47", "t_demonic48",
        "t_demonic49", "t_demonic50", "t_demonic51", "t_demonic52",
        "t_demonic53", "t_demonic54", "t_demonic55", "t_demonic56",
        "t_demonic57", "t_demonic58", "t_demonic59", "t_demonic60",
        "t_demonic61", "t_demonic62", "t_demonic63", "t_demonic64"
    };

    /**
     * Eleven names with the prefix t_geomatrics, the shortest texture list here, so valid indexes
     * are 0 to 10.
     */
    public static String[] geometricTextures = {
        "t_geomatrics01", "t_geomatrics02", "t_geomatrics03",
        "t_geomatrics04", "t_geomatrics05", "t_geomatrics06",
        "t_geomatrics07", "t_geomatrics08", "t_geomatrics09",
        "t_geomatrics10", "t_geomatrics11"
    };

    /**
     * Thirty-eight names; as in watercolorTextures, the trailing comma adds no element.
     */
    public static String[] animalTextures = {
        "t_animal01", "t_animal02", "t_animal03",
        "t_animal04", "t_animal05", "t_animal06",
        "t_animal07", "t_animal08", "t_animal09",
        "t_animal10", "t_animal11", "t_animal12",
        "t_animal13", "t_animal14", "t_animal15",
        "t_animal16", "t_animal17", "t_animal18",
        "t_animal19", "t_animal20", "t_animal21",
        "t_animal22", "t_animal23", "t_animal24",
        "t_animal25", "t_animal26", "t_animal27",
        "t_animal28", "t_animal29", "t_animal30",
        "t_animal31", "t_animal32", "t_animal33",
        "t_animal34", "t_animal35", "t_animal36",
        "t_animal37", "t_animal38",
    };

    /**
     * Thirty-five names, from t_biochemical01 to t_biochemical35.
     */
    public static String[] biochemicalTextures = {
        "t_biochemical01", "t_biochemical02", "t_biochemical03",
        "t_biochemical04", "t_biochemical05", "t_biochemical06",
        "t_biochemical07", "t_biochemical08", "t_biochemical09",
        "t_biochemical10", "t_biochemical11", "t_biochemical12",
        "t_biochemical13", "t_biochemical14", "t_biochemical15",
        "t_biochemical16", "t_biochemical17", "t_biochemical18",
        "t_biochemical19", "t_biochemical20", "t_biochemical21",
        "t_biochemical22", "t_biochemical23", "t_biochemical24",
        "t_biochemical25", "t_biochemical26", "t_biochemical27",
        "t_biochemical28", "t_biochemical29", "t_biochemical30",
        "t_biochemical31", "t_biochemical32", "t_biochemical33",
        "t_biochemical34", "t_biochemical35"
    };

    /**
     * Fifteen names, with valid indexes 0 to 14.
     */
    public static String[] celticTextures = {
        "t_celtic01", "t_celtic02", "t_celtic03",
        "t_celtic04", "t_celtic05", "t_celtic06",
        "t_celtic07", "t_celtic08", "t_celtic09",
        "t_celtic10", "t_celtic11", "t_celtic12",
        "t_celtic13", "t_celtic14", "t_celtic15"
    };

    /**
     * Fifty names; index 49 is t_dragon50.
     */
    public static String[] dragonTextures = {
        "t_dragon01", "t_dragon02", "t_dragon03", "t_dragon04",
        "t_dragon05", "t_dragon06", "t_dragon07", "t_dragon08",
        "t_dragon09", "t_dragon10", "t_dragon11", "t_dragon12",
        "t_dragon13", "t_dragon14", "t_dragon15", "t_dragon16",
        "t_dragon17", "t_dragon18", "t_dragon19", "t_dragon20",
        "t_dragon21", "t_dragon22", "t_dragon23", "t_dragon24",
        "t_dragon25", "t_dragon26", "t_dragon27", "t_dragon28",
        "t_dragon29", "t_dragon30", "t_dragon31", "t_dragon32",
        "t_dragon33", "t_dragon34", "t_dragon35", "t_dragon36",
        "t_dragon37", "t_dragon38", "t_dragon39", "t_dragon40",
        "t_dragon41", "t_dragon42", "t_dragon43", "t_dragon44",
        "t_dragon45", "t_dragon46", "t_dragon47", "t_dragon48",
        "t_dragon49", "t_dragon50"
    };

    /**
     * Builds a new Typeface from the asset fontstar1.ttf on every call, and nothing is cached
     * here, so callers that need it repeatedly should keep the result. Typeface.createFromAsset
     * throws a RuntimeException if the asset cannot be found.
     */
    public static Typeface loadFont(final Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fontstar1.ttf");
    }

}
