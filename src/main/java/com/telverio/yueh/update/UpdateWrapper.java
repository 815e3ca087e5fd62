package com.telverio.yueh.update;

import android.app.Activity;

import com.telverio.yueh.dialog.CustomDialog;
import com.telverio.yueh.response.UpdateApkResponse;
import com.telverio.yueh.update.common.BaseConfig;
import com.telverio.yueh.update.common.RadiusEnum;
import com.telverio.yueh.update.widget.DownlaodCallback;
import com.telverio.yueh.util.StringUtils;

/**
 * Shows the update dialog for a version record from the server (the caller has already found
 * that its version_name differs from the app's): the record's explain text becomes the dialog
 * message and its store_url the download address. Both callers pass checkEveryday(false): the
 * dialog shows every time.
 */
public class UpdateWrapper {

    private final Builder builder;

    private UpdateWrapper(Builder builder) {
        this.builder = builder;
    }

    public void start() {
        Activity activity = builder.activity;
        UpdateApkResponse model = builder.model;
        CustomDialog dialog = builder.customDialog;
        if (activity == null || activity.isFinishing() || model == null || dialog == null) {
            return;
        }
        BaseConfig.UPDATE_CONTENT = StringUtils.isEmpty(model.getExplain())
                ? BaseConfig.DEFAULT_UPDATE_CONTENT : model.getExplain();
        dialog.setDownloadUrl(model.getStore_url());
        if (builder.radius != null) {
            dialog.setRadius(builder.radius);
        }
        if (builder.downloadCallback != null) {
            dialog.setDownlaodCallback(builder.downloadCallback);
        }
        dialog.show();
    }

    public static class Builder {
        private final Activity activity;
        private UpdateApkResponse model;
        private CustomDialog customDialog;
        private RadiusEnum radius;
        private DownlaodCallback downloadCallback;

        /**
         * @param model the version record, or null when given later through model()
         */
        public Builder(Activity activity, UpdateApkResponse model) {
            this.activity = activity;
            this.model = model;
        }

        public Builder customDialog(CustomDialog dialog) {
            this.customDialog = dialog;
            return this;
        }

        public Builder model(UpdateApkResponse model) {
            this.model = model;
            return this;
        }

        public Builder radius(RadiusEnum radius) {
            this.radius = radius;
            return this;
        }

        public Builder checkEveryday(boolean checkEveryday) {
            return this;
        }

        public Builder downloadCallback(DownlaodCallback callback) {
            this.downloadCallback = callback;
            return this;
        }

        public UpdateWrapper build() {
            return new UpdateWrapper(this);
        }
    }
}
