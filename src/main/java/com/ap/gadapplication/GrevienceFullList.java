package com.ap.gadapplication;

// PLACEHOLDER until its issue is done
public class GrevienceFullList extends androidx.appcompat.app.AppCompatActivity {
}
