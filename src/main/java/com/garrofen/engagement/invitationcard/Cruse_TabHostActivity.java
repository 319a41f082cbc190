/*
 * Adds the cards tab (Cruse_TabActivity_1) and the frames tab (Cruse_TabActivity_2) as activity
 * content, then selects a tab from the start intent.
 */
package com.garrofen.engagement.invitationcard;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

/**
 * Hosts the card and frame pickers as tabs. The extra "tab" picks the one shown first, and the
 * tabs hand their pick back through this activity's result.
 */
public class Cruse_TabHostActivity extends TabActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TabHost tabHost = getTabHost();
        tabHost.addTab(tabHost.newTabSpec("cards").setIndicator("Cards")
                .setContent(new Intent(this, Cruse_TabActivity_1.class)));
        tabHost.addTab(tabHost.newTabSpec("frames").setIndicator("Frames")
                .setContent(new Intent(this, Cruse_TabActivity_2.class)));
        // A missing extra selects 0, the cards tab; the editor asks for 1 from its Frames button
        // and from a frame's Edit control.
        tabHost.setCurrentTab(getIntent().getIntExtra("tab", 0));
    }
}
