/*
 * Shows the detail screen for one state guest house entry. It fills seven TextViews from string
 * extras passed in the launching Intent. A toolbar with a back icon closes the screen. A bottom
 * navigation bar opens the home, about and profile screens, and an options menu item logs out by
 * clearing the "user_details" preferences and opening MainLogin.
 */
package com.ap.gadapplication;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class StateGuestFullList extends AppCompatActivity {


    String value, value1, value2, value3, value4, value5, value6;
    SharedPreferences prf;


    /**
     * Each case starts its screen without finishing this one, so back returns here. Returning true
     * marks the tab selected, and unknown IDs return false.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {


                case R.id.navigation_shop:

                    Intent ine = new Intent(StateGuestFullList.this, HomeActivity.class);
                    startActivity(ine);
                    return true;
                case R.id.navigation_shops:

                    Intent inter = new Intent(StateGuestFullList.this, AboutUS.class);
                    startActivity(inter);

                    return true;
                case R.id.navigation_shopss:

                    Intent inters = new Intent(StateGuestFullList.this, Profile.class);
                    startActivity(inters);


                    return true;


            }
            return false;
        }
    };
    /**
     * Parsed once per instance into an ARGB int for the toolbar title colour.
     */
    int white = Color.parseColor("#ffffff");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stateguest_full_list);
        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        Toolbar toolbar = null;
        // The toolbar is looked up only on API 21 (Lollipop) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar = findViewById(R.id.toolbar_support);
        }
        toolbar.setTitle("State Guest House details");
        toolbar.setTitleTextColor(white);
        Drawable drawable =
                getResources().getDrawable(R.drawable.backnav);
        toolbar.setNavigationIcon(drawable);

        setSupportActionBar(toolbar);
        setSupportActionBar(toolbar);
        // Once the toolbar is the support action bar, these flags show the up arrow and title; the
        // click itself is handled by the listener below, which finishes the activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        // The first line joins two extras, so "alist2"="A" and "alist"="B" give "A & B". A missing
        // key yields null, and string concatenation turns it into the text "null".
        Bundle bundle = getIntent().getExtras();
        value = bundle.getString("alist2") + " & " + bundle.getString("alist");
        value1 = bundle.getString("alist1");
        // Key "alist8" feeds the third field (deptv); keys "alist3" to "alist6" feed the room
        // number, type and the two category fields in order.
        value2 = bundle.getString("alist8");
        value3 = bundle.getString("alist3");
        value4 = bundle.getString("alist4");
        value5 = bundle.getString("alist5");
        value6 = bundle.getString("alist6");


        TextView bnoV;
        TextView boDForPV;
        TextView desntxtV;
        TextView roomnoV;
        TextView roomtypeV;
        TextView rentcatV;
        TextView rentcatvV;
        bnoV = findViewById(R.id.bnov);
        boDForPV = findViewById(R.id.bfnov);
        desntxtV = findViewById(R.id.deptv);
        roomnoV = findViewById(R.id.roomnov);
        roomtypeV = findViewById(R.id.roomtypev);
        rentcatV = findViewById(R.id.roomcatv);
        rentcatvV = findViewById(R.id.roomcatvv);
        bnoV.setText(value);
        boDForPV.setText(value1);
        desntxtV.setText(value2);
        roomnoV.setText(value3);
        roomtypeV.setText(value4);
        rentcatV.setText(value5);
        rentcatvV.setText(value6);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu visible.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Take appropriate action for each action item click
        switch (item.getItemId()) {

            case R.id.menu_new_content_facebook:

                // Clearing every "user_details" entry removes the "islogin" flag that Splash
                // reads, so the next launch goes to login. This activity is not finished.
                prf = getSharedPreferences("user_details",MODE_PRIVATE);
                SharedPreferences.Editor edit = prf.edit();
                edit.clear();
                edit.commit();
                Intent in = new Intent(this, MainLogin.class);
                startActivity(in);

                break;

            default:

                break;

        }
        // Cases break instead of returning true, so every item, including logout, is also passed
        // to the superclass.
        return super.onOptionsItemSelected(item);
    }

}
