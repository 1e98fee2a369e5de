/*
 * Robolectric test used as a launcher: it stores the local EventServer's URL in the settings
 * preferences before the launcher activity is created, then follows each activity the start screen
 * launches. Each step builds the next activity from ShadowActivity's record of started intents.
 * With an email property it fills in the terms and log-on screens, passes their result back to the
 * start activity and resumes it before reading the following screen. The texts of the final screen
 * are printed, and its decor view is drawn into a PNG.
 */
package com.dralatix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dralatix.application.QMApplication;
import com.dralatix.conference.start.ApplicationStart;
import com.dralatix.eventserver.EventServer;
import com.dralatix.mastercardevents2015.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.FileOutputStream;

/**
 * The start command: starts the event server stand-in on loopback at a free port and points the
 * eventServerUrl setting at it, launches the app as Android does, prints the texts of the first
 * screen it shows and saves a PNG of it (target/screen.png). With -Demail=..., it accepts the
 * terms, signs in with that email and shows the screen reached after that.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        String serverUrl = "http://127.0.0.1:" + new EventServer().start();
        // commit writes synchronously, so the value is stored before the activity below is set up.
        QMApplication.context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("eventServerUrl", serverUrl).commit();
        System.out.println("Event server stand-in: " + serverUrl);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() takes the activity through create, start and resume, so any activity it launches
        // is recorded by its shadow.
        ActivityController<ApplicationStart> controller = Robolectric.buildActivity(ApplicationStart.class, launch).setup();
        ShadowActivity start = shadowOf(controller.get());
        Activity screen = next(start);
        String email = System.getProperty("email", "");
        // With no email property the loop body never runs and the first screen is the result;
        // otherwise step 0 handles the terms screen and step 1 the log-on screen.
        for (int step = 0; step < 2 && !email.isEmpty(); step++) {
            if (step == 0) {
                ((CheckBox) screen.findViewById(R.id.checkBoxAccept)).setChecked(true);
                ((CheckBox) screen.findViewById(R.id.checkBoxPrivacy)).setChecked(true);
                screen.findViewById(R.id.button).performClick();
            } else {
                ((EditText) screen.findViewById(R.id.logOnEmail)).setText(email);
                screen.findViewById(R.id.logOnButton).performClick();
            }
            // Passes the screen's result code and data to the start activity, matched by the
            // intent that launched the screen, as onActivityResult would receive them.
            start.receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
            // Pausing and resuming runs the start activity's resume path again before the next
            // started activity is read.
            controller.pause().resume();
            screen = next(start);
        }
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(root);
        // Setup has already measured and laid out the decor view, so its size gives the bitmap's
        // size; NATIVE graphics mode makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/screen.png");
    }

    private static Activity next(ShadowActivity start) throws Exception {
        Intent intent = start.getNextStartedActivity();
        // Loads the class named in the intent's component and builds it with that intent, as the
        // system does on startActivity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof WebView) {
            // Robolectric's WebView shadow keeps the last loaded data, and Html.fromHtml strips
            // the markup before printing.
            String html = shadowOf((WebView) view).getLastLoadDataWithBaseURL().data;
            System.out.println("  " + Html.fromHtml(html).toString().trim());
        } else if (view instanceof android.widget.ListView) {
            android.widget.ListAdapter adapter = ((android.widget.ListView) view).getAdapter();
            // List rows are printed from the adapter's items rather than from child views, so rows
            // that were never laid out are included; the return then skips the children.
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                System.out.println("  " + adapter.getItem(i));
            }
            return;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
