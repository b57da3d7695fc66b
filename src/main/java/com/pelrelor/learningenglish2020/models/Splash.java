/*
 * Holds the single object that ApiInterface.getSplash decodes through Gson; either String field
 * stays null if its key is missing.
 */
package com.pelrelor.learningenglish2020.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Splash {

    @SerializedName("update_v")
    @Expose
    public String update_v;
    @SerializedName("address")
    @Expose
    public String address;


    public String getAddress() {
        return address;
    }

    public String getUpdate_v() {
        return update_v;
    }
}
