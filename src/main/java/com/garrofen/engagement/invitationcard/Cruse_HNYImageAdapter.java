/*
 * Adds nothing to Cruse_ImageAdapter: taps still go to the itemClickOnGrid of whichever tab
 * activity hosts the grid.
 */
package com.garrofen.engagement.invitationcard;

import android.app.Activity;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * The frames tab's grid, the same cells as Cruse_ImageAdapter.
 */
public class Cruse_HNYImageAdapter extends Cruse_ImageAdapter {

    public Cruse_HNYImageAdapter(Activity activity, ArrayList<Cruse_FrameModel> frameList, ImageLoader imgLoader) {
        super(activity, frameList, imgLoader);
    }
}
