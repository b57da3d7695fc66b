/*
 * Declares the Retrofit endpoints. Each method sends a form-encoded POST to a relative PHP path on
 * the configured base URL. It returns a Call whose body Gson decodes into the model types, and
 * nothing is sent until the Call is executed or enqueued.
 */
package com.pelrelor.learningenglish2020.rest;

import com.pelrelor.learningenglish2020.models.Category;
import com.pelrelor.learningenglish2020.models.Splash;
import com.pelrelor.learningenglish2020.models.Word;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiInterface {

    @FormUrlEncoded
    @POST("get_categories.php")
    Call<List<Category>> getCategories(@Field("parent_cate_id") String last_id);

    @FormUrlEncoded
    @POST("get_words.php")
    Call<List<Word>> getWords(@Field("parent_cate_id") String last_id, @Field("num") String num);

    @FormUrlEncoded
    @POST("get_tests.php")
    Call<List<Word>> getTests(@Field("token") String token);

    @FormUrlEncoded
    @POST("get_splash.php")
    Call<Splash> getSplash(@Field("token") String token);

}
