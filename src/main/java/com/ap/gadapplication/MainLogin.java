/*
 * Runs one credential check per button tap. login builds a Retrofit client for Config.URL, posts
 * an AccPojo made from the two input fields, and handles the answer on the main thread. The
 * progress dialog opened before the call is closed in every callback branch. Only a successful
 * answer with a body writes the session and moves on; every other outcome leaves the user on this
 * screen with a toast.
 */
package com.ap.gadapplication;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ap.gadapplication.rest.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Logs in with user name and password. A good login stores the access token under "username",
 * "islogin" = "true" and the user's name in "user_details", then opens HomeActivity.
 */
public class MainLogin extends AppCompatActivity {

    EditText username, password;
    Button login;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        username = findViewById(R.id.input_username);
        password = findViewById(R.id.input_password);
        login = findViewById(R.id.btn_login);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        progressDialog = new ProgressDialog(MainLogin.this, R.style.AppTheme_Dark_Dialog);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Authenticating...");
        progressDialog.show();
        // A new client is built on every tap, and the Gson converter turns AccPojo into JSON for
        // the request and the JSON answer back into AccPojo.
        ApiInterface apiInterface = new Retrofit.Builder()
                .baseUrl(Config.URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiInterface.class);
        apiInterface.createsUser(new AccPojo("password", username.getText().toString(), password.getText().toString()))
                .enqueue(new Callback<AccPojo>() {
                    @Override
                    public void onResponse(Call<AccPojo> call, Response<AccPojo> response) {
                        progressDialog.dismiss();
                        // An error status and an empty body both land in the else branch, so the
                        // user sees the same message for either.
                        if (response.isSuccessful() && response.body() != null) {
                            SharedPreferences.Editor editor = getSharedPreferences("user_details", MODE_PRIVATE).edit();
                            editor.putString("username", response.body().getAccess_token());
                            editor.putString("islogin", "true");
                            editor.putString("name", response.body().getUserName());
                            // commit writes the values synchronously, so they are stored before
                            // HomeActivity is started.
                            editor.commit();
                            startActivity(new Intent(MainLogin.this, HomeActivity.class));
                            // Finishing removes the login screen from the back stack, so Back from
                            // HomeActivity does not return here.
                            finish();
                        } else {
                            Toast.makeText(MainLogin.this, "Invalid user name or password", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<AccPojo> call, Throwable t) {
                        // Reached when the request could not be sent or the answer could not be
                        // read, such as when there is no network.
                        progressDialog.dismiss();
                        Toast.makeText(MainLogin.this, "Unable to reach the server", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
