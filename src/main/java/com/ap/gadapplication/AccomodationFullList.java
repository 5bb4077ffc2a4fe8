/*
 * Activity that shows one accommodation record received as string extras in seven text views. It
 * makes no network calls; every value comes from the launching Intent. It has the same bottom
 * navigation, back toolbar and logout menu as the category screen.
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

public class AccomodationFullList extends AppCompatActivity {


    String alist,alist1,alist2,alist3,alist4,alist5,alist6,alist7;

    int white=Color.parseColor("#ffffff");

    SharedPreferences prf;

    /**
     * The three items open the home, about and profile screens. Any other id returns false.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_shop:
                    Intent inten = new Intent(AccomodationFullList.this, HomeActivity.class);
                    startActivity(inten);
                    return true;


                case R.id.navigation_shops:
                    Intent inte = new Intent(AccomodationFullList.this,AboutUS.class);
                    startActivity(inte);
                    return true;

                case R.id.navigation_shopss:
                    Intent in = new Intent(AccomodationFullList.this,Profile.class);
                    startActivity(in);
                    return true;


            }
            return false;
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accomodation_full_list);

        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        Toolbar toolbar = null;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            toolbar = findViewById(R.id.toolbar_support);

        }
        toolbar.setTitle("Accomodation details");

        toolbar.setTitleTextColor(white);

        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.backnav));


        setSupportActionBar(toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // The toolbar's back arrow finishes this activity and returns to whichever screen launched
        // it.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // getExtras returns null when the Intent carries no extras, so the launcher must supply
        // them. A missing key gives null, and setText shows null as empty text.
        Bundle extras=getIntent().getExtras();
        alist = extras.getString("alist");
        alist1 = extras.getString("alist1");
        alist2 = extras.getString("alist2");
        alist3 = extras.getString("alist3");
        alist4 = extras.getString("alist4");
        alist5 = extras.getString("alist5");
        alist6 = extras.getString("alist6");
        alist7 = extras.getString("alist7");
        TextView textView = findViewById(R.id.bfnov);
        TextView textView1 = findViewById(R.id.deptv);
        TextView textView2 = findViewById(R.id.roomnov);
        TextView textView3 = findViewById(R.id.roomtypev);
        TextView textView4 = findViewById(R.id.roomcatv);
        TextView textView5 = findViewById(R.id.allotedv);
        TextView textView6 = findViewById(R.id.roomamm);
        // Extras map in order: alist1 to bfnov, alist2 to deptv, alist3 to roomnov, alist4 to
        // roomtypev, alist5 to roomcatv, alist6 to allotedv and alist7 to roomamm.
        textView.setText(alist1);
        textView1.setText(alist2);
        textView2.setText(alist3);
        textView3.setText(alist4);
        textView4.setText(alist5);
        textView5.setText(alist6);
        textView6.setText(alist7);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Clears every saved user detail and opens the login screen. This activity stays on the
        // back stack.
        if (item.getItemId() == R.id.menu_new_content_facebook) {
            prf = getSharedPreferences("user_details", MODE_PRIVATE);
            SharedPreferences.Editor edit = prf.edit();
            edit.clear();
            edit.commit();
            startActivity(new Intent(this, MainLogin.class));

        }
        return super.onOptionsItemSelected(item);
    }
}
