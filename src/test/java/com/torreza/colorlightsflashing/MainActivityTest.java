/*
 * Drives MainActivity and its fourteen LightModeFragment pages under Robolectric, covering the
 * header, tabs, banner, camera torch, light loops, music dialog, rate and share icons, and
 * interstitial pacing. Both classes keep their state in statics, so each test first resets them.
 * Afterwards it clears flashing and joins the light threads of every activity it started, so that
 * no loop runs on into the next test. Light loops run on real threads, so the tests sleep in real
 * time while stepping the main looper in step with them (runFor).
 */
package com.torreza.colorlightsflashing;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.torreza.colorlightsflashing.util.RandomUtil;
import com.torreza.colorlightsflashing.util.RatePrompt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityTest.DeviceCamera.class)
public class MainActivityTest {

    /**
     * Robolectric's camera hands out one shared Parameters object; a device hands out a fresh copy
     * on each call, which the app's separate torch and off parameters rely on.
     */
    @Implements(Camera.class)
    public static class DeviceCamera extends ShadowCamera {
        @Implementation
        @Override
        protected Camera.Parameters getParameters() {
            // Builds a new Parameters object by reflection and fills it from the shared object's
            // flattened key=value string. Edits to one copy then reach the camera only through
            // setParameters, as on a device.
            Camera.Parameters copy = ReflectionHelpers.callConstructor(Camera.Parameters.class,
                    ReflectionHelpers.ClassParameter.from(Camera.class, null));
            copy.unflatten(super.getParameters().flatten());
            return copy;
        }
    }

    // a device without a camera
    @Implements(Camera.class)
    public static class NoCamera {
        @Implementation
        protected static Camera open() {
            // Camera.open returning null is what the app treats as having no flash: hasFlash stays
            // false and it shows a toast.
            return null;
        }
    }

    // hands on to the app's interstitial and counts its loads and shows
    static class CountingInterstitial extends InterstitialAd {
        /**
         * The app's own ad, which keeps the loaded state and the app's close listener. Every call
         * is passed on to it.
         */
        final InterstitialAd app;
        int loads;
        int shows;

        CountingInterstitial(InterstitialAd app) {
            // InterstitialAd's constructor here ignores its context, so null is enough.
            super(null);
            this.app = app;
        }

        @Override
        public void loadAd(AdRequest request) {
            loads++;
            app.loadAd(request);
        }

        @Override
        public boolean isLoaded() {
            return app.isLoaded();
        }

        @Override
        public void show() {
            // The show is counted before app.show(), because that call clears the loaded flag. It
            // is counted only if the ad was loaded, since show does nothing otherwise.
            if (app.isLoaded()) {
                shows++;
            }
            app.show();
        }
    }

    /**
     * Every activity started in a test, including earlier ones a test replaced by starting again,
     * so that stopFlashing can join all their threads.
     */
    private final List<MainActivity> started = new ArrayList<>();
    private ActivityController<MainActivity> controller;
    /**
     * The latest started activity. pager() and page() read through it.
     */
    private MainActivity activity;

    /**
     * These statics outlive an activity and a test, so each test starts from the same state: mode
     * 0, not flashing, torch use on, an interstitial every third page shown, and the animator on
     * unless the test turns it off.
     */
    @Before
    public void resetStatics() {
        MainActivity.flashing = false;
        MainActivity.currentMode = 0;
        MainActivity.pagesShown = 0;
        MainActivity.pagesPerInterstitial = 3;
        MainActivity.stepsSinceTorch = 0;
        MainActivity.flashOn = true;
        MainActivity.musicPlaying = false;
        MainActivity.musicStarted = false;
        LightModeFragment.modeView = null;
        LightModeFragment.animatorEnabled = true;
    }

    @After
    public void stopFlashing() throws InterruptedException {
        // Clearing flashing lets each loop end by itself. join then waits up to two seconds per
        // thread.
        MainActivity.flashing = false;
        for (MainActivity each : started) {
            // Switched to each activity in turn because page() reads through the activity field.
            // 14 is the page count.
            activity = each;
            for (int i = 0; i < 14; i++) {
                Thread loop = page(i).flashThread;
                if (loop != null) {
                    loop.join(2000);
                }
            }
        }
    }

    private void start() {
        // setup takes the activity through create, start, resume and visible, so the first page's
        // loop is already running when start returns.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        started.add(activity);
    }

    private ViewPager pager() {
        return activity.findViewById(R.id.viewpager);
    }

    private LightModeFragment page(int position) {
        // The tests treat getItem's result as the fragment the pager shows, reading its fields and
        // clicking its views.
        return (LightModeFragment) ((FragmentTabAdapter) pager().getAdapter()).getItem(position);
    }

    private void show(int position) {
        pager().setCurrentItem(position);
        // Runs whatever the page change posted to the main looper, such as the mode toast or the
        // interstitial, before the test checks it.
        shadowOf(getMainLooper()).idle();
    }

    // lets the light loop run in real time while the main looper follows
    private static void runFor(int millis) throws InterruptedException {
        // Works in 10 ms slices. runFor(300) is 30 sleeps of 10 ms, each followed by 10 ms of
        // looper time, so views the loop thread updates through the main looper change close to
        // when they would on a device.
        for (int i = 0; i < millis; i += 10) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    private static void pause(LightModeFragment mode) throws InterruptedException {
        // The thread is taken before the click, because the click may clear or replace
        // flashThread.
        Thread loop = mode.flashThread;
        mode.playButton.performClick();
        loop.join(2000);
        assertFalse(loop.isAlive());
    }

    private static int colorOf(View view) {
        // Throws ClassCastException if the background is not a plain ColorDrawable.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    private static String flashMode() {
        // Through DeviceCamera each call gets a fresh copy, so this reads what was last set on the
        // camera.
        return MainActivity.camera.getParameters().getFlashMode();
    }

    private static int iconOf(ImageView view) {
        // The resource id the drawable was loaded from, which tells which icon is showing.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static ShadowSoundPool sounds() {
        return shadowOf(MainActivity.soundPool);
    }

    // the items of the music dialog, an appcompat AlertDialog
    private static ListView musicItems() {
        // ShadowDialog tracks any Dialog, while ShadowAlertDialog.getLatestAlertDialog covers only
        // the framework AlertDialog class.
        return ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
    }

    private Intent lastBroadcast() {
        List<Intent> sent = shadowOf(activity.getApplication()).getBroadcastIntents();
        // Throws if nothing has been broadcast yet. The music tests read the command extra of the
        // latest broadcast.
        return sent.get(sent.size() - 1);
    }

    @Test
    public void startShowsHeaderTabsPagerAndBannerAtFullBrightness() {
        start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rate).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.share).getVisibility());
        assertNotSame(Typeface.DEFAULT, ((TextView) activity.findViewById(R.id.chic)).getTypeface());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(14, tabs.getTabCount());
        assertEquals(R.drawable.ic_sunrise, shadowOf(tabs.getTabAt(12).getIcon()).getCreatedFromResId());
        assertEquals(14, pager().getAdapter().getCount());
        // The banner reads Ad only after loadAd, so this shows that the app requested it.
        assertEquals("Ad", ((TextView) activity.findViewById(R.id.adView)).getText().toString());
        assertTrue(MainActivity.hasFlash);
        WindowManager.LayoutParams window = activity.getWindow().getAttributes();
        assertTrue((window.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // 1.0 is full brightness. The default, -1, means no override.
        assertEquals(1.0f, window.screenBrightness, 0);
        // the rate prompt is not due on the first start
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void recreatingReleasesTheCameraForTheNewActivity() throws Exception {
        start();
        Camera camera = MainActivity.camera;
        controller.recreate();
        // The old activity must release the static camera before the new one opens its own.
        // isReleased checks the old object.
        assertTrue(shadowOf(camera).isReleased());
        activity = controller.get();
        assertTrue(MainActivity.hasFlash);
        // After recreate, the restored first page is found by the tag its pager adapter gives it:
        // android:switcher, the pager id and the position. It is paused here because stopFlashing
        // only knows the old activity.
        pause((LightModeFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":0"));
    }

    @Test
    @Config(shadows = NoCamera.class)
    public void startWithoutACameraWarnsNoFlash() {
        start();
        assertFalse(MainActivity.hasFlash);
        assertEquals("No Flash Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachModeShowsItsImageAndTheShownModeStepsItsColours() throws Exception {
        start();
        LightModeFragment disco = page(0);
        Set<Integer> seen = new HashSet<>();
        // 120 samples 10 ms apart, about 1.2 s. At least three of disco's colours must show up,
        // whatever the tempo is.
        for (int i = 0; i < 120; i++) {
            runFor(10);
            seen.add(colorOf(LightModeFragment.modeView));
        }
        int discoColours = 0;
        for (int color : disco.colors) {
            discoColours += seen.contains(color) ? 1 : 0;
        }
        assertTrue("Disco colours seen: " + discoColours, discoColours >= 3);

        for (int i = 0; i < 14; i++) {
            show(i);
            LightModeFragment mode = page(i);
            // Page 0 is current from the start with no page change, so only the later pages toast
            // their mode name.
            if (i > 0) {
                assertEquals(mode.modeName, ShadowToast.getTextOfLatestToast());
            }
            assertEquals(View.VISIBLE, mode.modeImage.getVisibility());
            assertTrue(mode.modeImage.getDrawable() != null || mode.modeImage.getBackground() != null);
        }
        assertEquals(activity.getString(R.string.party), page(13).modeName);
        // The party page's image runs that fragment's rotate animation.
        assertSame(page(13).rotateAnimation, page(13).modeImage.getAnimation());
    }

    @Test
    public void tabTapAndSwipeMakeTheNewModeCurrentAndEndTheOldLoop() throws Exception {
        LightModeFragment.animatorEnabled = false;
        start();
        LightModeFragment disco = page(0);
        Thread discoLoop = disco.flashThread;
        TabLayout tabs = activity.findViewById(R.id.tabs);

        tabs.getTabAt(1).select();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, pager().getCurrentItem());
        assertTrue(tabs.getTabAt(1).isSelected());
        assertFalse(tabs.getTabAt(0).isSelected());
        assertEquals(page(1).modeId, MainActivity.currentMode);
        // The page that was left, found through its own view, is back to black.
        assertEquals(Color.BLACK, colorOf(disco.getView().findViewById(R.id.my_view)));
        discoLoop.join(2000);
        assertFalse(discoLoop.isAlive());
        assertTrue(page(1).flashThread.isAlive());

        // a swipe; the pager now lets go of the first page, which must not end flashing
        show(2);
        assertTrue(tabs.getTabAt(2).isSelected());
        assertEquals(page(2).modeId, MainActivity.currentMode);
        // Gives the new loop 300 ms of steps. Flashing must still be on after page 0 is let go.
        runFor(300);
        assertTrue(MainActivity.flashing);
        Thread flashlightLoop = page(2).flashThread;
        assertTrue(flashlightLoop.isAlive());

        // back before the old loop wakes: only the new loop may go on
        show(3);
        show(2);
        // The loop started on the first visit to page 2 ends, although page 2 is current again, so
        // a return starts a new loop instead of keeping the old one.
        flashlightLoop.join(2000);
        assertFalse(flashlightLoop.isAlive());
    }

    @Test
    public void pauseStopsLoopTorchAndMusicAndPlayResumesThem() throws Exception {
        LightModeFragment.animatorEnabled = false;
        start();
        LightModeFragment disco = page(0);
        runFor(300);
        // Set by hand so that pausing has music to pause. The music player is reached only by
        // broadcast.
        MainActivity.musicPlaying = true;

        pause(disco);
        assertFalse(MainActivity.flashing);
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, flashMode());
        assertEquals(Color.BLACK, colorOf(LightModeFragment.modeView));
        // Pause sends the command pause. Play sends togglepause, as the next lines check.
        assertEquals("pause", lastBroadcast().getStringExtra("command"));

        disco.playButton.performClick();
        assertTrue(MainActivity.flashing);
        assertTrue(disco.flashThread.isAlive());
        assertEquals("togglepause", lastBroadcast().getStringExtra("command"));

        // after leaving the app and coming back, play runs one loop only
        Thread loop = disco.flashThread;
        // Runs the activity's onPause and onResume. The click after them must still end the
        // running loop, so the button's state has to match the loop after resuming.
        controller.pause().resume();
        disco.playButton.performClick();
        loop.join(2000);
        assertFalse(loop.isAlive());
    }

    @Test
    public void speedButtonShowsTheBarWhoseProgressSetsTheStepDelay() {
        start();
        LightModeFragment disco = page(0);
        disco.seekToggleButton.performClick();
        assertEquals(View.VISIBLE, disco.speedBar.getVisibility());
        disco.speedBar.setProgress(99);
        // The step delay falls as progress rises: progress 0 gives 1000, 9 gives 666 and 99 gives
        // 9.
        assertEquals(9, disco.tempo);
        disco.speedBar.setProgress(9);
        assertEquals(666, disco.tempo);
        disco.speedBar.setProgress(0);
        assertEquals(1000, disco.tempo);
        disco.seekToggleButton.performClick();
        assertEquals(View.INVISIBLE, disco.speedBar.getVisibility());
    }

    @Test
    public void tapsHideButtonsThenImageThenShowAllButOnlyWhileFlashing() throws Exception {
        start();
        LightModeFragment disco = page(0);
        View modeView = disco.getView().findViewById(R.id.my_view);

        // The first tap hides the buttons, the second the image, and the third shows the buttons
        // and the image again.
        modeView.performClick();
        assertEquals(View.INVISIBLE, disco.playButton.getVisibility());
        assertEquals(View.INVISIBLE, disco.seekToggleButton.getVisibility());
        assertEquals(View.INVISIBLE, disco.menuButton.getVisibility());
        assertEquals(View.VISIBLE, disco.modeImage.getVisibility());
        modeView.performClick();
        assertEquals(View.INVISIBLE, disco.modeImage.getVisibility());
        modeView.performClick();
        assertEquals(View.VISIBLE, disco.playButton.getVisibility());
        assertEquals(View.VISIBLE, disco.modeImage.getVisibility());

        pause(disco);
        // Once the loop is paused, a tap changes nothing, and everything stays shown.
        modeView.performClick();
        assertEquals(View.VISIBLE, disco.playButton.getVisibility());
        assertEquals(View.VISIBLE, disco.modeImage.getVisibility());
    }

    @Test
    public void musicDialogLoopsALoadedSoundIgnoresALoadingOneSilentStopsAndMyMusicWarns() {
        start();
        page(0).menuButton.performClick();
        ListView items = musicItems();
        // 15 items. The tests use item 0 (my music, which opens an outside player), item 1 (stop)
        // and item 3 (the city sound).
        assertEquals(15, items.getAdapter().getCount());

        // A click before the sound has loaded plays nothing. After notifyResourceLoaded the same
        // click plays it with loop -1, which SoundPool takes as repeating forever.
        items.performItemClick(null, 3, 3);
        assertFalse(sounds().wasResourcePlayed(R.raw.city));
        sounds().notifyResourceLoaded(R.raw.city, true);
        items.performItemClick(null, 3, 3);
        assertEquals(-1, sounds().getResourcePlaybacks(R.raw.city).get(0).loop);
        assertTrue(MainActivity.musicStarted);

        items.performItemClick(null, 1, 1);
        assertFalse(MainActivity.musicStarted);
        assertEquals("stop", lastBroadcast().getStringExtra("command"));

        // With checkActivities(true), startActivity throws when no activity matches the intent.
        // Item 0 then finds no player and shows a toast instead.
        shadowOf(activity.getApplication()).checkActivities(true);
        items.performItemClick(null, 0, 0);
        assertEquals("No MusicPlayer Found", ShadowToast.getTextOfLatestToast());
        assertFalse(MainActivity.musicPlaying);
    }

    @Test
    public void onlyASuccessfulLoadMarksTheSoundLoaded() {
        start();
        sounds().notifyResourceLoaded(R.raw.ambient, false);
        // soundLoaded is indexed by sound, with ambient at 0 and samba3 at 12. A failed load
        // leaves its slot false.
        assertFalse(activity.soundLoaded[0]);
        sounds().notifyResourceLoaded(R.raw.samba3, true);
        assertTrue(activity.soundLoaded[12]);
    }

    @Test
    public void torchButtonTogglesTorchUseAndWarnsWithoutAFlash() throws Exception {
        start();
        // Paused first so that the loop does not switch the torch while the test reads it.
        pause(page(0));
        ImageView flash = activity.findViewById(R.id.flash);
        MainActivity.applyTorch();

        flash.performClick();
        assertFalse(MainActivity.flashOn);
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, flashMode());
        assertEquals(R.drawable.button_crystal_noflash, iconOf(flash));
        assertEquals("Flash disabled", ShadowToast.getTextOfLatestToast());

        flash.performClick();
        assertTrue(MainActivity.flashOn);
        assertEquals(R.drawable.button_crystal_flash, iconOf(flash));
        assertEquals("Flash enabled", ShadowToast.getTextOfLatestToast());

        MainActivity.hasFlash = false;
        // With hasFlash false, a click only warns and leaves flashOn as it was.
        flash.performClick();
        assertTrue(MainActivity.flashOn);
        assertEquals("No Flash Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checkFlashWantsAFlashModeAndMoreThanOff() throws Exception {
        start();
        pause(page(0));
        Camera.Parameters params = MainActivity.camera.getParameters();
        ShadowCamera.ShadowParameters modes = Shadow.extract(params);

        // Off plus torch counts as a flash. Off alone does not, and neither does a camera with
        // torch supported but no current flash-mode value.
        modes.setSupportedFlashModes(Camera.Parameters.FLASH_MODE_OFF, Camera.Parameters.FLASH_MODE_TORCH);
        MainActivity.camera.setParameters(params);
        assertTrue(activity.checkFlash());

        modes.setSupportedFlashModes(Camera.Parameters.FLASH_MODE_OFF);
        MainActivity.camera.setParameters(params);
        assertFalse(activity.checkFlash());

        modes.setSupportedFlashModes(Camera.Parameters.FLASH_MODE_OFF, Camera.Parameters.FLASH_MODE_TORCH);
        params.remove("flash-mode");
        MainActivity.camera.setParameters(params);
        assertFalse(activity.checkFlash());
    }

    @Test
    public void loopStepsColoursInOrderByWeightLightsTorchByFlagAndEnds() throws Exception {
        LightModeFragment.animatorEnabled = false;
        start();
        LightModeFragment disco = page(0);
        pause(disco);
        disco.colors = new int[]{Color.RED, Color.GREEN, Color.BLUE};
        disco.stepWeights = new double[]{1, 1, 4};
        disco.blinkFlags = new int[]{1, 0, 0};
        // Red, green and blue with weights 1, 1 and 4, the torch flag on red only, and a tempo of
        // 150. Sampled every 10 ms for 1.8 s, the colours must cycle red, green, blue, blue must
        // show more than twice as often as red, and the torch must be lit while red shows.
        disco.tempo = 150;

        disco.playButton.performClick();
        List<Integer> order = new ArrayList<>();
        int red = 0;
        int blue = 0;
        int torchMismatches = 0;
        for (int i = 0; i < 180; i++) {
            runFor(10);
            int color = colorOf(LightModeFragment.modeView);
            boolean torch = Camera.Parameters.FLASH_MODE_TORCH.equals(flashMode());
            red += color == Color.RED ? 1 : 0;
            blue += color == Color.BLUE ? 1 : 0;
            torchMismatches += torch != (color == Color.RED) ? 1 : 0;
            // order keeps only changes, so a colour held across several samples counts as one
            // entry.
            if (order.isEmpty() || order.get(order.size() - 1) != color) {
                order.add(color);
            }
        }
        for (int i = 1; i < order.size(); i++) {
            int previous = order.get(i - 1);
            int expected = previous == Color.RED ? Color.GREEN : previous == Color.GREEN ? Color.BLUE : Color.RED;
            assertEquals((int) expected, (int) order.get(i));
        }
        // With weights 4 against 1, blue should hold about four times as long as red. Asking for
        // more than twice leaves room for timing.
        assertTrue("red " + red + ", blue " + blue, red > 0 && blue > 2 * red);
        // Up to five samples may disagree, because the torch and the background change at slightly
        // different moments.
        assertTrue("torch mismatches " + torchMismatches, torchMismatches <= 5);

        pause(disco);
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, flashMode());

        // With no colours, the new loop ends at once by itself while flashing stays on.
        disco.colors = new int[0];
        disco.playButton.performClick();
        disco.flashThread.join(1000);
        assertTrue(MainActivity.flashing);
        assertFalse(disco.flashThread.isAlive());
    }

    @Test
    public void rateIconPromptsAndRatingSwapsItForShare() {
        start();
        activity.findViewById(R.id.rate).performClick();
        // Later closes the dialog without starting anything and leaves the app rateable.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.rateHelper.canRate());

        activity.findViewById(R.id.rate).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.torreza.colorlightsflashing",
                store.getDataString());
        assertFalse(activity.rateHelper.canRate());

        // A second start reads the rated flag from the same preferences, so share shows and rate
        // is gone.
        start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.share).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rate).getVisibility());
    }

    @Test
    public void ratePromptIsDueOnEveryFifthStartUntilRated() {
        // A RatePrompt with no activity can still count starts and answer shouldPrompt. Only
        // promptRate uses the activity.
        RatePrompt earlierStarts = new RatePrompt(null);
        // These four starts share the preferences with the app, so the activity's own start is the
        // fifth and shows the prompt.
        for (int i = 0; i < 4; i++) {
            earlierStarts.init(RuntimeEnvironment.getApplication());
            assertFalse(earlierStarts.shouldPrompt());
        }
        start();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();

        // 4 + 1 + 5 brings the count to 10, another due count, but the rating given above turns
        // the prompt off.
        for (int i = 0; i < 5; i++) {
            earlierStarts.init(RuntimeEnvironment.getApplication());
        }
        assertFalse(earlierStarts.shouldPrompt());
    }

    @Test
    public void shareIconOpensAChooserWithSubjectTextAndStoreLink() {
        start();
        activity.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent travels inside the chooser as EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(activity.getString(R.string.subject_share), share.getStringExtra(Intent.EXTRA_SUBJECT));
        // The store link follows the share text directly.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(activity.getString(R.string.text_share)
                + "https://play.google.com/store/apps/details?id=com.torreza.colorlightsflashing"));
    }

    @Test
    public void interstitialIsShownOnEveryThirdPageAndRequestedAgainWhenClosed() {
        start();
        CountingInterstitial ad = new CountingInterstitial(MainActivity.interstitialAd);
        // Put in the static field so that the app's shows and its reloads after a close both pass
        // through the wrapper.
        MainActivity.interstitialAd = ad;
        assertTrue(ad.isLoaded());
        for (int i = 1; i <= 6; i++) {
            show(i);
            // After pages 1 to 6, i / 3 gives 0, 0, 1, 1, 1, 2, one show for every third page.
            assertEquals(i / 3, ad.shows);
        }
        // Both loads are the reloads the app made when a show closed the ad. The load at start
        // came before the wrapper was in place.
        assertEquals(2, ad.loads);
        assertTrue(ad.isLoaded());
    }

    @Test
    public void pauseAndMusicOfferTheInterstitialByTheirProbabilities() throws Exception {
        start();
        LightModeFragment disco = page(0);
        pause(disco);
        CountingInterstitial ad = new CountingInterstitial(MainActivity.interstitialAd);
        MainActivity.interstitialAd = ad;
        for (int i = 0; i < 100; i++) {
            // Each round is play, then pause, since disco starts paused.
            disco.playButton.performClick();
            disco.playButton.performClick();
        }
        // A wide band for 100 random pause draws. A show also needs a loaded ad, which the app
        // reloads after each close.
        assertTrue("pause shows " + ad.shows, ad.shows >= 10 && ad.shows <= 50);

        ad.shows = 0;
        activity.showMusicDialog();
        ListView items = musicItems();
        for (int i = 0; i < 100; i++) {
            items.performItemClick(null, 1, 1);
        }
        assertTrue("music shows " + ad.shows, ad.shows >= 10 && ad.shows <= 50);

        Set<Integer> rolls = new HashSet<>();
        for (int i = 0; i < 300; i++) {
            // 300 draws from 1 to 3 must take in all three values, which shows that randomInt
            // includes both ends.
            rolls.add(RandomUtil.randomInt(1, 3));
        }
        assertEquals(Set.of(1, 2, 3), rolls);
    }

    @Test
    public void previewDisplayFollowsTheSurfaceWhileAFlashExists() throws Exception {
        start();
        pause(page(0));
        ShadowCamera camera = shadowOf(MainActivity.camera);
        SurfaceHolder surface = new SurfaceView(activity).getHolder();
        // surfaceCreated gives the holder to the camera as its preview display.
        activity.surfaceCreated(surface);
        assertSame(surface, camera.getPreviewDisplay());
        MainActivity.camera.startPreview();
        // surfaceDestroyed stops the preview.
        activity.surfaceDestroyed(surface);
        assertFalse(camera.isPreviewing());

        MainActivity.hasFlash = false;
        activity.surfaceCreated(new SurfaceView(activity).getHolder());
        // Without a flash, a new surface is ignored and the old holder stays the preview display.
        assertSame(surface, camera.getPreviewDisplay());
    }
}
