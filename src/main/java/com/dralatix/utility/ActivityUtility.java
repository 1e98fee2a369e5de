/*
 * Stateless helpers for screens. The email helper wraps its send intent in a system chooser and
 * adds the new-task flag when the caller is not an Activity, because starting an activity from a
 * non-Activity context requires that flag.
 */
package com.dralatix.utility;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.Toast;

/**
 * Helpers for screens: unit conversion, the email composer and toasts.
 */
public class ActivityUtility {

    private ActivityUtility() {
    }

    /** Converts density independent pixels to pixels for this context's screen. */
    public static float convertDipToPx(Context context, float dip) {
        // Example: on a screen with density 2.0, 16 dip gives 32 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Builds a chooser (titled chooserTitle) over an ACTION_SEND email intent with the address,
     * subject and body filled in. Null values become empty; an empty address gives no recipient.
     * The email intent itself is the chooser's Intent.EXTRA_INTENT.
     */
    public static Intent getEmailComposerIntent(Context context, String emailAddress, String subject,
                                                String body, String chooserTitle) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type narrows the chooser to apps that handle email messages.
        emailIntent.setType("message/rfc822");
        // EXTRA_EMAIL takes a String array, even for a single address.
        String[] recipients = TextUtils.isEmpty(emailAddress) ? new String[0] : new String[]{emailAddress};
        emailIntent.putExtra(Intent.EXTRA_EMAIL, recipients);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject == null ? "" : subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, body == null ? "" : body);

        Intent chooser = Intent.createChooser(emailIntent, chooserTitle == null ? "" : chooserTitle);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return chooser;
    }

    public static void showShortToastMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
