/*
 * Command-line driver run as a JUnit test: it reads a screen name, extras, an action list and an
 * output path from system properties, opens that activity, applies each action and prints what the
 * screen shows after each one. State across steps lives in three fields: the current activity, the
 * last intent the screen started (which follow opens) and how many toasts have already been
 * printed. report() drains the main looper, then prints visible texts, any dialog still showing,
 * any new toast and every started intent. At the end the window is drawn into a PNG file.
 */
package com.lantanix.asrar.lughat.aljasad;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.navigation.NavigationView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command (see README): opens a screen as a user would, runs the given actions, and
 * prints what the screen shows, its toasts and the activities it starts; writes a PNG of it.
 * -Dscreen=MainActivity  -Dextras=EXTRA_PAGE:int=3,EXTRA_CHAPTER=Intro  -Dpng=target/screen.png
 * -Dactions="click:id;menu:id;nav:id;popup:id;type:id=text;dialogtype:text;dialog:positive|negative;
 *            spinner:id=position;follow;back;wait"
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * Current screen; open() replaces it, so actions after follow act on the newly started screen.
     */
    private Activity activity;
    /**
     * Last intent report() saw started; follow throws NullPointerException if there was none.
     */
    private Intent lastStarted;
    /**
     * Number of toasts already printed, so report() prints a toast only if one appeared since the
     * last step.
     */
    private int toastsSeen;

    @Test
    public void start() throws Exception {
        String screen = System.getProperty("screen", "MainActivity");
        Intent intent = new Intent();
        // Entries are split on commas, so a value cannot contain one; each is split at its first
        // '=', and a key ending in :int loses that suffix and gets an int value, so
        // EXTRA_PAGE:int=3 puts int 3 under EXTRA_PAGE.
        for (String extra : System.getProperty("extras", "").split(",")) {
            if (extra.isEmpty()) continue;
            String[] kv = extra.split("=", 2);
            if (kv[0].endsWith(":int")) intent.putExtra(kv[0].substring(0, kv[0].length() - 4), Integer.parseInt(kv[1]));
            else intent.putExtra(kv[0], kv[1]);
        }
        // Screen names resolve only within this test class's own package.
        open(Class.forName(getClass().getPackage().getName() + "." + screen), intent);
        for (String action : System.getProperty("actions", "").split(";")) {
            if (action.isEmpty()) continue;
            System.out.println("> " + action);
            // Actions are trimmed, so spaces around the ';' separators are allowed.
            run(action.trim());
            report();
        }
        View root = activity.getWindow().getDecorView();
        // Math.max(1, ...) keeps the size positive, because createBitmap throws for a zero width
        // or height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String png = System.getProperty("png", "target/screen.png");
        // A relative path resolves against the working directory, and its parent directory must
        // already exist.
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PNG: " + png);
    }

    private void open(Class<?> type, Intent intent) {
        // setClass makes the intent explicit for the requested type; a followed intent goes
        // through here as well.
        intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), type);
        activity = (Activity) Robolectric.buildActivity((Class) type, intent).setup().get();
        System.out.println("== " + type.getSimpleName() + " " + describe(intent));
        report();
    }

    private void run(String action) throws Exception {
        // The action name comes before the first colon and its argument after; for type and
        // spinner the argument is split again at the first '=' into id name and value.
        String[] parts = action.split(":", 2);
        String arg = parts.length > 1 ? parts[1] : "";
        String[] kv = arg.split("=", 2);
        switch (parts[0]) {
            case "click": activity.findViewById(id(arg)).performClick(); break;
            case "menu": shadowOf(activity).clickMenuItem(id(arg)); break;
            // The nav action needs a NavigationView with the id navigation_view on the current
            // screen.
            case "nav": ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(id(arg), 0); break;
            case "popup": {
                // Acts on the most recently shown popup by calling its click listener directly
                // with the named item.
                PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(id(arg)));
                break;
            }
            case "type": ((EditText) activity.findViewById(id(kv[0]))).setText(kv[1]); break;
            // Types into the first EditText found depth-first in the latest dialog; with none
            // found, setText throws NullPointerException.
            case "dialogtype": findEditText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setText(arg); break;
            case "dialog": {
                Dialog dialog = ShadowDialog.getLatestDialog();
                // -1 and -2 are the platform values of BUTTON_POSITIVE and BUTTON_NEGATIVE; any
                // argument other than positive picks negative.
                int which = arg.equals("positive") ? -1 : -2;
                // Handles both the AndroidX and platform AlertDialog; any other dialog type throws
                // ClassCastException.
                if (dialog instanceof AlertDialog) ((AlertDialog) dialog).getButton(which).performClick();
                else ((android.app.AlertDialog) dialog).getButton(which).performClick();
                break;
            }
            case "spinner": ((AdapterView<?>) activity.findViewById(id(kv[0]))).setSelection(Integer.parseInt(kv[1])); break;
            case "follow": {
                open(Class.forName(lastStarted.getComponent().getClassName()), lastStarted);
                break;
            }
            case "back": activity.onBackPressed(); break;
            // A real sleep for work done off the main thread; report() then drains the looper.
            case "wait": Thread.sleep(1000); break;
            default: throw new IllegalArgumentException("unknown action " + action);
        }
    }

    private int id(String name) {
        // Looks up an id by its resource name; getIdentifier returns 0 for an unknown name, which
        // makes the following lookup fail.
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    private static EditText findEditText(View view) {
        // Depth-first search that returns the first EditText found, or null.
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private void report() {
        // Idling repeatedly gives chained posts extra passes before the screen is read.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a dialog still showing is printed, since the latest dialog may already be
        // dismissed.
        if (dialog != null && dialog.isShowing()) {
            texts.append(" | dialog:");
            collect(dialog.getWindow().getDecorView(), texts);
        }
        System.out.println("texts:" + texts);
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        // Drains every recorded start in order, so lastStarted ends as the most recent one.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            lastStarted = started;
            System.out.println("started: " + describe(started));
        }
    }

    private static void collect(View view, StringBuilder out) {
        // Hidden views and their children are skipped; a TextView prints its text, or its hint
        // when the text is empty.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) out.append(" [").append(text).append(']');
            else if (hint != null) out.append(" [hint:").append(hint).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static String describe(Intent intent) {
        StringBuilder out = new StringBuilder();
        if (intent.getAction() != null) out.append(intent.getAction()).append(' ');
        if (intent.getComponent() != null) out.append(intent.getComponent().getShortClassName()).append(' ');
        if (intent.getData() != null) out.append(intent.getData()).append(' ');
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                // A nested Intent extra, as in a chooser, is described recursively inside braces.
                out.append(key).append('=').append(value instanceof Intent ? "{" + describe((Intent) value) + "}" : value).append(' ');
            }
        }
        return out.toString().trim();
    }
}
