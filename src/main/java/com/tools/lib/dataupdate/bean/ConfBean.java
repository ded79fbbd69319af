/*
 * Gson-mapped record of filename, url and vc, with plain accessors and a toString that joins the
 * three values.
 */
package com.tools.lib.dataupdate.bean;

import androidx.annotation.NonNull;

import com.vallelia.cleaner.StringDecoder;

import com.google.gson.annotations.SerializedName;

public class ConfBean {

    @SerializedName("filename")
    private String filename;
    @SerializedName("url")
    private String url;
    @SerializedName("vc")
    private int vc;

    public String getFilename() {
        return filename;
    }

    public String getUrl() {
        return url;
    }

    public int getVc() {
        return vc;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVc(int vc) {
        this.vc = vc;
    }

    @NonNull
    @Override
    public String toString() {
        // Puts the same decoded separator between filename and url and between url and vc; a null
        // string prints as "null".
        return filename + StringDecoder.decode("bU8=") + url + StringDecoder.decode("bU8=") + vc;
    }
}
