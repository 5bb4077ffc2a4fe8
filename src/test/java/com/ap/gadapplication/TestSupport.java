package com.ap.gadapplication;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filterable;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Year;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import retrofit2.Retrofit;

import stubserver.StubServer;

/** Shared by the tests: the stub server, a logged-in user, and waiting for the main looper. */
final class TestSupport {
    static final String USER = "gadadmin";
    static final String PASSWORD = "Gad@2024";

    private TestSupport() {
    }

    /**
     * Starts the stub server (once) and points the app's settings at it. Retrofit picks its
     * platform by the VM's name: it is told Dalvik, as on a device, so that enqueue's callbacks
     * come on the main looper.
     */
    static String server() throws IOException {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            new Retrofit.Builder();
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        return StubServer.ensureStarted();
    }

    /** Logs in at the stub server as the app does and stores the login in user_details. */
    static String login() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server() + "token").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(new JSONObject().put("grant_type", "password").put("UserName", USER)
                    .put("Password", PASSWORD).toString().getBytes(StandardCharsets.UTF_8));
        }
        JSONObject answer;
        try (InputStream in = connection.getInputStream()) {
            answer = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        String token = answer.getString("access_token");
        RuntimeEnvironment.getApplication().getSharedPreferences("user_details", Context.MODE_PRIVATE).edit()
                .putString("username", token).putString("islogin", "true")
                .putString("name", answer.getString("userName")).commit();
        return token;
    }

    /** Runs the main looper until the condition holds, for ten seconds at most; returns whether it held. */
    static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** Filters the adapter as a search would (here at once); returns the number of rows shown then. */
    static int filter(RecyclerView.Adapter<?> adapter, String query) {
        ((Filterable) adapter).getFilter().filter(query);
        return adapter.getItemCount();
    }

    /** The next activity started, once one is, or null. */
    static Intent nextActivity() throws InterruptedException {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = app.getNextStartedActivity()) != null);
        return next[0];
    }

    /** Taps the row at position as a finger would: down and up at its centre. */
    static void tapRow(RecyclerView recycler, int position) throws InterruptedException {
        recycler.scrollToPosition(position);
        waitFor(() -> recycler.findViewHolderForAdapterPosition(position) != null);
        View row = recycler.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getX() + row.getWidth() / 2f;
        float y = row.getY() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        recycler.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        recycler.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Shows the fragment, with its string arguments given as name, value pairs; returns its view. */
    static View host(Fragment fragment, String... args) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < args.length; i += 2) {
            bundle.putString(args[i], args[i + 1]);
        }
        fragment.setArguments(bundle);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    /** Shows the fragment and removes it at once, then runs the main looper for half a second while its answer comes. */
    static void leaveBeforeTheAnswer(Fragment fragment, String... args) throws InterruptedException {
        host(fragment, args);
        fragment.getParentFragmentManager().beginTransaction().remove(fragment).commitNow();
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Taps the field, then the entry in the selection dialog it opens; returns the entries offered. */
    static List<Object> pick(View field, String entry) {
        field.performClick();
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.list_selection);
        List<Object> entries = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            entries.add(list.getAdapter().getItem(i));
        }
        int position = entries.indexOf(entry);
        if (position < 0) {
            throw new AssertionError(entry + " is not offered");
        }
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return entries;
    }

    /** The years a year picker offers: 2018 to the current year. */
    static List<Object> years() {
        List<Object> years = new ArrayList<>();
        for (int year = 2018; year <= Year.now().getValue(); year++) {
            years.add(String.valueOf(year));
        }
        return years;
    }

    /** All the text shown below a view, joined with " | ". */
    static String text(View view) {
        StringBuilder all = new StringBuilder();
        collect(view, all);
        return all.toString();
    }

    private static void collect(View view, StringBuilder all) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            all.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), all);
            }
        }
    }
}
