/*
 * Sets up a toolbar titled "Profile" whose back icon finishes the activity, then puts the stored
 * login name into the name text view.
 */
package com.ap.gadapplication;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Shows the name stored in "user_details" at login, under the toolbar.
 */
public class Profile extends AppCompatActivity {

    int white = Color.parseColor("#ffffff");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        Toolbar toolbar = findViewById(R.id.toolbar_support);
        toolbar.setTitle("Profile");
        toolbar.setTitleTextColor(white);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.backnav));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing returns to whichever screen opened the profile.
                finish();
            }
        });
        TextView name = findViewById(R.id.name);
        // If no name was stored, getString returns null and the text view shows no text.
        name.setText(getSharedPreferences("user_details", MODE_PRIVATE).getString("name", null));
    }
}
