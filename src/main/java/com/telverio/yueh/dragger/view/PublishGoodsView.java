/*
 * Declares the callbacks through which a goods-publishing screen receives results, with BaseView
 * binding PublishGoodsPresent as its presenter type. Success callbacks carry parsed response
 * objects or lists for lookups such as brands, express options, services, categories and
 * addresses. Failure callbacks carry a message string.
 */
package com.telverio.yueh.dragger.view;

import com.telverio.yueh.base.BaseView;
import com.telverio.yueh.dragger.present.PublishGoodsPresent;
import com.telverio.yueh.response.GoodsDetailsResponse;
import com.telverio.yueh.response.ProAddressResponse;
import com.telverio.yueh.response.PublishAllClassifyResponse;
import com.telverio.yueh.response.PublishBrandResponse;
import com.telverio.yueh.response.PublishClassifyResponse;
import com.telverio.yueh.response.PublishExpressResponse;
import com.telverio.yueh.response.ServiceResponse;
import com.telverio.yueh.response.UploadVideoReponse;

import java.util.List;

public interface PublishGoodsView extends BaseView<PublishGoodsPresent> {

    /**
     * Reports an insert as a flag plus an int. insertGoodsFailed is the failure side and also
     * receives a code.
     */
    void insertGoodsSuccess(boolean isIns, int ins);

    void editGoodsSuccess(boolean isEdit, int edits);

    void editGoodsFailed(String msg);

    void publishExpressSuccess(List<PublishExpressResponse> publishExpressResponseList);

    void insertGoodsFailed(String msg, int code);

    void publishBrandSuccess(List<PublishBrandResponse> publishBrandResponseList);

    void publishServiceSuccess(List<ServiceResponse> serviceResponseList);

    void publishClassifySuccess(List<PublishClassifyResponse> classifyResponseList);

    void getGoodsDetailsSuccess(GoodsDetailsResponse goodsDetailsResponse);

    void publishAllClassifySuccess(PublishAllClassifyResponse publishAllClassifyResponse);

    void getProSuccess(List<ProAddressResponse> proAddressResponseList);

    /**
     * Uses the same element type as getProSuccess, with an extra boolean passed through to the
     * implementer.
     */
    void getCitySuccess(List<ProAddressResponse> cityAddressResponseList,boolean isProvince);

    void uploadVideoSuccess(UploadVideoReponse uploadVideoReponse, String msg);
}
