/*
 * Shows the start screen and opens Cruse_CardActivity for btnStart; only two buttons are
 * registered, so any other click comes from btnMyCreation and opens Cruse_my_creation.
 */
package com.garrofen.engagement.invitationcard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The launcher: opens the card editor or the list of saved cards.
 */
public class Cruse_MainActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btnStart).setOnClickListener(this);
        findViewById(R.id.btnMyCreation).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        startActivity(new Intent(this, v.getId() == R.id.btnStart ? Cruse_CardActivity.class : Cruse_my_creation.class));
    }
}
