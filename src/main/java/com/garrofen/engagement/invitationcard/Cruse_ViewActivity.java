/*
 * Shows the finished card image held in Cruse_CardActivity.selectedImage and lets the user go
 * back, share it or save it. Sharing snapshots the ImageView into a fixed JPEG under the app's
 * Android/data folder and opens a send chooser. Saving writes selectedImage as a timestamped JPEG
 * in a folder named after the app, asks the media scanner to index it, then opens
 * Cruse_my_creation. Back, share and a successful save each show the interstitial first when one
 * is loaded and move their real work into that ad's close callback, which also requests the next
 * ad; otherwise the work runs at once.
 */
package com.garrofen.engagement.invitationcard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Cruse_ViewActivity extends Activity implements View.OnClickListener
{
	private final int	REQ_SLIM		= 456;
	private final int	REQ_TALL		= 123;
	ImageView			ivCenter;
	public static File	mFileTemp;
	public static final String	TEMP_PHOTO_FILE_NAME	= "temp_photo.jpg";
	boolean saved;
	private InterstitialAd mInterstitialAd;
	/**
	 * Absolute path of the last saved file; it is set only on the KitKat-and-later branch of the
	 * save task.
	 */
	String path;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Keeps the display awake while this activity is in the foreground.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.view_layout);

		// The ad object is created and its first load requested here, so the isLoaded() checks in
		// the click handlers always have an object to query.
		mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_id));
        requestNewInterstitial();
        
        AdView adView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
		ivCenter = findViewById(R.id.iv_image);
		// Shows the bitmap that Cruse_CardActivity.selectedImage holds when this activity is
		// created. Saving later writes that same bitmap, while sharing captures what the view
		// displays.
		ivCenter.setImageBitmap(Cruse_CardActivity.selectedImage);
		
		findViewById(R.id.btnShare1).setOnClickListener(this);
		findViewById(R.id.btnBack).setOnClickListener(this);
		findViewById(R.id.btn_save).setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.btnBack:
				{
					onBackPressed();
					break;
				}
			

			
			case R.id.btnShare1:
				{
					// A new task is created for each press, because an AsyncTask instance can be
					// executed only once.
					new ShareImageTask().execute();
					break;
				}
			case R.id.btn_save:
				{
					new SaveImageTask().execute();
					break;
				}
				
		}
	}

	class ShareImageTask extends AsyncTask<Void, Void, Void>
	{

		

		protected Void doInBackground(Void ... params)
		{

			// The share folder is external storage + "/Android/data/" + the app name, which
			// differs from the folder the save task writes to. mkdirs creates any missing parent
			// folders, and its result is not checked.
			File fDir = new File(Environment.getExternalStorageDirectory()+ "/Android/data/"
					+ getResources().getString(R.string.app_name));

			if (!fDir.exists())
				fDir.mkdirs();

			if (mInterstitialAd.isLoaded()) 
			{
		        mInterstitialAd.show();
		        // Setting this listener after show() replaces the default one installed by
		        // requestNewInterstitial, so the write and share run only when the user closes the
		        // ad.
		        mInterstitialAd.setAdListener(new AdListener()
				{
					
					public void onAdClosed()
					{
						requestNewInterstitial();
						try
						{
							// The file name is fixed, so each share overwrites the previous shared
							// image.
							FileOutputStream out = new FileOutputStream(new File(fDir, "shared_photo.jpg"));
							getFrameBitmap().compress(Bitmap.CompressFormat.JPEG, 100, out);
							out.close();
							Intent share = new Intent(Intent.ACTION_SEND);
							share.setType("image/jpeg");
							share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(fDir, "shared_photo.jpg")));
							startActivity(Intent.createChooser(share, "Share Image"));
							return;
						}
						catch (IOException e)
						{
							// On a write failure only the stack trace is printed, and no chooser
							// opens.
							e.printStackTrace();
						}
					}
				});
		        
					} 

					else 
					{

						try
						{
							FileOutputStream out = new FileOutputStream(new File(fDir, "shared_photo.jpg"));
							getFrameBitmap().compress(Bitmap.CompressFormat.JPEG, 100, out);
							out.close();
							Intent share = new Intent(Intent.ACTION_SEND);
							share.setType("image/jpeg");
							share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(fDir, "shared_photo.jpg")));
							startActivity(Intent.createChooser(share, "Share Image"));
						}
						catch (IOException e)
						{
							e.printStackTrace();
						}
				    }
			return null;
		}
	}

	/**
	 * Turns the drawing cache on, copies it with createBitmap so the result stays valid once the
	 * cache is turned off again, and returns that copy of what the view currently shows.
	 */
	public Bitmap getFrameBitmap()
	{
		     	ivCenter.setDrawingCacheEnabled(true);
				Bitmap bmp = Bitmap.createBitmap(ivCenter.getDrawingCache());
				ivCenter.setDrawingCacheEnabled(false);
				return bmp;
	}


	/**
	 * Scales the original so it covers the whole target box, then crops the centre. Example:
	 * 200x100 to 100x100 gives widthScale 0.5 and heightScale 1.0, so the else branch scales to
	 * 200x100 and crops 100x100 starting at x = (200-100)/2 = 50.
	 */
	public static Bitmap scaleCropToFit(Bitmap original, int targetWidth, int targetHeight)
	{

		int width = original.getWidth();
		int height = original.getHeight();
		int startX = 0, startY = 0;
		float scaledWidth;
		float scaledHeight;
		float widthScale = (float) targetWidth / (float) width;
		float heightScale = (float) targetHeight / (float) height;
		
		// scale to fit the smaller dimension, crop the bigger
		if (widthScale > heightScale)
		{
			// Width matches exactly and the height overflows; half of the overflow is skipped at
			// the top.
			scaledWidth = targetWidth;
			scaledHeight = height * widthScale;
			startY = (int) ((scaledHeight - targetHeight) / 2);
		}
		else
		{
			scaledHeight = targetHeight;
			scaledWidth = width * heightScale;
			startX = (int) ((scaledWidth - targetWidth) / 2);
		}
		Bitmap b1 = Bitmap.createScaledBitmap(original, (int) scaledWidth, (int) scaledHeight, true);
		return Bitmap.createBitmap(b1, startX, startY, targetWidth, targetHeight);
	}

	/**
	 * Back also waits for a loaded ad to be closed before finishing.
	 */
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
						// The result is set before finish() so the calling activity receives
						// RESULT_OK.
						setResult(RESULT_OK);
						finish();
					}
				});
				
		    } 
			else 
			{
				setResult(RESULT_OK);
				finish();
		    }
		
	}
 
	/**
	 * Builds a request that registers two test devices, starts loading, and installs a listener
	 * whose callbacks only call super. Callers that need to act when the ad closes set their own
	 * listener after show().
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
	
	// ================save

	class SaveImageTask extends AsyncTask<Void, Void, Boolean>
	{
		@SuppressLint("SimpleDateFormat")
		protected Boolean doInBackground(Void ... params)
		{
			Boolean b=false;
			// The timestamp is precise to the second, so two saves within the same second produce
			// the same name, and the later one overwrites the earlier.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HH_mm_ss");
			String currentTimeStamp = sdf.format(new Date());
			
			
			
			// This is the folder that Cruse_my_creation scans for saved images.
			File fDir = new File(Environment.getExternalStorageDirectory() + "/"
					+ getResources().getString(R.string.app_name));

			if (!fDir.exists())
				fDir.mkdirs();
			
			try
			{

				FileOutputStream out = new FileOutputStream(new File(fDir, "Image"+currentTimeStamp+".jpg"));
				// The save writes the source bitmap, not the view snapshot that sharing uses.
				Cruse_CardActivity.selectedImage.compress(Bitmap.CompressFormat.JPEG, 100, out);
				out.close();
				saved = true;
				
				// KitKat and later ask the media scanner to scan this single file; older versions
				// broadcast MEDIA_MOUNTED with the file's Uri.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
				{
			        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			        Uri contentUri = Uri.fromFile(new File(fDir, "Image"+currentTimeStamp+".jpg"));
			        path=Environment.getExternalStorageDirectory()+"/"+getResources().getString(R.string.app_name)+"/"+"Image"+currentTimeStamp+".jpg";
			        mediaScanIntent.setData(contentUri);
			        sendBroadcast(mediaScanIntent);
				}
				else
				{
				    sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(new File(fDir, "Image"+currentTimeStamp+".jpg"))));
				}
				
				// The flag becomes true only after the write and the broadcast have both
				// completed.
				b=true;

			}
			catch (IOException e)
			{
				// Only a failure to open or write the output file lands here, and it is reported
				// to the user as a missing sdcard.
				b=false;
			}
			return b;
			
		}

		protected void onPostExecute(Boolean result)
		{
			// Runs on the UI thread once doInBackground has returned.
			if(result==true)
			{
				if (mInterstitialAd.isLoaded()) {
			        mInterstitialAd.show();
			        mInterstitialAd.setAdListener(new AdListener()
					{
						
						public void onAdClosed()
						{
							requestNewInterstitial();
							// With a loaded ad, the toast and the move to the saved-images screen
							// wait until the ad is closed.
							Intent i = new Intent(Cruse_ViewActivity.this,Cruse_my_creation.class);
				    		Toast.makeText(getApplicationContext(), "Image Saved.", Toast.LENGTH_LONG).show();
				    		startActivity(i);
						}
					});
			    } else {
			    	Intent i = new Intent(Cruse_ViewActivity.this,Cruse_my_creation.class);
		    		Toast.makeText(getApplicationContext(), "Image Saved.", Toast.LENGTH_LONG).show();
		    		startActivity(i);
			    }

			}
			else
			{
				// Every false result shows this message, whatever the cause of the failure.
				Toast.makeText(Cruse_ViewActivity.this, "Error. did not found sdcard to save image", Toast.LENGTH_LONG).show();
			}
			super.onPostExecute(result);
			
		}

	}	
	
	
}
