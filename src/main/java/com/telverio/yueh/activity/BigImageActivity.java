/*
 * Full-screen pager over a list of image strings passed in the intent extras, opened at a given
 * position, with a counter label. initView reads the extras, wires up a BigImagePagerAdapter and a
 * page listener, loads the list and jumps to the start position. A tap reported by the adapter
 * closes the screen, and onDestroy detaches the listener.
 */
package com.telverio.yueh.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.telverio.yueh.R;
import com.telverio.yueh.adapter.BigImagePagerAdapter;
import com.telverio.yueh.base.BaseActivity;
import com.telverio.yueh.util.ListUtils;
import com.telverio.yueh.view.ImageViewPager;

import java.util.List;

public class BigImageActivity extends BaseActivity {

    /**
     * Extras keys: KEY_POSITION holds the start index, with a default of 0, and KEY_IMG_LIST holds
     * a Serializable List<String>.
     */
    public static final String KEY_POSITION = "key_position";
    public static final String KEY_IMG_LIST = "key_img_list";
    private int position;
    private List<String>imgList;
    private BigImagePagerAdapter viewPagerAdapter;
    private ViewPager.OnPageChangeListener onPageChangeListener;

    private ImageViewPager mActBigImageVpIcons;
    private TextView mActBigImageTvAdtitle;
    @Override
    protected void findView() {
        mActBigImageVpIcons = findViewById(R.id.act_big_image_vp_icons);
        mActBigImageTvAdtitle = findViewById(R.id.act_big_image_tv_adtitle);

    }

    @Override
    public void initView() {

        if (getIntent().getExtras()!=null){
            Bundle bundle = getIntent().getExtras();
            position = bundle.getInt(KEY_POSITION,0);
            imgList= (List<String>) bundle.getSerializable(KEY_IMG_LIST);
        }
        if (!ListUtils.isEmpty(imgList)){
            // Sets the counter before any page change; with no extras or an empty list, the label
            // keeps its layout text.
            mActBigImageTvAdtitle.setText(position+"/"+imgList.size());
        }
        onPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                try {
                    if (!ListUtils.isEmpty(imgList)) {
                        // Pager indices start at 0, so the counter adds 1, e.g. index 2 of 5
                        // images shows 3/5. Any exception here is logged instead of escaping the
                        // callback.
                        mActBigImageTvAdtitle.setText((i + 1) + "/" + imgList.size());
                    }

                } catch (Exception e) {
                    LogUtils.e(e.getMessage());
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        };
        viewPagerAdapter = new BigImagePagerAdapter(this);

        mActBigImageVpIcons.setAdapter(viewPagerAdapter);
        mActBigImageVpIcons.addOnPageChangeListener(onPageChangeListener);



        viewPagerAdapter.setOnItemClickLinsenter(new BigImagePagerAdapter.OnItemClickLinsenter() {
            @Override
            public void click() {
                finish();
            }
        });

        // The list is loaded into the adapter before setCurrentItem, so the pager has pages to
        // move to.
        viewPagerAdapter.updata(imgList);
        mActBigImageVpIcons.setCurrentItem(position);
    }



    @Override
    public void initInjector() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mActBigImageVpIcons.removeOnPageChangeListener(onPageChangeListener);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_big_image;
    }
}
