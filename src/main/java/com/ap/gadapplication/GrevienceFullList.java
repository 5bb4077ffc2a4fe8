/*
 * Shows one grievance, read-only. onCreate sets up the bottom bar and a toolbar whose back icon
 * finishes the screen, then copies seven string extras into seven TextViews. The options menu
 * offers logout, the bottom bar opens Home, About or Profile, and nothing is fetched from the
 * network.
 */
package com.ap.gadapplication;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Shows one grievance received as string extras from Inprogressfragment: alist name, alist1
 * designation, alist2 category, alist3 request owned by, alist4 received date, alist5 request for,
 * alist6 status.
 */
public class GrevienceFullList extends AppCompatActivity {
    /**
     * value to value6 hold the extras in key order, alist to alist6, and are used only in
     * onCreate.
     */
    String value, value1, value2, value3, value4, value5, value6;
    SharedPreferences prf;
    int white = Color.parseColor("#ffffff");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grevience_full_list);

        BottomNavigationView navigation = findViewById(R.id.navigation);
        // The listener field is assigned when the object is built, before onCreate runs, so it is
        // already non-null here even though it is declared further down.
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        Toolbar toolbar = findViewById(R.id.toolbar_support);
        toolbar.setTitle("Grievance details");
        toolbar.setTitleTextColor(white);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.backnav));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        // Set after setSupportActionBar, which installs its own navigation listener on the
        // toolbar; set earlier, this one would be replaced.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The screen must be started with extras, because getExtras() returns null otherwise. A
        // single missing key just gives null, which the TextView below shows as empty text.
        Bundle extras = getIntent().getExtras();
        value = extras.getString("alist");
        value1 = extras.getString("alist1");
        value2 = extras.getString("alist2");
        value3 = extras.getString("alist3");
        value4 = extras.getString("alist4");
        value5 = extras.getString("alist5");
        value6 = extras.getString("alist6");

        ((TextView) findViewById(R.id.gre_name)).setText(value);
        ((TextView) findViewById(R.id.gre_designation)).setText(value1);
        ((TextView) findViewById(R.id.gre_category)).setText(value2);
        ((TextView) findViewById(R.id.gre_owned_by)).setText(value3);
        ((TextView) findViewById(R.id.gre_received)).setText(value4);
        ((TextView) findViewById(R.id.gre_request_for)).setText(value5);
        ((TextView) findViewById(R.id.gre_status)).setText(value6);
    }

    /**
     * Routes the bottom bar: each item starts its screen over this one and returns true so it
     * shows as selected; other ids return false.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_shop:
                    Intent i1 = new Intent(GrevienceFullList.this, HomeActivity.class);
                    startActivity(i1);
                    return true;
                case R.id.navigation_shops:
                    Intent i2 = new Intent(GrevienceFullList.this, AboutUS.class);
                    startActivity(i2);
                    return true;
                case R.id.navigation_shopss:
                    Intent i3 = new Intent(GrevienceFullList.this, Profile.class);
                    startActivity(i3);
                    return true;
            }
            return false;
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Logout: clear the stored session and go back to the login screen
        if (id == R.id.menu_new_content_facebook) {
            prf = getSharedPreferences("user_details", MODE_PRIVATE);
            SharedPreferences.Editor editor = prf.edit();
            editor.clear();
            editor.commit();
            Intent intent = new Intent(GrevienceFullList.this, MainLogin.class);
            startActivity(intent);
        }

        // Reached after logout too, so the superclass still sees the item. This screen is not
        // finished and stays below the login screen.
        return super.onOptionsItemSelected(item);
    }
}
