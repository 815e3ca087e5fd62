/*
 * Keeps one shared HomeFragment and one shared ClassifyFragment in static fields. Each is created
 * the first time its getter is called and returned on every later call. A public static
 * ChangeFragment is also held here for callers to set and read.
 */
package com.telverio.yueh.fragment;

import com.telverio.yueh.interfaces.ChangeFragment;

public class GlobalParms {
    private static HomeFragment sHomeFragment;
    private static ClassifyFragment sClassifyFragment;
    public static ChangeFragment sChangeFragment;

    //首页 fragment
    public static HomeFragment getHomeFragment() {
        if (sHomeFragment == null) {
            sHomeFragment = new HomeFragment();
        }
        return sHomeFragment;
    }

    //分类 Fragment
    public static ClassifyFragment getClassifyFragment() {
        if (sClassifyFragment == null) {
            sClassifyFragment = new ClassifyFragment();
        }
        return sClassifyFragment;
    }

    /**
     * Replaces any earlier value; the field is also public, so it can be read or assigned
     * directly.
     */
    public static void setFragmentSelected(ChangeFragment setFragmentSelected){
      sChangeFragment = setFragmentSelected;
    }
}
