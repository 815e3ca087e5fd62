/*
 * Callbacks for a screen bound to GoodsClassifyPresent: a classification response, a goods list
 * response, and two List<ProAddressResponse> results from getProSuccess and getCitySuccess.
 */
package com.telverio.yueh.dragger.view;

import com.telverio.yueh.base.BaseView;
import com.telverio.yueh.dragger.present.GoodsClassifyPresent;
import com.telverio.yueh.response.GoodsListResponse;
import com.telverio.yueh.response.GoodsTopClassifyResponse;
import com.telverio.yueh.response.ProAddressResponse;

import java.util.List;

public interface GoodsClassifyView extends BaseView<GoodsClassifyPresent> {
    void getGoodsTopClassifySuccess(GoodsTopClassifyResponse response);

    void getGoodsListSuccess(GoodsListResponse response);

    void getProSuccess(List<ProAddressResponse> pros);
    /**
     * Unlike getProSuccess, this callback also takes a boolean tag, which the implementation
     * receives alongside the list.
     */
    void getCitySuccess(List<ProAddressResponse> citys, boolean tag);
}
