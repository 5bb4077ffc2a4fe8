/*
 * Shows one e-office record handed over in the launch extras and offers three drill-downs into its
 * files. onCreate wires the bottom navigation and builds a toolbar whose back arrow closes the
 * screen. It then reads the string extras "alist" to "alist7" into fields and copies seven of them
 * into text views. Taps on the pending, forwarded and received rows each start FileStatus with the
 * same file code (value1) and input (value7) but a different status code and heading. The options
 * menu offers logout, which wipes the "user_details" preferences and opens MainLogin.
 */
package com.ap.gadapplication;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class EofficegadFullList extends AppCompatActivity {
    /**
     * Filled from the launch extras in onCreate and read later by the row click listeners, which
     * is why they are fields and not locals.
     */
    String value,value1,value2,value3,value4,value5,value6,value7,value8;
    SharedPreferences prf;
    /**
     * Toolbar title color, parsed once; "#ffffff" is opaque white.
     */
    int white = Color.parseColor("#ffffff");
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eofficegad_full_list);

        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        Toolbar toolbar = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            toolbar = findViewById(R.id.toolbar_support);

        }

        toolbar.setTitle("Eoffice GAD details");

        toolbar.setTitleTextColor(white);

        // The navigation click listener set below makes this arrow close the screen rather than
        // navigate up through the parent activity.
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.backnav));

        setSupportActionBar(toolbar);

        setSupportActionBar(toolbar);
        // Shows the up affordance on the action bar; the tap itself is handled by the toolbar's
        // own navigation listener, which calls finish.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        /**************putExtras Assigning**************************/


        Bundle extras = getIntent().getExtras();
        // The launching screen must supply the extras bundle. A key it leaves out reads as null,
        // and setText then shows empty text for that view.
        value = extras.getString("alist");

        value1 = extras.getString("alist1");

        value2 = extras.getString("alist2");

        value3 = extras.getString("alist3");

        value4 = extras.getString("alist4");

        value5 = extras.getString("alist5");

        value6 = extras.getString("alist6");

        value7 = extras.getString("alist7");

        /**********Text views****************/

        final TextView t1=findViewById(R.id.bfnov);
        final TextView t2=findViewById(R.id.deptv);
        final TextView t3=findViewById(R.id.roomnov);
        final TextView t4=findViewById(R.id.roomtypev);
        final TextView t5=findViewById(R.id.roomcatv);
        final TextView t6=findViewById(R.id.allotedv);
        final TextView t7=findViewById(R.id.roomamm);

        /****************Text view Setter***************************/
        t1.setText(value);

        t2.setText(value1);

        t3.setText(value2);

        t4.setText(value3);

        // The mapping is not in key order: value5 goes to t5, value6 to t6 and value4 to the last
        // view t7. Changing the layout or the sender's key order needs both sides kept in step.
        t5.setText(value5);

        t6.setText(value6);

        t7.setText(value4);



        LinearLayout pending =findViewById(R.id.pend);

        // The three rows differ only in the status code sent to FileStatus ("PENDING", "FORWARDED"
        // or "RECEIVED") and the heading under "statuss". filecode comes from value1 (the "alist1"
        // extra) and input from value7 (the "alist7" extra).
        pending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(EofficegadFullList.this, FileStatus.class);
                i.putExtra("filecode",value1);
                i.putExtra("status","PENDING");
                i.putExtra("statuss","Pending Files");
                i.putExtra("input",value7);
                startActivity(i);
            }
        });
        LinearLayout forwarded =findViewById(R.id.fwd);
        forwarded.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(EofficegadFullList.this, FileStatus.class);
                i.putExtra("filecode",value1);
                i.putExtra("status","FORWARDED");
                i.putExtra("statuss","Forwarded Files");
                i.putExtra("input",value7);
                startActivity(i);
            }
        });

        LinearLayout alotted =findViewById(R.id.altd);
        alotted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(EofficegadFullList.this, FileStatus.class);
                i.putExtra("filecode",value1);
                i.putExtra("status","RECEIVED");
                i.putExtra("statuss","Received Files");
                i.putExtra("input",value7);
                startActivity(i);
            }
        });

    }

    /**
     * Each of the three known items starts a fresh screen and returns true, so the item shows as
     * selected. Any other id returns false and leaves the selection unchanged.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_shop:
                    Intent i1 = new Intent(EofficegadFullList.this, HomeActivity.class);
                    startActivity(i1);
                    return true;
                case R.id.navigation_shops:
                    Intent i2 = new Intent(EofficegadFullList.this, AboutUS.class);
                    startActivity(i2);
                    return true;
                case R.id.navigation_shopss:
                    Intent i3 = new Intent(EofficegadFullList.this, Profile.class);
                    startActivity(i3);
                    return true;
            }
            return false;
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the inflated menu appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item. getItemId();

        // Logout: clear the stored session and go back to the login screen
        if (id == R.id.menu_new_content_facebook) {
            // commit writes synchronously, so the cleared session is already stored before
            // MainLogin starts.
            prf = getSharedPreferences("user_details", MODE_PRIVATE);
            SharedPreferences.Editor editor = prf.edit();
            editor.clear();
            editor.commit();
            Intent intent = new Intent(EofficegadFullList.this, MainLogin.class);
            startActivity(intent);

        }

        // Reached for every item, including after logout, so other items still get the default
        // handling.
        return super.onOptionsItemSelected(item);
    }
}
