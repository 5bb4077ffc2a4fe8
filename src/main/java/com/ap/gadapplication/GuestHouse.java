package com.ap.gadapplication;

// PLACEHOLDER until its issue is done
public class GuestHouse extends androidx.appcompat.app.AppCompatActivity {
}
