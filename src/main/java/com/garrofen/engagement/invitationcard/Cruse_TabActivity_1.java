/*
 * Shows a grid of invitation card thumbnails and returns the one the user picks to the parent
 * activity. onCreate wires the views and fills frameList with the bundled assets from the
 * Magazine_thumb folder first, then one thumb.jpg per subfolder of the app's private magazine
 * directory. It then configures the shared ImageLoader and hands the list and loader to the grid
 * adapter. Because assets come first, a position below magazineAssetData.length means an asset and
 * any higher position means a folder. Back, close and picking an item each show a loaded
 * interstitial first and act only once it closes; if no ad is loaded they act at once.
 */
package com.garrofen.engagement.invitationcard;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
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

public class Cruse_TabActivity_1 extends Activity {


    GridView gridView;
    Cruse_ImageAdapter adapter;
    ImageLoader imgLoader;
    /**
     * Backing list for the adapter; its order matters, because itemClickOnGrid maps a position
     * back to its source by index alone.
     */
    ArrayList<Cruse_FrameModel> frameList = new ArrayList<Cruse_FrameModel>();
    /**
     * After getAssetPhotoArtName runs, holds paths relative to the asset root, e.g.
     * Magazine_thumb/a.jpg; its length is where asset entries end in frameList.
     */
    String[] magazineAssetData;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_activity_1);
        // The interstitial is created and its first load is requested up front so an ad may be
        // ready by the time the user leaves.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_id));
        requestNewInterstitial();
        // Cleared again in onStop and onDestroy.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Must run before the adapter is attached, since it assigns gridView.
        findById();
        // Asset entries are added before folder entries, which is the order itemClickOnGrid relies
        // on.
        getAssetPhotoArtName();
        File root = new File(getFilesDir() + "/magazine");
        // With the folder present, listFiles returns an empty array rather than null on a fresh
        // install; the null check still covers an I/O failure.
        if (!root.exists()) {
            root.mkdirs();
        }
        File[] imagePaths = root.listFiles(); // This is our array of files.
        if (imagePaths != null) {
            for (File path : imagePaths) {
                frameList.add(new Cruse_FrameModel("file://" + path.getAbsolutePath() + "/thumb.jpg", true));
            }
        }
        // Must come before the adapter is built, because the adapter receives imgLoader.
        initImageLoader();
        adapter = new Cruse_ImageAdapter(this, frameList, imgLoader);
        gridView.setAdapter(adapter);

    }

    void getAssetPhotoArtName() {
        try {
            magazineAssetData = getAssets().list(
                    "Magazine_thumb");
        } catch (IOException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < magazineAssetData.length; i++) {
            magazineAssetData[i] = "Magazine_thumb/" + magazineAssetData[i];
            frameList.add(new Cruse_FrameModel("assets://" + magazineAssetData[i],
                    true));
        }
    }

    /**
     * Defaults are a weak-referenced memory cache, caching in memory and on disc, RGB_565 decoding
     * (2 bytes per pixel instead of 4 for ARGB_8888) and a 400 ms fade-in.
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
        // getInstance returns a process-wide singleton, so this configuration and its caches are
        // shared with every other screen that uses it.
        imgLoader = ImageLoader.getInstance();
        imgLoader.init(config);
    }

    /**
     * Rounds dp times screen density; e.g. 10 dp at density 2.625 gives 26.25, which rounds to 26
     * px.
     */
    public int dpToPx(int dp) {
        float density = getApplicationContext().getResources()
                .getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    void findById() {
        gridView = findViewById(R.id.Grid);

        TextView txt = findViewById(R.id.txt_frame_title);

        ImageView btnBack = findViewById(R.id.btnBack);
        // The back icon goes through onBackPressed, so it gets the same ad-then-finish handling.
        btnBack.setOnClickListener(new BackClickListener());

        Button btnClose = findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new CloseClickListener());
    }

    private InterstitialAd mInterstitialAd;
    /**
     * The two addTestDevice calls make those devices receive test ads. The listener set here only
     * forwards each callback to AdListener's defaults. Since setAdListener keeps one listener,
     * callers that need to react to a close set their own listener after calling this.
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
     * If an ad is ready, it is shown and the screen finishes only on close, after the next load is
     * queued; otherwise the screen finishes immediately. System.gc only asks the VM to collect.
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
        // Stops a screen that is no longer visible from keeping the display awake.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        System.gc();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (imgLoader != null) {
            // These caches belong to the shared singleton, so any other screen using it loses its
            // cached images as well.
            imgLoader.clearDiscCache();
            imgLoader.clearMemoryCache();
        }
        super.onDestroy();
    }

    /**
     * Follows the same ad-then-finish path as onBackPressed, but without the gc request.
     */
    class CloseClickListener implements Button.OnClickListener {

        @Override
        public void onClick(View v) {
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
     * Records the position in Cruse_Utills.card before the availability check, so the value is
     * updated even for an unavailable item. For an available item, a position below the asset
     * count sends isCard=true with the position; any other position sends the folder of that
     * thumbnail. E.g. with 5 assets, position 3 sends 3, and position 6 sends the folder of the
     * second on-disk entry.
     */
    public void itemClickOnGrid(final int position) {
        Cruse_FrameModel frameModel = frameList.get(position);
        final File f = new File(frameModel.FramePath.replace("file://", ""));
        Cruse_Utills.card = position ;
        if (frameModel.IsAvailable) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        requestNewInterstitial();
                        Intent it = new Intent();
                        if (position < magazineAssetData.length) {
                            it.putExtra("isCard", true);
                            it.putExtra("position", position);
                            Log.e("love",String.valueOf(position));
                        } else {
                            it.putExtra("dirPath", f.getParentFile().getAbsolutePath());
                        }
                        // The result is set on the parent activity that hosts this one, so it
                        // reaches whoever started the parent.
                        getParent().setResult(RESULT_OK, it);
                        finish();
                    }
                });
            } else {
                Intent it = new Intent();
                if (position < magazineAssetData.length) {
                    it.putExtra("isCard", true);
                    it.putExtra("position", position);
                    Log.e("love",String.valueOf(position));
                } else {
                    it.putExtra("dirPath", f.getParentFile().getAbsolutePath());
                }
                getParent().setResult(RESULT_OK, it);
                finish();
            }
        }
    }
}
