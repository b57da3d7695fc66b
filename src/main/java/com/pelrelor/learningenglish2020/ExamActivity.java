/*
 * Runs a multiple-choice vocabulary quiz. On creation it reads the saved language code, binds the
 * views and starts a background task that fetches a list of Word objects through the Retrofit
 * interface. When the fetch succeeds, next_question shows the English text of the current word and
 * fills four answer slots with text in the saved language; one slot, chosen at random, holds the
 * current word's own text. Tapping a slot calls check_answer, which colours the slots, raises the
 * true or wrong counter, and after two seconds moves the shared index nn to the next question. The
 * flag bool_work_answers lets each question be scored only once, and at index 99 the quiz stops
 * and shows the finished text.
 */
package com.pelrelor.learningenglish2020;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pelrelor.learningenglish2020.models.Word;
import com.pelrelor.learningenglish2020.rest.ApiInterface;
import com.pelrelor.learningenglish2020.rest.RetrofitSetting;

import java.io.IOException;
import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Response;

/**
 * All quiz state lives in fields shared by the main-thread callbacks and the background task.
 * result is written only in doInBackground, and every later method reads it. nn and
 * bool_work_answers change only on the main thread: in the click handlers, in check_answer and in
 * the delayed runnable.
 */
public class ExamActivity extends AppCompatActivity {


    /**
     * Back arrow; its handler closes the activity.
     */
    ImageView img_back;
    /**
     * Overlay shown while the word list is being fetched. onPreExecute shows it and onPostExecute
     * hides it, whether the fetch succeeded or not.
     */
    RelativeLayout loading;
    /**
     * The four tw_ans views are both the tap targets and the holders of the answer text.
     * check_answer reads their text back to decide correctness, so the displayed text is the only
     * record of which slot holds the right answer. The two counter views hold the running totals
     * as text, and nothing else keeps them.
     */
    TextView tw_num_of_this_question,tw_question, tw_ans1,tw_ans2,tw_ans3,tw_ans4
    ,tw_num_wrong_answer,tw_num_true_answer,tw_test_finished;
    /**
     * Each relativeLayout_ans is the container whose background marks the matching tw_ans slot as
     * neutral, true or wrong. The delayed runnable in check_answer resets all four to the neutral
     * background before the next question is drawn.
     */
    RelativeLayout relativeLayout_ans1,relativeLayout_ans2,relativeLayout_ans3,relativeLayout_ans4;
    /**
     * Interface whose getTests call the background task executes. It is assigned in onCreate
     * before the task is started.
     */
    ApiInterface apis;
    RetrofitSetting retrofit;
    /**
     * Word list from the server. It stays null until a fetch succeeds. The question index runs up
     * to 99, and generate_random yields indices from 0 to 99, so every get on this list relies on
     * it holding at least 100 entries.
     */
    List<Word> result;
    /**
     * Language code from preferences. It selects which Word accessor supplies the answer text in
     * next_question and the expected text in check_answer. A code that matches none of the
     * branches leaves the slots' text unchanged and scores nothing, but the quiz still advances.
     */
    String language;

    /**
     * Field index of the question on screen, starting at 0. check_answer raises it by one before
     * it schedules the next question, and it stops at 99, so at most 100 questions are shown.
     */
    int nn=0;
    /**
     * Gate for answer taps. It is false until the first question has been drawn. Each click
     * handler clears it before scoring, and only the delayed runnable sets it again. Taps made
     * during the two-second review, or after the last question, therefore do nothing.
     */
    boolean bool_work_answers=false;
    String s1="",s2="",s3="",s4="";

    /**
     * Setup order matters: the language is read and the views are bound before the fetch starts,
     * because onPostExecute uses both as soon as the network call returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class must run first so the activity is ready before setContentView inflates
        // the layout.
        super.onCreate(savedInstanceState);
        // Inflates the layout that holds every view id looked up below. findViewById returns null
        // for ids missing from it.
        setContentView(R.layout.activity_exam);


        // get lang in shared preferences
        SharedPreferences preferences2 = getSharedPreferences("Settings", MODE_PRIVATE);
        // The stored code is read once and never refreshed. A change made in settings while this
        // screen is open takes effect only the next time the activity is created.
        language = preferences2.getString("My_Lang","");


        // Each view is looked up once here and kept in a field, because the click handlers, the
        // task callbacks and the delayed runnable all reach them later.
        img_back=findViewById(R.id.imageview_back_activity_exam);
        loading=findViewById(R.id.relative_loading_activity_exam);
        tw_num_of_this_question=findViewById(R.id.textview_num_of_this_question_activity_exam);
        tw_question=findViewById(R.id.textview_question_activity_exam);
        relativeLayout_ans1=findViewById(R.id.relative_q1_activity_exam);
        tw_ans1=findViewById(R.id.textview_q1_activity_exam);
        relativeLayout_ans2=findViewById(R.id.relative_q2_activity_exam);
        tw_ans2=findViewById(R.id.textview_q2_activity_exam);
        relativeLayout_ans3=findViewById(R.id.relative_q3_activity_exam);
        tw_ans3=findViewById(R.id.textview_q3_activity_exam);
        relativeLayout_ans4=findViewById(R.id.relative_q4_activity_exam);
        tw_ans4=findViewById(R.id.textview_q4_activity_exam);
        tw_num_wrong_answer=findViewById(R.id.textview_num_of_wrong_answer_activity_exam);
        tw_num_true_answer=findViewById(R.id.textview_num_of_true_answer_activity_exam);
        // Finished label. check_answer makes it visible after the hundredth question has been
        // scored.
        tw_test_finished=findViewById(R.id.textvew_test_fnished);


        // Builds the Retrofit wrapper and gets the ApiInterface from it. apis must be set before
        // the task runs, because doInBackground uses it.
        retrofit = new RetrofitSetting();
        apis = retrofit.getApiInterface();

        // All four answer handlers use the same pattern. A tap is ignored until words are loaded
        // and the gate is open. The gate is then closed before scoring, so repeated taps on any
        // slot cannot score the same question twice.
        tw_ans1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null and size checks cover the state after a failed fetch, where result
                // stays null and check_answer would otherwise index into it. The gate alone would
                // also be false then, because onPostExecute opens it only on success.
                if (result!=null&&result.size()>0&&bool_work_answers){
                    // The flag is cleared before check_answer because check_answer posts the
                    // runnable that reopens it. This order keeps taps blocked for the whole review
                    // delay.
                    bool_work_answers=false;
                    // The view itself is passed in. check_answer tells the slots apart by view id,
                    // not by object.
                    check_answer(tw_ans1);
                }
            }
        });
        // Second slot: same guard and gate as the first handler. The view passed on carries the q2
        // id that check_answer tests.
        tw_ans2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (result!=null&&result.size()>0&&bool_work_answers){
                    // Closing the gate here also blocks taps on the other three slots, since all
                    // four handlers share the one flag.
                    bool_work_answers=false;
                    check_answer(tw_ans2);
                }
            }
        });
        // Third slot: same guard and scoring hand-off as the others.
        tw_ans3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (result!=null&&result.size()>0&&bool_work_answers){
                    bool_work_answers=false;
                    check_answer(tw_ans3);
                }
            }
        });
        // Fourth slot: same guard and scoring hand-off as the others.
        tw_ans4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (result!=null&&result.size()>0&&bool_work_answers){
                    // Only one of the four handlers can get past the gate for a given question.
                    // Whichever runs first clears the flag for the rest.
                    bool_work_answers=false;
                    check_answer(tw_ans4);
                }
            }
        });



        // Back arrow: closes the activity without changing any quiz state.
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });



        // The fetch starts last, after every field it touches has been set. Only this one task
        // instance is created, so result is assigned at most once per activity.
        new thread_get_tests().execute();
    }

    /**
     * Raw AsyncTask that keeps the network call off the main thread. onPreExecute and
     * onPostExecute run on the main thread around doInBackground. Data is passed through the
     * shared result field rather than the return value, which is null on every path.
     */
    public class thread_get_tests extends AsyncTask {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The loader becomes visible before the background work starts and stays up until
            // onPostExecute, whatever the outcome.
            loading.setVisibility(View.VISIBLE);
        }

        /**
         * Runs on a worker thread, which is why the blocking execute call below is allowed. If it
         * ran on the main thread, Android would reject the network access.
         */
        @Override
        protected Object doInBackground(Object[] objects) {


            // fetch the test words from the server
            Call<List<Word>> call = apis.getTests("sgrh");
            try {
                // execute blocks until the server replies or the connection fails. Failures raise
                // IOException and are caught below.
                Response<List<Word>> response = call.execute();
                // Only a successful HTTP status stores the body. An error status returns at once
                // and leaves result null, which onPostExecute reports with a toast.
                if (response.isSuccessful()) {
                    // In Retrofit a successful response can still carry a null body. result then
                    // stays null and takes the same toast path.
                    result = response.body();
                } else
                    return null;
            } catch (IOException e) {
                // A network failure is only logged. result stays null, so the user sees the toast,
                // and the quiz never starts.
                e.printStackTrace();
            }

            // The return value is not used, because onPostExecute reads the field instead.
            return null;
        }

        /**
         * Runs on the main thread once doInBackground returns, so it may touch views. It hides the
         * loader, then either starts the quiz or shows a toast.
         */
        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            loading.setVisibility(View.GONE);

            // A non-null result is the only sign of success, because the return value from
            // doInBackground is always null.
            if (result!=null){
                // Question 0 is drawn before the gate opens, so no tap can be scored against
                // answer slots that have not been filled yet.
                next_question(0);
                // From here on, taps are scored. The gate is next cleared by a click handler and
                // reopened by check_answer's delayed runnable.
                bool_work_answers=true;
            }else
                Toast.makeText(ExamActivity.this,"internet Problem",Toast.LENGTH_SHORT).show();

        }
    }

    /////////////////////////////////////////////////////////////////////////////////////////////// next_question
    private void next_question(int nn){

        // The parameter nn hides the field of the same name, so inside this method the index is
        // the argument. Both callers pass 0 or the field, so the two agree. The label shows a
        // one-based position over a fixed total: nn 0 shows '1 / 100' and nn 99 shows '100 / 100'.
        tw_num_of_this_question.setText(String.valueOf(nn+1)+" / 100");
        // rn, from 0 to 3, picks the slot that will hold the correct text. For example, rn 2 means
        // the third slot is overwritten after the random fill.
        int rn=generate_random_true_answer();


        // The question is always the English text of the current word, whatever language is
        // chosen. With 'en', the question and the correct answer therefore show the same string.
        tw_question.setText(result.get(nn).getEn());

        // Each language branch repeats a two-step pattern. First, all four slots get the text of
        // randomly picked words. Then slot rn is overwritten with the current word's text. The
        // overwrite must come second so the correct text lands in slot rn whatever was picked. A
        // new language needs a branch here and a matching one in check_answer.
        if (language.equals("en")) {

            // Each call to generate_random gives a fresh index from 0 to 99 that does not depend
            // on nn. A filler can therefore repeat another slot's text or even be the current
            // word.
            tw_ans1.setText(result.get(generate_random()).getEn());
            tw_ans2.setText(result.get(generate_random()).getEn());
            tw_ans3.setText(result.get(generate_random()).getEn());
            tw_ans4.setText(result.get(generate_random()).getEn());

            // Worked trace: with rn 1, the second slot's random text is replaced by
            // result.get(nn).getEn(). check_answer later finds that slot's text equal to the
            // expected string and marks it true.
            if (rn==0){
                tw_ans1.setText(result.get(nn).getEn());
            }else if (rn==1){
                tw_ans2.setText(result.get(nn).getEn());
            }else if (rn==2){
                tw_ans3.setText(result.get(nn).getEn());
            }else if (rn==3){
                tw_ans4.setText(result.get(nn).getEn());
            }
        } else if (language.equals("hi")) {

            // Four independent random picks using getHi(). The correct slot is overwritten just
            // below.
            tw_ans1.setText(result.get(generate_random()).getHi());
            tw_ans2.setText(result.get(generate_random()).getHi());
            tw_ans3.setText(result.get(generate_random()).getHi());
            tw_ans4.setText(result.get(generate_random()).getHi());

            // rn places the current word's getHi() text, and check_answer later compares against
            // this same accessor.
            if (rn==0){
                tw_ans1.setText(result.get(nn).getHi());
            }else if (rn==1){
                tw_ans2.setText(result.get(nn).getHi());
            }else if (rn==2){
                tw_ans3.setText(result.get(nn).getHi());
            }else if (rn==3){
                tw_ans4.setText(result.get(nn).getHi());
            }

        } else if (language.equals("fr")) {

            // Four random fillers using getFr(). Any of them may match the correct text by chance.
            tw_ans1.setText(result.get(generate_random()).getFr());
            tw_ans2.setText(result.get(generate_random()).getFr());
            tw_ans3.setText(result.get(generate_random()).getFr());
            tw_ans4.setText(result.get(generate_random()).getFr());

            // Overwrite step: slot rn receives result.get(nn).getFr(). If rn is 3, the fourth slot
            // is replaced.
            if (rn==0){
                tw_ans1.setText(result.get(nn).getFr());
            }else if (rn==1){
                tw_ans2.setText(result.get(nn).getFr());
            }else if (rn==2){
                tw_ans3.setText(result.get(nn).getFr());
            }else if (rn==3){
                tw_ans4.setText(result.get(nn).getFr());
            }

        } else if (language.equals("zh")) {

            // Random fillers using getZh(). The indices range from 0 to 99, independent of the
            // current question.
            tw_ans1.setText(result.get(generate_random()).getZh());
            tw_ans2.setText(result.get(generate_random()).getZh());
            tw_ans3.setText(result.get(generate_random()).getZh());
            tw_ans4.setText(result.get(generate_random()).getZh());

            // Slot rn gets the current word's getZh() text, which matches what check_answer
            // compares against.
            if (rn==0){
                tw_ans1.setText(result.get(nn).getZh());
            }else if (rn==1){
                tw_ans2.setText(result.get(nn).getZh());
            }else if (rn==2){
                tw_ans3.setText(result.get(nn).getZh());
            }else if (rn==3){
                tw_ans4.setText(result.get(nn).getZh());
            }

        } else if (language.equals("tr")) {

            // Random fillers using getTr(). Each call to generate_random makes its own Random
            // instance.
            tw_ans1.setText(result.get(generate_random()).getTr());
            tw_ans2.setText(result.get(generate_random()).getTr());
            tw_ans3.setText(result.get(generate_random()).getTr());
            tw_ans4.setText(result.get(generate_random()).getTr());

            // Slot rn receives result.get(nn).getTr(). Only one of the four tests can match, since
            // rn is a single value from 0 to 3.
            if (rn==0){
                tw_ans1.setText(result.get(nn).getTr());
            }else if (rn==1){
                tw_ans2.setText(result.get(nn).getTr());
            }else if (rn==2){
                tw_ans3.setText(result.get(nn).getTr());
            }else if (rn==3){
                tw_ans4.setText(result.get(nn).getTr());
            }

        }else if (language.equals("ar")) {

            // Random fillers using getAr(). They are drawn from the whole first hundred words of
            // the list.
            tw_ans1.setText(result.get(generate_random()).getAr());
            tw_ans2.setText(result.get(generate_random()).getAr());
            tw_ans3.setText(result.get(generate_random()).getAr());
            tw_ans4.setText(result.get(generate_random()).getAr());

            // The correct getAr() text overwrites slot rn, ensuring exactly one slot was placed
            // deliberately.
            if (rn==0){
                tw_ans1.setText(result.get(nn).getAr());
            }else if (rn==1){
                tw_ans2.setText(result.get(nn).getAr());
            }else if (rn==2){
                tw_ans3.setText(result.get(nn).getAr());
            }else if (rn==3){
                tw_ans4.setText(result.get(nn).getAr());
            }

        }else if (language.equals("fa")) {

            // Random fillers using getFa(). They may repeat each other, because the picks are
            // drawn independently.
            tw_ans1.setText(result.get(generate_random()).getFa());
            tw_ans2.setText(result.get(generate_random()).getFa());
            tw_ans3.setText(result.get(generate_random()).getFa());
            tw_ans4.setText(result.get(generate_random()).getFa());

            // Slot rn receives the current word's getFa() text.
            if (rn==0){
                tw_ans1.setText(result.get(nn).getFa());
            }else if (rn==1){
                tw_ans2.setText(result.get(nn).getFa());
            }else if (rn==2){
                tw_ans3.setText(result.get(nn).getFa());
            }else if (rn==3){
                tw_ans4.setText(result.get(nn).getFa());
            }

        }else if (language.equals("es")) {

            // Random fillers using getEs(). A filler repeats the correct text whenever its index
            // happens to equal nn.
            tw_ans1.setText(result.get(generate_random()).getEs());
            tw_ans2.setText(result.get(generate_random()).getEs());
            tw_ans3.setText(result.get(generate_random()).getEs());
            tw_ans4.setText(result.get(generate_random()).getEs());

            // Slot rn receives the current word's getEs() text.
            if (rn==0){
                tw_ans1.setText(result.get(nn).getEs());
            }else if (rn==1){
                tw_ans2.setText(result.get(nn).getEs());
            }else if (rn==2){
                tw_ans3.setText(result.get(nn).getEs());
            }else if (rn==3){
                tw_ans4.setText(result.get(nn).getEs());
            }

        }else if (language.equals("nl")) {

            // Random fillers using getNl().
            tw_ans1.setText(result.get(generate_random()).getNl());
            tw_ans2.setText(result.get(generate_random()).getNl());
            tw_ans3.setText(result.get(generate_random()).getNl());
            tw_ans4.setText(result.get(generate_random()).getNl());

            // Slot rn receives the current word's getNl() text.
            if (rn==0){
                tw_ans1.setText(result.get(nn).getNl());
            }else if (rn==1){
                tw_ans2.setText(result.get(nn).getNl());
            }else if (rn==2){
                tw_ans3.setText(result.get(nn).getNl());
            }else if (rn==3){
                tw_ans4.setText(result.get(nn).getNl());
            }

        }else if (language.equals("it")) {

            // Random fillers using getIt().
            tw_ans1.setText(result.get(generate_random()).getIt());
            tw_ans2.setText(result.get(generate_random()).getIt());
            tw_ans3.setText(result.get(generate_random()).getIt());
            tw_ans4.setText(result.get(generate_random()).getIt());

            // Slot rn receives the current word's getIt() text.
            if (rn==0){
                tw_ans1.setText(result.get(nn).getIt());
            }else if (rn==1){
                tw_ans2.setText(result.get(nn).getIt());
            }else if (rn==2){
                tw_ans3.setText(result.get(nn).getIt());
            }else if (rn==3){
                tw_ans4.setText(result.get(nn).getIt());
            }

        }

    }

    /**
     * Returns an index from 0 to 99, using a new Random on each call. The bound is fixed rather
     * than taken from result.size(), so callers rely on the list holding at least 100 words;
     * otherwise get throws IndexOutOfBoundsException.
     */
    private int generate_random(){
        Random rand = new Random();
        return  rand.nextInt(100);
    }
    /**
     * Returns 0, 1, 2 or 3, one value per answer slot, which matches the four rn tests in
     * next_question.
     */
    private int generate_random_true_answer(){
        Random rand = new Random();
        return  rand.nextInt(4);
    }


    /////////////////////////////////////////////////////////////////////////////////////////////// check_answer
    private void check_answer(TextView tw0){


        // Scoring compares the tapped slot's displayed text with the current word's text for the
        // saved language. It uses the field nn, which still points at the question on screen,
        // because the increment happens only after this comparison. Each language branch has four
        // sub-branches, one per tapped slot, chosen by view id.
        if (language.equals("en")){

            // Tapped slot 1. The 'en' branch compares against the word's en field. A match counts
            // as correct. Because the comparison is by string content, a filler showing the same
            // text as the expected word is also scored true.
            if (tw0.getId()==R.id.textview_q1_activity_exam){
                if (tw_ans1.getText().toString().equals(result.get(nn).en)){
                    // Correct tap: only the tapped slot turns to the true background. The other
                    // three keep the neutral look until the runnable resets them.
                    relativeLayout_ans1.setBackgroundResource(R.drawable.back_true_answer);
                    // The counters exist only in the TextViews. The current text is parsed,
                    // increased by one and written back, so the layout must start them as integer
                    // strings, or parseInt throws NumberFormatException.
                    tw_num_true_answer.setText(String.valueOf(Integer.parseInt(tw_num_true_answer.getText().toString())+1));
                }else {
                    // Wrong tap: the wrong counter rises, the tapped slot is marked wrong, and the
                    // other three are searched for the correct text so the user sees the right
                    // answer.
                    tw_num_wrong_answer.setText(String.valueOf(Integer.parseInt(tw_num_wrong_answer.getText().toString())+1));
                    relativeLayout_ans1.setBackgroundResource(R.drawable.back_wrong_answer);
                    // The else-if chain marks only one other slot: the first, in the order 2, 3,
                    // 4, whose text matches. Since the tapped slot did not match, that is the slot
                    // rn filled in next_question.
                    if (tw_ans2.getText().toString().equals(result.get(nn).en)){
                        relativeLayout_ans2.setBackgroundResource(R.drawable.back_true_answer);
                    }else if (tw_ans3.getText().toString().equals(result.get(nn).en)){
                        relativeLayout_ans3.setBackgroundResource(R.drawable.back_true_answer);
                    }else if (tw_ans4.getText().toString().equals(result.get(nn).en)){
                        relativeLayout_ans4.setBackgroundResource(R.drawable.back_true_answer);
                    }
                }
            }else if (tw0.getId()==R.id.textview_q2_activity_exam){
                if (tw_ans2.getText().toString().equals(result.get(nn).en)){
                    relativeLayout_ans2.setBackgroundResource(R.drawable.back_true_answer);
                    tw_num_true_answer.setText(String.valueOf(Integer.parseInt(tw_num_true_answer.getText().toString())+1));
                }else {
                    // Example: if the second slot is tapped when rn was 3, the wrong counter goes
                    // from, say, 4 to 5, and the search below reaches the fourth slot and marks it
                    // true.
                    tw_num_wrong_answer.setText(String.valueOf(Integer.parseInt(tw_num_wrong_answer.getText().toString())+1));
                    relativeLayout_ans2.setBackgroundResource(R.drawable.back_wrong_answer);
                    if (tw_ans1.getText().toString().equals(result.get(nn).en)){
                        relativeLayout_ans1.setBackgroundResource(R.drawable.back_true_answer);
                    }else if (tw_ans3.getText().toString().equals(result.get(nn).en)){
                        relativeLayout_ans3.setBackgroundResource(R.drawable.back_true_answer);
                    }else if (tw_ans4.getText().toString().equals(result.get(nn).en)){
                        relativeLayout_ans4.setBackgroundResource(R.drawable.back_true_answer);
                    }
                }
            }else if (tw0.getId()==R.id.textview_q3_activity_exam){
                if (tw_ans3.getText().toString().equals(result.get(nn).en)){
                    relativeLayout_ans3.setBackgroundResource(R.drawable.back_true_answer);
                    tw_num_true_answer.setText(String.valueOf(Integer.parseInt(tw_num_true_answer.getText().toString())+1));
                }else {
                    tw_num_wrong_answer.setText(String.valueOf(Integer.parseInt(tw_num_wrong_answer.getText().toString())+1));
                    relativeLayout_ans3.setBackgroundResource(R.drawable.back_wrong_answer);
                    if (tw_ans1.getText().toString().equals(result.get(nn).en)){
                        relativeLayout_ans1.setBackgroundResource(R.drawable.back_true_answer);
                    }else if (tw_ans2.getText().toString().equals(result.get(nn).en)){
                        relativeLayout_ans2.setBackgroundResource(R.drawable.back_true_answer);
                    }else if (tw_ans4.getText().toString().equals(result.get(nn).en)){
                        relativeLayout_ans4.setBackgroundResource(R.drawable.back_true_answer);
                    }
                }
            }else if (tw0.getId()==R.id.textview_q4_activity_exam){
                if (tw_ans4.getText().toString().equals(result.get(nn).en)){
                    relativeLayout_ans4.setBackgroundResource(R.drawable.back_true_answer);
                    tw_num_true_answer.setText(String.valueOf(Integer.parseInt(tw_num_true_answer.getText().toString())+1));
                }else {
                    tw_num_wrong_answer.setText(String.valueOf(Integer.parseInt(tw_num_wrong_answer.getText().toString())+1));
                    relativeLayout_ans4.setBackgroundResource(R.drawable.back_wrong_answer);
                    if (tw_ans1.getText().toString().equals(result.get(nn).en)){
                        relativeLayout_ans1.setBackgroundResource(R.drawable.back_true_answer);
                    }else if (tw_ans2.getText().toString().equals(result.get(nn).en)){
                        relativeLayout_ans2.setBackgroundResource(R.drawable.back_true_answer);
                    }else if (tw_ans3.getText().toString().equals(result.get(nn).en)){
                        relativeLayout_ans3.setBackgroundResource(R.drawable.back_true_answer);
                    }
                }
            }

        }else if (language.equals("hi")){

            if (tw0.getId()==R.id.textview_q1_activity_exam){
                // Scoring depends on next_question and this branch agreeing on the language. Both
                // read the same language field, which is set only in onCreate.
                if (tw_ans1.getText().toString().equals(result.get(nn).getHi())){
                    relativeLayout_ans1.setBackgroundResource(R.drawable.back_true_answer);
                    tw_num_true_answer.setText(String.valueOf(Integer.parseInt(tw_num_true_answer.getText().toString())+1));
                }else {
                    tw_num_wrong_answer.setText(String.valueOf(Integer.parseInt(tw_num_wrong_answer.getText().toString())+1));
                    relativeLayout_ans1.setBackgroundResource(R.drawable.back_wrong_answer);
                    if (tw_ans2.getText().toString().equals(result.get(nn).getHi())){
                        relativeLayout_ans2.setBackgroundResource(R.drawable.back_true_answer);
                    }else if (tw_ans3.getText().toString().equals(result.get(nn).getHi())){
                        relativeLayout_ans3.setBackgroundResource(R.drawable.back_true_answer);
                    }else if (tw_ans4.getText().toString().equals(result.get(nn).getHi())){
                        relativeLayout_ans4.setBackgroundResource(R.drawable.back_true_answer);
                    }
                }
            }else if (tw0.getId()==R.id.textview_q2_activity_exam){
                if (tw_ans2.getText().toString().equals(result.get(nn).getHi())){
                    relativeLayout_ans2.setBackgroundResource(R.drawable.back_true_answer);
                    tw_num_true_answer.setText(String.valueOf(Integer.parseInt(tw_num_true_answer.getText().toString())+1));
                }else {
                    tw_num_wrong_answer.setText(String.valueOf(Integer.parseInt(tw_num_wrong_answer.getText().toString())+1));
                    relativeLayout_ans2.setBackgroundResource(R.drawable.back_wrong_answer);
                    if (tw_ans1.getText().toString().equals(result.get(nn).getHi())){
                        relativeLayout_ans1.setBackgroundResource(R.drawable.back_true_answer);
                    }else if (tw_ans3.getText().toString().equals(result.get(nn).getHi())){
                        relativeLayout_ans3.setBackgroundResource(R.drawable.back_true_answer);
                    }else if (tw_ans4.getText().toString().equals(result.get(nn).getHi())){
                        relativeLayout_ans4.setBackgroundResource(R.drawable.back_true_answer);
                    }
                }
            }else if (tw0.getId()==R.id.textview_q3_activity_exam){
                if (tw_ans3.getText().toString().equals(result.get(nn).getHi())){
                    relativeLayout_ans3.setBackgroundResource(R.drawable.back_true_answer);
                    tw_num_true_answer.setText(String.valueOf(Integer.parseInt(tw_num_true_answer.getText().toString())+1));
                }else {
                    tw_num_wrong_answer.setText(String.valueOf(Integer.parseInt(tw_num_wrong_answer.getText().toString())+1));
                    relativeLayout_ans3.setBackgroundResource(R.drawable.back_wrong_answer);
                    if (tw_ans1.getText().toString().equals(result.get(nn).getHi())){
                        relativeLayout_ans1.setBackgroundResource(R.drawable.back_true_answer);
                    }else if (tw_ans2.getText().toString().equals(result.get(nn).getHi())){
                        relativeLayout_ans2.setBackgroundResource(R.drawable.back_true_answer);
                    }else if (tw_ans4.getText().toString().equals(result.get(nn).getHi())){
                        relativeLayout_ans4.setBackgroundResource(R.drawable.back_true_answer);
                    }
                }
            }else if (tw0.getId()==R.id.textview_q4_activity_exam){
                if (tw_ans4.getText().toString().equals(result.get(nn).getHi())){
                    relativeLayout_ans4.setBackgroundResource(R.drawable.back_true_answer);
                    tw_num_true_answer.setText(String.valueOf(Integer.parseInt(tw_num_true_answer.getText().toString())+1));
                }else {
                    tw_num_wrong_answer.setText(String.valueOf(Integer.parseInt(tw_num_wrong_answer.getText().toString())+1));
                    relativeLayout_ans4.setBackgroundResource(R.drawable.back_wrong_answer);
                    if (tw_ans1.getText().toString().equals(result.get(nn).getHi())){
                        relativeLayout_ans1.setBackgroundResource(R.drawable.back_true_answer);
                    }else if (tw_ans2.getText().toString().equals(result.get(nn).getHi())){
                        relativeLayout_ans2.setBackgroundResource(R.drawable.back_true_answer);
                    }else if (tw_ans3.getText().toString().equals(result.get(nn).getHi())){
                        relativeLayout_ans3.setBackgroundResource(R.drawable.back_true_answer);
                    }
                }
            }

        }else if (language.equals("fr")){

            if (tw0.getId()==R.id.textview_q1_activity_exam){
                // The tapped text is read back from the view, so this works only while the slot
                // still shows what next_question placed there.
                if (tw_ans1.getText().toString().equals(result.get(nn).getFr())){
                    relativeLayout_ans1.setBackgroundResource(R.drawable.back_true_answer);
                    tw_num_true_answer.setText(String.valueOf(Integer.parseInt(tw_num_true_answer.getText().toString())+1));
                }else {
                    tw_num_wrong_answer.setText(String.valueOf(Integer.parseInt(tw_num_wrong_answer.getText().toString())+1));
                    relativeLayout_ans1.setBackgroundResource(R.drawable.back_wrong_answer);
                    if (tw_ans2.getText().toString().equals(result.get(nn).getFr())){
                        relativeLayout_ans2.setBackgroundResource(R.drawable.back_true_answer);
                    }else if (tw_ans3.getText().toString().equals(result.get(nn).getFr())){
                        relativeLayout_ans3.setBackgroundResource(R.drawable.back_true_answer);
                    }else if (tw_ans4.getText().toString().equals(result.get(nn).getFr())){
                        relativeLayout_ans4.setBackgroundResource(R.drawable.back_true_answer);
                    }
                }
            }else if (tw0.getId()==R.id.textview_q2_activity_exam){
                if (tw_ans2.getText().toString().equals(result.get(nn).getFr())){
                    relativeLayout_ans2.setBackgroundResource(R.drawable.back_true_answer);
                    tw_num_true_answer.setText(String.valueOf(Integer.parseInt(tw_num_true_answer.getText().toString())+1));
                }else {
                    tw_num_wrong_answer.setText(String.valueOf(Integer.parseInt(tw_num_wrong_answer.getText().toString())+1));
                    relativeLayout_ans2.setBackgroundResource(R.drawable.back_wrong_answer);
                    if (tw_ans1.getText().toString().equals(result.get(nn).getFr())){
                        relativeLayout_ans1.setBackgroundResource(R.drawable.back_true_answer);
                    }else if (tw_ans3.getText().toString().equals(result.get(nn).getFr())){
                        relativeLayout_ans3.setBackgroundResource(R.drawable.back_true_answer);
                    }else if (tw_ans4.getText().toString().equals(result.get(nn).getFr())){
                        relativeLayout_ans4.setBackgroundResource(R.drawable.back_true_answer);
                    }
                }
            }else if (tw0.getId()==R.id.textview_q3_activity_exam){
                if (tw_ans3.getText().toString().equals(result.get(nn).getFr())){
                    relativeLayout_ans3.setBackgroundResource(R.drawable.back_true_answer);
                    tw_num_true_answer.setText(String.valueOf(Integer.parseInt(tw_num_true_answer.getText().toString())+1));
                }else {
                    tw_num_wrong_answer.setText(String.valueOf(Integer.parseInt(tw_num_wrong_answer.getText().toString())+1));
                    relativeLayout_ans3.setBackgroundResource(R.drawable.back_wrong_answer);
                    if (tw_ans1.getText().toString().equals(result.get(nn).getFr())){
                        relativeLayout_ans1.setBackgroundResource(R.drawable.back_true_answer);
                    }else if (tw_ans2.getText().toString().equals(result.get(nn).getFr())){
                        relativeLayout_ans2.setBackgroundResource(R.drawable.back_true_answer);
                    }else if (tw_ans4.getText().toString().equals(result.get(nn).getFr())){
                        relativeLayout_ans4.setBackgroundResource(R.drawable.back_true_answer);
                    }
                }
            }else if (tw0.getId()==R.id.textview_q4_activity_exam){
                if (tw_ans4.getText().toString().equals(result.get(nn).getFr())){
                    relativeLayout_ans4.setBackgroundResource(R.drawable.back_true_answer);
                    tw_num_true_answer.setText(String.valueOf(Integer.parseInt(tw_num_true_answer.getText().toString())+1));
                }else {
                    tw_num_wrong_answer.setText(String.valueOf(Integer.parseInt(tw_num_wrong_answer.getText().toString())+1));
                    relativeLayout_ans4.setBackgroundResource(R.drawable.back_wrong_answer);
                    if (tw_ans1.getText().toString().equals(result.get(nn).getFr())){
                        relativeLayout_ans1.setBackgroundResource(R.drawable.back_true_answer);
                    }else if (tw_ans2.getText().toString().equals(result.get(nn).getFr())){
                        relativeLayout_ans2.setBackgroundResource(R.drawable.back_true_answer);
                    }else if (tw_ans3.getText().toString().equals(result.get(nn).getFr())){
                        relativeLayout_ans3.setBackgroundResource(R.drawable.back_true_answer);
                    }
                }
            }

        }else if (language.equals("zh")){

            if (tw0.getId()==R.id.textview_q1_activity_exam){
                // Text equality here is exact and case-sensitive, as String.equals is. The
                // comparison works because the same getter filled the slot.
                if (tw_ans1.getText().toString().equals(result.get(nn).getZh())){
                    relativeLayout_ans1.setBackgroundResource(R.drawable.back_true_answer);
                    tw_num_true_answer.setText(String.valueOf(Integer.parseInt(tw_num_true_answer.getText().toString())+1));
                }else {
                    tw_num_wrong_answer.setText(String.valueOf(Integer.parseInt(tw_num_wrong_answer.getText().toString())+1));
                    relativeLayout_ans1.setBackgroundResource(R.drawable.back_wrong_answer);
                    if (tw_ans2.getText().toString().equals(result.get(nn).getZh())){
                        relativeLayout_ans2.setBackgroundResource(R.drawable.back_true_answer);
                    }else if (tw_ans3.getText().toString().equals(result.get(nn).getZh())){
                        relativeLayout_ans3.setBackgroundResource(R.drawable.back_true_answer);
                    }else if (tw_ans4.getText().toString().equals(result.get(nn).getZh())){
                        relativeLayout_ans4.setBackgroundResource(R.drawable.back_true_answer);
                    }
                }
            }else if (tw0.getId()==R.id.textview_q2_activity_exam){
                if (tw_ans2.getText().toString().equals(result.get(nn).getZh())){
                    relativeLayout_ans2.setBackgroundResource(R.drawable.back_true_answer);
                    tw_num_true_answer.setText(String.valueOf(Integer.parseInt(tw_num_true_answer.getText().toString())+1));
                }else {
                    tw_num_wrong_answer.setText(String.valueOf(Integer.parseInt(tw_num_wrong_answer.getText().toString())+1));
                    relativeLayout_ans2.setBackgroundResource(R.drawable.back_wrong_answer);
                    if (tw_ans1.getText().toString().equals(result.get(nn).getZh())){
                        relativeLayout_ans1.setBackgroundResource(R.drawable.back_true_answer);
                    }else if (tw_ans3.getText().toString().equals(result.get(nn).getZh())){
                        relativeLayout_ans3.setBackgroundResource(R.drawable.back_true_answer);
                    }else if (tw_ans4.getText().toString().equals(result.get(nn).getZh())){
                        relativeLayout_ans4.setBackgroundResource(R.drawable.back_true_answer);
                    }
                }
            }else if (tw0.getId()==R.id.textview_q3_activity_exam){
                if (tw_ans3.getText().toString().equals(result.get(nn).getZh())){
                    relativeLayout_ans3.setBackgroundResource(R.drawable.back_true_answer);
                    tw_num_true_answer.setText(String.valueOf(Integer.parseInt(tw_num_true_answer.getText().toString())+1));
                }else {
                    tw_num_wrong_answer.setText(String.valueOf(Integer.parseInt(tw_num_wrong_answer.getText().toString())+1));
                    relativeLayout_ans3.setBackgroundResource(R.drawable.back_wrong_answer);
                    if (tw_ans1.getText().toString().equals(result.get(nn).getZh())){
                        relativeLayout_ans1.setBackgroundResource(R.drawable.back_true_answer);
                    }else if (tw_ans2.getText().toString().equals(result.get(nn).getZh())){
                        relativeLayout_ans2.setBackgroundResource(R.drawable.back_true_answer);
                    }else if (tw_ans4.getText().toString().equals(result.get(nn).getZh())){
                        relativeLayout_ans4.setBackgroundResource(R.drawable.back_true_answer);
                    }
                }
            }else if (tw0.getId()==R.id.textview_q4_activity_exam){
                if (tw_ans4.getText().toString().equals(result.get(nn).getZh())){
                    relativeLayout_ans4.setBackgroundResource(R.drawable.back_true_answer);
                    tw_num_true_answer.setText(String.valueOf(Integer.parseInt(tw_num_true_answer.getText().toString())+1));
                }else {
                    tw_num_wrong_answer.setText(String.valueOf(Integer.parseInt(tw_num_wrong_answer.getText().toString())+1));
                    relativeLayout_ans4.setBackgroundResource(R.drawable.back_wrong_answer);
                    if (tw_ans1.getText().toString().equals(result.get(nn).getZh())){
                        relativeLayout_ans1.setBackgroundResource(R.drawable.back_true_answer);
                    }else if (tw_ans2.getText().toString().equals(result.get(nn).getZh())){
                        relativeLayout_ans2.setBackgroundResource(R.drawable.back_true_answer);
                    }else if (tw_ans3.getText().toString().equals(result.get(nn).getZh())){
                        relativeLayout_ans3.setBackgroundResource(R.drawable.back_true_answer);
                    }
                }
            }

        }else if (language.equals("tr")){

            if (tw0.getId()==R.id.textview_q1_activity_exam){
                // Slot 1 of the 'tr' branch. A match changes only the true counter and this slot's
                // background.
                if (tw_ans1.getText().toString().equals(result.get(nn).getTr())){
                    relativeLayout_ans1.setBackgroundResource(R.drawable.back_true_answer);
                    tw_num_true_answer.setText(String.valueOf(Integer.parseInt(tw_num_true_answer.getText().toString())+1));
                }else {
                    tw_num_wrong_answer.setText(String.valueOf(Integer.parseInt(tw_num_wrong_answer.getText().toString())+1));
                    relativeLayout_ans1.setBackgroundResource(R.drawable.back_wrong_answer);
                    if (tw_ans2.getText().toString().equals(result.get(nn).getTr())){
                        relativeLayout_ans2.setBackgroundResource(R.drawable.back_true_answer);
                    }else if (tw_ans3.getText().toString().equals(result.get(nn).getTr())){
                        relativeLayout_ans3.setBackgroundResource(R.drawable.back_true_answer);
                    }else if (tw_ans4.getText().toString().equals(result.get(nn).getTr())){
                        relativeLayout_ans4.setBackgroundResource(R.drawable.back_true_answer);
                    }
                }
            }else if (tw0.getId()==R.id.textview_q2_activity_exam){
                if (tw_ans2.getText().toString().equals(result.get(nn).getTr())){
                    relativeLayout_ans2.setBackgroundResource(R.drawable.back_true_answer);
                    tw_num_true_answer.setText(String.valueOf(Integer.parseInt(tw_num_true_answer.getText().toString())+1));
                }else {
                    tw_num_wrong_answer.setText(String.valueOf(Integer.parseInt(tw_num_wrong_answer.getText().toString())+1));
                    relativeLayout_ans2.setBackgroundResource(R.drawable.back_wrong_answer);
                    if (tw_ans1.getText().toString().equals(result.get(nn).getTr())){
                        relativeLayout_ans1.setBackgroundResource(R.drawable.back_true_answer);
                    }else if (tw_ans3.getText().toString().equals(result.get(nn).getTr())){
                        relativeLayout_ans3.setBackgroundResource(R.drawable.back_true_answer);
                    }else if (tw_ans4.getText().toString().equals(result.get(nn).getTr())){
                        relativeLayout_ans4.setBackgroundResource(R.drawable.back_true_answer);
                    }
                }
            }else if (tw0.getId()==R.id.textview_q3_activity_exam){
                if (tw_ans3.getText().toString().equals(result.get(nn).getTr())){
                    relativeLayout_ans3.setBackgroundResource(R.drawable.back_true_answer);
                    tw_num_true_answer.setText(String.valueOf(Integer.parseInt(tw_num_true_answer.getText().toString())+1));
                }else {
                    tw_num_wrong_answer.setText(String.valueOf(Integer.parseInt(tw_num_wrong_answer.getText().toString())+1));
                    relativeLayout_ans3.setBackgroundResource(R.drawable.back_wrong_answer);
                    if (tw_ans1.getText().toString().equals(result.get(nn).getTr())){
                        relativeLayout_ans1.setBackgroundResource(R.drawable.back_true_answer);
                    }else if (tw_ans2.getText().toString().equals(result.get(nn).getTr())){
                        relativeLayout_ans2.setBackgroundResource(R.drawable.back_true_answer);
                    }else if (tw_ans4.getText().toString().equals(result.get(nn).getTr())){
                        relativeLayout_ans4.setBackgroundResource(R.drawable.back_true_answer);
                    }
                }
            }else if (tw0.getId()==R.id.textview_q4_activity_exam){
                if (tw_ans4.getText().toString().equals(result.get(nn).getTr())){
                    relativeLayout_ans4.setBackgroundResource(R.drawable.back_true_answer);
                    tw_num_true_answer.setText(String.valueOf(Integer.parseInt(tw_num_true_answer.getText().toString())+1));
                }else {
                    tw_num_wrong_answer.setText(String.valueOf(Integer.parseInt(tw_num_wrong_answer.getText().toString())+1));
                    relativeLayout_ans4.setBackgroundResource(R.drawable.back_wrong_answer);
                    if (tw_ans1.getText().toString().equals(result.get(nn).getTr())){
                        relativeLayout_ans1.setBackgroundResource(R.drawable.back_true_answer);
                    }else if (tw_ans2.getText().toString().equals(result.get(nn).getTr())){
                        relativeLayout_ans2.setBackgroundResource(R.drawable.back_true_answer);
                    }else if (tw_ans3.getText().toString().equals(result.get(nn).getTr())){
                        relativeLayout_ans3.setBackgroundResource(R.drawable.back_true_answer);
                    }
                }
            }

        } else if (language.equals("ar")){

            if (tw0.getId()==R.id.textview_q1_activity_exam){
                // Slot 1 of the 'ar' branch. On a wrong tap, the scan that follows always finds
                // slot rn, since that slot holds this word's getAr() text.
                if (tw_ans1.getText().toString().equals(result.get(nn).getAr())){
                    relativeLayout_ans1.setBackgroundResource(R.drawable.back_true_answer);
                    tw_num_true_answer.setText(String.valueOf(Integer.parseInt(tw_num_true_answer.getText().toString())+1));
                }else {
                    tw_num_wrong_answer.setText(String.valueOf(Integer.parseInt(tw_num_wrong_answer.getText().toString())+1));
                    relativeLayout_ans1.setBackgroundResource(R.drawable.back_wrong_answer);
                    if (tw_ans2.getText().toString().equals(result.get(nn).getAr())){
                        relativeLayout_ans2.setBackgroundResource(R.drawable.back_true_answer);
                    }else if (tw_ans3.getText().toString().equals(result.get(nn).getAr())){
                        relativeLayout_ans3.setBackgroundResource(R.drawable.back_true_answer);
                    }else if (tw_ans4.getText().toString().equals(result.get(nn).getAr())){
                        relativeLayout_ans4.setBackgroundResource(R.drawable.back_true_answer);
                    }
                }
            }else if (tw0.getId()==R.id.textview_q2_activity_exam){
                if (tw_ans2.getText().toString().equals(result.get(nn).getAr())){
                    relativeLayout_ans2.setBackgroundResource(R.drawable.back_true_answer);
                    tw_num_true_answer.setText(String.valueOf(Integer.parseInt(tw_num_true_answer.getText().toString())+1));
                }else {
                    tw_num_wrong_answer.setText(String.valueOf(Integer.parseInt(tw_num_wrong_answer.getText().toString())+1));
                    relativeLayout_ans2.setBackgroundResource(R.drawable.back_wrong_answer);
                    if (tw_ans1.getText().toString().equals(result.get(nn).getAr())){
                        relativeLayout_ans1.setBackgroundResource(R.drawable.back_true_answer);
                    }else if (tw_ans3.getText().toString().equals(result.get(nn).getAr())){
                        relativeLayout_ans3.setBackgroundResource(R.drawable.back_true_answer);
                    }else if (tw_ans4.getText().toString().equals(result.get(nn).getAr())){
                        relativeLayout_ans4.setBackgroundResource(R.drawable.back_true_answer);
                    }
                }
            }else if (tw0.getId()==R.id.textview_q3_activity_exam){
                if (tw_ans3.getText().toString().equals(result.get(nn).getAr())){
                    relativeLayout_ans3.setBackgroundResource(R.drawable.back_true_answer);
                    tw_num_true_answer.setText(String.valueOf(Integer.parseInt(tw_num_true_answer.getText().toString())+1));
                }else {
                    tw_num_wrong_answer.setText(String.valueOf(Integer.parseInt(tw_num_wrong_answer.getText().toString())+1));
                    relativeLayout_ans3.setBackgroundResource(R.drawable.back_wrong_answer);
                    if (tw_ans1.getText().toString().equals(result.get(nn).getAr())){
                        relativeLayout_ans1.setBackgroundResource(R.drawable.back_true_answer);
                    }else if (tw_ans2.getText().toString().equals(result.get(nn).getAr())){
                        relativeLayout_ans2.setBackgroundResource(R.drawable.back_true_answer);
                    }else if (tw_ans4.getText().toString().equals(result.get(nn).getAr())){
                        relativeLayout_ans4.setBackgroundResource(R.drawable.back_true_answer);
                    }
                }
            }else if (tw0.getId()==R.id.textview_q4_activity_exam){
                if (tw_ans4.getText().toString().equals(result.get(nn).getAr())){
                    relativeLayout_ans4.setBackgroundResource(R.drawable.back_true_answer);
                    tw_num_true_answer.setText(String.valueOf(Integer.parseInt(tw_num_true_answer.getText().toString())+1));
                }else {
                    tw_num_wrong_answer.setText(String.valueOf(Integer.parseInt(tw_num_wrong_answer.getText().toString())+1));
                    relativeLayout_ans4.setBackgroundResource(R.drawable.back_wrong_answer);
                    if (tw_ans1.getText().toString().equals(result.get(nn).getAr())){
                        relativeLayout_ans1.setBackgroundResource(R.drawable.back_true_answer);
                    }else if (tw_ans2.getText().toString().equals(result.get(nn).getAr())){
                        relativeLayout_ans2.setBackgroundResource(R.drawable.back_true_answer);
                    }else if (tw_ans3.getText().toString().equals(result.get(nn).getAr())){
                        relativeLayout_ans3.setBackgroundResource(R.drawable.back_true_answer);
                    }
                }
            }

            } else if (language.equals("fa")){

            if (tw0.getId()==R.id.textview_q1_activity_exam){
                // Slot 1 of the 'fa' branch.
                if (tw_ans1.getText().toString().equals(result.get(nn).getFa())){
                    relativeLayout_ans1.setBackgroundResource(R.drawable.back_true_answer);
                    tw_num_true_answer.setText(String.valueOf(Integer.parseInt(tw_num_true_answer.getText().toString())+1));
                }else {
                    tw_num_wrong_answer.setText(String.valueOf(Integer.parseInt(tw_num_wrong_answer.getText().toString())+1));
                    relativeLayout_ans1.setBackgroundResource(R.drawable.back_wrong_answer);
                    if (tw_ans2.getText().toString().equals(result.get(nn).getFa())){
                        relativeLayout_ans2.setBackgroundResource(R.drawable.back_true_answer);
                    }else if (tw_ans3.getText().toString().equals(result.get(nn).getFa())){
                        relativeLayout_ans3.setBackgroundResource(R.drawable.back_true_answer);
                    }else if (tw_ans4.getText().toString().equals(result.get(nn).getFa())){
                        relativeLayout_ans4.setBackgroundResource(R.drawable.back_true_answer);
                    }
                }
            }else if (tw0.getId()==R.id.textview_q2_activity_exam){
                if (tw_ans2.getText().toString().equals(result.get(nn).getFa())){
                    relativeLayout_ans2.setBackgroundResource(R.drawable.back_true_answer);
                    tw_num_true_answer.setText(String.valueOf(Integer.parseInt(tw_num_true_answer.getText().toString())+1));
                }else {
                    tw_num_wrong_answer.setText(String.valueOf(Integer.parseInt(tw_num_wrong_answer.getText().toString())+1));
                    relativeLayout_ans2.setBackgroundResource(R.drawable.back_wrong_answer);
                    if (tw_ans1.getText().toString().equals(result.get(nn).getFa())){
                        relativeLayout_ans1.setBackgroundResource(R.drawable.back_true_answer);
                    }else if (tw_ans3.getText().toString().equals(result.get(nn).getFa())){
                        relativeLayout_ans3.setBackgroundResource(R.drawable.back_true_answer);
                    }else if (tw_ans4.getText().toString().equals(result.get(nn).getFa())){
                        relativeLayout_ans4.setBackgroundResource(R.drawable.back_true_answer);
                    }
                }
            }else if (tw0.getId()==R.id.textview_q3_activity_exam){
                if (tw_ans3.getText().toString().equals(result.get(nn).getFa())){
                    relativeLayout_ans3.setBackgroundResource(R.drawable.back_true_answer);
                    tw_num_true_answer.setText(String.valueOf(Integer.parseInt(tw_num_true_answer.getText().toString())+1));
                }else {
                    tw_num_wrong_answer.setText(String.valueOf(Integer.parseInt(tw_num_wrong_answer.getText().toString())+1));
                    relativeLayout_ans3.setBackgroundResource(R.drawable.back_wrong_answer);
                    if (tw_ans1.getText().toString().equals(result.get(nn).getFa())){
                        relativeLayout_ans1.setBackgroundResource(R.drawable.back_true_answer);
                    }else if (tw_ans2.getText().toString().equals(result.get(nn).getFa())){
                        relativeLayout_ans2.setBackgroundResource(R.drawable.back_true_answer);
                    }else if (tw_ans4.getText().toString().equals(result.get(nn).getFa())){
                        relativeLayout_ans4.setBackgroundResource(R.drawable.back_true_answer);
                    }
                }
            }else if (tw0.getId()==R.id.textview_q4_activity_exam){
                if (tw_ans4.getText().toString().equals(result.get(nn).getFa())){
                    relativeLayout_ans4.setBackgroundResource(R.drawable.back_true_answer);
                    tw_num_true_answer.setText(String.valueOf(Integer.parseInt(tw_num_true_answer.getText().toString())+1));
                }else {
                    tw_num_wrong_answer.setText(String.valueOf(Integer.parseInt(tw_num_wrong_answer.getText().toString())+1));
                    relativeLayout_ans4.setBackgroundResource(R.drawable.back_wrong_answer);
                    if (tw_ans1.getText().toString().equals(result.get(nn).getFa())){
                        relativeLayout_ans1.setBackgroundResource(R.drawable.back_true_answer);
                    }else if (tw_ans2.getText().toString().equals(result.get(nn).getFa())){
                        relativeLayout_ans2.setBackgroundResource(R.drawable.back_true_answer);
                    }else if (tw_ans3.getText().toString().equals(result.get(nn).getFa())){
                        relativeLayout_ans3.setBackgroundResource(R.drawable.back_true_answer);
                    }
                }
            }

            } else if (language.equals("es")){

            if (tw0.getId()==R.id.textview_q1_activity_exam){
                // Slot 1 of the 'es' branch. The view id check assumes the tapped view is one of
                // the four tw_ans views, which are the only callers' arguments.
                if (tw_ans1.getText().toString().equals(result.get(nn).getEs())){
                    relativeLayout_ans1.setBackgroundResource(R.drawable.back_true_answer);
                    tw_num_true_answer.setText(String.valueOf(Integer.parseInt(tw_num_true_answer.getText().toString())+1));
                }else {
                    tw_num_wrong_answer.setText(String.valueOf(Integer.parseInt(tw_num_wrong_answer.getText().toString())+1));
                    relativeLayout_ans1.setBackgroundResource(R.drawable.back_wrong_answer);
                    if (tw_ans2.getText().toString().equals(result.get(nn).getEs())){
                        relativeLayout_ans2.setBackgroundResource(R.drawable.back_true_answer);
                    }else if (tw_ans3.getText().toString().equals(result.get(nn).getEs())){
                        relativeLayout_ans3.setBackgroundResource(R.drawable.back_true_answer);
                    }else if (tw_ans4.getText().toString().equals(result.get(nn).getEs())){
                        relativeLayout_ans4.setBackgroundResource(R.drawable.back_true_answer);
                    }
                }
            }else if (tw0.getId()==R.id.textview_q2_activity_exam){
                if (tw_ans2.getText().toString().equals(result.get(nn).getEs())){
                    relativeLayout_ans2.setBackgroundResource(R.drawable.back_true_answer);
                    tw_num_true_answer.setText(String.valueOf(Integer.parseInt(tw_num_true_answer.getText().toString())+1));
                }else {
                    tw_num_wrong_answer.setText(String.valueOf(Integer.parseInt(tw_num_wrong_answer.getText().toString())+1));
                    relativeLayout_ans2.setBackgroundResource(R.drawable.back_wrong_answer);
                    if (tw_ans1.getText().toString().equals(result.get(nn).getEs())){
                        relativeLayout_ans1.setBackgroundResource(R.drawable.back_true_answer);
                    }else if (tw_ans3.getText().toString().equals(result.get(nn).getEs())){
                        relativeLayout_ans3.setBackgroundResource(R.drawable.back_true_answer);
                    }else if (tw_ans4.getText().toString().equals(result.get(nn).getEs())){
                        relativeLayout_ans4.setBackgroundResource(R.drawable.back_true_answer);
                    }
                }
            }else if (tw0.getId()==R.id.textview_q3_activity_exam){
                if (tw_ans3.getText().toString().equals(result.get(nn).getEs())){
                    relativeLayout_ans3.setBackgroundResource(R.drawable.back_true_answer);
                    tw_num_true_answer.setText(String.valueOf(Integer.parseInt(tw_num_true_answer.getText().toString())+1));
                }else {
                    tw_num_wrong_answer.setText(String.valueOf(Integer.parseInt(tw_num_wrong_answer.getText().toString())+1));
                    relativeLayout_ans3.setBackgroundResource(R.drawable.back_wrong_answer);
                    if (tw_ans1.getText().toString().equals(result.get(nn).getEs())){
                        relativeLayout_ans1.setBackgroundResource(R.drawable.back_true_answer);
                    }else if (tw_ans2.getText().toString().equals(result.get(nn).getEs())){
                        relativeLayout_ans2.setBackgroundResource(R.drawable.back_true_answer);
                    }else if (tw_ans4.getText().toString().equals(result.get(nn).getEs())){
                        relativeLayout_ans4.setBackgroundResource(R.drawable.back_true_answer);
                    }
                }
            }else if (tw0.getId()==R.id.textview_q4_activity_exam){
                if (tw_ans4.getText().toString().equals(result.get(nn).getEs())){
                    relativeLayout_ans4.setBackgroundResource(R.drawable.back_true_answer);
                    tw_num_true_answer.setText(String.valueOf(Integer.parseInt(tw_num_true_answer.getText().toString())+1));
                }else {
                    tw_num_wrong_answer.setText(String.valueOf(Integer.parseInt(tw_num_wrong_answer.getText().toString())+1));
                    relativeLayout_ans4.setBackgroundResource(R.drawable.back_wrong_answer);
                    if (tw_ans1.getText().toString().equals(result.get(nn).getEs())){
                        relativeLayout_ans1.setBackgroundResource(R.drawable.back_true_answer);
                    }else if (tw_ans2.getText().toString().equals(result.get(nn).getEs())){
                        relativeLayout_ans2.setBackgroundResource(R.drawable.back_true_answer);
                    }else if (tw_ans3.getText().toString().equals(result.get(nn).getEs())){
                        relativeLayout_ans3.setBackgroundResource(R.drawable.back_true_answer);
                    }
                }
            }

            }else if (language.equals("nl")){

            if (tw0.getId()==R.id.textview_q1_activity_exam){
                // Slot 1 of the 'nl' branch.
                if (tw_ans1.getText().toString().equals(result.get(nn).getNl())){
                    relativeLayout_ans1.setBackgroundResource(R.drawable.back_true_answer);
                    tw_num_true_answer.setText(String.valueOf(Integer.parseInt(tw_num_true_answer.getText().toString())+1));
                }else {
                    tw_num_wrong_answer.setText(String.valueOf(Integer.parseInt(tw_num_wrong_answer.getText().toString())+1));
                    relativeLayout_ans1.setBackgroundResource(R.drawable.back_wrong_answer);
                    if (tw_ans2.getText().toString().equals(result.get(nn).getNl())){
                        relativeLayout_ans2.setBackgroundResource(R.drawable.back_true_answer);
                    }else if (tw_ans3.getText().toString().equals(result.get(nn).getNl())){
                        relativeLayout_ans3.setBackgroundResource(R.drawable.back_true_answer);
                    }else if (tw_ans4.getText().toString().equals(result.get(nn).getNl())){
                        relativeLayout_ans4.setBackgroundResource(R.drawable.back_true_answer);
                    }
                }
            }else if (tw0.getId()==R.id.textview_q2_activity_exam){
                if (tw_ans2.getText().toString().equals(result.get(nn).getNl())){
                    relativeLayout_ans2.setBackgroundResource(R.drawable.back_true_answer);
                    tw_num_true_answer.setText(String.valueOf(Integer.parseInt(tw_num_true_answer.getText().toString())+1));
                }else {
                    tw_num_wrong_answer.setText(String.valueOf(Integer.parseInt(tw_num_wrong_answer.getText().toString())+1));
                    relativeLayout_ans2.setBackgroundResource(R.drawable.back_wrong_answer);
                    if (tw_ans1.getText().toString().equals(result.get(nn).getNl())){
                        relativeLayout_ans1.setBackgroundResource(R.drawable.back_true_answer);
                    }else if (tw_ans3.getText().toString().equals(result.get(nn).getNl())){
                        relativeLayout_ans3.setBackgroundResource(R.drawable.back_true_answer);
                    }else if (tw_ans4.getText().toString().equals(result.get(nn).getNl())){
                        relativeLayout_ans4.setBackgroundResource(R.drawable.back_true_answer);
                    }
                }
            }else if (tw0.getId()==R.id.textview_q3_activity_exam){
                if (tw_ans3.getText().toString().equals(result.get(nn).getNl())){
                    relativeLayout_ans3.setBackgroundResource(R.drawable.back_true_answer);
                    tw_num_true_answer.setText(String.valueOf(Integer.parseInt(tw_num_true_answer.getText().toString())+1));
                }else {
                    tw_num_wrong_answer.setText(String.valueOf(Integer.parseInt(tw_num_wrong_answer.getText().toString())+1));
                    relativeLayout_ans3.setBackgroundResource(R.drawable.back_wrong_answer);
                    if (tw_ans1.getText().toString().equals(result.get(nn).getNl())){
                        relativeLayout_ans1.setBackgroundResource(R.drawable.back_true_answer);
                    }else if (tw_ans2.getText().toString().equals(result.get(nn).getNl())){
                        relativeLayout_ans2.setBackgroundResource(R.drawable.back_true_answer);
                    }else if (tw_ans4.getText().toString().equals(result.get(nn).getNl())){
                        relativeLayout_ans4.setBackgroundResource(R.drawable.back_true_answer);
                    }
                }
            }else if (tw0.getId()==R.id.textview_q4_activity_exam){
                if (tw_ans4.getText().toString().equals(result.get(nn).getNl())){
                    relativeLayout_ans4.setBackgroundResource(R.drawable.back_true_answer);
                    tw_num_true_answer.setText(String.valueOf(Integer.parseInt(tw_num_true_answer.getText().toString())+1));
                }else {
                    tw_num_wrong_answer.setText(String.valueOf(Integer.parseInt(tw_num_wrong_answer.getText().toString())+1));
                    relativeLayout_ans4.setBackgroundResource(R.drawable.back_wrong_answer);
                    if (tw_ans1.getText().toString().equals(result.get(nn).getNl())){
                        relativeLayout_ans1.setBackgroundResource(R.drawable.back_true_answer);
                    }else if (tw_ans2.getText().toString().equals(result.get(nn).getNl())){
                        relativeLayout_ans2.setBackgroundResource(R.drawable.back_true_answer);
                    }else if (tw_ans3.getText().toString().equals(result.get(nn).getNl())){
                        relativeLayout_ans3.setBackgroundResource(R.drawable.back_true_answer);
                    }
                }
            }

            }else if (language.equals("it")){

            if (tw0.getId()==R.id.textview_q1_activity_exam){
                // Slot 1 of the 'it' branch.
                if (tw_ans1.getText().toString().equals(result.get(nn).getIt())){
                    relativeLayout_ans1.setBackgroundResource(R.drawable.back_true_answer);
                    tw_num_true_answer.setText(String.valueOf(Integer.parseInt(tw_num_true_answer.getText().toString())+1));
                }else {
                    tw_num_wrong_answer.setText(String.valueOf(Integer.parseInt(tw_num_wrong_answer.getText().toString())+1));
                    relativeLayout_ans1.setBackgroundResource(R.drawable.back_wrong_answer);
                    if (tw_ans2.getText().toString().equals(result.get(nn).getIt())){
                        relativeLayout_ans2.setBackgroundResource(R.drawable.back_true_answer);
                    }else if (tw_ans3.getText().toString().equals(result.get(nn).getIt())){
                        relativeLayout_ans3.setBackgroundResource(R.drawable.back_true_answer);
                    }else if (tw_ans4.getText().toString().equals(result.get(nn).getIt())){
                        relativeLayout_ans4.setBackgroundResource(R.drawable.back_true_answer);
                    }
                }
            }else if (tw0.getId()==R.id.textview_q2_activity_exam){
                if (tw_ans2.getText().toString().equals(result.get(nn).getIt())){
                    relativeLayout_ans2.setBackgroundResource(R.drawable.back_true_answer);
                    tw_num_true_answer.setText(String.valueOf(Integer.parseInt(tw_num_true_answer.getText().toString())+1));
                }else {
                    tw_num_wrong_answer.setText(String.valueOf(Integer.parseInt(tw_num_wrong_answer.getText().toString())+1));
                    relativeLayout_ans2.setBackgroundResource(R.drawable.back_wrong_answer);
                    if (tw_ans1.getText().toString().equals(result.get(nn).getIt())){
                        relativeLayout_ans1.setBackgroundResource(R.drawable.back_true_answer);
                    }else if (tw_ans3.getText().toString().equals(result.get(nn).getIt())){
                        relativeLayout_ans3.setBackgroundResource(R.drawable.back_true_answer);
                    }else if (tw_ans4.getText().toString().equals(result.get(nn).getIt())){
                        relativeLayout_ans4.setBackgroundResource(R.drawable.back_true_answer);
                    }
                }
            }else if (tw0.getId()==R.id.textview_q3_activity_exam){
                if (tw_ans3.getText().toString().equals(result.get(nn).getIt())){
                    relativeLayout_ans3.setBackgroundResource(R.drawable.back_true_answer);
                    tw_num_true_answer.setText(String.valueOf(Integer.parseInt(tw_num_true_answer.getText().toString())+1));
                }else {
                    tw_num_wrong_answer.setText(String.valueOf(Integer.parseInt(tw_num_wrong_answer.getText().toString())+1));
                    relativeLayout_ans3.setBackgroundResource(R.drawable.back_wrong_answer);
                    if (tw_ans1.getText().toString().equals(result.get(nn).getIt())){
                        relativeLayout_ans1.setBackgroundResource(R.drawable.back_true_answer);
                    }else if (tw_ans2.getText().toString().equals(result.get(nn).getIt())){
                        relativeLayout_ans2.setBackgroundResource(R.drawable.back_true_answer);
                    }else if (tw_ans4.getText().toString().equals(result.get(nn).getIt())){
                        relativeLayout_ans4.setBackgroundResource(R.drawable.back_true_answer);
                    }
                }
            }else if (tw0.getId()==R.id.textview_q4_activity_exam){
                if (tw_ans4.getText().toString().equals(result.get(nn).getIt())){
                    relativeLayout_ans4.setBackgroundResource(R.drawable.back_true_answer);
                    tw_num_true_answer.setText(String.valueOf(Integer.parseInt(tw_num_true_answer.getText().toString())+1));
                }else {
                    tw_num_wrong_answer.setText(String.valueOf(Integer.parseInt(tw_num_wrong_answer.getText().toString())+1));
                    relativeLayout_ans4.setBackgroundResource(R.drawable.back_wrong_answer);
                    if (tw_ans1.getText().toString().equals(result.get(nn).getIt())){
                        relativeLayout_ans1.setBackgroundResource(R.drawable.back_true_answer);
                    }else if (tw_ans2.getText().toString().equals(result.get(nn).getIt())){
                        relativeLayout_ans2.setBackgroundResource(R.drawable.back_true_answer);
                    }else if (tw_ans3.getText().toString().equals(result.get(nn).getIt())){
                        relativeLayout_ans3.setBackgroundResource(R.drawable.back_true_answer);
                    }
                }
            }

        }
        // This step runs after scoring in any branch, or when no branch matched. At index 99 the
        // quiz ends. The gate stays closed because no runnable is posted, so the last coloured
        // result stays on screen and later taps are ignored.
        if (nn==99){
            // The finished label is only made visible. The counters keep their final values for
            // the user to read.
            tw_test_finished.setVisibility(View.VISIBLE);
        }else {
            // nn is raised at once, before the delay, so the runnable and next_question both see
            // the new index. After answering question 0, nn becomes 1 and the label will read '2 /
            // 100'.
            nn=nn+1;
            // A Handler made without arguments binds to the calling thread's looper, here the main
            // thread in a click handler, so the runnable may touch views. The 2000 ms delay keeps
            // the coloured result visible before the next question.
            new Handler().postDelayed(new Runnable()
            {
                @Override
                public void run() {
                    // Reopening the gate, resetting all four backgrounds and drawing the new
                    // question all happen in one main-thread step. No tap can therefore land on
                    // old answer text under a reopened gate.
                    bool_work_answers = true;
                    // All four slots get the neutral background, because the scoring may have
                    // coloured up to two of them.
                    relativeLayout_ans1.setBackgroundResource(R.drawable.back_question);
                    relativeLayout_ans2.setBackgroundResource(R.drawable.back_question);
                    relativeLayout_ans3.setBackgroundResource(R.drawable.back_question);
                    relativeLayout_ans4.setBackgroundResource(R.drawable.back_question);
                    // Draws the question at the new index. Its parameter equals the field here, so
                    // both refer to the same word.
                    next_question(nn);
                }
            }, 2000);
        }
    }

}
