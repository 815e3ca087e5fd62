/*
 * Pages through a list of image paths, one inflated item_big_img view per page. updata swaps the
 * list and refreshes; instantiateItem inflates a page, loads its image from the server base plus
 * the path and adds it to the container, and destroyItem removes that same view. A tap on an image
 * is passed to the listener given to setOnItemClickLinsenter, so that listener has to be set
 * before pages can be tapped.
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

public class BigImagePagerAdapter extends PagerAdapter {
    private Activity context;
    private List<String> list;
    /**
     * Holds only the image view of the most recently instantiated page; each new page overwrites
     * it.
     */
    private ImageView iv_pic;
    private OnItemClickLinsenter itemClickLinsenter;
    public BigImagePagerAdapter(Activity activity){
        context = activity;
    }
    public void updata(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // A null or empty list gives zero pages.
        return ListUtils.isEmpty(list) ? 0 : list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so an identity
        // comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View child = View.inflate(context, R.layout.item_big_img, null);
        iv_pic = child.findViewById(R.id.item_big_img_iv_pic);
        GlideUtil.loadImageView(iv_pic, "http://shop.example/"+list.get(position));
        iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickLinsenter.click();
            }
        });
        container.addView(child);
        return child;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
    public void setOnItemClickLinsenter(OnItemClickLinsenter linsenter)   {
        itemClickLinsenter = linsenter;
    }
    public interface OnItemClickLinsenter {
        void click();
    }
}
