package com.ap.gadapplication;

// PLACEHOLDER until its issue is done
public class HomeActivity extends androidx.appcompat.app.AppCompatActivity {
}
