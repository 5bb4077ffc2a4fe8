package com.ap.gadapplication;

// PLACEHOLDER until its issue is done
public class AccomodationList extends androidx.appcompat.app.AppCompatActivity {
}
