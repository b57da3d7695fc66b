/*
 * Shows the child categories of the category id passed in the "parent_category" extra, labelled in
 * the language saved under "My_Lang" in the "Settings" preferences, and opens WordActivity for a
 * tapped row. onCreate starts loading an interstitial ad, builds a CategoriesWordsAdapter for the
 * saved language, and wires the row, back-button and ad listeners. Last, it runs
 * thread_get_categories, which fetches the categories through the Retrofit ApiInterface off the
 * main thread and hands them to the adapter. When the ad is ready, a tap shows it and navigation
 * waits for the ad to close; otherwise the tap navigates at once. s_cate_id is the state the tap
 * handler and the ad listener share.
 */
package com.pelrelor.learningenglish2020;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrelor.learningenglish2020.adapter.CategoriesWordsAdapter;
import com.pelrelor.learningenglish2020.models.Category;
import com.pelrelor.learningenglish2020.rest.ApiInterface;
import com.pelrelor.learningenglish2020.rest.RetrofitSetting;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;

public class WordsActivity extends AppCompatActivity {
    ApiInterface apis;
    RetrofitSetting retrofit;
    RecyclerView recyclerView;
    RelativeLayout loading;
    CategoriesWordsAdapter adapter;
    /**
     * Category id from the launching Intent; it is null if the extra is absent, and it is passed
     * unchanged to apis.getCategories.
     */
    String parent_category = "";
    ImageView img_back;
    private InterstitialAd mInterstitialAd;
    /**
     * Written by each row tap and read by onAdClosed, so it carries the tapped category id across
     * the ad.
     */
    String s_cate_id = "";
    TextToSpeech textToSpeech;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_words);
        // The ad starts loading here so it may be ready by the first tap; this is the only loadAd
        // call in the activity.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        retrofit = new RetrofitSetting();
        apis = retrofit.getApiInterface();
        SharedPreferences sp = getSharedPreferences("Settings", Context.MODE_PRIVATE);
        // Empty when no language has been saved yet.
        String lang_for_spinner = sp.getString("My_Lang", "");
        img_back = findViewById(R.id.imageview_back_activity_main);
        loading = findViewById(R.id.relative_loading_activity_words);
        recyclerView = findViewById(R.id.recycler_view_activity_words);
        parent_category = getIntent().getStringExtra("parent_category");
        // An empty saved language falls back to English, and each listed code is passed through as
        // is; for example, a saved "fr" makes the rows show Category.getFr().
        if (lang_for_spinner.equals(""))
        {
            adapter = new CategoriesWordsAdapter(WordsActivity.this, "en");
        }
        else if(lang_for_spinner.equals("en"))
        {
            adapter = new CategoriesWordsAdapter(WordsActivity.this, "en");
        }
        else if(lang_for_spinner.equals("hi"))
        {
            adapter = new CategoriesWordsAdapter(WordsActivity.this, "hi");
        }
        else if(lang_for_spinner.equals("fr"))
        {
            adapter = new CategoriesWordsAdapter(WordsActivity.this, "fr");
        }
        else if(lang_for_spinner.equals("zh"))
        {
            adapter = new CategoriesWordsAdapter(WordsActivity.this, "zh");
        }
        else if(lang_for_spinner.equals("tr"))
        {
            adapter = new CategoriesWordsAdapter(WordsActivity.this, "tr");
        }
        else if(lang_for_spinner.equals("ar"))
        {
            adapter = new CategoriesWordsAdapter(WordsActivity.this, "ar");
        }
        else if(lang_for_spinner.equals("fa"))
        {
            adapter = new CategoriesWordsAdapter(WordsActivity.this, "fa");
        }
        else if(lang_for_spinner.equals("es"))
        {
            adapter = new CategoriesWordsAdapter(WordsActivity.this, "es");
        }
        else if(lang_for_spinner.equals("nl"))
        {
            adapter = new CategoriesWordsAdapter(WordsActivity.this, "nl");
        }
        else if(lang_for_spinner.equals("it"))
        {
            adapter = new CategoriesWordsAdapter(WordsActivity.this, "it");
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(WordsActivity.this));
        recyclerView.setAdapter(adapter);
        // Registered only after the adapter exists; the adapter keeps this listener and calls it
        // from its rows' taps.
        adapter.setOnItemClickListener(new CategoriesWordsAdapter.ClickListener() {
            @Override
            public void onItemClick(int position, Category category) {
                // Saved before the branch so onAdClosed can still navigate to the right category
                // after the ad covers the screen.
                s_cate_id = category.cate_id;
                if (mInterstitialAd.isLoaded())
                {
                    mInterstitialAd.show();
                }
                else
                {
                    Intent intent = new Intent(WordsActivity.this, WordActivity.class);
                    intent.putExtra("parent_category", category.cate_id);
                    startActivity(intent);
                }
            }
        });
        // The English locale is applied only once onInit reports SUCCESS; on any other status the
        // engine keeps its default language.
        textToSpeech=new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if(status == TextToSpeech.SUCCESS){
                    textToSpeech.setLanguage(Locale.ENGLISH);
                }
            }
        });
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // WordActivity opens once, when the ad is closed, with s_cate_id, which holds the row
        // tapped last.
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Intent intent = new Intent(WordsActivity.this, WordActivity.class);
                intent.putExtra("parent_category", s_cate_id);
                startActivity(intent);
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }
        });
        // Started last, after the adapter is attached to the RecyclerView, so onPostExecute always
        // has an adapter to fill.
        new thread_get_categories(parent_category).execute();
    }

    @Override
    protected void onDestroy() {
        // Releases the speech engine created in onCreate before the activity is torn down.
        textToSpeech.shutdown();
        super.onDestroy();
    }

    /**
     * One-shot loader: onPreExecute shows the loading overlay, doInBackground makes a blocking
     * Retrofit call, and onPostExecute hides the overlay and then fills the adapter or shows a
     * toast. The list travels through the result field, not through the return value, which is
     * always null.
     */
    public class thread_get_categories extends AsyncTask
    {
        String parent_cate_id;
        List<Category> result;

        public thread_get_categories(String parent_cate_id) {
            this.parent_cate_id = parent_cate_id;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loading.setVisibility(View.VISIBLE);
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            // call.execute() blocks until the reply arrives, which is why it runs here rather than
            // on the main thread.
            Call<List<Category>> call = apis.getCategories(parent_cate_id);
            try {
                Response<List<Category>> response = call.execute();
                // A non-2xx reply leaves result null, so onPostExecute reports it the same way as
                // a network failure.
                if(!response.isSuccessful()){
                    return null;
                }

                // body() may also be null, which likewise ends in the toast.
                result = response.body();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            loading.setVisibility(View.GONE);
            // An empty list is not null, so it clears the rows without a toast.
            if (result != null)
            {
                adapter.set_list(result);
            }
            else
            {
                Toast.makeText(WordsActivity.this, "internet Problem", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
