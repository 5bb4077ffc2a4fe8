package com.ap.gadapplication;

// PLACEHOLDER until its issue is done
public class MonthlyBilling extends androidx.appcompat.app.AppCompatActivity {
}
