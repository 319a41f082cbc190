package com.garrofen.engagement.invitationcard;

import android.app.Activity;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * The grid of saved cards: the same cells as Cruse_ImageAdapter, one per saved file path.
 */
public class Cruse_SaveGallaryAlbumAdapter extends Cruse_ImageAdapter {

    public Cruse_SaveGallaryAlbumAdapter(Activity activity, ArrayList<String> imgList, ImageLoader imgLoader) {
        super(activity, new ArrayList<Cruse_FrameModel>(), imgLoader);
        for (String path : imgList) {
            frameList.add(new Cruse_FrameModel("file://" + path, true));
        }
    }
}
