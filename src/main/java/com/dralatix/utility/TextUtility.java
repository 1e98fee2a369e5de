/*
 * Null-tolerant static helpers for styling TextViews and other views, reading configuration flags
 * and showing HTML in a WebView. The combined setTextStyle overloads call the single setters in a
 * fixed order of size, colour and then typeface, and the hint-colour overload builds on the
 * typeface-style one.
 */
package com.dralatix.utility;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.regex.Pattern;

/**
 * Small helpers for text and views. Every setter does nothing when the view is null.
 */
public class TextUtility {

    /** The usual email address pattern. */
    public static final Pattern EMAIL_ADDRESS_PATTERN = Patterns.EMAIL_ADDRESS;

    private TextUtility() {
    }

    /** True for null or "". */
    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * Reads a configuration flag: "true", "1" and "yes" (any case, trimmed) give true; anything
     * else, null included, gives false.
     */
    public static boolean parseString(String value) {
        if (value == null) {
            return false;
        }
        String text = value.trim();
        // Example: " YES " trims to "YES" and gives true; "01" and "on" give false, because only
        // the exact string "1" counts.
        return "true".equalsIgnoreCase(text) || "1".equals(text) || "yes".equalsIgnoreCase(text);
    }

    /** Sets the text; null text shows as empty. */
    public static void setText(TextView textView, CharSequence text) {
        if (textView == null) {
            return;
        }
        textView.setText(text == null ? "" : text);
    }

    /** Sets the background colour of any view. */
    public static void setTextBackgroundColor(View view, int color) {
        if (view == null) {
            return;
        }
        view.setBackgroundColor(color);
    }

    public static void setTextColor(TextView textView, int color) {
        if (textView == null) {
            return;
        }
        textView.setTextColor(color);
    }

    /** Size in scaled pixels (sp). */
    public static void setTextSize(TextView textView, float size) {
        if (textView == null) {
            return;
        }
        // The single-argument setTextSize reads the value as sp, so the size follows the user's
        // font scale setting.
        textView.setTextSize(size);
    }

    /** Switches the view's current typeface to the given style (Typeface.NORMAL, BOLD, ITALIC...). */
    public static void setTextTypeFace(TextView textView, int typefaceStyle) {
        if (textView == null) {
            return;
        }
        // Typeface.create builds the new style from the current typeface and keeps its family; a
        // null current typeface falls back to the default family.
        textView.setTypeface(Typeface.create(textView.getTypeface(), typefaceStyle));
    }

    /** Size (sp), colour and typeface style in one call. */
    public static void setTextStyle(TextView textView, float size, int color, int typefaceStyle) {
        if (textView == null) {
            return;
        }
        setTextSize(textView, size);
        setTextColor(textView, color);
        setTextTypeFace(textView, typefaceStyle);
    }

    /** Size (sp), colour and hint colour and typeface style in one call. */
    public static void setTextStyle(TextView textView, float size, int color, int hintColor, int typefaceStyle) {
        if (textView == null) {
            return;
        }
        // Delegating keeps the size, colour and typeface order the same across the overloads.
        setTextStyle(textView, size, color, typefaceStyle);
        textView.setHintTextColor(hintColor);
    }

    /** Size (sp), colour and typeface in one call; a null typeface keeps the view's own. */
    public static void setTextStyle(TextView textView, float size, int color, Typeface typeface) {
        if (textView == null) {
            return;
        }
        setTextSize(textView, size);
        setTextColor(textView, color);
        if (typeface != null) {
            textView.setTypeface(typeface);
        }
    }

    /**
     * Shows an HTML fragment in the web view on a transparent background, in the given text
     * colour ("#RRGGBB" or "RRGGBB"), centred when centerText is true.
     */
    public static void setTextInWebView(WebView webView, String html, String hexColor, boolean centerText) {
        if (webView == null) {
            return;
        }
        // Example: "ff0000" becomes "#ff0000", "#00f" is used as it is, and null or "" gives
        // black.
        String color = isEmpty(hexColor) ? "#000000" : (hexColor.startsWith("#") ? hexColor : "#" + hexColor);
        // The page's transparent body, together with the view background set below, lets the
        // view's parent show through behind the text.
        String page = "<html><head><meta charset=\"utf-8\"/>"
                + "<style>body{margin:8px;background-color:transparent;color:" + color + ";"
                + (centerText ? "text-align:center;" : "") + "}</style></head>"
                + "<body>" + (html == null ? "" : html) + "</body></html>";
        webView.setBackgroundColor(Color.TRANSPARENT);
        // loadDataWithBaseURL takes the markup as given, so characters such as # need none of the
        // percent-encoding that loadData would require.
        webView.loadDataWithBaseURL(null, page, "text/html", "utf-8", null);
    }

    /** Sets View.VISIBLE, View.INVISIBLE or View.GONE. */
    public static void setViewVisibility(View view, int visibility) {
        if (view == null) {
            return;
        }
        view.setVisibility(visibility);
    }
}
