/*
 * Single callback for a screen bound to BrandPresent, taking a GoodsTopClassifyResponse.
 */
package com.telverio.yueh.dragger.view;

import com.telverio.yueh.base.BaseView;
import com.telverio.yueh.dragger.present.BrandPresent;
import com.telverio.yueh.response.GoodsTopClassifyResponse;

public interface BrandView extends BaseView<BrandPresent> {
    void getGoodsMoreClassifySuccess(GoodsTopClassifyResponse response);
}
