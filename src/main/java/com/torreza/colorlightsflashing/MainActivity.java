package com.torreza.colorlightsflashing;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.torreza.colorlightsflashing.util.RatePrompt;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;
import java.util.List;

/**
 * Hosts the light-mode tabs and owns the camera, ad and sound state. Most fields are static so
 * listeners and other classes can read them without holding a reference.
 */
public class MainActivity extends AppCompatActivity implements SurfaceHolder.Callback {

    // flash switch
    // by default set to true
    public static boolean flashOn = true;

    // app bar
    public static android.support.design.widget.AppBarLayout appBarLayout;

    // camera
    static Camera camera = null;

    // stores if flash is available on the device or not
    // initially false
    public static Boolean hasFlash = false;

    // stores device height,width and the length of its side
    public static int screenWidth, screenHeight, previewSide;

    // surface holder
    SurfaceHolder surfaceHolder = null;

    // for the Interstitial Ad
    public static InterstitialAd interstitialAd;



    public static AppCompatActivity instance = null;

    public static android.hardware.Camera.Parameters torchParams, offParams;

    // image to display the rate icon if not yet rated or share if is already rated
    public static ImageView actionImage, flashButton;

    // sound loading
    boolean[] soundLoaded;
    /**
     * soundIds and soundLoaded hold one slot per entry in soundResources (13 sounds).
     */
    int[] soundIds;
    public static SoundPool soundPool;
    public static AudioManager audioManager;

    // strings for the music array
    CharSequence[] soundTitles = {"\t\tMy Music", "\t\tSilent", "\t\tAmbient", "\t\tCity", "\t\tClub", "\t\tDubstep",
            "\t\tHouse", "\t\tKick", "\t\tKick2", "\t\tPolice", "\t\tPunch", "\t\tElectro",
            "\t\tRock", "\t\tSamba", "\t\tBras"};

    // raw resources for music
    int[] soundResources = {R.raw.ambient, R.raw.city, R.raw.club, R.raw.dubstep,
            R.raw.house, R.raw.kick, R.raw.kick2, R.raw.police2, R.raw.punch,
            R.raw.reaktor, R.raw.rock, R.raw.samba1, R.raw.samba3};

    public static boolean musicPlaying = false;
    public static boolean musicStarted = false;

    public static int screenBrightness = 7;

    public static int speed = 1;

    public static int lastCheckedId;

    public static int radioCount = 1;
    static boolean isChecked = false;

    // whether flashing is on
    public static boolean flashing = false;
    // modeId of the current mode, whose loop may run
    public static int currentMode = 0;
    // how many pages have been shown
    public static int pagesShown = 0;
    // an interstitial is offered on every pagesPerInterstitial-th page shown; must not be zero
    public static int pagesPerInterstitial = 3;
    // steps since the torch was last lit
    public static int stepsSinceTorch = 0;

    RatePrompt rateHelper;

    private ViewPager viewPager;

    private TabLayout tabLayout;

    /**
     * One icon per tab, in the same order as the addFragment calls in setupPager. Icons are
     * applied by index, so a new tab needs its icon at the same position.
     */
    private int[] tabIcons = {
            R.drawable.ic_disco,
            R.drawable.ic_christmas,
            R.drawable.ic_flashlight,
            R.drawable.ic_strobe,
            R.drawable.ic_forest,
            R.drawable.ic_chillout,
            R.drawable.ic_crazy,
            R.drawable.ic_flame,
            R.drawable.ic_rainbow,
            R.drawable.ic_police,
            R.drawable.ic_rgb,
            R.drawable.ic_romantic,
            R.drawable.ic_sunrise,
            R.drawable.ic_disco
    };

    private void setupPager(ViewPager viewPager) {
        FragmentTabAdapter tabAdapter = new FragmentTabAdapter(this,
                getSupportFragmentManager());
        tabAdapter.addFragment(new DiscoFragment(), "Disco"); //1
        tabAdapter.addFragment(new ChristmasFragment(), "Christmas");//2
        tabAdapter.addFragment(new FlashlightFragment(), "Flashlight");//3
        tabAdapter.addFragment(new StrobeModeFragment(), "Strobe");//4
        tabAdapter.addFragment(new ForestFragment(), "Forest");//5
        tabAdapter.addFragment(new ChilloutFragment(), "Chillout");//6
        tabAdapter.addFragment(new CrazyFragment(), "Crazy");//7
        tabAdapter.addFragment(new FlameFragment(), "Flame");//8
        tabAdapter.addFragment(new RainbowModeFragment(), "Rainbow");//9
        tabAdapter.addFragment(new PoliceModeFragment(), "Police");//10
        tabAdapter.addFragment(new RgbModeFragment(), "RGB");//11
        tabAdapter.addFragment(new RomanticModeFragment(), "Romantic");//12
        tabAdapter.addFragment(new SunriseModeFragment(), "Sunrise");//13
        tabAdapter.addFragment(new PartyModeFragment(), "Party");//14
        viewPager.setOffscreenPageLimit(0);
        viewPager.setAdapter(tabAdapter);
    }

    private void setupTabIcons() {

        for (int i = 0; i < tabIcons.length; i++) {
            tabLayout.getTabAt(i).setIcon(tabIcons[i]);
        }
    }

    /**
     * turns the flash on by applying the torch parameters to the camera
     */
    public static void applyTorch() {
        // Needs camera and torchParams, which onCreate sets only when hasFlash is true. Preview is
        // restarted after the mode is set, and any failure from that is ignored.
        camera.setParameters(torchParams);
        try {
            camera.startPreview();
        } catch (Exception ex) {
        }
    }

    /**
     * turns the flash off by applying the off parameters to the camera
     */
    public static void applyOffParams() {
        // Same precondition as applyTorch, with offParams in place of torchParams.
        camera.setParameters(offParams);
        try {
            camera.startPreview();
        } catch (Exception ex) {
        }
    }

    // requests a new interstitial ad
    final void loadInterstitialAd() {
        // Runs at startup and again from AdClosedListener.onAdClosed(), so a fresh request follows
        // each of those calls.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * sets the screen brightness
     */
    public void setBrightness(float value) {
        // value is the window's brightness from 0 to 1, and a negative value follows the system
        // setting. onCreate passes 1.0 for full brightness.
        android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = value;
        getWindow().setAttributes(lp);
    }

    public boolean checkFlash() {
        // With no camera there is no flash, so this must run after Camera.open().
        if (camera == null) {
            return false;
        }
        Camera.Parameters parameters = camera.getParameters();
        if (parameters.getFlashMode() == null) {
            return false;
        }
        List<String> supportedFlashModes = parameters.getSupportedFlashModes();
        // && binds tighter than ||, so a list holding only "off" counts as no flash. For example,
        // [off] gives false and [off, torch] gives true.
        if (supportedFlashModes == null || supportedFlashModes.isEmpty() || supportedFlashModes.size() == 1 && supportedFlashModes.get(0).equals(Camera.Parameters.FLASH_MODE_OFF)) {
            return false;
        }
        return true;
    }

    /**
     * fires the MusicDialog
     */
    public void showMusicDialog() {
        // Item positions follow soundTitles and reach MusicDialogListener as which.
        AlertDialog.Builder musicDialogBuilder = new AlertDialog.Builder(this);

        musicDialogBuilder.setItems(soundTitles, new MusicDialogListener(this));

        AlertDialog musicDialog = musicDialogBuilder.create();

        musicDialog.setTitle("\t\u266A Music \u266A");
        musicDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        rateHelper = new RatePrompt(this);
        rateHelper.init(getApplicationContext());

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000/0000000000");
        //Get an Ad View object from the layout
        AdView mAdView = (AdView) findViewById(R.id.adView);

        // immediately load an ad in the adView object
        mAdView.loadAd(new AdRequest.Builder()
                .build());

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
        interstitialAd.setAdListener(new AdClosedListener(this));
        loadInterstitialAd();

        // get the height and width of the display
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        // The preview side is 70% of the shorter screen edge, truncated. For example, 1080 x 1920
        // gives 756.
        previewSide = (int) (Math.min(screenWidth, screenHeight) * 0.7);
        Log.i("Metrics", screenWidth + " x " + screenHeight);

        //Open camera hardware
        try {
            SurfaceView sv = (SurfaceView) findViewById(R.id.PREVIEW);
            this.surfaceHolder = sv.getHolder();
            this.surfaceHolder.addCallback(this);
            // Camera.open() returns null without a back camera and throws if the camera is busy.
            // In either case camera stays null and hasFlash ends up false.
            camera = Camera.open();
        } catch (Throwable ex) {
            ex.printStackTrace();
        }

        if (camera != null) {
            try {
                // The surface may not exist yet. surfaceCreated sets the display again once it
                // does.
                camera.setPreviewDisplay(surfaceHolder);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

        //checks if flash is present and if not displays a warning
        hasFlash = checkFlash();
        if (!hasFlash) {
            Toast.makeText(this, "No Flash Found", Toast.LENGTH_SHORT).show();
        }

        //sets the torch parameters
        if (hasFlash) {
            // Built only when there is a flash. Otherwise both stay null, which is why camera work
            // is guarded by hasFlash.
            torchParams = camera.getParameters();
            torchParams.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);

            offParams = camera.getParameters();
            offParams.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        }

        // find the rate or share icon image view and set it visible
        if (rateHelper.canRate()) {
            actionImage = (ImageView) findViewById(R.id.rate);
        } else {
            actionImage = (ImageView) findViewById(R.id.share);
        }

        // Only the chosen one of the rate and share icons is made visible here.
        actionImage.setVisibility(View.VISIBLE);

        flashButton = (ImageView) findViewById(R.id.flash);

        // Set before the pager is built. MusicDialogListener uses it for its toast.
        instance = this;

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        setupPager(viewPager);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        // Must follow setupWithViewPager, which creates the tabs that receive the icons.
        setupTabIcons();

        appBarLayout = (android.support.design.widget.AppBarLayout) findViewById(R.id.barlayout);

        //set full screen and remove notification bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        TextView chic = (TextView) findViewById(R.id.chic);
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "Chic.otf");
        chic.setTypeface(custom_font);

        //initialize sound resource and loading parameters
        soundLoaded = new boolean[soundResources.length];
        soundIds = new int[soundResources.length];

        //initialize the sound pool for our sound
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);

        //set a load complete listener to mark sounds as loaded
        soundPool.setOnLoadCompleteListener(new SoundLoadListener(this));

        //load sounds into ids as soundIds
        for (int count = 0; count < soundResources.length; count++) {
            // The load-complete listener is registered before loading so no completion is missed.
            // The pool allows one stream, so only one loop plays at a time.
            soundIds[count] = soundPool.load(this, soundResources[count], 1);
        }

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        //set brightness properly
        setBrightness(1.0f);

        if(rateHelper.shouldPrompt()){
            rateHelper.promptRate();
        }
    }

    // Frees the sounds and the camera for the next start and for other apps.
    @Override
    public void onDestroy() {
        super.onDestroy();
        soundPool.release();
        if (camera != null) {
            camera.release();
            camera = null;
            hasFlash = false;
        }
    }

    /**
     * toggles flash
     */
    public void onFlash(View view) {
        // Turning off applies offParams at once. Turning on only sets flashOn and the icon, with
        // no camera call here.
        if (!hasFlash) {
            Toast.makeText(getApplicationContext(), "No Flash Found", Toast.LENGTH_SHORT).show();
        } else {
            if (flashOn) {
                flashButton.setImageResource(R.drawable.button_crystal_noflash);
                flashOn = false;
                applyOffParams();
                Toast.makeText(getApplicationContext(), "Flash disabled", Toast.LENGTH_SHORT).show();
            } else {
                flashButton.setImageResource(R.drawable.button_crystal_flash);
                flashOn = true;
                Toast.makeText(getApplicationContext(), "Flash enabled", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * rate this application from the store.
     */
    public void rate(View view) {
        rateHelper.promptRate();
    }

    /**
     * Share the application
     */
    public void share(View view) {
        // Any failure while building or launching the chooser is ignored. The store link is built
        // from the package name.
        try {
            String homepage = getPackageName();

            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.subject_share));
            share.putExtra(Intent.EXTRA_TEXT,
                    getString(R.string.text_share) + "https://play.google.com/store/apps/details?id=" + homepage + "\n\n");
            startActivity(Intent.createChooser(share, getString(R.string.chose_share)));
        } catch (Exception e) {
            return;
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        // Guarded by hasFlash because camera may be null. The new holder replaces the one set in
        // onCreate.
        if (hasFlash) {
            surfaceHolder = holder;
            try {
                camera.setPreviewDisplay(surfaceHolder);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Same guard: without a flash there may be no camera to stop.
        if (hasFlash) {
            camera.stopPreview();
            surfaceHolder = null;
        }
    }
}
