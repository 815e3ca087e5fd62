/*
 * Holds one app update record and fills it from JSON text through parse. parse reads ten keys
 * named like the fields and returns the same instance, so a caller can write new
 * UpdateApkResponse().parse(text). A missing or non-numeric key does not throw: optInt gives 0 and
 * optString gives an empty string, so only text that is not a JSON object raises JSONException.
 * toString prints every field, quoting the strings.
 */
package com.telverio.yueh.response;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateApkResponse {
    private int apply_id;
    private String apply_name;
    private int apply_type;
    private String explain;
    /**
     * Like every int field here, this stays 0 when the key is absent, so 0 cannot be told apart
     * from "not sent".
     */
    private int is_update;
    private String store_url;
    private String title;
    private int update_time;
    private int version_code;
    private String version_name;

    public int getApply_id() {
        return apply_id;
    }

    public void setApply_id(int apply_id) {
        this.apply_id = apply_id;
    }

    public String getApply_name() {
        return apply_name;
    }

    public void setApply_name(String apply_name) {
        this.apply_name = apply_name;
    }

    public int getApply_type() {
        return apply_type;
    }

    public void setApply_type(int apply_type) {
        this.apply_type = apply_type;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public int getIs_update() {
        return is_update;
    }

    public void setIs_update(int is_update) {
        this.is_update = is_update;
    }

    public String getStore_url() {
        return store_url;
    }

    public void setStore_url(String store_url) {
        this.store_url = store_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(int update_time) {
        this.update_time = update_time;
    }

    public int getVersion_code() {
        return version_code;
    }

    public void setVersion_code(int version_code) {
        this.version_code = version_code;
    }

    public String getVersion_name() {
        return version_name;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }

    @Override
    public String toString() {
        // Before parse or the setters run, the String fields are null and print as null without
        // quotes stripped, e.g. title='null'.
        return "UpdateApkResponse{" +
                "apply_id=" + apply_id +
                ", apply_name='" + apply_name + '\'' +
                ", apply_type=" + apply_type +
                ", explain='" + explain + '\'' +
                ", is_update=" + is_update +
                ", store_url='" + store_url + '\'' +
                ", title='" + title + '\'' +
                ", update_time=" + update_time +
                ", version_code=" + version_code +
                ", version_name='" + version_name + '\'' +
                '}';
    }

    /**
     * The JSONObject is built before any field is assigned, so malformed text throws and leaves
     * the instance unchanged. Every later step overwrites a field, so calling parse again replaces
     * all earlier values. Example: {"version_code":12,"title":"New"} gives version_code 12 and
     * title "New", with is_update 0 and explain "".
     */
    public UpdateApkResponse parse(String jsonData) throws JSONException {
        JSONObject jsonObject = new JSONObject(jsonData);
        version_code = jsonObject.optInt("version_code");
        version_name = jsonObject.optString("version_name");
        title = jsonObject.optString("title");
        store_url = jsonObject.optString("store_url");
        explain = jsonObject.optString("explain");
        is_update = jsonObject.optInt("is_update");
        apply_id = jsonObject.optInt("apply_id");
        apply_name = jsonObject.optString("apply_name");
        apply_type = jsonObject.optInt("apply_type");
        update_time = jsonObject.optInt("update_time");

        // The instance is returned, not a copy, so the caller and this object share the same
        // fields.
        return this;
    }
}
