/*
 * Lets the user pick a category, one of its sub-types and one of its brands from three lists in a
 * bottom sheet covering 60% of the screen height, then reports the ids and names of all three
 * through OnClickLinsenter. The six string fields hold the current choice: picking a category
 * swaps the sub-type and brand lists for that category's own lists and preselects the first entry
 * of each, while picking a sub-type or brand changes only its own pair. Every change rewrites the
 * summary label as category - type - brand. setClassifyData must run after onCreate, since it
 * binds adapters to the list views found in initView.
 */
package com.telverio.yueh.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.telverio.yueh.R;
import com.telverio.yueh.adapter.PublishBrandAdapter;
import com.telverio.yueh.adapter.PublishClassifyAdapter;
import com.telverio.yueh.adapter.PublishTypeAdapter;
import com.telverio.yueh.response.PublishAllClassifyResponse;
import com.telverio.yueh.util.ListUtils;

import java.util.List;

public class PublishClassfiy2BrandDialog extends Dialog {
    private final Activity mContext;

    private ImageView iv_colse;
    private TextView tv_cofirm, tv_adderss;
    private ListView listview_classify, listview_zl, listview_brand;
    private PublishClassifyAdapter classifyAdapter;
    private PublishBrandAdapter brandAdapter;
    private PublishTypeAdapter mPublishTypeAdapter;

    /**
     * Full category list; each entry carries its own sub-type and brand lists, which the two
     * fields below mirror for the current category so the type and brand click handlers can index
     * them by tapped row.
     */
    List<PublishAllClassifyResponse.ClassifyBean> mClassifyBeanList;
    List<PublishAllClassifyResponse.ClassifyBean.ClassifySunBean> mTypeBeanList;
    List<PublishAllClassifyResponse.ClassifyBean.BrandBean> brandList;

    /**
     * Ids are kept as strings made by appending an empty string to the numeric id, and an empty
     * string marks a level with nothing chosen; these are the values cofirm receives.
     */
    String classifyName = "",brandName = "" ;
    String classifyId = "",brandId = "", typeId = "",typeName="";
    private OnClickLinsenter linsenter;

    public PublishClassfiy2BrandDialog(Activity context) {
        super(context, R.style.LocatonDialogStyle);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_publish_classify_brand);

        Display display = mContext.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams windowParams = getWindow().getAttributes();
        windowParams.gravity = Gravity.BOTTOM;
        windowParams.width = display.getWidth(); //设置dialog宽度为屏幕宽度
        // Example: on a display 1920 pixels high the sheet is (int)(1920 * 0.6) = 1152 pixels
        // high.
        windowParams.height = (int) (display.getHeight() * 0.6); //设置dialog高度为屏幕的0.6
        getWindow().setAttributes(windowParams);

        // Back press and outside touches do not close it; only the close icon and the confirm
        // button dismiss it.
        setCancelable(false);
        initView();
        LogUtils.e("----------------initView");
        initEvent();
    }

    public void setClassifyData(List<PublishAllClassifyResponse.ClassifyBean> mClassifyBeanList) {
        try {
            this.mClassifyBeanList = mClassifyBeanList;
            // New adapters are created on each call, so calling again replaces the adapters of all
            // three lists.
            classifyAdapter = new PublishClassifyAdapter(mContext);
            brandAdapter = new PublishBrandAdapter(mContext);
            mPublishTypeAdapter = new PublishTypeAdapter(mContext);
            listview_classify.setAdapter(classifyAdapter);
            listview_brand.setAdapter(brandAdapter);
            listview_zl.setAdapter(mPublishTypeAdapter);
            // With a null or empty list, or a null first entry, the fields keep their previous
            // values; on a first call they are all empty, so the label reads " -  - ".
            if (!ListUtils.isEmpty(mClassifyBeanList)) {
                PublishAllClassifyResponse.ClassifyBean bean = mClassifyBeanList.get(0);
                if (bean != null) {
                    classifyName = bean.getName();
                    classifyId = bean.getClassify_id()+"";
                    //分类
                    classifyAdapter.updata(mClassifyBeanList);

                    //分类下面的类型
                    mTypeBeanList = bean.getClassify_sun();
                    mPublishTypeAdapter.updata(mTypeBeanList);
                    // A category without sub-types clears the type choice instead of keeping one
                    // left over from another category.
                    if(!ListUtils.isEmpty(mTypeBeanList)){
                        typeId = mTypeBeanList.get(0).getClassify_id()+"";
                        typeName = mTypeBeanList.get(0).getName();
                    } else {
                        typeId = "";
                        typeName = "";
                    }

                    //品牌
                    brandList = bean.getBrand();
                    brandAdapter.updata(brandList);
                    if(!ListUtils.isEmpty(brandList)){
                        brandId = brandList.get(0).getBrand_id()+"";
                        brandName = brandList.get(0).getName();
                    } else {
                        brandId = "";
                        brandName = "";
                    }
                }
            }

            // Example: category A, type B and brand C give "A - B - C"; with no brand it gives "A
            // - B - ".
            tv_adderss.setText(classifyName+" - "+typeName+" - "+brandName);

        } catch (Exception exception) {
            LogUtils.e(exception.toString());
        }
    }

    private void initEvent() {
        iv_colse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //分类确定
        tv_cofirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends whatever is currently chosen, including empty strings for a level with no
                // entries; the listener must be registered before this button is tapped.
                linsenter.cofirm(classifyId, typeId,brandId,classifyName, typeName, brandName);
                dismiss();
            }
        });

        //分类 点击
        listview_classify.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    if (!ListUtils.isEmpty(mClassifyBeanList)) {
                        // Only the category highlight moves here; the handler then rebuilds both
                        // dependent lists from the tapped category.
                        classifyAdapter.select(position);
                        //第一分类
                        classifyName = mClassifyBeanList.get(position).getName();
                        classifyId = mClassifyBeanList.get(position).getClassify_id()+"";

                        //分类下类型
                        mTypeBeanList = mClassifyBeanList.get(position).getClassify_sun();
                        if(!ListUtils.isEmpty(mTypeBeanList)){
                            typeId = mTypeBeanList.get(0).getClassify_id()+"";
                            typeName = mTypeBeanList.get(0).getName();
                        } else {
                            typeId = "";
                            typeName = "";
                        }
                        // Row 0 is highlighted in both dependent lists so the highlight agrees
                        // with the first-entry defaults just stored in typeId and brandId.
                        mPublishTypeAdapter.select(0);
                        mPublishTypeAdapter.updata(mTypeBeanList);

                        //分类下的品牌
                        brandList = mClassifyBeanList.get(position).getBrand();
                        if(!ListUtils.isEmpty(brandList)){
                            brandId = brandList.get(0).getBrand_id()+"";
                            brandName = brandList.get(0).getName();
                        } else {
                            brandId = "";
                            brandName = "";
                        }
                        brandAdapter.select(0);
                        brandAdapter.updata(brandList);
                    }

                    // Sits outside the empty check, so the label is rewritten even when the
                    // category list is empty.
                    tv_adderss.setText(classifyName+" - "+typeName+" - "+brandName);
                } catch (Exception exception) {
                    LogUtils.e(exception.toString());
                }
            }
        });
        //分类下的类型
        listview_zl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    if (!ListUtils.isEmpty(mTypeBeanList)) {
                        // position is the tapped row of listview_zl, which shows mTypeBeanList, so
                        // it indexes that list directly; a null entry keeps the previous type but
                        // still moves the highlight.
                        PublishAllClassifyResponse.ClassifyBean.ClassifySunBean twoBean = mTypeBeanList.get(position);
                        if (twoBean != null) {
                            typeId = twoBean.getClassify_id()+"";
                            typeName = twoBean.getName();
                        }

                        mPublishTypeAdapter.select(position);
                        tv_adderss.setText(classifyName+" - "+typeName+" - "+brandName);
                    }
                } catch (Exception exception) {
                    LogUtils.e(exception.toString());
                }
            }
        });

        //品牌点击
        listview_brand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    if (!ListUtils.isEmpty(brandList)) {
                        // Same pattern as the type list: brandList holds the current category's
                        // brands, and a null entry keeps the old brand while highlighting the row.
                        PublishAllClassifyResponse.ClassifyBean.BrandBean bean = brandList.get(position);
                        if (bean != null) {
                            brandId = bean.getBrand_id()+"";
                            brandName = bean.getName();
                        }

                        brandAdapter.select(position);
                        tv_adderss.setText(classifyName+" - "+typeName+" - "+brandName);
                    }
                } catch (Exception exception) {
                    LogUtils.e(exception.toString());
                }
            }
        });
    }

    private void initView() {
        iv_colse = findViewById(R.id.dialog_fabu_classify_brand_iv_colse);

        tv_cofirm = findViewById(R.id.dialog_fabu_classify_brand_tv_cofirm);

        tv_adderss = findViewById(R.id.dialog_fabu_classify_brand_tv_adderss);
        listview_classify = findViewById(R.id.dialog_fabu_classify_brand_listview_classify);
        listview_zl = findViewById(R.id.dialog_fabu_classify_brand_listview_zl);
        listview_brand = findViewById(R.id.dialog_fabu_classify_brand_listview_brand);

    }

    public void setOnClickLinsenter(OnClickLinsenter linsenter) {
        this.linsenter = linsenter;
    }

    public interface OnClickLinsenter {
        void cofirm(String oneId,String twoId,String brandId, String oneName, String twoName,String brandName);
    }
}
