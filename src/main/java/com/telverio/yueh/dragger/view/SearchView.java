/*
 * Callbacks bound to SearchPresent: hot searches and the search log both arrive as SearchResponse
 * lists, while deleting the log reports only a message.
 */
package com.telverio.yueh.dragger.view;

import com.telverio.yueh.base.BaseView;
import com.telverio.yueh.dragger.present.SearchPresent;
import com.telverio.yueh.response.SearchResponse;

import java.util.List;

public interface SearchView extends BaseView<SearchPresent> {

    void getSearchHotSuccess(List<SearchResponse> searchResponseList);

    void getSearchLogSuccess(List<SearchResponse> searchResponseList);

    void deleteSearchLogSuccess(String msg);
}
