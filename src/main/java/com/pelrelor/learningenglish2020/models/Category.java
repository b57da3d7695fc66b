/*
 * Holds one category record that Gson decodes from a JSON object, putting each key named in
 * @SerializedName into a public String field that a plain getter reads back. Instances come from
 * the list that ApiInterface.getCategories returns. Nothing here checks or converts values, so a
 * key missing from the response leaves its field null and the matching getter returns null.
 */
package com.pelrelor.learningenglish2020.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Category {

    /**
     * cate_id and id are separate keys, and neither getter falls back to the other when one is
     * absent.
     */
    @SerializedName("cate_id")
    @Expose
    public String cate_id;
    /**
     * Stored as a String like every other field, so any comparison with cate_id is a string
     * comparison, not a numeric one.
     */
    @SerializedName("parent_cate_id")
    @Expose
    public String parent_cate_id;
    @SerializedName("ending")
    @Expose
    public String ending;
    @SerializedName("en")
    @Expose
    public String en;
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

    @SerializedName("id")
    @Expose
    public String id;


    public String getId() {
        return id;
    }

    public String getCate_id() {
        return cate_id;
    }

    public String getParent_cate_id() {
        return parent_cate_id;
    }

    public String getEnding() {
        return ending;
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
}
