/*
 * Feeds a tab pager with one BuyerFragment per category, with the category name as the page title.
 * getItem builds a fragment whose arguments carry the category id under categoryid and caches it
 * in fragmentMap, keyed by the id as a string. upData swaps the category list. Because
 * getItemPosition always answers POSITION_NONE, every page is rebuilt on refresh, while getItemId
 * derives the page id from the category id.
 */
package com.telverio.yueh.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.blankj.utilcode.util.LogUtils;
import com.telverio.yueh.buyer.BuyerFragment;
import com.telverio.yueh.response.BuyInfoTopResponse;

import java.util.HashMap;
import java.util.List;

public class BuyerTopAdapter extends FragmentPagerAdapter {
    private Context context;
    public List<BuyInfoTopResponse> categories;
    //存储当前的
    public HashMap<String, BuyerFragment> fragmentMap;

    public BuyerTopAdapter(FragmentManager fm, Context context, List<BuyInfoTopResponse> categories) {
        super(fm);
        this.categories=categories;
        this.context=context;
        fragmentMap = new HashMap<>();
    }

    @Override
    public Fragment getItem(int position) {
        try {
            if (fragmentMap.get(categories.get(position).getClassify_id()) == null) {
                BuyerFragment fragment = new BuyerFragment();
                Bundle bundle = new Bundle();
                if (categories!= null) {
                    bundle.putString("categoryid", ""+categories.get(position).getClassify_id());
                } else {
                    bundle.putString("arg", "");
                }
                fragment.setArguments(bundle);
                fragmentMap.put("" + categories.get(position).getClassify_id(), fragment);
                return fragment;
            }
            return fragmentMap.get("" + categories.get(position).getClassify_id());
        }catch (Exception e){
            LogUtils.e(e.getMessage());
            return null;
        }
    }
    public void upData(List<BuyInfoTopResponse> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Uses the hash of the id string, e.g. id 12 gives "12".hashCode(); FragmentPagerAdapter
        // builds its fragment tag from this id, so equal ids map to the same tag across refreshes.
        return ("" + categories.get(position).getClassify_id()).hashCode();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        // categories must be non-null here, because the constructor and upData store whatever they
        // are given.
        return categories.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).getName();
    }
}
