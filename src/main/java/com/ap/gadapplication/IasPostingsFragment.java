package com.ap.gadapplication;

// PLACEHOLDER until its issue is done
public class IasPostingsFragment extends androidx.fragment.app.Fragment {
}
