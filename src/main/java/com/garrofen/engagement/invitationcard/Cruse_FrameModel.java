/*
 * Pairs a picker image's path, in the form the image loader displays, with an availability flag
 * set by the caller.
 */
package com.garrofen.engagement.invitationcard;

/**
 * One grid entry of the pickers: the image's loader path and whether it may be picked.
 */
public class Cruse_FrameModel {
    public String FramePath;
    public boolean IsAvailable;

    public Cruse_FrameModel(String FramePath, boolean IsAvailable) {
        this.FramePath = FramePath;
        this.IsAvailable = IsAvailable;
    }
}
