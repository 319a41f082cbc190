/*
 * Shows a grid of photo frame thumbnails and returns the one the user picks to the parent
 * activity. onCreate fills frameList with the bundled assets under the frame folder first, then
 * one thumb.jpg per subfolder of the app's private photo_frames directory. It then configures the
 * shared ImageLoader and passes both to Cruse_HNYImageAdapter. A position below
 * frameAssetData.length therefore means an asset, and any higher position means a folder. Back,
 * close and picking an item show a loaded interstitial first and act once it closes; otherwise
 * they act at once.
 */
package com.garrofen.engagement.invitationcard;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class Cruse_TabActivity_2 extends Activity {


    GridView gridView;
    Cruse_HNYImageAdapter adapter;
    ImageLoader imgLoader;
    /**
     * Asset entries first, then folder entries; itemClickOnGrid depends on this index layout.
     */
    ArrayList<Cruse_FrameModel> frameList = new ArrayList<Cruse_FrameModel>();
    /**
     * After getAssetPhotoArtName runs, holds paths such as frame/b.png; its length is the boundary
     * between asset and folder positions.
     */
    String[] frameAssetData;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_activity_2);
        // The ad is created and its first load is started early, so one may be ready by the time
        // the user exits.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_id));
        requestNewInterstitial();
        // Undone in onStop and onDestroy.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        findById();
        // Runs before the folder scan so that asset entries take the lowest positions.
        getAssetPhotoArtName();
        File root = new File(getFilesDir() + "/photo_frames");
        if (!root.exists()) {
            // With the folder present, listFiles yields an empty array instead of null on first
            // run; the null check still guards against I/O failure.
            root.mkdirs();
        }
        File[] imagePaths = root.listFiles(); // This is our array of files.
        if (imagePaths != null) {
            for (File path : imagePaths) {
                frameList.add(new Cruse_FrameModel("file://" + path.getAbsolutePath() + "/thumb.jpg", true));
            }
        }
        // imgLoader has to exist before the adapter that receives it is built.
        initImageLoader();
        adapter = new Cruse_HNYImageAdapter(this, frameList, imgLoader);
        gridView.setAdapter(adapter);

    }

    void getAssetPhotoArtName() {
        try {
            frameAssetData = getAssets().list(
                    "frame");
        } catch (IOException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < frameAssetData.length; i++) {
            frameAssetData[i] = "frame/" + frameAssetData[i];
            frameList.add(new Cruse_FrameModel("assets://" + frameAssetData[i],
                    true));
        }
    }

    /**
     * Memory cache held by weak references; by default images are cached in memory and on disc,
     * decoded as RGB_565 at 2 bytes per pixel, and faded in over 400 ms.
     */
    private void initImageLoader() {
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                getApplicationContext())
                .memoryCache(new WeakMemoryCache())
                .defaultDisplayImageOptions(
                        new DisplayImageOptions.Builder().cacheInMemory()
                                .cacheOnDisc()
                                .bitmapConfig(Bitmap.Config.RGB_565)
                                .displayer(new FadeInBitmapDisplayer(400))
                                .build()).build();
        // A process-wide singleton, so its configuration and caches are shared across screens.
        imgLoader = ImageLoader.getInstance();
        imgLoader.init(config);
    }

    /**
     * Multiplies by screen density and rounds; e.g. 8 dp at density 1.5 gives 12 px.
     */
    public int dpToPx(int dp) {
        float density = getApplicationContext().getResources()
                .getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    void findById() {
        // Binds the grid and sends the back icon through onBackPressed, so both exits behave
        // alike.
        gridView = findViewById(R.id.PipGrid);

        TextView txt = findViewById(R.id.txt_frame_title);

        ImageView btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new BackClickListener());

        Button btnClose = findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new CloseClickListener());
    }

    private InterstitialAd mInterstitialAd;
    /**
     * Adds two test devices so they get test ads, then installs a listener that only forwards to
     * the defaults. Exit paths set their own listener after this call, and that listener replaces
     * this one.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("B64711945EC3737BEB140C7C7DFAC380")
                .build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * When an ad is loaded, the screen finishes only after it is closed, and the next load is
     * queued first; otherwise the screen finishes at once.
     */
    @Override
    public void onBackPressed() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    requestNewInterstitial();
                    finish();
                    System.gc();
                }
            });
        } else {
            finish();
            System.gc();
        }
    }

    @Override
    protected void onStop() {
        // Keeps a stopped screen from holding the display on.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        System.gc();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (imgLoader != null) {
            // Clears the shared singleton's caches, which affects any other screen using it.
            imgLoader.clearDiscCache();
            imgLoader.clearMemoryCache();
        }
        super.onDestroy();
    }


    /**
     * Same ad-then-finish flow as onBackPressed, without the gc request.
     */
    class CloseClickListener implements Button.OnClickListener {

        @Override
        public void onClick(View arg0) {

            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        requestNewInterstitial();
                        finish();
                    }
                });
            } else {
                finish();
            }
        }
    }


    class BackClickListener implements ImageView.OnClickListener {

        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    }

    /**
     * The result is built before any ad is shown, and the anonymous listener reaches it through
     * the final it. A position below the asset count sends isFrame=true and the position; any
     * other position sends the thumbnail's folder. E.g. with 4 assets, position 5 sends the folder
     * of the second on-disk entry. Unavailable items are ignored.
     */
    public void itemClickOnGrid(int position) {
        Cruse_FrameModel frameModel = frameList.get(position);
        final File f = new File(frameModel.FramePath.replace("file://", ""));
        if (frameModel.IsAvailable) {
            final Intent it = new Intent();
            if (position < frameAssetData.length) {
                it.putExtra("isFrame", true);
                it.putExtra("position", position);
            } else {
                it.putExtra("dirPath", f.getParentFile().getAbsolutePath());
            }
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        requestNewInterstitial();
                        // The result goes to the hosting parent activity, and the next ad load is
                        // queued before this screen finishes.
                        getParent().setResult(RESULT_OK, it);
                        finish();
                    }
                });
            } else {
                getParent().setResult(RESULT_OK, it);
                finish();
            }
        }
    }
}
