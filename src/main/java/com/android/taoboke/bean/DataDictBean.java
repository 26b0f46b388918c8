package com.android.taoboke.bean;

/**
 * A data dictionary entry: one key and its value under a dictionary code.
 */
public class DataDictBean {
    private String dict_key;
    private String dict_value;

    public String getDict_key() {
        return dict_key;
    }

    public void setDict_key(String dict_key) {
        this.dict_key = dict_key;
    }

    public String getDict_value() {
        return dict_value;
    }

    public void setDict_value(String dict_value) {
        this.dict_value = dict_value;
    }
}
