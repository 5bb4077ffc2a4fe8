package com.ap.gadapplication;

// PLACEHOLDER until its issue is done
public class MainLogin extends androidx.appcompat.app.AppCompatActivity {
}
