package com.telverio.yueh.social;

import static com.telverio.yueh.AppTestSupport.idleUntil;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telverio.yueh.AppTestSupport;

import stubserver.StandInServer;

/** Steps the social tests share: a fresh member, waiting for list rows, tapping them. */
final class Social {
    static final String SHOP_A = "13800000001"; // seed shops, password 123456
    static final String SHOP_B = "13800000002";
    private static int next;

    private Social() {
    }

    /** A fresh member registered and logged in as the app stores it; returns member_id. */
    static String me(StandInServer s) throws Exception {
        return AppTestSupport.registerAndLogin(s, String.format("1371%07d", (System.nanoTime() / 1000 + next++) % 10000000L), "pw1234");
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

    static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? -1 : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    /** The list once its adapter holds n rows. */
    static RecyclerView rows(RecyclerView rv, int n) {
        assertTrue("rows never became " + n + " (" + count(rv) + ")", idleUntil(() -> count(rv) == n, 10000));
        return rv;
    }

    static RecyclerView rows(View root, int n) {
        return rows((RecyclerView) root.findViewById(com.telverio.yueh.R.id.recyclerview), n);
    }

    /** Taps the row's view of that id (0: the row itself). */
    static void tap(RecyclerView rv, int position, int viewId) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 6000);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        View v = viewId == 0 || h.itemView.getId() == viewId ? h.itemView : h.itemView.findViewById(viewId);
        assertTrue(v.performClick());
    }

}
