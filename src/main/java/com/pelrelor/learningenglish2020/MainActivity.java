/*
 * Builds the launch screen and wires its parts in onCreate: a Retrofit client for the API, a
 * language spinner filled from resources, two buttons that open other screens, and finally a
 * background version check. The spinner writes the chosen code to the shared "Settings"
 * preferences under "My_Lang", which the word screens read later. thread_get_splash stores the
 * server's answer in its result field on the worker thread, and onPostExecute reads that field on
 * the main thread, so the dialog is only built after the request has finished.
 */
package com.pelrelor.learningenglish2020;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.pelrelor.learningenglish2020.models.Splash;
import com.pelrelor.learningenglish2020.rest.ApiInterface;
import com.pelrelor.learningenglish2020.rest.RetrofitSetting;

import java.io.IOException;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The launcher: picks the meaning language (saved as "My_Lang" in "Settings"), opens the top-level
 * categories or the exam, and on start asks get_splash.php whether a newer version exists.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate before thread_get_splash starts, which is the only use shown, so the
     * task always finds it set.
     */
    ApiInterface apis;
    RetrofitSetting retrofit;
    Spinner spinner_language;
    Button btn_words, btn_exam;
    /**
     * The codes of R.array.languages, in the same order.
     */
    String[] languages = {"en", "ar", "es", "fa", "fr", "hi", "tr", "zh", "nl", "it"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // RetrofitSetting reads BASE_URL when it is constructed, so a BASE_URL changed later only
        // reaches clients built after the change.
        retrofit = new RetrofitSetting();
        apis = retrofit.getApiInterface();
        spinner_language = findViewById(R.id.spinner_language_activity_main);
        btn_words = findViewById(R.id.button_words_activity_main);
        btn_exam = findViewById(R.id.button_exam_activity_main);

        // Kept in a local variable so the spinner listener below can capture it and write the
        // choice on each selection.
        final SharedPreferences sp = getSharedPreferences("Settings", Context.MODE_PRIVATE);
        ArrayAdapter<CharSequence> spinner_adapter = ArrayAdapter.createFromResource(this,
                R.array.languages, android.R.layout.simple_spinner_item);
        spinner_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_language.setAdapter(spinner_adapter);
        // "" (nothing saved yet) is not among the codes, so the spinner stays on English.
        int saved = Arrays.asList(languages).indexOf(sp.getString("My_Lang", ""));
        // The saved code's index in languages is also its spinner position, e.g. a saved "tr"
        // gives index 6, and -1 for an unknown code becomes 0.
        spinner_language.setSelection(Math.max(saved, 0));
        // Registered after setSelection, so the listener sees only selections made from here on.
        spinner_language.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes languages directly, so that array must match R.array.languages
                // in order and length; position 3 stores "fa".
                sp.edit().putString("My_Lang", languages[position]).apply();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        btn_words.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "0" is the parent of the top-level categories.
                Intent intent = new Intent(MainActivity.this, WordsActivity.class);
                intent.putExtra("parent_category", "0");
                startActivity(intent);
            }
        });
        btn_exam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, ExamActivity.class));
            }
        });

        // Started last, once apis is set; its result only shows up later, in onPostExecute on the
        // main thread.
        new thread_get_splash().execute();
    }

    /**
     * Asks get_splash.php for the newest version; when it is above this app's versionCode, a
     * dialog offers the update at the given address.
     */
    public class thread_get_splash extends AsyncTask
    {
        /**
         * Written in doInBackground and read in onPostExecute and in the dialog's click handler;
         * it stays null whenever the request fails.
         */
        Splash result;

        @Override
        protected Object doInBackground(Object[] objects) {
            // Sends this fixed value as the "token" form field, which the tests read back as
            // "token=sgrh".
            Call<Splash> call = apis.getSplash("sgrh");
            try {
                // execute() blocks until the answer arrives, so it belongs here on the worker
                // thread and not on the main thread.
                Response<Splash> response = call.execute();
                // A non-2xx answer leaves result null, so onPostExecute shows no dialog.
                if(!response.isSuccessful()){
                    return null;
                }

                result = response.body();
            } catch (IOException e) {
                // A network failure is only logged; result stays null and the screen carries on
                // without the update check.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // The body can also be null or have no update_v, and in either case no comparison is
            // made.
            if (result == null || result.getUpdate_v() == null)
            {
                return;
            }
            try {
                // The installed app's own versionCode, which is compared with the server's number.
                int version_code = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
                // trim() accepts padded numbers: " 2 " against versionCode 1 shows the dialog,
                // while "1" does not; text that is not a number lands in the catch below.
                if (Integer.parseInt(result.getUpdate_v().trim()) > version_code)
                {
                    new AlertDialog.Builder(MainActivity.this)
                            .setMessage(R.string.update_available)
                            .setPositiveButton(R.string.update, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Reads the address from the same response at click time and
                                    // hands it to whatever app handles ACTION_VIEW.
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(result.getAddress())));
                                }
                            })
                            .show();
                }
            } catch (PackageManager.NameNotFoundException | NumberFormatException e) {
                // Covers a missing package entry and an update_v that is not a number; in both
                // cases no dialog is shown.
                e.printStackTrace();
            }
        }
    }
}
