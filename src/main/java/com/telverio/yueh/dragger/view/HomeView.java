/*
 * Callbacks for a screen bound to HomePresent, one per result. Five deliver lists, of
 * HomeBannerResponse, HomeHotTuijianResponse, HomeHotResponse, HomeClassifyResponse and
 * HomeAdvanceResponse; getHomeGoodsSuccess alone takes a single HomeGoodsResponse.
 */
package com.telverio.yueh.dragger.view;

import com.telverio.yueh.base.BaseView;
import com.telverio.yueh.dragger.present.HomePresent;
import com.telverio.yueh.response.HomeAdvanceResponse;
import com.telverio.yueh.response.HomeBannerResponse;
import com.telverio.yueh.response.HomeClassifyResponse;
import com.telverio.yueh.response.HomeGoodsResponse;
import com.telverio.yueh.response.HomeHotResponse;
import com.telverio.yueh.response.HomeHotTuijianResponse;

import java.util.List;

public interface HomeView extends BaseView<HomePresent> {
    void getHomeBannerSuccess(List<HomeBannerResponse> response);

    void getHomeTuijiangoodsSuccess(List<HomeHotTuijianResponse> response);

    void getHomeHotgoodsSuccess(List<HomeHotResponse> response);

    void getHomeClassifySuccess(List<HomeClassifyResponse> homeClassify);

    void getHomeAdvanceSuccess(List<HomeAdvanceResponse> response);

    void getHomeGoodsSuccess(HomeGoodsResponse response);
}
