/*
 * Holds one word record that Gson decodes from the JSON arrays returned by getWords and by
 * getTests in ApiInterface. Each key named in @SerializedName maps onto a public String field that
 * a matching getter reads back. All values, including id and category, arrive as Strings, and any
 * key the response leaves out leaves its field null.
 */
package com.pelrelor.learningenglish2020.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Word {

    @SerializedName("en")
    @Expose
    public String en;
    @SerializedName("en_t")
    @Expose
    public String en_t;
    /**
     * Kept as the raw string from the response; nothing in this class builds a path or URL from
     * it.
     */
    @SerializedName("img")
    @Expose
    public String img;
    @SerializedName("es")
    @Expose
    public String es;
    @SerializedName("fa")
    @Expose
    public String fa;

    @SerializedName("fr")
    @Expose
    public String fr;
    @SerializedName("hi")
    @Expose
    public String hi;
    @SerializedName("tr")
    @Expose
    public String tr;
    @SerializedName("zh")
    @Expose
    public String zh;

    @SerializedName("ar")
    @Expose
    public String ar;

    @SerializedName("nl")
    @Expose
    public String nl;
    @SerializedName("it")
    @Expose
    public String it;
    /**
     * A plain String, not a nested Category, so the response must carry a string or number under
     * this key rather than an object.
     */
    @SerializedName("category")
    @Expose
    public String category;
    @SerializedName("id")
    @Expose
    public String id;


    public String getId() {
        return id;
    }

    public String getEn() {
        return en;
    }

    public String getEs() {
        return es;
    }

    public String getFa() {
        return fa;
    }

    public String getFr() {
        return fr;
    }

    public String getHi() {
        return hi;
    }

    public String getTr() {
        return tr;
    }

    public String getZh() {
        return zh;
    }

    public String getAr() {
        return ar;
    }

    public String getNl() {
        return nl;
    }

    public String getIt() {
        return it;
    }
    public String getImg() {
        return img;
    }
    public String getEn_t() {
        return en_t;
    }
    public String getCategory() {
        return category;
    }
}
