package com.telverio.yueh.social;

import static com.telverio.yueh.AppTestSupport.count;
import static com.telverio.yueh.AppTestSupport.idleUntil;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telverio.yueh.AppTestSupport;

import stubserver.StandInServer;

/** Steps the social tests share: a fresh member, waiting for list rows, tapping them. */
final class Social {
    private Social() {
    }

    /** A fresh member registered and logged in as the app stores it; returns member_id. */
    static String me(StandInServer s) throws Exception {
        return AppTestSupport.registerAndLogin(s, AppTestSupport.mobile(), "pw1234");
    }

    @SuppressWarnings("unchecked")
    static <F extends Fragment> F fragment(FragmentManager fm, Class<F> type) {
        assertTrue("no " + type.getSimpleName(), idleUntil(() -> find(fm, type) != null, 5000));
        return (F) find(fm, type);
    }

    private static Fragment find(FragmentManager fm, Class<?> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return f;
            }
        }
        return null;
    }

    /** The list once its adapter holds n rows. */
    static RecyclerView rows(RecyclerView rv, int n) {
        assertTrue("rows never became " + n + " (" + count(rv) + ")", idleUntil(() -> count(rv) == n, 10000));
        return rv;
    }

    static RecyclerView rows(View root, int n) {
        return rows((RecyclerView) root.findViewById(com.telverio.yueh.R.id.recyclerview), n);
    }
}
