/*
 * Keeps a count of app starts and a rated flag in private shared preferences, and shows a dialog
 * whose Rate button opens the app's Play Store page. init must run before canRate, shouldPrompt or
 * a Rate click, because init is what loads prefs. Once the rated flag is set, it turns off the
 * prompt on every later start.
 */
package com.torreza.colorlightsflashing.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Counts the app's starts and asks the user to rate the app until the user has rated it.
 */
public class RatePrompt {

    // the prompt is due on every PROMPT_EVERY-th start
    static final int PROMPT_EVERY = 5;

    static final String PREFS_NAME = "rate_prompt";
    static final String KEY_STARTS = "starts";
    static final String KEY_RATED = "rated";

    final Activity activity;
    /**
     * Null until init runs.
     */
    SharedPreferences prefs;

    public RatePrompt(Activity activity) {
        this.activity = activity;
    }

    /**
     * Counts this start.
     */
    public void init(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Reads the count, adds one and writes it back. apply saves in the background, but later
        // getInt calls see the new value at once.
        prefs.edit().putInt(KEY_STARTS, prefs.getInt(KEY_STARTS, 0) + 1).apply();
    }

    public boolean canRate() {
        return !prefs.getBoolean(KEY_RATED, false);
    }

    public boolean shouldPrompt() {
        // With PROMPT_EVERY at 5, starts 5, 10 and 15 are due and starts 1 to 4 are not. A count
        // that only init raises makes the first start 1, so it is never due.
        return canRate() && prefs.getInt(KEY_STARTS, 0) % PROMPT_EVERY == 0;
    }

    /**
     * "Rate" records the app as rated and opens its store page; "Later" only closes the dialog.
     */
    public void promptRate() {
        new AlertDialog.Builder(activity)
                .setTitle("Rate this app")
                .setMessage("If you enjoy the lights, please take a moment to rate the app.")
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The flag is written before the store page is started, so it is kept even
                        // if startActivity then throws because nothing handles the link.
                        prefs.edit().putBoolean(KEY_RATED, true).apply();
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                                "https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                    }
                })
                .setNegativeButton("Later", null)
                .show();
    }
}
