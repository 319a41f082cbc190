/*
 * Lists saved JPEGs in a grid. onCreate sets up the ads, configures the ImageLoader singleton,
 * picks a temp file location and starts LoadImageListTask. That task scans the external-storage
 * folder named after the app for names ending in "jpg", sorts them newest first, and passes the
 * paths with the loader to Cruse_SaveGallaryAlbumAdapter. Both the on-screen back button and
 * system back return to Cruse_MainActivity, after the interstitial is closed if one was loaded.
 */
package com.garrofen.engagement.invitationcard;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class Cruse_my_creation extends Activity
{

	ArrayList<String>		imgList;
	Button					btnBack, btnMore;
	GridView				lvImageList;
	Context					ctx;
	/**
	 * Static, so the temp file location chosen in onCreate can be read from other classes.
	 */
	public static File		mFileTemp;
	ImageLoader				imgLoader;
	Uri						selectedImageUri;
	Bitmap					OrientationImage;
	private InterstitialAd mInterstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_creation);
		
		mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_id));
        requestNewInterstitial();
		
		AdView adView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		initImageLoader();

		// Uses external storage when it is mounted, and the app's internal files folder otherwise.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
		{
			mFileTemp = new File(Environment.getExternalStorageDirectory(), Cruse_ViewActivity.TEMP_PHOTO_FILE_NAME);
		}
		else
		{
			mFileTemp = new File(getFilesDir(), Cruse_ViewActivity.TEMP_PHOTO_FILE_NAME);
		}

		ctx = this;

		lvImageList = findViewById(R.id.lvImageList);

		// imgList is filled on the background thread and read only in onPostExecute, after the
		// scan has finished.
		new LoadImageListTask().execute();

		btnBack = findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new BackButtonListener());

	}

	/**
	 * Uses the same ad-then-navigate logic as onBackPressed.
	 */
	class BackButtonListener implements android.view.View.OnClickListener
	{

		public void onClick(View arg0)
		{
			if (mInterstitialAd.isLoaded()) 
			{
		        mInterstitialAd.show();
		        mInterstitialAd.setAdListener(new AdListener()
				{
					
					public void onAdClosed()
					{
						requestNewInterstitial();
						finish();
						Intent newIntent = new Intent(Cruse_my_creation.this, Cruse_MainActivity.class);
						// Together with CLEAR_TOP and SINGLE_TOP, an existing main activity in the
						// task is brought forward and receives this intent, and the activities
						// above it are removed instead of a new instance being stacked.
						newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
						startActivity(newIntent);
					}
				});
				
		    } 
			else 
			{
		    	finish();
				Intent newIntent = new Intent(Cruse_my_creation.this, Cruse_MainActivity.class);
				newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(newIntent);
		    }
		}

	}

	private void initImageLoader()
	{
		Log.d("test", "init image loader");
		// A weak memory cache lets the garbage collector reclaim bitmaps. RGB_565 stores 2 bytes
		// per pixel instead of 4 for ARGB_8888, and each image fades in over 400 ms.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
				.memoryCache(new WeakMemoryCache())
				.defaultDisplayImageOptions(new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc()
						.bitmapConfig(Bitmap.Config.RGB_565)
						.displayer(new FadeInBitmapDisplayer(400)).build()).build();
		imgLoader = ImageLoader.getInstance();
		imgLoader.init(config);
		Log.d("test", "init image loader 1");
	}

	/**
	 * Returns true when the package manager knows the given package name; any exception it throws
	 * yields false.
	 */
	private boolean checkPackageExist(String packagestring)
	{
		boolean flag = false;
		try
		{
			getPackageManager().getPackageInfo(packagestring, PackageManager.GET_META_DATA);
			flag = true;
		}
		catch (Exception exception)
		{
			flag = false;
		}
		return flag;
	}

	class LoadImageListTask extends AsyncTask<Void, Void, Boolean>
	{
		Cursor					ecursor			= null;
		ProgressDialog			pd				= null;
		Cruse_SaveGallaryAlbumAdapter	imageadapter;
		@Override
		protected void onPreExecute()
		{
			// The dialog is skipped when the activity is finishing, so pd can stay null, which
			// onPostExecute checks.
			if (!isFinishing())
			{
				pd = new ProgressDialog(ctx);
				pd.setMessage("Loading...");
				pd.setCancelable(false);
				pd.setCanceledOnTouchOutside(true);
				pd.show();
			}
		}

		@Override
		protected Boolean doInBackground(Void ... arg0)
		{
			String ExternalStorageDirectoryPath = Environment.getExternalStorageDirectory().getPath();
			String targetPath = ExternalStorageDirectoryPath + "/" + getResources().getString(R.string.app_name);
			// A new list is made on each run, so a missing folder leaves the grid empty instead of
			// showing old entries.
			imgList = new ArrayList<String>();
			File targetDirectory = new File(targetPath);

			if (targetDirectory.exists())
			{
				try
				{
					// list() returns null when the path is not a readable directory, and the catch
					// then leaves the list empty.
					for (String file : targetDirectory.list())
					{
						File targetFile = new File(targetDirectory.getPath() + "/" + file);
						// The match is a case-sensitive suffix check without the dot.
						if (targetFile.getName().endsWith("jpg"))
							imgList.add(targetFile.getPath());
					}
				}
				catch (NullPointerException e)
				{
				}

				// Descending string order puts the newest first, because the save task names files
				// "Image" plus a yyyyMMdd_HH_mm_ss timestamp.
				Collections.sort(imgList, Collections.reverseOrder());
				
				Log.d("test", "image Adapter");

			}

			// Always returns true; onPostExecute does not read the result.
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result)
		{

			if (pd != null)
			{
				if (pd.isShowing())
				{
					pd.dismiss();
				}
			}
			 // The adapter is built even when the list is empty, so the grid is always reset.
			 imageadapter = new Cruse_SaveGallaryAlbumAdapter(Cruse_my_creation.this, imgList, imgLoader);
			 lvImageList.setAdapter(imageadapter);
				
		}
	}
	
	@Override
	public void onBackPressed()
	{
		if (mInterstitialAd.isLoaded()) 
		{
	        mInterstitialAd.show();
	        mInterstitialAd.setAdListener(new AdListener()
			{
				
				public void onAdClosed()
				{
					requestNewInterstitial();
					finish();
					Intent newIntent = new Intent(Cruse_my_creation.this, Cruse_MainActivity.class);
					newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(newIntent);
				}
			});
			
	    } 
		else 
		{
	    	finish();
			Intent newIntent = new Intent(Cruse_my_creation.this, Cruse_MainActivity.class);
			newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(newIntent);
	    }
	}
	
	/**
	 * Uses the same request and default listener as in Cruse_ViewActivity; the handlers replace
	 * the listener after show().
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

}
