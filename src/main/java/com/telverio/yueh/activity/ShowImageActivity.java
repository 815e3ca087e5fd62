/*
 * Shows a swipeable full-screen pager of images passed in the launching intent, opened at a given
 * index, with a "current/total" counter. initView reads the start position and the list of strings
 * from the extras, builds the adapter, attaches a page listener that rewrites the counter, and
 * jumps to the start page without animation. Tapping an image closes the screen, and onDestroy
 * detaches the listener.
 */
package com.telverio.yueh.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.telverio.yueh.R;
import com.telverio.yueh.adapter.ShowImagePagerAdapter;
import com.telverio.yueh.base.BaseActivity;
import com.telverio.yueh.util.ListUtils;
import com.telverio.yueh.view.ImageViewPager;

import java.util.List;

public class ShowImageActivity extends BaseActivity{
    //进入查看大图
    public static final String KEY_POSITION = "key_position";
    public static final String KEY_IMG_LIST = "key_img_list";

    private ImageViewPager mActBigImageVpIcons;
    private TextView mActBigImageTvAdtitle;


    private List<String> imgList;
    private int position;
    private ViewPager.OnPageChangeListener onPageChangeListener;
    private ShowImagePagerAdapter viewPagerAdapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_big_image;
    }

    /**
     * Left empty: nothing is injected for this screen.
     */
    @Override
    public void initInjector() {

    }

    @Override
    protected void findView() {
        mActBigImageVpIcons = findViewById(R.id.act_big_image_vp_icons);
        mActBigImageTvAdtitle = findViewById(R.id.act_big_image_tv_adtitle);
    }

    @Override
    public void initView() {
        if (getIntent().getExtras() != null){
            Bundle extras = getIntent().getExtras();
            position = extras.getInt(KEY_POSITION,0);
            // The cast is unchecked; the extra is expected to be a serializable List<String>. With
            // no extras, imgList stays null and position stays 0.
            imgList = (List<String>) extras.getSerializable(KEY_IMG_LIST);
        }


        if (!ListUtils.isEmpty(imgList)) {
            mActBigImageTvAdtitle.setText("1/"+imgList.size());
        }

        onPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                try {
                    // 更新页码
                    if (!ListUtils.isEmpty(imgList)){
                        // position is zero-based, so the third of five pages reads 3/5.
                        mActBigImageTvAdtitle.setText((position+1)+"/"+imgList.size());
                    }
                } catch (Exception e){
                    LogUtils.e(e.getMessage());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };

        viewPagerAdapter = new ShowImagePagerAdapter(this);
        mActBigImageVpIcons.setAdapter(viewPagerAdapter);
        mActBigImageVpIcons.addOnPageChangeListener(onPageChangeListener);

        viewPagerAdapter.setOnItemClickLinsenter(new ShowImagePagerAdapter.OnItemClickLinsenter() {
            @Override
            public void click() {
                finish();
            }
        });

        // The list reaches the adapter before setCurrentItem, so the pager has pages to move to
        // when it jumps to position.
        viewPagerAdapter.updata(imgList);
        mActBigImageVpIcons.setCurrentItem(position, false);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mActBigImageVpIcons.removeOnPageChangeListener(onPageChangeListener);
    }
}
