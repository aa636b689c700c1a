/*
 * Base screen for a light mode that flashes the screen, and optionally the camera torch, through a
 * color sequence. Each subclass sets its modeId in the constructor and fills colors, stepWeights,
 * blinkFlags and tempo in setupMode, which onActivityCreated calls before any flashing starts.
 * setFlashing runs a FlashLoopRunnable on its own thread. That loop posts each color to the UI
 * thread through BackgroundColorAnimater and switches the torch through MainActivity statics. The
 * loop keeps going only while MainActivity.flashing is set and MainActivity.currentMode equals
 * this fragment's modeId, so swiping to another page or pressing stop ends it.
 */
package com.torreza.colorlightsflashing;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import com.torreza.colorlightsflashing.util.RandomUtil;

public class LightModeFragment extends Fragment {

    /**
     * Starts empty so that a loop started before setupMode ends at once; onActivityCreated calls
     * setupMode before it starts flashing.
     */
    protected int[] colors = {};
    /**
     * Multiplier on tempo for each step, by the same index as colors, so it must be at least as
     * long as colors.
     */
    protected double[] stepWeights;
    /**
     * By index with colors: 1 turns the torch on for that step, and any other value turns it off.
     */
    protected int[] blinkFlags;
    /**
     * Base step length in milliseconds; the speed bar overwrites the subclass value through
     * setDelay.
     */
    protected int tempo;
    String modeName;
    /**
     * Static, so every mode fragment shares it; setupTouchView points it at the view of the mode
     * last set up, and all background changes go there.
     */
    protected static View modeView = null;
    Boolean started = false;
    FlashLoopRunnable flashLoop = null;
    Thread flashThread = null;
    boolean userVisible = false;
    /**
     * 1 shows all controls, 2 hides the buttons and speed bar, and 3 also hides the image; see
     * ModeCycleListener.
     */
    int cycleState = 1;
    /**
     * Set by each subclass constructor and compared against MainActivity.currentMode to decide
     * which loop may run.
     */
    int modeId = 1;
    /**
     * Static and shared by all modes; when false, colors switch at once and each step sleeps in
     * one piece.
     */
    protected static boolean animatorEnabled = true;
    boolean seekBarVisible = false;
    AnimationDrawable frameAnimation = null;
    Animation rotateAnimation = null;
    ImageButton playButton;
    SeekBar speedBar;
    ImageButton seekToggleButton;
    ImageButton menuButton;
    ImageView modeImage;
    /**
     * -1 means no color has been applied yet, so the first change is set directly instead of
     * faded; it is written on the UI thread after each change.
     */
    int currentColor = -1;

    public LightModeFragment(){
        super();
        Log.d("orden", "Constructor");
    }

    // Inflates the layout shared by all light modes.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("orden", "onCreateView");
        View mainFragView = inflater.inflate(R.layout.fragment_mode, container, false);

        return mainFragView;
    }

    /**
     * An interrupt ends the sleep early and is only logged, so the caller carries on with its next
     * step.
     */
    public void sleepFor(int millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }


    /**
     * Turning on keeps the screen awake and starts a new loop thread in place of this mode's last
     * one. Turning off only asks the running loop to stop, so its current step may still finish.
     */
    private void setFlashing(boolean flash) {
        if (flash == true) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // Tells any earlier loop of this fragment to stop, so two threads don't alternate
            // colors on the same view.
            if (flashLoop != null) {
                flashLoop.stopRequested = true;
            }
            flashLoop = new FlashLoopRunnable();
            // The flag is set before the thread starts because the loop condition checks it on
            // entry and would exit at once otherwise.
            MainActivity.flashing = true;
            flashThread = new Thread(flashLoop);
            flashThread.start();

        } else if (flash == false) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // Does something only if a thread was started here; the loop also turns the torch off
            // itself when it exits.
            if (flashThread != null) {
                flashLoop.stopRequested = true;
                MainActivity.flashing = false;
                if (MainActivity.hasFlash) {
                    MainActivity.applyOffParams();
                }
                flashThread = null;
            }
        }
    }

    private void animateBackground(int newColor, int duration) {
        // The loop thread calls this, and view changes must happen on the UI thread.
        getActivity().runOnUiThread(new BackgroundColorAnimater(newColor, duration));
    }

    // Called when this mode's page becomes visible or hidden.
    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        Log.d("orden", "setUserVisibleHint");
        if(visible){
            MainActivity.currentMode = modeId;
            // Shows an interstitial on every pagesPerInterstitial-th visible page, e.g. when
            // pagesShown is 0, 3 and 6 for 3. pagesPerInterstitial must not be zero.
            if (MainActivity.pagesShown % MainActivity.pagesPerInterstitial == 0) {
                if (MainActivity.interstitialAd.isLoaded()) {
                    MainActivity.interstitialAd.show();
                }
            }
            MainActivity.pagesShown++;
            userVisible = true;
            cycleState = 1;
            // While getView() is null only the visibility fields change, and controls and flashing
            // are left alone.
            if (getView() != null) {
                // flashing is global, so a page swiped in while another mode was flashing starts
                // its own loop; the old loop ends because currentMode changed above.
                if (MainActivity.flashing == true) {
                    setFlashing(true);
                    if (rotateAnimation != null) {
                        rotateAnimation.start();
                    }
                    if (frameAnimation != null) {
                        frameAnimation.start();
                    }
                } else {
                    if (rotateAnimation != null) {
                        rotateAnimation.cancel();
                    }
                    if (frameAnimation != null) {
                        frameAnimation.stop();
                    }
                }
                Toast.makeText(getActivity().getApplicationContext(), modeName, Toast.LENGTH_SHORT).show();
                RandomUtil.showControls(playButton, seekToggleButton, menuButton, modeImage);
                setupTouchView();
            }
        } else{
            userVisible = false;
            if (modeView != null) {
                RandomUtil.resetBackground(modeView, MainActivity.previewSide);
            }
        }
    }

    // Wires up the controls once the hosting activity exists.
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d("orden", "onActivityCreated");
        speedBar = (SeekBar) getView().findViewById(R.id.seekBar);
        speedBar.setOnSeekBarChangeListener(new SpeedSeekListener());

        playButton = (ImageButton) getView().findViewById(R.id.fab1);
        playButton.setOnClickListener(new PlayClickListener());

        seekToggleButton = (ImageButton) getView().findViewById(R.id.fab2);
        seekToggleButton.setOnClickListener(new SeekBarToggleListener());


        menuButton = (ImageButton) getView().findViewById(R.id.fab3);
        menuButton.setOnClickListener(new MenuClickListener());

        // Fills colors before any loop of this mode starts.
        setupMode();

        // Only the page that is already the current mode starts flashing at creation; other pages
        // wait for setUserVisibleHint.
        if (MainActivity.currentMode == modeId) {
            setupTouchView();
            setFlashing(true);
        }
    }

    /**
     * Tapping the color area steps through control visibility with ModeCycleListener; modeView is
     * repointed at this fragment's view each time.
     */
    public void setupTouchView() {
        modeView = getView().findViewById(R.id.my_view);
        RandomUtil.resetBackground(modeView, MainActivity.previewSide);
        ModeCycleListener listener = new ModeCycleListener();
        modeView.setOnClickListener(listener);
    }

    /**
     * The base version leaves colors empty, so a mode that does not override it never flashes.
     */
    public void setupMode() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("orden", "onCreate");
    }

    /**
     * Turns a speed value into milliseconds per step, e.g. 0 gives 1000, 1 gives 500 and 9 gives
     * 100.
     */
    public int delayFor(double steps) {
        return (int)(1000 / (1 + steps));
    }

    /**
     * Only clears the flag, so the loop ends at its next check; unlike setFlashing(false), it
     * keeps the screen-on flag and does not switch the torch off.
     */
    public void stopFlashing() {
        MainActivity.flashing = false;

    }

    public void setDelay(int modeDelay) {
        // The loop reads tempo at the start of each step, so a new value applies from the next
        // step on.
        tempo = modeDelay;
    }

    public void setColor(int color, int duration) {
        animateBackground(color, duration);
    }

    // Stops flashing, its animations and the keep-screen-on flag when the shown fragment is
    // paused; a hidden page that the pager detaches leaves the current mode flashing.
    @Override
    public void onPause() {
        if (userVisible) {
            setFlashing(false);
            if (rotateAnimation != null) {
                rotateAnimation.cancel();
            }
            if (frameAnimation != null) {
                frameAnimation.stop();
            }
        }
        super.onPause();
    }

    class ModeCycleListener implements View.OnClickListener {
        /**
         * Each tap also hides the speed bar. Stages 1 and 2 advance only while flashing, but stage
         * 3 always returns to 1 and shows everything again.
         */
        @Override
        public void onClick(View v) {
            speedBar.setVisibility(View.INVISIBLE);
            seekBarVisible = false;

            if (cycleState == 1 && MainActivity.flashing == true) {
                cycleState = 2;
                RandomUtil.hideControls(playButton, seekToggleButton, menuButton, speedBar);


            } else if (cycleState == 2 && MainActivity.flashing == true) {
                cycleState = 3;
                RandomUtil.hideImage(modeImage);
            } else if (cycleState == 3) {
                cycleState = 1;
                RandomUtil.showControls(playButton, seekToggleButton, menuButton, modeImage);
            }
        }
    }

    /**
     * One instance is made per start, so stopRequested lets a replaced loop be stopped on its own
     * without touching the new one.
     */
    class FlashLoopRunnable implements Runnable {

        boolean stopRequested;
        int index;

        FlashLoopRunnable() {
            stopRequested = false;
            index = 0;
        }

        @Override
        public void run() {
            try {
                while(stopRequested == false && MainActivity.flashing == true && MainActivity.currentMode == modeId && colors.length > 0) {
                        // Wraps back to the first color after the last one, so the sequence
                        // repeats.
                        if (index  >= colors.length) {
                            index = 0;
                        }
                        // Step length in milliseconds; e.g. Strobe's white step is 0.1 * 50 = 5
                        // and its black step is 1 * 50 = 50. The fade takes a third of it.
                        int delayTemp = (int)(stepWeights[index] * tempo);
                        setColor(colors[index], (int)(delayTemp / 3));
                        // When fading, waits out the fade before switching the torch, so the torch
                        // changes as the color arrives. For tempo 333 and weight 1 that is a 111
                        // ms fade, the torch switch, and then 222 ms more, for 333 in all.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && currentColor != -1 && animatorEnabled) {
                            sleepFor((int)(delayTemp / 3));
                        }
                        if (MainActivity.hasFlash && MainActivity.flashOn) {
                            if (blinkFlags[index] == 1) {
                                // stepsSinceTorch counts steps since the torch last came on; it is
                                // reset here and incremented on every step while the torch is in
                                // use.
                                MainActivity.stepsSinceTorch = 0;
                                MainActivity.applyTorch();
                            } else {
                                MainActivity.applyOffParams();
                            }
                        MainActivity.stepsSinceTorch++;
                        }

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && currentColor != -1 && animatorEnabled) {
                            sleepFor((int)((2 * delayTemp) / 3));
                        } else {
                            // With no fade the color changed at once, so the whole step length is
                            // slept after it.
                            sleepFor(delayTemp);
                        }

                    index += 1;
                }
                // Turns the torch off whichever condition ended the loop.
                MainActivity.applyOffParams();
            }
            catch (Throwable t) {

            }
        }
    }

    /**
     * Toggles flashing for this mode, resuming paused music on start and pausing it on stop.
     */
    class PlayClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (MainActivity.flashing == false) {
                // When music was playing but the player is not active now, a togglepause broadcast
                // resumes it; otherwise streams of the app's own sound pool are resumed.
                if (MainActivity.musicPlaying && !MainActivity.audioManager.isMusicActive()) {
                    Intent i = new Intent("com.android.music.musicservicecommand");
                    i.putExtra("command", "togglepause");
                    getActivity().sendBroadcast(i);
                } else if (MainActivity.musicStarted) {
                    MainActivity.soundPool.autoResume();
                }
                setFlashing(true);
                if (rotateAnimation != null) {
                    rotateAnimation.start();
                }
                if (frameAnimation != null) {
                    frameAnimation.start();
                }
            }
            else {
                if (MainActivity.musicPlaying) {
                    Intent i = new Intent("com.android.music.musicservicecommand");
                    i.putExtra("command", "pause");
                    getActivity().sendBroadcast(i);
                }
                if (MainActivity.musicStarted) {
                    MainActivity.soundPool.autoPause();
                }

                // Show an interstitial with the probability configured in resources
                int prob = RandomUtil.randomInt(1, 100);
                String remoteStr = getResources().getString(R.string.probability_interstitial_stop);
                // The resource must hold a plain integer, or valueOf throws. For a value of 30,
                // the ad is shown when the drawn number is 30 or less.
                int remoteInt = Integer.valueOf(remoteStr);

                if(prob <= remoteInt) {
                    if (MainActivity.interstitialAd.isLoaded()) {
                        MainActivity.interstitialAd.show();
                    }
                }

                if (rotateAnimation != null) {
                    rotateAnimation.cancel();
                }
                if (frameAnimation != null) {
                    frameAnimation.stop();
                }
                setFlashing(false);
                // Restores the preview background once the loop has been told to stop.
                RandomUtil.resetBackground(modeView, MainActivity.previewSide);
            }
        }
    }

    /**
     * Maps slider progress p to a speed value (p+1)²/200 * log10(p+1), then to tempo through
     * delayFor. Progress 0 gives 0 and a tempo of 1000 ms, and progress 99 gives 50 * 2 = 100 and
     * (int)(1000/101) = 9 ms.
     */
    class SpeedSeekListener implements SeekBar.OnSeekBarChangeListener {

        /**
         * Keeps the last computed value so onStopTrackingTouch can apply it again.
         */
        double modeDelay;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            int tempProg = progress + 1;
            modeDelay = (tempProg * tempProg / 200.0) * Math.log10(tempProg);
            setDelay(delayFor(modeDelay));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            setDelay(delayFor(modeDelay));
        }
    }

    class SeekBarToggleListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (seekBarVisible == false) {
                speedBar.setVisibility(View.VISIBLE);
                seekBarVisible = true;
            } else {
                speedBar.setVisibility(View.INVISIBLE);
                seekBarVisible = false;
            }
        }
    }

    class MenuClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            MainActivity menuCallback = (MainActivity)getActivity();
            menuCallback.showMusicDialog();
        }
    }

    /**
     * Runs on the UI thread. On API 11 and up, with fades enabled and a known previous color, it
     * fades modeView's backgroundColor from currentColor to the new color over duration ms;
     * ArgbEvaluator blends each channel. In any other case it sets the color at once.
     */
    class BackgroundColorAnimater implements Runnable {

        private int color;
        private int duration;

        public BackgroundColorAnimater(int newColor, int newDuration) {
            color = newColor;
            duration = newDuration;
        }

        @Override
        public void run() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && currentColor != -1 && animatorEnabled) {
                ObjectAnimator colorFade = ObjectAnimator.ofObject(modeView, "backgroundColor", new ArgbEvaluator(), currentColor, color);
                colorFade.setDuration(duration);
                colorFade.start();
            } else {
                modeView.setBackgroundColor(color);
            }
            // Recorded so the next fade starts from the color just applied.
            currentColor = color;
        }
    }
}
