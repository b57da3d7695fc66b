package com.pelrelor.learningenglish2020;

import android.content.Context;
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

import com.pelrelor.learningenglish2020.adapter.WordAdapter;
import com.pelrelor.learningenglish2020.models.Word;
import com.pelrelor.learningenglish2020.rest.ApiInterface;
import com.pelrelor.learningenglish2020.rest.RetrofitSetting;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Lists the words of the category passed in the "parent_category" extra, a page at a time: the
 * next page is asked for when the list is scrolled to its end. Tapping a row speaks the word.
 */
public class WordActivity extends AppCompatActivity {
    ApiInterface apis;
    RetrofitSetting retrofit;
    RecyclerView recyclerView;
    RelativeLayout loading;
    WordAdapter adapter;
    String parent_category = "";
    ImageView img_back;
    TextToSpeech textToSpeech;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word);
        retrofit = new RetrofitSetting();
        apis = retrofit.getApiInterface();
        SharedPreferences sp = getSharedPreferences("Settings", Context.MODE_PRIVATE);
        String lang_for_spinner = sp.getString("My_Lang", "");
        // No language saved yet counts as English, as in WordsActivity.
        if (lang_for_spinner.equals(""))
        {
            lang_for_spinner = "en";
        }
        img_back = findViewById(R.id.imageview_back_activity_word);
        loading = findViewById(R.id.relative_loading_activity_word);
        recyclerView = findViewById(R.id.recycler_view_activity_word);
        parent_category = getIntent().getStringExtra("parent_category");
        adapter = new WordAdapter(WordActivity.this, lang_for_spinner);
        recyclerView.setLayoutManager(new LinearLayoutManager(WordActivity.this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new WordAdapter.ClickListener() {
            @Override
            public void onItemClick(int position, Word item) {
                textToSpeech.speak(item.getEn(), TextToSpeech.QUEUE_FLUSH, null, null);
            }
        });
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
        // At the end of the list the next page is asked for, with num = the words already shown.
        // The loading overlay is visible while a request runs, so no second one starts meanwhile.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!recyclerView.canScrollVertically(1) && loading.getVisibility() != View.VISIBLE)
                {
                    new thread_get_words(parent_category, String.valueOf(adapter.getItemCount())).execute();
                }
            }
        });
        new thread_get_words(parent_category, "0").execute();
    }

    @Override
    protected void onDestroy() {
        textToSpeech.shutdown();
        super.onDestroy();
    }

    /**
     * Fetches the words of parent_cate_id after the first num off the main thread; the first page
     * replaces the list, each later one is appended.
     */
    public class thread_get_words extends AsyncTask
    {
        String parent_cate_id;
        String num;
        List<Word> result;

        public thread_get_words(String parent_cate_id, String num) {
            this.parent_cate_id = parent_cate_id;
            this.num = num;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loading.setVisibility(View.VISIBLE);
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            Call<List<Word>> call = apis.getWords(parent_cate_id, num);
            try {
                Response<List<Word>> response = call.execute();
                if(!response.isSuccessful()){
                    return null;
                }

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
            if (result == null)
            {
                Toast.makeText(WordActivity.this, "internet Problem", Toast.LENGTH_SHORT).show();
            }
            else if (num.equals("0"))
            {
                adapter.set_list(result);
            }
            else
            {
                adapter.add_list(result);
            }
        }
    }
}
