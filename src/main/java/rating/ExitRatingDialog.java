/*
 * Builds and shows an AlertDialog with a five-star RatingBar, centred in a LinearLayout under the
 * message. The class has only static methods, and showRatingDialog passes its arguments straight
 * to show. Both buttons close the dialog; the positive one first shows the thanks text as a short
 * toast.
 */
package rating;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Toast;

/**
 * The star-rating dialog: the message above five stars, a submit and a close button, all in the
 * given colour. Submit thanks the user with the thanks text.
 */
public final class ExitRatingDialog {

    /**
     * No instances are made; everything goes through the static methods.
     */
    private ExitRatingDialog() {
    }

    public static void show(final Activity activity, String message, String positive, String negative,
                            final String thanks, int color) {
        RatingBar ratingBar = new RatingBar(activity);
        ratingBar.setNumStars(5);
        // A step of 1 limits the rating to whole stars.
        ratingBar.setStepSize(1f);
        // The tint colours the filled part of the bar.
        ratingBar.setProgressTintList(ColorStateList.valueOf(color));
        LinearLayout stars = new LinearLayout(activity);
        stars.setGravity(Gravity.CENTER);
        stars.addView(ratingBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // The message sits above the custom view that holds the stars.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setView(stars)
                .setPositiveButton(positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        Toast.makeText(activity, thanks, Toast.LENGTH_SHORT).show();
                    }
                })
                .setNegativeButton(negative, null)
                .create();
        dialog.show();
        // The button colours are set after show(), once the dialog has built its buttons.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(color);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(color);
    }

    public static void showRatingDialog(Activity activity, String message, String positive, String negative,
                                        String thanks, int color) {
        show(activity, message, positive, negative, thanks, color);
    }
}
