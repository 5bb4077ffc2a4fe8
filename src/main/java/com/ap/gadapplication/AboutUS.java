/*
 * Shows the about screen: it inflates the layout, gives the toolbar a white "About Us" title and a
 * back icon, and makes that toolbar the action bar.
 */
package com.ap.gadapplication;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * A short text about the app, under the toolbar.
 */
public class AboutUS extends AppCompatActivity {

    int white = Color.parseColor("#ffffff");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        Toolbar toolbar = findViewById(R.id.toolbar_support);
        toolbar.setTitle("About Us");
        toolbar.setTitleTextColor(white);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.backnav));
        setSupportActionBar(toolbar);
        // The back icon only finishes this activity, returning to whichever screen started it.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
