package com.ap.gadapplication;

// PLACEHOLDER until its issue is done
public class Profile extends androidx.appcompat.app.AppCompatActivity {
}
