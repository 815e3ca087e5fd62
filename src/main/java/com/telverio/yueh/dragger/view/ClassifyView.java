/*
 * Callbacks for a screen bound to ClassifyPresent; both methods receive a List<ClassifyResponse>,
 * so implementers tell the two lists apart only by which method is called.
 */
package com.telverio.yueh.dragger.view;

import com.telverio.yueh.base.BaseView;
import com.telverio.yueh.dragger.present.ClassifyPresent;
import com.telverio.yueh.response.ClassifyResponse;

import java.util.List;

public interface ClassifyView extends BaseView<ClassifyPresent> {
    void getClassifySuccess(List<ClassifyResponse> classifyList);

    void getClassifyTwoSuccess(List<ClassifyResponse> classifyList);
}
