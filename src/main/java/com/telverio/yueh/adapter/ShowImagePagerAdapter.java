/*
 * Pages through full-size images in a ViewPager, inflating one page per image path and loading it
 * with GlideUtil. getCount is zero until updata supplies a non-empty list. instantiateItem creates
 * each page and adds it to the container, and destroyItem removes it, with the page view itself
 * serving as the key object. A tap on any page's image calls the one OnItemClickLinsenter, with no
 * position.
 */
package com.telverio.yueh.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telverio.yueh.R;
import com.telverio.yueh.util.GlideUtil;
import com.telverio.yueh.util.ListUtils;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class ShowImagePagerAdapter extends PagerAdapter {

    private List<String> list;
    private Activity context;
    /**
     * Points only at the image of the page most recently instantiated; each page's click listener
     * is set on its own image.
     */
    private ImageView iv_pic;
    private OnItemClickLinsenter itemClickLinsenter;

    public ShowImagePagerAdapter(Activity context) {
        this.context = context;
    }

    public void updata(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (ListUtils.isEmpty(list)) {
            return 0;
        } else {
            return list.size();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view as its key, so comparing by identity is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = View.inflate(context, R.layout.item_big_img, null);
        iv_pic = view.findViewById(R.id.item_big_img_iv_pic);
        GlideUtil.loadImageView(iv_pic, list.get(position));
        iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check, so the listener must be set before a tap.
                itemClickLinsenter.click();
            }
        });
        // The pager does not attach the page itself, so it has to be added here.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setOnItemClickLinsenter(OnItemClickLinsenter itemClickLinsenter) {
        this.itemClickLinsenter = itemClickLinsenter;
    }

    public interface OnItemClickLinsenter {
        void click();
    }

}
