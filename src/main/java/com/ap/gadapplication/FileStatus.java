package com.ap.gadapplication;

// PLACEHOLDER until its issue is done
public class FileStatus extends androidx.appcompat.app.AppCompatActivity {
}
