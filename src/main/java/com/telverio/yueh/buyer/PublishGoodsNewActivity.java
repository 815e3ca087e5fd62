/*
 * Screen for publishing either a supply listing (PUBLISHTYPE 1) or a purchase request (PUBLISHTYPE
 * 2). initView chooses which form root is visible and wires the matching image grids, and submit
 * later reads the same fields to build one PublishRequest. Pickers for category, service, express
 * type, address and price type only store ids and labels in fields of this activity, and submit
 * reads them as they stand at that moment. Photos come back through onActivityResult, are
 * compressed by TakePhoto, decoded to Bitmaps and held by the grid adapters, then turned into
 * strings by FileUtils.bitmapToBase64 in submit. A picked video is checked and uploaded at once,
 * and only the server path from uploadVideoSuccess is sent with the listing. The presenter reports
 * back through the PublishGoodsView callbacks here, and PublishBean events received on the default
 * EventBus also fill the selection fields.
 */
package com.telverio.yueh.buyer;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.telverio.yueh.Constant;
import com.telverio.yueh.MyApplication;
import com.telverio.yueh.R;
import com.telverio.yueh.activity.MyAuthActivity;
import com.telverio.yueh.activity.MyShopEditActivity;
import com.telverio.yueh.adapter.ChoosePriceAdapter;
import com.telverio.yueh.adapter.NineDetailsGridAdapter;
import com.telverio.yueh.adapter.NineProductGridAdapter;
import com.telverio.yueh.base.BaseActivity;
import com.telverio.yueh.bean.PublishBean;
import com.telverio.yueh.bean.PublishRequest;
import com.telverio.yueh.bean.SpecificationPriceModel;
import com.telverio.yueh.dialog.AdderssDialog;
import com.telverio.yueh.dialog.PublishClassfiy2BrandDialog;
import com.telverio.yueh.dialog.PublishClassifyDialog;
import com.telverio.yueh.dragger.componet.DaggerPublishGoodsComponent;
import com.telverio.yueh.dragger.module.PublishGoodsModule;
import com.telverio.yueh.dragger.present.PublishGoodsPresent;
import com.telverio.yueh.dragger.view.PublishGoodsView;
import com.telverio.yueh.response.GoodsDetailsResponse;
import com.telverio.yueh.response.ProAddressResponse;
import com.telverio.yueh.response.PublishAllClassifyResponse;
import com.telverio.yueh.response.PublishBrandResponse;
import com.telverio.yueh.response.PublishClassifyResponse;
import com.telverio.yueh.response.PublishExpressResponse;
import com.telverio.yueh.response.ServiceResponse;
import com.telverio.yueh.response.UploadVideoReponse;
import com.telverio.yueh.util.BitmapUtils;
import com.telverio.yueh.util.FileUtils;
import com.telverio.yueh.util.GlideUtil;
import com.telverio.yueh.util.ListUtils;
import com.telverio.yueh.util.StringUtils;
import com.telverio.yueh.util.ToastUtil;
import com.telverio.yueh.view.AlertDialogUtils;
import com.telverio.yueh.view.DefindTextviewListener;
import com.telverio.yueh.view.MyItemTouchHelperCallback;
import com.telverio.yueh.view.TakePhoto;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import top.zibin.luban.OnCompressListener;

/**
 * 发布商品界面
 */

public class PublishGoodsNewActivity extends BaseActivity<PublishGoodsPresent> implements View.OnClickListener, PublishGoodsView {

    /**
     * Which form is shown, read from the PUBLISHTYPE extra: 1 shows the supply form and 2 the
     * purchase form. Without extras it stays 0, neither form is set up, and submit then sends only
     * the shared fields.
     */
    private int activityType = 0;
    // goods_type:0-全新，1-二手
    private int checkType = 1;
    /**
     * Image grid for the supply form's product photos. loadBuyPic assigns a new adapter to this
     * same field for the purchase form, so camera and gallery results with the product request
     * codes land in whichever grid is shown.
     */
    private NineProductGridAdapter mNineGridAdapter;
    /**
     * Second grid, created only for the supply form; submit sends its images as the request's
     * photo list.
     */
    private NineDetailsGridAdapter mNineDetailsGridAdapter;
    /**
     * Replaced on every add-picture tap, so the popup's button handlers always dismiss the window
     * that was just shown.
     */
    private PopupWindow popupWindow;
    private TakePhoto takePhoto;
    /**
     * Request code the next startCamera call uses. The details grid sets it just before calling,
     * and startCamera resets it after reading, so the product grid never has to set it.
     */
    private int cameraRequestCode = Constant.SELECT_CAMERA_PRODUCT;
    String classifyName = "";
    /**
     * Display type of the chosen category as delivered by a type 1 PublishBean event; it starts as
     * "1" until such an event arrives.
     */
    private String classify_show_type = "1";
    // 上传视频
    private String videoPath;
    /**
     * Server path returned by the video upload; submit sends this, not the local videoPath. It is
     * null until an upload succeeds and becomes null again when the video is deleted.
     */
    private String videoPathUpload;
    private ImageView add_video;
    private ImageView video_delete;
    /**
     * Raw category tree from the all-classify response, kept for the two-level category, type and
     * brand dialog; mClassifyList below holds the same categories flattened into PublishBean
     * items.
     */
    private List<PublishAllClassifyResponse.ClassifyBean> classifyBeanList;
    /**
     * Created on first use and reused; each opening sets its data and listener again.
     */
    private PublishClassfiy2BrandDialog fabuClassfiy2BrandDialog;

    /**
     * Added range-price rows. The same list instance is given to the adapter and read by submit,
     * so edits made through the adapter land here. The fixed first row (mEtSpecification,
     * mEtPrice) is not part of this list.
     */
    List<SpecificationPriceModel> specificationList = new ArrayList<>();
    /**
     * Every specification and price EditText bound by the adapter, kept so clearFocus can take
     * focus off them. Each bind appends two views, so one view may appear more than once.
     */
    List<EditText> edittextList = new ArrayList<>();
    /**
     * Picker selections held as strings; they start empty and are overwritten by the dialogs and
     * by getClassify, and submit reads whatever they hold at that moment.
     */
    String classify_id = "", brand_id = "", brand_name = "", service_id = "", service_name = "", express_type = "",type_id = "";
    /**
     * Price mode code set by the price-type picker: "1" for 一口价, "2" for 区间价格, "3" for 面议;
     * initView sets "1".
     */
    private String priceType;
    /**
     * Filled only by the address dialog's confirm; submit sends them as pro, city and
     * goods_address.
     */
    String proId = "", cityId = "", mAddress;

    /**
     * Looks up every view used later and makes this activity the click listener of the tappable
     * ones; onClick then dispatches on the view id.
     */
    @Override
    protected void findView() {
        mActBuyInfoLlSecondHand = findViewById(R.id.act_buy_info_ll_second_hand);
        mActBuyInfoCbSecondHand = findViewById(R.id.act_buy_info_cb_second_hand);
        mActBuyInfoLlNew = findViewById(R.id.act_buy_info_ll_new);
        mActBuyInfoCbNew = findViewById(R.id.act_buy_info_cb_new);
        mActBuyInfoEtTitle = findViewById(R.id.act_buy_info_et_title);
        mActBuyInfoTvTitleLisenter = findViewById(R.id.act_buy_info_tv_title_lisenter);


        mLayoutReleseSupplyRoot = findViewById(R.id.layout_relese_supply_root);
        mLayoutReleseSupplyLlClassify = findViewById(R.id.layout_relese_supply_ll_classify);
        mLayoutReleseSupplyTvClassify = findViewById(R.id.layout_relese_supply_tv_classify);
        mClickPriceType = findViewById(R.id.click_price_type);
        mEtPriceType = findViewById(R.id.et_price_type);
        mPriceSetParent = findViewById(R.id.price_set_parent);
        mClickAdd = findViewById(R.id.click_add);
        mPriceTypeLayout = findViewById(R.id.price_type_layout);
        mEtSpecification = findViewById(R.id.et_specification);
        mEtPrice = findViewById(R.id.et_price);
        mClickSubtract = findViewById(R.id.click_subtract);
        mProductRv = findViewById(R.id.product_rv);
        mDetailsRv = findViewById(R.id.details_rv);
        mProductBuyRv = findViewById(R.id.product_buy_rv);
        mSpecificationAndPriceListView = findViewById(R.id.recyclerview);
        mPriceLayouts = findViewById(R.id.price_layouts);
        mReleasePriceLayout = findViewById(R.id.release_price_layout);

        mLayoutReleseSupplyEtPrice = findViewById(R.id.layout_relese_supply_et_price);
        mLayoutReleseSupplyEtPower = findViewById(R.id.layout_relese_supply_et_power);
        mLayoutReleseSupplyEtNumber = findViewById(R.id.layout_relese_supply_et_number);
        mLayoutReleseSupplyLlService = findViewById(R.id.layout_relese_supply_ll_service);
        mLayoutReleseSupplyTvService = findViewById(R.id.layout_relese_supply_tv_service);
        mLayoutReleseSupplyLlExpressType = findViewById(R.id.layout_relese_supply_ll_express_type);
        mLayoutReleseSupplyTvExpressType = findViewById(R.id.layout_relese_supply_tv_express_type);
        mLayoutReleseSupplyLlAddress = findViewById(R.id.layout_relese_supply_ll_address);
        mLayoutReleseSupplyTvAddress = findViewById(R.id.layout_relese_supply_tv_address);
        mLayoutReleseSupplyEtSupplySlogan = findViewById(R.id.layout_relese_supply_et_supply_slogan);


        mLayoutReleseBuyRoot = findViewById(R.id.layout_relese_buy_root);
        mLayoutReleseBuyLlClassify = findViewById(R.id.layout_relese_buy_ll_classify);
        mLayoutReleseBuyTvClassify = findViewById(R.id.layout_relese_buy_tv_classify);
        mLayoutReleseBuyEtSlogan = findViewById(R.id.layout_relese_buy_et_slogan);

        mActBuyInfoBtnFabu = findViewById(R.id.act_buy_info_btn_fabu);

        add_video = findViewById(R.id.add_video);
        // The video thumbnail, delete icon, goods-type rows, publish button and picker rows all
        // route their clicks to onClick.
        add_video.setOnClickListener(this);
        video_delete = findViewById(R.id.video_delete);
        video_delete.setOnClickListener(this);
        mActBuyInfoLlSecondHand.setOnClickListener(this);
        mActBuyInfoLlNew.setOnClickListener(this);
        mActBuyInfoBtnFabu.setOnClickListener(this);
        mLayoutReleseSupplyLlClassify.setOnClickListener(this);
        mLayoutReleseSupplyLlAddress.setOnClickListener(this);
        mLayoutReleseBuyLlClassify.setOnClickListener(this);
        mClickPriceType.setOnClickListener(this);
        mLayoutReleseSupplyLlExpressType.setOnClickListener(this);
        mLayoutReleseSupplyLlService.setOnClickListener(this);
        mClickAdd.setOnClickListener(this);
    }

    /**
     * Runs after findView: registers for EventBus, reads the form type, shows the matching form
     * and grids, applies the fixed-price defaults, attaches the range-price adapter and the title
     * counter, and starts loading the picker data.
     */
    @Override
    public void initView() {
        // The isRegistered guard keeps a repeated call from registering twice, which EventBus
        // rejects with an exception; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Without extras activityType stays 0 and neither branch below runs, so no grid adapter is
        // created.
        if (getIntent().getExtras() != null) {
            activityType = getIntent().getExtras().getInt("PUBLISHTYPE");
        }

        //判断 发布分类类型
        if (activityType == 1) {
            setTitleText("发布供应信息");
            mLayoutReleseSupplyRoot.setVisibility(View.VISIBLE);
            mLayoutReleseBuyRoot.setVisibility(View.GONE);
            //加载商品图片 九宫格
            loadProductPic();
            //加载商品详情图片 九宫格
            loadDetailsPic();
        } else if (activityType == 2) {
            setTitleText("发布求购信息");
            mLayoutReleseBuyRoot.setVisibility(View.VISIBLE);
            mLayoutReleseSupplyRoot.setVisibility(View.GONE);
            //加载商品图片 九宫格
            loadBuyPic();
        }
        //默认是一口价 类型
        mEtPriceType.setText("一口价");
        // Same state as choosing 一口价 in the price picker: the single price field shows and the
        // range editors are hidden.
        priceType = "1";
        mReleasePriceLayout.setVisibility(View.VISIBLE);
        mPriceSetParent.setVisibility(View.GONE);
        mPriceTypeLayout.setVisibility(View.GONE);
        takePhoto = new TakePhoto(this);

        // The range-price rows are listed vertically, and the adapter wraps specificationList
        // directly.
        mSpecificationAndPriceListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mShowPriceSpecificationAdapter = new ShowPriceSpecificationAdapter(this, specificationList);
        mSpecificationAndPriceListView.setAdapter(mShowPriceSpecificationAdapter);

        // Updates the counter after each edit; for a 12-character title it shows "12/30 字". Only
        // the counter text is produced here.
        textviewListener = new DefindTextviewListener() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                mActBuyInfoTvTitleLisenter.setText(s.length() + "/30 字");
            }
        };
        mActBuyInfoEtTitle.addTextChangedListener(textviewListener);
        // Prefetches categories, service entries and express types; publishAllClassifySuccess
        // fills the picker lists, and the pickers in onClick request again while their list is
        // still empty.
        mPresenter.publishAllClassify();
    }

    /**
     * Builds the supply product grid: three columns, drag-to-reorder, and an add handler that
     * opens a full-screen popup offering camera, gallery or cancel. Camera results return under
     * startCamera's default product code and gallery results under SELECT_PHOTO_PRODUCT, and
     * onActivityResult appends both to this adapter.
     */
    private void loadProductPic() {
        mProductRv.setLayoutManager(new GridLayoutManager(this, 3));
        mNineGridAdapter = new NineProductGridAdapter(this, 6);
        mProductRv.setAdapter(mNineGridAdapter);
        //拖拽排序图片
        ItemTouchHelper.Callback callback = new MyItemTouchHelperCallback(mNineGridAdapter);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(mProductRv);

        mNineGridAdapter.setOnAddPicturesListener(new NineProductGridAdapter.OnAddPicturesListener() {
            @Override
            public void onAdd() {
                //添加图片
                View popView = getLayoutInflater().inflate(R.layout.activity_upload_img, null);
                popView.findViewById(R.id.camera).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                        // Relies on cameraRequestCode holding the product code, which startCamera
                        // restores after every call.
                        startCamera();
                    }
                });
                popView.findViewById(R.id.native_picture).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                        Intent intent = new Intent(PublishGoodsNewActivity.this, MultiImageSelectorActivity.class);
                        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, true);
                        // The picker allows up to six images per pick and shows its own camera
                        // tile.
                        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 6);
                        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_MULTI);
                        startActivityForResult(intent, Constant.SELECT_PHOTO_PRODUCT);
                    }
                });

                popView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                    }
                });
                //popView即popupWindow布局的view
                popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                popupWindow.setAnimationStyle(R.style.picker_view_slide_anim);
                popupWindow.showAtLocation(popView, Gravity.LEFT, 0, 0);
                popView.setFocusable(true);
                popupWindow.setFocusable(true);
                popView.setFocusableInTouchMode(true);
            }

            @Override
            public void delete(int position) {
                //删除图片
                mNineGridAdapter.remove(position);
            }
        });
    }

    /**
     * Opens the system camera writing to a new file under external storage /temp, named after the
     * current time in milliseconds. That time is stored in MyApplication.currentTime so
     * onActivityResult can rebuild the path; with currentTime 123456 the photo goes to
     * <external>/temp/123456.jpg. On Android 6.0 and later the CAMERA permission is checked first;
     * without it the permission is requested and nothing opens. If external storage is not mounted
     * nothing happens, and any exception is only logged.
     */
    private void startCamera() {
        // The code is read once per call and falls back to 1 (product grid) for the next call.
        final int requestCode = cameraRequestCode;
        cameraRequestCode = Constant.SELECT_CAMERA_PRODUCT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                try {
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                        MyApplication.currentTime = System.currentTimeMillis();
                        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + MyApplication.currentTime + ".jpg");
                        // Creates /temp on first use so the camera app has a directory to write
                        // into.
                        if (!file.getParentFile().exists()) {
                            file.getParentFile().mkdirs();
                        }
                        // The file is shared as a content URI from FileProvider; the authority,
                        // package name plus ".fileprovider", has to match the provider declared in
                        // the manifest, or getUriForFile throws and the exception is only logged.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                FileProvider.getUriForFile(PublishGoodsNewActivity.this, getPackageName() + ".fileprovider", file));
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // 指定图像质量
                        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
                        // Request code 1 (product grid) or 3 (details grid) is handled in onActivityResult.
                        startActivityForResult(Intent.createChooser(intent, "标题"), requestCode);
                    }
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                }
            } else {
                // Request code 1 is the one onRequestPermissionsResult checks. A grant there does
                // not reopen the camera, so it opens on the next tap.
                ActivityCompat.requestPermissions(PublishGoodsNewActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
            }
        } else {
            // Before Android 6.0 the permission is granted at install time, so the same capture
            // steps run without a check.
            try {
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                    MyApplication.currentTime = System.currentTimeMillis();
                    File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + MyApplication.currentTime + ".jpg");
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }
                    intent.putExtra(MediaStore.EXTRA_OUTPUT,
                            FileProvider.getUriForFile(PublishGoodsNewActivity.this, getPackageName() + ".fileprovider", file));
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // 指定图像质量
                    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
                    startActivityForResult(Intent.createChooser(intent, "标题"), requestCode);
                }
            } catch (Exception e) {
                LogUtils.e(e.toString());
            }
        }
    }

    /**
     * Same grid and popup as the product grid, used for the supply form's detail photos. Results
     * come back under the details codes and are appended to mNineDetailsGridAdapter.
     */
    private void loadDetailsPic() {
        mDetailsRv.setLayoutManager(new GridLayoutManager(this, 3));
        mNineDetailsGridAdapter = new NineDetailsGridAdapter(this, 6);
        mDetailsRv.setAdapter(mNineDetailsGridAdapter);
        //拖拽排序图片
        ItemTouchHelper.Callback callback = new MyItemTouchHelperCallback(mNineDetailsGridAdapter);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(mDetailsRv);
        mNineDetailsGridAdapter.setOnAddPicturesListener(new NineDetailsGridAdapter.OnAddPicturesListener() {
            @Override
            public void onAdd() {
                //添加图片
                View popView = getLayoutInflater().inflate(R.layout.activity_upload_img, null);
                popView.findViewById(R.id.camera).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                        // Must be set right before startCamera, which reads it once and then
                        // resets it to the product code.
                        cameraRequestCode = Constant.SELECT_CAMERA_DETAILS;
                        startCamera();
                    }
                });
                popView.findViewById(R.id.native_picture).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                        Intent intent = new Intent(PublishGoodsNewActivity.this, MultiImageSelectorActivity.class);
                        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, true);
                        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 6);
                        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_MULTI);
                        // Distinct from SELECT_PHOTO_PRODUCT, so onActivityResult routes these
                        // images to the details grid.
                        startActivityForResult(intent, Constant.SELECT_PHOTO_DETAILS);
                    }
                });

                popView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                    }
                });
                //popView即popupWindow布局的view
                popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                popupWindow.setAnimationStyle(R.style.picker_view_slide_anim);
                popupWindow.showAtLocation(popView, Gravity.LEFT, 0, 0);
                popView.setFocusable(true);
                popupWindow.setFocusable(true);
                popView.setFocusableInTouchMode(true);
            }

            @Override
            public void delete(int position) {
                //删除图片
                mNineDetailsGridAdapter.remove(position);
            }
        });
    }

    /**
     * Purchase form grid. It reuses the mNineGridAdapter field and the product request codes, so
     * the product branches of onActivityResult append to this grid and submit's purchase branch
     * reads it.
     */
    private void loadBuyPic() {
        mProductBuyRv.setLayoutManager(new GridLayoutManager(this, 3));
        mNineGridAdapter = new NineProductGridAdapter(this, 6);
        mProductBuyRv.setAdapter(mNineGridAdapter);
        //拖拽排序图片
        ItemTouchHelper.Callback callback = new MyItemTouchHelperCallback(mNineGridAdapter);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(mProductBuyRv);

        mNineGridAdapter.setOnAddPicturesListener(new NineProductGridAdapter.OnAddPicturesListener() {
            @Override
            public void onAdd() {
                //添加图片
                View popView = getLayoutInflater().inflate(R.layout.activity_upload_img, null);
                popView.findViewById(R.id.camera).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                        startCamera();
                    }
                });
                popView.findViewById(R.id.native_picture).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                        Intent intent = new Intent(PublishGoodsNewActivity.this, MultiImageSelectorActivity.class);
                        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, true);
                        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 6);
                        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_MULTI);
                        startActivityForResult(intent, Constant.SELECT_PHOTO_PRODUCT);
                    }
                });

                popView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                    }
                });
                //popView即popupWindow布局的view
                popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                popupWindow.setAnimationStyle(R.style.picker_view_slide_anim);
                popupWindow.showAtLocation(popView, Gravity.LEFT, 0, 0);
                popView.setFocusable(true);
                popupWindow.setFocusable(true);
                popView.setFocusableInTouchMode(true);
            }

            @Override
            public void delete(int position) {
                //删除图片
                mNineGridAdapter.remove(position);
            }
        });
    }

    /**
     * Builds the Dagger component from the application component and a PublishGoodsModule holding
     * this activity as the view, then injects into this activity.
     */
    @Override
    public void initInjector() {
        DaggerPublishGoodsComponent.builder()
                .appComponent(getAppComponent())
                .publishGoodsModule(new PublishGoodsModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_publishgoods_new;
    }

    /**
     * Single click handler for every view registered in findView. Selections only update fields
     * and labels here; nothing is validated until submit.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_video:
                // A video is already chosen, so tapping plays it in an external viewer instead of
                // picking another. videoPath is reset to empty on delete or rejection, which makes
                // the next tap pick again.
                if (!TextUtils.isEmpty(videoPath)) {
                    Uri uri = Uri.parse(videoPath);
                    //调用系统自带的播放器
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Log.e("URI:::::::::", uri.toString());
                    intent.setDataAndType(uri, "video/*");
                    startActivity(intent);
                    return;
                }
                //隐式意图，系统会筛选出支持处理该动作的组件
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI), 999);
                break;
            case R.id.video_delete:
                // This clears the selection and the uploaded path, so the next tap picks a new video.
                videoPath = "";
                videoPathUpload = null;
                // Puts back the placeholder image; the delete icon shows again only after a new
                // video passes the checks.
                GlideUtil.loadImageView(mContext, R.mipmap.add_video, add_video);
                video_delete.setVisibility(View.GONE);
                break;
            // The two goods-type rows act as one radio group: each sets checkType, checks its own
            // box and unchecks the other.
            case R.id.act_buy_info_ll_second_hand:
                checkType = 1;
                mActBuyInfoCbSecondHand.setChecked(true);
                mActBuyInfoCbNew.setChecked(false);
                break;
            case R.id.act_buy_info_ll_new:
                checkType = 0;
                mActBuyInfoCbNew.setChecked(true);
                mActBuyInfoCbSecondHand.setChecked(false);
                break;
            case R.id.act_buy_info_btn_fabu:
                submit();
                break;
            case R.id.layout_relese_supply_ll_classify://供应 分类 选择
                // Opens the category, type and brand dialog once the category tree is loaded. If
                // it is still empty the tree is requested again and the user has to tap again,
                // because the response only fills the lists.
                if (!ListUtils.isEmpty(classifyBeanList)){
                    if (fabuClassfiy2BrandDialog == null) {
                        fabuClassfiy2BrandDialog = new PublishClassfiy2BrandDialog(this);
                    }
                    // The dialog is shown before its data is set, and the listener is replaced on
                    // every opening.
                    fabuClassfiy2BrandDialog.show();
                    fabuClassfiy2BrandDialog.setClassifyData(classifyBeanList);
                    fabuClassfiy2BrandDialog.setOnClickLinsenter(new PublishClassfiy2BrandDialog.OnClickLinsenter() {
                        @Override
                        public void cofirm(String classifyid, String typeId, String brandId, String classifyText, String typeText, String brandName) {
                            classify_id = classifyid;
                            brand_id = brandId;
                            brand_name = brandName;
                            type_id = typeId;
                            mLayoutReleseSupplyTvClassify.setText(classifyText+" - "+typeText +" - "+brandName);
                            //如果分类是制冷配件 全新的
                            if (mLayoutReleseSupplyTvClassify.getText().toString().contains("制冷配件")) {
                                checkType = 0;
                                mActBuyInfoCbNew.setChecked(true);
                                mActBuyInfoCbSecondHand.setChecked(false);
                            } else {
                                checkType = 1;
                                mActBuyInfoCbSecondHand.setChecked(true);
                                mActBuyInfoCbNew.setChecked(false);
                            }
                        }
                    });
                }else {
                    mPresenter.publishAllClassify();
                }
                break;
            case R.id.layout_relese_buy_ll_classify://求购 分类 选择
                // The purchase form uses the flat single-level category list with the shared
                // PublishClassifyDialog; an empty list triggers a reload instead.
                if (ListUtils.isEmpty(mClassifyList)) {
                    mPresenter.publishAllClassify();
                } else {
                    startClassifyActity(mClassifyList);
                }
                classifyName = "分类";
                break;
            case R.id.layout_relese_supply_ll_service://保修期
                if (ListUtils.isEmpty(mServiceList)) {
                    mPresenter.publishAllClassify();
                } else {
                    startClassifyActity(mServiceList);
                }
                classifyName = "保修期";
                break;
            case R.id.layout_relese_supply_ll_express_type://物流方式
                if (ListUtils.isEmpty(mExpressList)) {
                    mPresenter.publishAllClassify();
                } else {
                    startClassifyActity(mExpressList);
                }
                classifyName = "物流";
                break;
            // Starts the address chain: getProSuccess loads the first province's cities, and
            // getCitySuccess then opens the dialog.
            case R.id.layout_relese_supply_ll_address:
                mPresenter.getPro();
                break;
            case R.id.click_price_type:
                // These three labels are also the values compared in the item listener below, so
                // renaming one here means changing that comparison too.
                List<String> priceTypeList = new ArrayList<>();
                priceTypeList.add("一口价");
                priceTypeList.add("区间价格");
                priceTypeList.add("面议");
                // A new bottom sheet is built on every tap.
                final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
                View layout = LayoutInflater.from(this).inflate(R.layout.dialog_goods_service_publish, null);
                ListView listview = layout.findViewById(R.id.listview);
                TextView cancel = layout.findViewById(R.id.cancel);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomSheetDialog.dismiss();
                    }
                });
                listview.setAdapter(new ChoosePriceAdapter(this, R.layout.item_goods_service_edit, priceTypeList));
                listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        bottomSheetDialog.dismiss();
                        // Maps the chosen label to priceType and to the visible price views: 一口价
                        // shows only the single price field, 区间价格 shows the fixed first row and
                        // the added rows, 面议 hides every price input.
                        String str = priceTypeList.get(position);
                        mEtPriceType.setText(str);
                        if ("一口价".equals(str)) {
                            priceType = "1";
                            mPriceTypeLayout.setVisibility(View.GONE);
                            mPriceSetParent.setVisibility(View.GONE);
                            mReleasePriceLayout.setVisibility(View.VISIBLE);
                            mPriceLayouts.setVisibility(View.VISIBLE);
                            mSpecificationAndPriceListView.setVisibility(View.GONE);
                        } else if ("区间价格".equals(str)) {
                            priceType = "2";
                            mPriceTypeLayout.setVisibility(View.VISIBLE);
                            mReleasePriceLayout.setVisibility(View.GONE);
                            mPriceSetParent.setVisibility(View.VISIBLE);
                            mSpecificationAndPriceListView.setVisibility(View.VISIBLE);
                            // Rebinds the rows kept in specificationList, so rows entered earlier
                            // reappear when switching back to range pricing.
                            mShowPriceSpecificationAdapter.setNewData(specificationList);
                            mPriceLayouts.setVisibility(View.GONE);
                        } else if ("面议".equals(str)) {
                            priceType = "3";
                            mPriceTypeLayout.setVisibility(View.GONE);
                            mReleasePriceLayout.setVisibility(View.GONE);
                            mPriceSetParent.setVisibility(View.GONE);
                            mSpecificationAndPriceListView.setVisibility(View.GONE);
                            mPriceLayouts.setVisibility(View.GONE);
                        }
                    }
                });
                bottomSheetDialog.setContentView(layout);
                bottomSheetDialog.show();
                break;
            case R.id.click_add:
                // Clearing focus first fires the row focus listeners, which copy the focused
                // field's text into specificationList before the rebind below redraws the rows
                // from it.
                clearFocus();
                // Appends an empty row; the fixed row plus two added rows gives three name and
                // price pairs at submit.
                specificationList.add(new SpecificationPriceModel());
                mShowPriceSpecificationAdapter.setNewData(specificationList);
                break;
            default:
                break;
        }
    }

    @Override
    public void uploadVideoSuccess(UploadVideoReponse reponse, String msg) {
        // Closes the loading dialog opened in uploadVideo and keeps the server path for submit.
        dismissLoadingDialog();
        videoPathUpload = reponse.getPath();
    }

    // 发布商品接口返回
    @Override
    public void insertGoodsSuccess(boolean isSuccess, int checkType1) {
        // Finishing after opening the success screen keeps back navigation from returning to the
        // filled form.
        dismissLoadingDialog();
        startActivity(PublishSuccessActivity.class);
        finish();
    }

    @Override
    public void insertGoodsFailed(String msg, int checkType1) {
        // Codes 2 and 3 open the shop setup or verification screen after the message; any other
        // code only shows the message.
        dismissLoadingDialog();
        ToastUtil.showToast(msg);
        if (checkType1 == 2) {// 未开店
            startActivity(MyShopEditActivity.class);
        } else if (checkType1 == 3) {// 未认证
            startActivity(MyAuthActivity.class);
        }
    }

    @Override
    public void getGoodsDetailsSuccess(GoodsDetailsResponse goodsDetailsResponse) {

    }

    @Override
    public void editGoodsSuccess(boolean isSuccess, int checkType) {
        // Ends the same way as a successful insert.
        dismissLoadingDialog();
        startActivity(PublishSuccessActivity.class);
        finish();
    }

    @Override
    public void editGoodsFailed(String msg) {
        dismissLoadingDialog();
        ToastUtil.showToast(msg);
    }

    @Override
    public void publishClassifySuccess(List<PublishClassifyResponse> classifyResponses) {

    }

    /**
     * Receives PublishBean selections posted on the default EventBus. The type numbers match those
     * stamped into the beans built in publishAllClassifySuccess and publishBrandSuccess: 1
     * category, 2 brand, 3 service, 4 express type. Other types change nothing, and exceptions are
     * only logged.
     */
    @Subscribe
    public void getClassify(PublishBean publishBeanType) {
        if (publishBeanType != null) {
            try {
                LogUtils.e(publishBeanType.toString());
                switch (publishBeanType.getType()) {
                    case 1:
                        // Both category labels are written because only one form is visible. This
                        // path changes classify_id but not type_id.
                        mLayoutReleseBuyTvClassify.setText(publishBeanType.getName());
                        mLayoutReleseSupplyTvClassify.setText(publishBeanType.getName());
                        classify_id = publishBeanType.getId();
                        classify_show_type = publishBeanType.getShow_type();
                        LogUtils.e("classify_id== " + classify_id + " ,  classify_show_type== " + classify_show_type);
                        break;
                    case 2:
                        // A brand event updates only the id and name; no label changes here.
                        brand_id = publishBeanType.getId();
                        brand_name = publishBeanType.getName();
                        break;
                    case 3:
                        mLayoutReleseSupplyTvService.setText(publishBeanType.getName());
                        service_id = publishBeanType.getId();
                        service_name = publishBeanType.getName();
                        break;
                    case 4:
                        mLayoutReleseSupplyTvExpressType.setText(publishBeanType.getName());
                        express_type = publishBeanType.getId();
                        break;
                }
            } catch (Exception e) {
                LogUtils.e(e.getMessage());
            }
        }
    }

    @Override
    public void publishBrandSuccess(List<PublishBrandResponse> brandResponses) {
        // Rebuilds mBrandList as type 2 beans with the numeric id turned into text, skipping null
        // entries; a null response leaves the list empty because it was cleared first.
        try {
            mBrandList.clear();
            if (brandResponses != null) {
                for (int i = 0; i < brandResponses.size(); i++) {
                    PublishBrandResponse response = brandResponses.get(i);
                    if (response != null) {
                        mBrandList.add(new PublishBean(2, response.getBrand_id() + "", response.getName(), ""));
                    }
                }
            }
        }catch (Exception e){
            LogUtils.e(e.toString());
        }
    }

    @Override
    public void publishServiceSuccess(List<ServiceResponse> serviceResponses) {

    }

    @Override
    public void publishExpressSuccess(List<PublishExpressResponse> publishExpressResponses) {

    }

    private List<PublishBean> mClassifyList = new ArrayList<>();
    private List<PublishBean> mBrandList = new ArrayList<>();
    private List<PublishBean> mServiceList = new ArrayList<>();
    private List<PublishBean> mExpressList = new ArrayList<>();
    private PublishClassifyDialog mPublishClassifyDialog;

    private void startClassifyActity(List<PublishBean> publishBeanList) {
        // Shows the shared single-level picker with the given list; an empty list does nothing,
        // and failures are logged and shown as a toast.
        try {
            if (!ListUtils.isEmpty(publishBeanList)) {
                if (mPublishClassifyDialog == null) {
                    mPublishClassifyDialog = new PublishClassifyDialog(this);
                }
                mPublishClassifyDialog.show();
                mPublishClassifyDialog.setData(publishBeanList);
            }
        } catch (Exception e) {
            LogUtils.e(e.toString());
            ToastUtil.showToast(e.toString());
        }
    }

    @Override
    public void getProSuccess(List<ProAddressResponse> proAddressResponses) {
        // Keeps the province list and, if it has entries, asks for the first province's cities
        // with isPro true so the dialog also receives the provinces; an empty list opens nothing.
        try {
            mProList = proAddressResponses;
            if (!ListUtils.isEmpty(proAddressResponses)) {
                mPresenter.getCity(proAddressResponses.get(0).getId() + "", true);
            }
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }

    @Override
    public void getCitySuccess(List<ProAddressResponse> citys, boolean isPro) {
        // Every city response, first load or after a province change, stores the list and shows
        // the dialog again.
        mCityList = citys;
        showDialog(isPro);
    }

    private List<ProAddressResponse> mProList;
    private List<ProAddressResponse> mCityList;
    private AdderssDialog adderssDialog;

    @Override
    public void publishAllClassifySuccess(PublishAllClassifyResponse response) {
        // Rebuilds the three flat picker lists from one response: categories as type 1, service
        // entries as type 3 and express entries as type 4 beans, with numeric ids turned into
        // text. A null response keeps the old lists.
        if (response != null) {
            mClassifyList.clear();
            mServiceList.clear();
            mExpressList.clear();
            classifyBeanList = response.getClassify();
            if (!ListUtils.isEmpty(classifyBeanList)) {
                for (PublishAllClassifyResponse.ClassifyBean classify:
                        classifyBeanList) {
                    mClassifyList.add(new PublishBean(1, classify.getClassify_id() + "", classify.getName(), ""));
                }
            }
            List<PublishAllClassifyResponse.BaoxiuqiBean> baoXiuqiList = response.getBaoxiuqi();
            if (!ListUtils.isEmpty(baoXiuqiList)) {
                for (PublishAllClassifyResponse.BaoxiuqiBean baoxiu :
                        baoXiuqiList) {
                    mServiceList.add(new PublishBean(3, baoxiu.getService_id() + "", baoxiu.getName(), ""));
                }
            }
            List<PublishAllClassifyResponse.WuliuBean> wuLiuList = response.getWuliu();
            if (!ListUtils.isEmpty(wuLiuList)) {
                for (PublishAllClassifyResponse.WuliuBean wuliu : wuLiuList) {
                    mExpressList.add(new PublishBean(4, wuliu.getExpress_type() + "", wuliu.getName(), ""));
                }
            }
        }
    }

    /**
     * Shows the address dialog, created once and reused. Province data is set only on the first
     * load (isPro true); a province change calls getCity with false, so getCitySuccess re-enters
     * here and only the city list is replaced.
     */
    void showDialog(boolean isPro) {
        if (adderssDialog == null) {
            adderssDialog = new AdderssDialog(this);
        }
        adderssDialog.show();
        //省级列表只在首次加载时设置
        if (isPro) {
            adderssDialog.setProData(mProList);
        }
        adderssDialog.setCityData(mCityList);
        adderssDialog.setOnClickLinsenter(new AdderssDialog.OnClickLinsenter() {
            @Override
            public void proSeclct(String proId) {
                // Picking a province fetches its cities; the dialog is refreshed when
                // getCitySuccess arrives.
                mPresenter.getCity(proId, false);
            }

            @Override
            public void cofirm(String proId, String cityId, String address) {
                // Qualified with the outer class because the parameters shadow these fields.
                PublishGoodsNewActivity.this.proId = proId;
                PublishGoodsNewActivity.this.cityId = cityId + "";
                PublishGoodsNewActivity.this.mAddress = address;
                mLayoutReleseSupplyTvAddress.setText(address);
            }
        });
    }

    /**
     * Takes focus off every tracked row field, which runs their focus listeners and saves their
     * text; a duplicate in the list just clears the same view twice. Focusability is set again so
     * the fields can still be tapped.
     */
    void clearFocus() {
        for (int i = 0; i < edittextList.size(); i++) {
            if (edittextList.get(i) != null) {
                edittextList.get(i).clearFocus();
                edittextList.get(i).setFocusable(true);//重新获取焦点
                edittextList.get(i).setFocusableInTouchMode(true);
            }
        }
    }

    //发布报价信息与发布求购信息
    private void submit() {

        // Checks run in order and stop at the first failure: title, category, price type, then for
        // the supply form images, brand and a fixed price. The title is trimmed, so a blank title
        // fails.
        if (StringUtils.isEmpty(mActBuyInfoEtTitle.getText().toString().trim())) {
            ToastUtil.showToast("请填写标题");
            return;
        }

        if (StringUtils.isEmpty(classify_id)) {
            ToastUtil.showToast("请选择分类");
            return;
        }

        if (StringUtils.isEmpty(priceType)) {
            ToastUtil.showToast("请选择价格类型");
            return;
        }

        // The request starts with the fields both forms share; the goods type is the checkType
        // number as text.
        PublishRequest publishRequest = new PublishRequest();
        publishRequest.setTitle(mActBuyInfoEtTitle.getText().toString().trim());
        publishRequest.setGoods_type(checkType + "");
        publishRequest.setMember_id(SPUtils.getInstance().getString("member_id"));
        publishRequest.setTitle(mActBuyInfoEtTitle.getText().toString().trim());
        // Null when no upload has completed yet or the video was deleted.
        publishRequest.setVideo(videoPathUpload);

        //判断上传类型
        if (activityType == 1) {//发布供应信息
            // All product Bitmaps are converted before the image check below, so an empty grid
            // gives an empty list and fails there.
            List<String> productList = new ArrayList<>();
            if (mNineGridAdapter.getProductPhotoFiles().size() > 0) {
                List<Bitmap> bitmapList = mNineGridAdapter.getProductPhotoFiles();
                for (Bitmap bitmap : bitmapList) {
                    productList.add(FileUtils.bitmapToBase64(bitmap));
                }
            }
            List<String> detailsList = new ArrayList<>();
            if (mNineDetailsGridAdapter.getDetailsPhotoFiles().size() > 0) {
                List<Bitmap> mDetailsList = mNineDetailsGridAdapter.getDetailsPhotoFiles();
                for (Bitmap bitmap : mDetailsList) {
                    detailsList.add(FileUtils.bitmapToBase64(bitmap));
                }
            }
            // Category and type are joined with a comma, e.g. classify_id "12" and type_id "5"
            // give "12,5".
            publishRequest.setClassify_id(classify_id+","+type_id);
            publishRequest.setType("1");

            if (ListUtils.isEmpty(productList)) {
                ToastUtil.showToast("请至少上传一张商品图片");
                return;
            }

            if (StringUtils.isEmpty(brand_name)) {
                ToastUtil.showToast("请选择品牌");
                return;
            }

            // Only the fixed price must be filled here; range rows are checked below and 面议 needs
            // no price.
            if (priceType.equals("1") && StringUtils.isEmpty(mLayoutReleseSupplyEtPrice.getText().toString().trim())) {
                ToastUtil.showToast("请填写商品价格");
                return;
            }

            if (priceType.equals("1")) { // 一口价
                publishRequest.setPrice(mLayoutReleseSupplyEtPrice.getText().toString());
                publishRequest.setPrice_type("1");
            } else if (priceType.equals("2")) { // 区间价格
                // Range rows are sent as JSON objects with name and price: the fixed first row
                // comes first, then each added row in list order.
                ArrayList<JsonObject> sizeData = new ArrayList<>();
                JsonObject json = new JsonObject();
                json.addProperty("name", mEtSpecification.getText().toString());
                json.addProperty("price", mEtPrice.getText().toString());
                sizeData.add(json);
                for (int i = 0; i < specificationList.size(); i++) {
                    JsonObject json1 = new JsonObject();
                    json1.addProperty("name", specificationList.get(i).specification);
                    json1.addProperty("price", specificationList.get(i).price);
                    sizeData.add(json1);
                }

                // One row with a missing or blank name or price rejects the whole submit; the loop
                // checks every row.
                boolean isPriceOk = true;
                for (int i = 0; i < sizeData.size(); i++) {
                    // Gson stores a null String as JsonNull, so a null or blank field rejects the
                    // submit.
                    if (sizeData.get(i).get("name").isJsonNull() || sizeData.get(i).get("price").isJsonNull()
                            || TextUtils.isEmpty(sizeData.get(i).get("name").getAsString().trim())
                            || TextUtils.isEmpty(sizeData.get(i).get("price").getAsString().trim())) {
                        isPriceOk = false;
                    }
                }

                if (!isPriceOk) {
                    ToastUtil.showToast("请填写规格和价格");
                    return;
                }
                publishRequest.setSize_data(sizeData);
                publishRequest.setPrice_type("2");
            } else {
                // Any price type other than "1" or "2" is sent as "3".
                publishRequest.setPrice_type("3");
            }
            publishRequest.setBrand(brand_name);
            // Quantity defaults to "1" when the field is empty.
            if (StringUtils.isEmpty(mLayoutReleseSupplyEtNumber.getText().toString())) {
                publishRequest.setNumber("1");
            } else {
                publishRequest.setNumber(mLayoutReleseSupplyEtNumber.getText().toString().trim());
            }
            publishRequest.setPower(mLayoutReleseSupplyEtPower.getText().toString().trim());
            publishRequest.setService_id(service_id);
            publishRequest.setService(service_name);
            publishRequest.setExpress_type(express_type);
            publishRequest.setPro(proId);
            publishRequest.setCity(cityId);
            publishRequest.setGoods_address(mAddress);
            publishRequest.setText_editor(mLayoutReleseSupplyEtSupplySlogan.getText().toString());
            publishRequest.setPicture(productList);
            publishRequest.setPhoto(detailsList);
        } else if (activityType == 2) {//发布求购信息
            // The purchase form sends only category, slogan and pictures, with no image or brand
            // requirement.
            List<String> productList = new ArrayList<>();
            if (mNineGridAdapter.getProductPhotoFiles().size() > 0) {
                List<Bitmap> bitmapList = mNineGridAdapter.getProductPhotoFiles();
                for (Bitmap bitmap : bitmapList) {
                    productList.add(FileUtils.bitmapToBase64(bitmap));
                }
            }
            publishRequest.setClassify_id(classify_id);
            publishRequest.setType("2");
            publishRequest.setSlogan(mLayoutReleseBuyEtSlogan.getText().toString().trim());
            publishRequest.setPicture(productList);
        }
        // The presenter answers through insertGoodsSuccess or insertGoodsFailed.
        mPresenter.insertGoods(publishRequest);
    }

    //处理拍照后
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Routes results by request code. The camera and gallery codes must differ from each other
        // and from 999, because duplicate case labels do not compile. Every exception in these
        // handlers is caught and only logged.
        super.onActivityResult(requestCode, resultCode, data);
        try {
            String absolutePath;
            LogUtils.e("activity回调  " + requestCode);
            switch (requestCode) {

                case Constant.SELECT_CAMERA_PRODUCT:// 发布商品界面相机
                    if (resultCode == RESULT_OK) {
                        // The camera result carries no path, so it is rebuilt from
                        // MyApplication.currentTime set in startCamera.
                        absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/temp/" + MyApplication.currentTime + ".jpg";
                        if (!StringUtils.isEmpty(absolutePath)) {
                            // The compressed file is decoded to a Bitmap and appended to the
                            // product grid, which is the buy grid on the purchase form.
                            takePhoto.compressPicture(absolutePath, new OnCompressListener() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(File file) {
                                    dismissLoadingDialog();
                                    Bitmap fileBitmap = BitmapUtils.pathToBitmap(file.getPath());
                                    mNineGridAdapter.setProductData(fileBitmap);
                                }

                                @Override
                                public void onError(Throwable e) {
                                }
                            });
                        }
                    }
                    break;
                case Constant.SELECT_CAMERA_DETAILS:
                    if (resultCode == RESULT_OK) {
                        absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/temp/" + MyApplication.currentTime + ".jpg";
                        LogUtils.e("absolutePath == " + absolutePath);

                        if (!StringUtils.isEmpty(absolutePath)) {
                            takePhoto.compressPicture(absolutePath, new OnCompressListener() {
                                @Override
                                public void onStart() {
                                    // The details path shows a loading dialog while compressing
                                    // and clears it on success or error.
                                    showLoadingDialog();
                                }

                                @Override
                                public void onSuccess(File file) {
                                    dismissLoadingDialog();
                                    Bitmap fileBitmap = BitmapUtils.pathToBitmap(file.getPath());
                                    mNineDetailsGridAdapter.setDetailsData(fileBitmap);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    dismissLoadingDialog();
                                    ToastUtil.showToast(e.toString());
                                }
                            });
                        }
                    }
                    break;

                case Constant.SELECT_PHOTO_PRODUCT:
                    if (resultCode == RESULT_OK) {
                        //添加多张图片同时压缩
                        mSelectPath = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
                        takePhoto.compressPictureList(mSelectPath, new OnCompressListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File file) {
                                dismissLoadingDialog();
                                Bitmap fileBitmap = BitmapUtils.pathToBitmap(file.getPath());
                                mNineGridAdapter.setProductData(fileBitmap);
                            }

                            @Override
                            public void onError(Throwable e) {
                                LogUtils.e(e.toString());
                            }
                        });
                    }
                    break;
                case Constant.SELECT_PHOTO_DETAILS:
                    if (resultCode == RESULT_OK) {
                        //添加多张图片同时压缩
                        mSelectPaths = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
                        takePhoto.compressPictureList(mSelectPaths, new OnCompressListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File file) {
                                dismissLoadingDialog();
                                Bitmap fileBitmap = BitmapUtils.pathToBitmap(file.getPath());
                                mNineDetailsGridAdapter.setDetailsData(fileBitmap);
                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        });
                    }
                    break;
                case 999:
                    if (resultCode == Activity.RESULT_OK) {
                        //处理返回的data,获取选择的视频的Uri
                        if (data != null) {
                            Uri uri = data.getData();
                            // MediaStore.Images.Media.DATA names the same column as the video
                            // table's DATA, so it yields the file path of the picked video.
                            String[] proj = {MediaStore.Images.Media.DATA};
                            Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
                            if (cursor != null) {
                                try {
                                cursor.moveToFirst();
                                //获得用户选择的视频的地址
                                videoPath = cursor.getString(cursor.getColumnIndex(proj[0]));
                                File file = new File(videoPath);
                                // Whole megabytes by integer division: 20,971,519 bytes gives
                                // 20479 KB and then 19 MB, which passes; 20,971,520 bytes gives 20
                                // and is rejected.
                                long fileSize = Long.valueOf(file.length()) / 1024 / 1024;
                                // Videos that are too large or in a rejected format are not
                                // uploaded. videoPath is cleared so the next tap picks again.
                                if (fileSize >= 20) {
                                    videoPath = "";
                                    ToastUtil.showToast(getResString(R.string.upload_video_size_error));
                                } else if (videoPath.endsWith(".3gp")
                                        || videoPath.endsWith(".mov")
                                        || videoPath.endsWith(".avi")) {
                                    videoPath = "";
                                    ToastUtil.showToast(getResString(R.string.upload_video_format_error));
                                } else {//ThumbnailUtils.createVideoThumbnail() 创建视频的缩略图
                                    // The preview thumbnail comes from the same path; the delete
                                    // icon is shown and the upload starts at once.
                                    Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(
                                            cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)),
                                            MediaStore.Images.Thumbnails.MICRO_KIND);
                                    add_video.setImageBitmap(bitmap);
                                    video_delete.setVisibility(View.VISIBLE);
                                    //上传视频
                                    uploadVideo();
                                }

                                } catch (Exception e) {
                                    // Any failure while reading the row or the file clears the
                                    // choice and reports it as a format error.
                                    videoPath = "";
                                    LogUtils.e(e.toString());
                                    ToastUtil.showToast(getResString(R.string.upload_video_format_error));
                                } finally {
                                // The finally block closes the cursor on every outcome, including
                                // the rejections.
                                cursor.close();    //关闭游标
                                }
                            }
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    // 上传视频
    private void uploadVideo() {
        // Sends the selected file as multipart form data: a video part named with the current
        // milliseconds plus ".mp4" and typed video/mp4, and the stored member_id. The loading
        // dialog is closed in uploadVideoSuccess.
        showLoadingDialog();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        File file = new File(videoPath);
        RequestBody fileBody = RequestBody.create(MediaType.parse("video/mp4"), file);
        builder.addFormDataPart("video", System.currentTimeMillis() + ".mp4", fileBody);
        builder.addFormDataPart("member_id", SPUtils.getInstance().getString("member_id"));
        mPresenter.startUploadVideo(builder);
    }

    private ShowPriceSpecificationAdapter mShowPriceSpecificationAdapter;
    private LinearLayout mActBuyInfoLlSecondHand;
    private RecyclerView mSpecificationAndPriceListView;
    private CheckBox mActBuyInfoCbSecondHand;
    private LinearLayout mActBuyInfoLlNew;
    /**
     * Gallery paths for the details grid; mSelectPath holds those for the product grid.
     */
    private ArrayList<String> mSelectPaths;
    private EditText mEtPrice;
    private CheckBox mActBuyInfoCbNew;
    private EditText mEtSpecification;
    private EditText mActBuyInfoEtTitle;
    private TextView mActBuyInfoTvTitleLisenter;

    private RecyclerView mProductRv;
    private RecyclerView mProductBuyRv;
    private RecyclerView mDetailsRv;
    private LinearLayout mLayoutReleseSupplyRoot;
    private LinearLayout mLayoutReleseSupplyLlClassify;
    private TextView mLayoutReleseSupplyTvClassify;
    private EditText mLayoutReleseSupplyEtPrice;
    private EditText mLayoutReleseSupplyEtPower;
    private EditText mLayoutReleseSupplyEtNumber, mLayoutReleseSupplyEtSupplySlogan;
    private LinearLayout mLayoutReleseSupplyLlService;
    private TextView mLayoutReleseSupplyTvService;
    private LinearLayout mLayoutReleseSupplyLlExpressType;
    private TextView mLayoutReleseSupplyTvExpressType;
    private LinearLayout mLayoutReleseSupplyLlAddress;
    private TextView mLayoutReleseSupplyTvAddress;
    private LinearLayout mLayoutReleseBuyRoot;
    private LinearLayout mLayoutReleseBuyLlClassify;
    private TextView mLayoutReleseBuyTvClassify;
    private EditText mLayoutReleseBuyEtSlogan;
    private Button mActBuyInfoBtnFabu;
    private ArrayList<String> mSelectPath;
    private DefindTextviewListener textviewListener;
    private LinearLayout mClickPriceType;
    private TextView mEtPriceType;
    private LinearLayout mPriceSetParent;
    private ImageView mClickAdd;
    private LinearLayout mPriceTypeLayout;
    private ImageView mClickSubtract;
    private LinearLayout mPriceLayouts;

    private LinearLayout mReleasePriceLayout;


    /**
     * Row adapter for the added range-price rows. It is an inner class because its handlers read
     * and change specificationList, edittextList and mShowPriceSpecificationAdapter of the
     * activity. Each row saves edits into its SpecificationPriceModel both through text watchers
     * and on focus change.
     */
    public class ShowPriceSpecificationAdapter extends BaseQuickAdapter<SpecificationPriceModel, BaseViewHolder> {

        Context context;

        public ShowPriceSpecificationAdapter(Context context, List<SpecificationPriceModel> paramList) {
            super(R.layout.item_specifications_price, paramList);
            this.context = context;
        }

        /**
         * Watchers are stored as a view tag keyed by the EditText's own id. Removing the one left
         * from an earlier bind keeps a recycled view from writing into the model it showed before.
         */
        private void removeOldWatcher(EditText et) {
            Object old = et.getTag(et.getId());
            if (old instanceof TextWatcher) {
                et.removeTextChangedListener((TextWatcher) old);
            }
        }

        @Override
        protected void convert(final BaseViewHolder helper, final SpecificationPriceModel item) {
            // Order matters: the old watchers are removed before setText, because setText fires
            // any attached watcher and would copy this item's text into the previous item.
            helper.setVisible(R.id.click_subtract, true);
            removeOldWatcher(helper.<EditText>getView(R.id.et_specification));
            removeOldWatcher(helper.<EditText>getView(R.id.et_price));
            helper.setText(R.id.et_specification, item.specification);
            helper.setText(R.id.et_price, item.price);

            // Registered for clearFocus; the subtract handler removes them again.
            edittextList.add(helper.<EditText>getView(R.id.et_specification));
            edittextList.add(helper.<EditText>getView(R.id.et_price));
            final EditText etSpecification = helper.<EditText>getView(R.id.et_specification);
            final EditText etPrice = helper.<EditText>getView(R.id.et_price);

            // On focus change the trimmed text is written to the row at the current layout
            // position; the bounds check skips a row already removed from the list.
            etSpecification.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (helper.getLayoutPosition() < specificationList.size()) {
                        specificationList.get(helper.getLayoutPosition()).specification = ((EditText) helper.getView(R.id.et_specification)).getText().toString().trim();
                    }
                }
            });

            etPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (helper.getLayoutPosition() < specificationList.size()) {
                        specificationList.get(helper.getLayoutPosition()).price = ((EditText) helper.getView(R.id.et_price)).getText().toString().trim();
                    }
                }
            });

            TextWatcher specWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Keeps the model in step with every edit, untrimmed; the focus listener later
                    // stores the trimmed text.
                    item.setSpecification(s.toString());
                }
            };
            // Saved under the id key so removeOldWatcher finds it on the next bind.
            etSpecification.setTag(etSpecification.getId(), specWatcher);
            etSpecification.addTextChangedListener(specWatcher);

            TextWatcher priceWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    item.setPrice(s.toString());
                }
            };
            etPrice.setTag(etPrice.getId(), priceWatcher);
            etPrice.addTextChangedListener(priceWatcher);

            // Removes this row's fields from edittextList by identity, then its model at the
            // current layout position, and rebinds the whole list.
            helper.getView(R.id.click_subtract).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < edittextList.size(); i++) {
                        if (edittextList.get(i) != null) {
                            if (edittextList.get(i) == helper.getView(R.id.et_specification)) {
                                edittextList.remove(i);
                            }
                            if (edittextList.get(i) == helper.getView(R.id.et_price)) {
                                edittextList.remove(i);
                            }
                        }
                    }

                    // The layout position is read at click time, so the index reflects rows
                    // removed earlier.
                    specificationList.remove(helper.getLayoutPosition());
                    mShowPriceSpecificationAdapter.setNewData(specificationList);
                }
            });


        }
    }

    /**
     * Handles the CAMERA request started in startCamera under code 1. A denial shows a dialog
     * whose first listener closes this screen and whose second opens the app's system settings
     * page; a grant changes nothing here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // 请求被中断时结果数组为空
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                AlertDialogUtils.permissionDialog(this, "您拒绝了该权限，无法进行拍照,需要在程序的权限打开对应的权限", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        finish();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        Intent intent2 = new Intent();
                        intent2.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent2.setData(uri);
                        startActivity(intent2);
                    }
                });
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so this activity stops receiving PublishBean
        // events once destroyed.
        EventBus.getDefault().unregister(this);
    }

}
