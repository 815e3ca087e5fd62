/*
 * Callbacks bound to SearchResultPresent that deliver parsed search results and, separately, shop
 * query results, each as one response object.
 */
package com.telverio.yueh.dragger.view;

import com.telverio.yueh.base.BaseView;
import com.telverio.yueh.dragger.present.SearchResultPresent;
import com.telverio.yueh.response.QueryShopResponse;
import com.telverio.yueh.response.SearchResultResponse;

public interface SearchResultView extends BaseView<SearchResultPresent> {
    void getSearchResultSuccess(SearchResultResponse searchResultResponse);

    void getQueryShopSuccess(QueryShopResponse queryShopResponse);
}
