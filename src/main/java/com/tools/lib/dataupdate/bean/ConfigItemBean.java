/*
 * Gson-mapped configuration entry holding a client version, a list of Data records, user channels
 * and a user source. The channel and source getters substitute fallbacks for missing values, while
 * getClientver and getData return whatever was parsed, possibly null. toString assembles every
 * field, passing the channel list to printList and each Data element to its own toString.
 */
package com.tools.lib.dataupdate.bean;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vallelia.cleaner.StringDecoder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ConfigItemBean {

    @SerializedName("clientver")
    private String clientver;
    @SerializedName("data")
    private List<Data> data;
    @SerializedName("User_channel")
    private List<String> userChannel;
    @SerializedName("User_Source")
    private String userSource;

    /**
     * Appends each element followed by a decoded suffix. A null or empty list, or any exception
     * during iteration, gives an empty string, so this method itself never throws.
     */
    private String printList(List<String> list) {
        if (list != null && !list.isEmpty()) {
            try {
                String str = "";
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    String str1 = (String) iterator.next();
                    str += str1 + StringDecoder.decode("");
                }
                return str;

            } catch (Exception e) {
                return "";
            }
        } else {
            return "";
        }
    }

    public String getClientver() {
        return clientver;
    }

    public List<Data> getData() {
        return data;
    }

    public List<String> getUserChannel() {
        // Returns a fresh empty list when none was parsed, so callers need no null check; adding
        // to that list does not store it in this bean.
        return userChannel == null ? new ArrayList<>() : userChannel;
    }

    public String getUserSource() {
        // TextUtils.isEmpty is true for both null and an empty string, so either one falls back to
        // the decoder's output.
        if(TextUtils.isEmpty(userSource)){
            return StringDecoder.decode("");
        }
        return userSource;
    }

    public void setClientver(String clientver) {
        this.clientver = clientver;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public void setUserChannel(List<String> userChannel) {
        this.userChannel = userChannel;
    }

    public void setUserSource(String userSource) {
        this.userSource = userSource;
    }

    @Override
    public String toString() {
        // Wraps clientver and userSource in single quotes and ends with '}'. data prints through
        // List.toString, which calls Data.toString on each element, or prints as "null" when
        // absent.
        return StringDecoder.decode("") + clientver + '\''+ StringDecoder.decode("") + data + StringDecoder.decode("") + userSource + '\''+ StringDecoder.decode("")
            + printList(userChannel) + '}';
    }

    /**
     * One file entry with a channel list, file name, md5 hash and URL, bound from JSON in the same
     * way as the outer class.
     */
    public static class Data {

        @SerializedName("ch")
        private List<String> ch;
        @SerializedName("filename")
        private String filename;
        @SerializedName("md5")
        private String md5;
        @SerializedName("url")
        private String url;

        public List<String> getCh() {
            return ch;
        }

        public String getFilename() {
            return filename;
        }

        public String getMd5() {
            return md5;
        }

        public String getUrl() {
            return url;
        }

        public void setCh(List<String> ch) {
            this.ch = ch;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @NonNull
        @Override
        public String toString() {
            // ch.toArray() runs without a null check, so an entry parsed without a ch key throws
            // NullPointerException here.
            return filename + StringDecoder.decode("") + Arrays.toString(ch.toArray()) + StringDecoder.decode("") + md5 + StringDecoder.decode("") + url;
        }
    }
}
