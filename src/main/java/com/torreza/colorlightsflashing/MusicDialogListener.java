/*
 * Acts on a choice from the music dialog: item 0 opens an external music player, item 1 silences
 * both sources, and any later item plays a bundled sound on a loop. Before that switch, every item
 * except 0 sends a stop command to the external player, and item 0 pauses the bundled sounds.
 * After the action, a random draw may show a loaded interstitial ad.
 */
package com.torreza.colorlightsflashing;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.torreza.colorlightsflashing.util.RandomUtil;

/**
 * This class handles the operations associated with clicking on a music dialog box item
 */
class MusicDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    MusicDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Any choice other than the player itself stops external music first, so the two sources
        // do not play together.
        if (which != 0) {
            Intent i = new Intent("com.android.music.musicservicecommand");
            i.putExtra("command", "stop");
            activity.sendBroadcast(i);
            MainActivity.musicPlaying = false;
        }

        // Item 0 pauses the bundled sound before handing playback to the external player.
        if (which == 0) {
            MainActivity.musicStarted = false;
            MainActivity.soundPool.autoPause();
        }

        switch (which) {
            case 0:
                Intent intent = new Intent(
                        "android.intent.action.MUSIC_PLAYER");
                try {
                    activity.startActivity(intent);
                    // musicPlaying becomes true only if startActivity did not throw; otherwise the
                    // toast is shown and the flag is left unchanged.
                    MainActivity.musicPlaying = true;
                } catch (Exception e) {
                    Toast.makeText(MainActivity.instance, "No MusicPlayer Found",
                            Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;

            case 1:
                if (MainActivity.musicStarted) {
                    MainActivity.musicStarted = false;
                    MainActivity.soundPool.autoPause();
                }
                if (MainActivity.musicPlaying) {
                    Intent i = new Intent("com.android.music.musicservicecommand");
                    i.putExtra("command", "stop");
                    activity.sendBroadcast(i);
                    MainActivity.musicPlaying = false;
                }
                break;
            default:
                // Items from index 2 onward map to soundResources through which - 2; for example,
                // item 4 ("Club") gives index 2, which is R.raw.club. The 15 titles minus the
                // first two entries match the 13 resources. soundLoaded is filled by
                // SoundLoadListener, so a tap on a sound that has not finished loading does
                // nothing.
                if (activity.soundLoaded[which - 2]) {
                    // The arguments are left and right volume 1, priority 1, loop -1 (repeat
                    // forever) and playback rate 1. The pool holds one stream, so a new sound
                    // replaces the current one.
                    MainActivity.soundPool.play(activity.soundIds[which - 2], 1, 1, 1, -1, 1);
                    MainActivity.musicStarted = true;
                }
                break;
        }

        // The draw is compared with the integer stored in probability_interstitial_music; with a
        // value of 30, a draw of 30 shows the ad and 31 does not. A value that is not an integer
        // makes Integer.valueOf throw NumberFormatException.
        int randomNumber = RandomUtil.randomInt(1, 100);

        if (randomNumber <= Integer.valueOf(activity.getResources().getString(R.string.probability_interstitial_music))) {

            // The ad is shown only if it has finished loading, so a draw under the limit can still
            // show nothing.
            if (MainActivity.interstitialAd.isLoaded()) {
                MainActivity.interstitialAd.show();
            }
        }
    }
}
