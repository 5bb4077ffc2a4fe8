package com.ap.gadapplication;

// PLACEHOLDER until its issue is done
public class AboutUS extends androidx.appcompat.app.AppCompatActivity {
}
