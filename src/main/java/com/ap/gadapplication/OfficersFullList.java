/*
 * Shows one officer's details passed in through intent extras and hosts a postings tab and a
 * promotions tab in a ViewPager. onCreate wires the bottom navigation and keeps the tab strip and
 * the pager in step in both directions. It sets up a toolbar whose back arrow finishes the
 * activity, then reads ten string extras, shows nine of them in text views and puts two into a
 * shared Bundle. VacencyOneAdapter hands that same Bundle to both tab fragments as arguments, so
 * the bundle field must be filled before the pager asks for pages. The options menu offers a
 * logout that clears stored user details and opens the login screen.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

public class OfficersFullList extends AppCompatActivity {
    /**
     * Title colour for the toolbar, parsed once per instance.
     */
    int white = Color.parseColor("#ffffff");
    /**
     * Hold extras alist through alist9 in that order; value6 is not shown on screen and only
     * travels to the fragments.
     */
    String value, value1, value2,value3,value4,value5,value6,value7,value8,value9;
    TextView tv_name, tv_hrmsid, tv_service, tv_doe, tv_dob,tv_gender,tv_placeofdremicile,tv_mothertounge,tv_languageknown;
    /**
     * Each of the three bottom items starts its activity on top of this one without finishing it;
     * true marks the item selected, and false for any other id leaves the selection unchanged.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_shop:
                    Intent ix = new Intent(OfficersFullList.this, HomeActivity.class);
                    startActivity(ix);
                    return true;

                case R.id.navigation_shops:
                    Intent ixse = new Intent(OfficersFullList.this, AboutUS.class);
                    startActivity(ixse);

                    return true;
                case R.id.navigation_shopss:
                    Intent ix1 = new Intent(OfficersFullList.this, Profile.class);
                    startActivity(ix1);
                    return true;


            }
            return false;
        }

    };
    Bundle bundle;
    SharedPreferences prf;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_officers_full_list);

        BottomNavigationView nav = findViewById(R.id.navigation);
        nav.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText("Postings"));
        tabLayout.addTab(tabLayout.newTab().setText("Promotions"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        final ViewPager viewPager = findViewById(R.id.pager);
        // Page count comes from the tab count, here 2, so pages and tabs line up one to one.
        final VacencyOneAdapter adapter = new VacencyOneAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // Swipes in the pager move the tab indicator, and the tab listener below moves the pager
        // on taps; both are needed to keep them in step.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        Toolbar toolbar = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar = findViewById(R.id.toolbar_support);

        } else {

        }
        toolbar.setTitle("Officer Details");
        toolbar.setTitleTextColor(white);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.backnav));
        setSupportActionBar(toolbar);

        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar set just above, so these calls depend on
        // setSupportActionBar running first.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // The back arrow closes this screen rather than navigating to a parent activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // getExtras returns null when the intent carries no extras, so this screen must be started
        // with them; a missing key yields null for that value.
        Bundle extras = getIntent().getExtras();
        value = extras.getString("alist");
        value1 = extras.getString("alist1");
        value2 = extras.getString("alist2");
        value3 = extras.getString("alist3");
        value4 = extras.getString("alist4");
        value5 = extras.getString("alist5");
        value6 = extras.getString("alist6");
        value7 = extras.getString("alist7");
        value8 = extras.getString("alist8");
        value9 = extras.getString("alist9");


        // The fragments read these by key: edttext carries alist1, which is also shown in the
        // second text view, and edttext1 carries alist6.
        bundle = new Bundle();
        bundle.putString("edttext", value1);
        bundle.putString("edttext1", value6);


        tv_name = findViewById(R.id.tv_name);

        tv_hrmsid= findViewById(R.id.tv_name1);

        tv_service = findViewById(R.id.tv_name2);

        tv_doe = findViewById(R.id.tv_name3);

        tv_dob = findViewById(R.id.tv_name4);

        tv_gender=findViewById(R.id.tv_name5);

        tv_placeofdremicile=findViewById(R.id.tv_name6);
        tv_mothertounge=findViewById(R.id.tv_name7);

        tv_languageknown=findViewById(R.id.tv_name8);


        tv_name.setText(value);

        tv_hrmsid.setText(value1);

        tv_service .setText(value2);

        tv_doe.setText(value3);

        tv_dob.setText(value4);

        tv_gender.setText(value5);

        tv_placeofdremicile.setText(value7);

        tv_mothertounge.setText(value8);

        tv_languageknown.setText(value9);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.menu_new_content_facebook:

                // Clearing user_details and committing synchronously removes the stored login data
                // before the login screen starts.
                prf = getSharedPreferences("user_details", MODE_PRIVATE);
                SharedPreferences.Editor edt = prf.edit();
                edt.clear();
                edt.commit();
                // This screen is not finished, so Back from the login screen returns here.
                Intent i = new Intent(OfficersFullList.this, MainLogin.class);
                startActivity(i);
                return super.onOptionsItemSelected(item);
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * Builds the two tab fragments on demand; FragmentStatePagerAdapter may destroy and rebuild
     * them, and each new instance receives the same Bundle again.
     */
    public class VacencyOneAdapter extends FragmentStatePagerAdapter {
        int mNumOfTabs;
        public VacencyOneAdapter(FragmentManager supportFragmentManager, int tabCount) {
            super(supportFragmentManager);
            mNumOfTabs=tabCount;
        }
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0: {
                    IasPostingsFragment tab1 = new IasPostingsFragment();
                    tab1.setArguments(bundle);
                    return tab1;
                }
                case 1: {
                    IasPromotionsFragment tab2 = new IasPromotionsFragment();
                    tab2.setArguments(bundle);
                    return tab2;
                }



                // Positions past 1 give null; getCount keeps the pager from asking for them while
                // there are only two tabs.
                default:
                    return null;
            }

        }

        @Override
        public int getCount() {
            return mNumOfTabs;
        }
    }
}
