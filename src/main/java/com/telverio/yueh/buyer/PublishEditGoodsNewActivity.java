/*
 * Edits an existing supply listing. On start it reads the goods id from the intent extras, asks
 * the presenter for that listing's details and for the full set of classify, warranty and
 * logistics options, then fills the form from the replies. New product and detail pictures come
 * from the camera or the gallery, are compressed, and are held as bitmaps in two grid adapters.
 * Pictures already on the server stay as URL strings in two lists, which EventBus events can
 * replace. A picked video is checked and uploaded on its own, and only the path the server returns
 * goes into the request. Submit validates the form, builds an EditPublishRequest that mixes base64
 * bitmaps with existing URLs, and hands it to the presenter, whose callbacks decide whether the
 * screen closes.
 */
package com.telverio.yueh.buyer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.BottomSheetDialog;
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
import com.telverio.yueh.adapter.ShowDetailsGridAdapter;
import com.telverio.yueh.adapter.ShowPicGridAdapter;
import com.telverio.yueh.base.BaseActivity;
import com.telverio.yueh.bean.EditPublishRequest;
import com.telverio.yueh.bean.PublishBean;
import com.telverio.yueh.bean.SpecificationPriceModel;
import com.telverio.yueh.dialog.AdderssDialog;
import com.telverio.yueh.dialog.PublishClassfiy2BrandDialog;
import com.telverio.yueh.dialog.PublishClassifyDialog;
import com.telverio.yueh.dragger.componet.DaggerPublishGoodsComponent;
import com.telverio.yueh.dragger.module.PublishGoodsModule;
import com.telverio.yueh.dragger.present.PublishGoodsPresent;
import com.telverio.yueh.dragger.view.PublishGoodsView;
import com.telverio.yueh.event.Piclist;
import com.telverio.yueh.event.Piclist1;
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
import com.telverio.yueh.util.MyUtil;
import com.telverio.yueh.util.StringUtils;
import com.telverio.yueh.util.ToastUtil;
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
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.OnCompressListener;

/**
 * Serves as the click listener for every form row and as the PublishGoodsView the injected
 * presenter reports to. Values chosen in dialogs and callbacks are kept in fields and read only
 * when submit assembles the request.
 */
public class PublishEditGoodsNewActivity extends BaseActivity<PublishGoodsPresent> implements View.OnClickListener, PublishGoodsView {


    /**
     * Starts as second-hand and is rewritten by the loaded details, by the two condition rows and
     * by the classify dialog's confirm callback; submit sends it as a string.
     */
    private int checkType = 1;     // 商品新旧 0、全新 1、二手
    private LinearLayout mActBuyInfoLlSecondHand; // 二手
    private CheckBox mActBuyInfoCbSecondHand;
    private LinearLayout mActBuyInfoLlNew;     // 全新
    private CheckBox mActBuyInfoCbNew;
    private EditText mActBuyInfoEtTitle;       // 标题
    private TextView mActBuyInfoTvTitleLisenter;
    private LinearLayout mLayoutReleseSupplyRoot;
    private RecyclerView mProductRv;
    private RecyclerView mDetailsRv;
    private LinearLayout mLayoutReleseSupplyLlClassify;
    private TextView mLayoutReleseSupplyTvClassify;
    private LinearLayout mClickPriceType;
    private TextView mEtPriceType;
    private LinearLayout mPriceSetParent;
    private ImageView mClickAdd;
    private LinearLayout mPriceTypeLayout;
    private EditText mEtSpecification;
    private EditText mEtPrice;
    private RecyclerView mSpecificationAndPriceListView;
    private LinearLayout mPriceLayouts;
    private LinearLayout mReleasePriceLayout;
    private EditText mLayoutReleseSupplyEtPrice;
    private EditText mLayoutReleseSupplyEtPower;
    private EditText mLayoutReleseSupplyEtNumber;
    private LinearLayout mLayoutReleseSupplyLlService;
    private TextView mLayoutReleseSupplyTvService;
    private LinearLayout mLayoutReleseSupplyLlExpressType;
    private TextView mLayoutReleseSupplyTvExpressType;
    private LinearLayout mLayoutReleseSupplyLlAddress;
    private TextView mLayoutReleseSupplyTvAddress;
    private EditText mLayoutReleseSupplyEtSupplySlogan;
    // 求购
    private LinearLayout mLayoutReleseBuyRoot;
    private LinearLayout mLayoutReleseBuyLlClassify;
    private TextView mLayoutReleseBuyTvClassify;
    private Button mActBuyInfoBtnFabu; // 发布按钮
    private TakePhoto takePhoto;

    String classifyName = "";
    /**
     * Single-level picker reused for warranty and logistics lists; created on first use in
     * startClassifyActity.
     */
    private PublishClassifyDialog mPublishClassifyDialog;
    /**
     * Updated only from a type-1 PublishBean event in getClassify.
     */
    private String classify_show_type = "1";

    /**
     * Spec and price EditTexts handed out by the adapter, kept so clearFocus can push their text
     * into the models; convert appends two views every time a row is bound.
     */
    List<EditText> edittextList = new ArrayList<>();
    /**
     * Holds the specification/price rows after the first one; the first pair lives in
     * mEtSpecification and mEtPrice outside this list. The adapter is built on this same list, so
     * changes here show after setNewData.
     */
    List<SpecificationPriceModel> specificationList = new ArrayList<>();
    ShowPriceSpecificationAdapter mShowPriceSpecificationAdapter;

    /**
     * Selection state that the loaded details or the picker callbacks fill in; submit copies these
     * fields straight into the request.
     */
    String classify_id = "";
    String brand_id = "";
    String brand_name = "";
    String service_id = "";
    String service_name = "";
    String express_type = "";
    /**
     * Three-level classify, subcategory and brand dialog, created lazily and reused; its confirm
     * callback is replaced on every open.
     */
    private PublishClassfiy2BrandDialog fabuClassfiy2BrandDialog;
    /**
     * Address text sent as goods_address; set from the details and from the address dialog's
     * confirm.
     */
    String mAddress;
    private ArrayList<String> mSelectPath;
    private ArrayList<String> mSelectPaths;
    /**
     * 省份数据源
     */
    private List<ProAddressResponse> mProList;
    /**
     * 市数据源
     */
    private List<ProAddressResponse> mCityList;
    /**
     * 分类型
     */
    String type_id = "";
    /**
     * 省id
     */
    String proId = "";
    /**
     * 市id
     */
    String cityId = "";
    /**
     * Picker options as PublishBean with type codes 1 classify, 2 brand, 3 warranty and 4
     * logistics, matching the switch in getClassify.
     */
    private List<PublishBean> mClassifyList = new ArrayList<>();
    private List<PublishBean> mBrandList = new ArrayList<>();
    private List<PublishBean> mServiceList = new ArrayList<>();
    private List<PublishBean> mExpressList = new ArrayList<>();
    private PopupWindow popupWindow;
    /**
     * URLs of product pictures already on the server; submit sends them unchanged after the newly
     * added base64 images.
     */
    private List<String> goodsshowphotoFiles = new ArrayList<>(); // 展示的图片集合
    /**
     * URLs of detail pictures already on the server, handled like goodsshowphotoFiles but for the
     * detail grid.
     */
    private List<String> InfoshowphotoFiles = new ArrayList<>(); // 展示的图片集合
    private AdderssDialog adderssDialog;
    private RecyclerView mChooseproductRv;
    private List<Bitmap> photoProductPaths;
    private RecyclerView mChoosedetailsRv;
    /**
     * Local file path of a video picked from the gallery; tapping the video tile plays it while it
     * is non-empty.
     */
    private String videoPath;
    /**
     * Server-side video name, set by a finished upload or by the loaded details; this, not
     * videoPath, is what submit sends.
     */
    private String videoPathUpload;
    private ImageView add_video;
    private ImageView video_delete;
    private ShowPicGridAdapter showPhotosAdapter;
    private ShowDetailsGridAdapter infoshowPhotosAdapter;
    private NineProductGridAdapter mNineGridAdapter;
    private NineDetailsGridAdapter mNineDetailsGridAdapter;
    /**
     * Raw classify tree for the three-level dialog; null until publishAllClassifySuccess runs, in
     * which case the classify row requests it again.
     */
    private List<PublishAllClassifyResponse.ClassifyBean> classifyBeanList;
    /**
     * "1" fixed price, "2" range of specification prices, "3" negotiable; submit branches on it.
     */
    private String priceType;
    private DefindTextviewListener textviewListener;
    /**
     * Listing being edited; it stays 0 when the intent carries no extras, and submit sends it back
     * so the server knows which listing to update.
     */
    private int goods_id;

    @Override
    public int getContentViewId() {
        // Layout whose view ids findView binds below.
        return R.layout.activity_editgoods;
    }

    @Override
    public void initInjector() {
        // Builds the Dagger component with this activity as the view and injects mPresenter, which
        // every request in this class goes through.
        DaggerPublishGoodsComponent.builder()
                .appComponent(getAppComponent())
                .publishGoodsModule(new PublishGoodsModule(this))
                .build().inject(this);
    }

    @Override
    protected void findView() {
        // Binds every view used later; the fields are read in initView and the callbacks, so this
        // must have run first.
        mActBuyInfoLlSecondHand = findViewById(R.id.act_buy_info_ll_second_hand);
        mActBuyInfoCbSecondHand = findViewById(R.id.act_buy_info_cb_second_hand);
        mActBuyInfoLlNew = findViewById(R.id.act_buy_info_ll_new);
        mActBuyInfoCbNew = findViewById(R.id.act_buy_info_cb_new);
        mActBuyInfoEtTitle = findViewById(R.id.act_buy_info_et_title);
        mActBuyInfoTvTitleLisenter = findViewById(R.id.act_buy_info_tv_title_lisenter);

        mLayoutReleseSupplyRoot = findViewById(R.id.layout_relese_supply_root);
        mProductRv = findViewById(R.id.product_rv);
        mDetailsRv = findViewById(R.id.details_rv);
        mLayoutReleseSupplyLlClassify = findViewById(R.id.layout_relese_supply_ll_classify);
        mLayoutReleseSupplyTvClassify = findViewById(R.id.layout_relese_supply_tv_classify);
        mClickPriceType = findViewById(R.id.click_price_type);
        mEtPriceType = findViewById(R.id.et_price_type);
        mPriceSetParent = findViewById(R.id.price_set_parent);
        mClickAdd = findViewById(R.id.click_add);
        mPriceTypeLayout = findViewById(R.id.price_type_layout);
        mEtSpecification = findViewById(R.id.et_specification);
        mEtPrice = findViewById(R.id.et_price);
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


        mActBuyInfoBtnFabu = findViewById(R.id.act_buy_info_btn_fabu);
        add_video = findViewById(R.id.add_video);
        video_delete = findViewById(R.id.video_delete);

        mChooseproductRv = findViewById(R.id.chooseproduct_rv);
        mChoosedetailsRv = findViewById(R.id.choosedetails_rv);

        // setListener
        video_delete.setOnClickListener(this);
        // Every row below is routed to onClick by its view id.
        add_video.setOnClickListener(this);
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

    @Override
    public void initView() {
        // Screen title "编辑商品" marks this as the edit form.
        setTitleText("编辑商品");
        if (getIntent().getExtras() != null) {
            // getInt returns 0 when the key is missing, so goods_id then stays 0.
            goods_id = getIntent().getExtras().getInt("GOODID");
        }
        takePhoto = new TakePhoto(this);
        photoProductPaths = new ArrayList<>();
        // Only the supply form is used on this screen; the buy section stays hidden.
        mLayoutReleseBuyRoot.setVisibility(View.GONE);
        mLayoutReleseSupplyRoot.setVisibility(View.VISIBLE);
        // Sets up the grids for new pictures before any details arrive, so their adapters exist
        // when onActivityResult adds bitmaps.
        loadProductPic();
        loadDetailsPic();
        // Fixed price is the default until getGoodsDetailsSuccess applies the stored price type.
        mEtPriceType.setText("一口价");
        priceType = "1";
        mReleasePriceLayout.setVisibility(View.VISIBLE);
        mPriceSetParent.setVisibility(View.GONE);

        // 初始化EventBus
        try {
            // The check stops a second registration if initView runs again; onDestroy unregisters.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            //设置RecyclerView管理器
            mSpecificationAndPriceListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            // The adapter is given the specificationList object itself, so rows added or removed
            // there are what the list shows after setNewData.
            mShowPriceSpecificationAdapter = new ShowPriceSpecificationAdapter(this, specificationList);
            //设置adapter
            mSpecificationAndPriceListView.setAdapter(mShowPriceSpecificationAdapter);

            // Dismissed in getGoodsDetailsSuccess once the details arrive.
            showLoadingDialog();
            //接口请求
            mPresenter.getGoodsDetails(goods_id);
            mPresenter.publishAllClassify();

            textviewListener = new DefindTextviewListener() {
                @Override
                public void afterTextChanged(Editable editable) {
                    super.afterTextChanged(editable);
                    // Shows the typed length against 30, e.g. "12/30 字"; this listener only
                    // updates the counter and does not cut the text.
                    mActBuyInfoTvTitleLisenter.setText(editable.length() + "/30 字");
                }
            };
            mActBuyInfoEtTitle.addTextChangedListener(textviewListener);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadProductPic() {
        mChooseproductRv.setLayoutManager(new GridLayoutManager(this, 3));
        // The 6 passed here matches the gallery selector's EXTRA_SELECT_COUNT below.
        mNineGridAdapter = new NineProductGridAdapter(this, 6);
            mChooseproductRv.setAdapter(mNineGridAdapter);
        // The add tile opens a full-screen popup offering camera, gallery or cancel; the delete
        // callback removes a new bitmap by position.
        mNineGridAdapter.setOnAddPicturesListener(new NineProductGridAdapter.OnAddPicturesListener() {
            @Override
            public void onAdd() {
                View view = getLayoutInflater().inflate(R.layout.activity_upload_img, null);
                view.findViewById(R.id.camera).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The popup is closed before anything is launched so it is not left over
                        // the camera or chooser.
                        popupWindow.dismiss();
                        try {
                            // Without mounted external storage the tap does nothing.
                            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                // Kept in a static field so onActivityResult can rebuild the same
                                // file name, e.g. 12345 gives ".../temp/12345.jpg".
                                MyApplication.currentTime = System.currentTimeMillis();
                                File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + MyApplication.currentTime + ".jpg");
                                LogUtils.e("相机  +  " + file.getAbsolutePath());
                                // Creates the temp folder on first use so the camera has somewhere
                                // to write.
                                if (!file.getParentFile().exists()) {
                                    LogUtils.e("-------------  创建目录----------------");
                                    file.getParentFile().mkdirs();
                                }
                                // The camera app gets a content URI from the app's FileProvider
                                // instead of a raw file path, and writes the photo there through
                                // EXTRA_OUTPUT.
                                Uri imageUri = FileProvider.getUriForFile(PublishEditGoodsNewActivity.this, "com.telverio.yueh.fileprovider", file);
                                LogUtils.e("相机  +  " + file.getAbsolutePath());
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
                                LogUtils.e("跳转相机");
                                // The request code tells onActivityResult to add the result to the
                                // product grid.
                                startActivityForResult(Intent.createChooser(intent, "标题"), Constant.SELECT_CAMERA_PRODUCT);
                            }
                        } catch (Exception e) {
                            LogUtils.e(e.toString());
                        }
                    }
                });
                view.findViewById(R.id.native_picture).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        Intent intent = new Intent(PublishEditGoodsNewActivity.this, MultiImageSelectorActivity.class);

                        // Lets the selector offer its own camera tile as well as the gallery.
                        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, true);
                        // 最大可选择图片数量
                        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 6);
                        // 选择模式
                        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_MULTI);
                        // The chosen paths come back in onActivityResult under
                        // SELECT_PHOTO_PRODUCT.
                        startActivityForResult(intent, Constant.SELECT_PHOTO_PRODUCT);
                    }
                });
                view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                // Full screen and focusable, so touches and the back key go to the popup until it
                // is dismissed.
                popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                popupWindow.setAnimationStyle(R.style.picker_view_slide_anim);
                popupWindow.showAtLocation(view, Gravity.LEFT, 0, 0);
                view.setFocusable(true);
                popupWindow.setFocusable(true);
                view.setFocusableInTouchMode(true);

            }

            @Override
            public void delete(int postion) {
                mNineGridAdapter.remove(postion);
            }
        });
        // 条目长摁事件处理，监听回来，进行拖拽处理
        // 拖拽回调类
        MyItemTouchHelperCallback callback = new MyItemTouchHelperCallback(mNineGridAdapter);
        // 关联RecyclerView
        new ItemTouchHelper(callback).attachToRecyclerView(mChooseproductRv);

    }

    /**
     * Same flow as loadProductPic for the detail grid, with the detail request codes so results
     * land in mNineDetailsGridAdapter.
     */
    private void loadDetailsPic() {
        mChoosedetailsRv.setLayoutManager(new GridLayoutManager(this, 3));
        mNineDetailsGridAdapter = new NineDetailsGridAdapter(this, 6);
            mChoosedetailsRv.setAdapter(mNineDetailsGridAdapter);
        mNineDetailsGridAdapter.setOnAddPicturesListener(new NineDetailsGridAdapter.OnAddPicturesListener() {
            @Override
            public void onAdd() {
                View view = getLayoutInflater().inflate(R.layout.activity_upload_img, null);
                view.findViewById(R.id.camera).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        try {
                            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                MyApplication.currentTime = System.currentTimeMillis();
                                File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + MyApplication.currentTime + ".jpg");
                                LogUtils.e("相机  +  " + file.getAbsolutePath());
                                if (!file.getParentFile().exists()) {
                                    LogUtils.e("-------------  创建目录----------------");
                                    file.getParentFile().mkdirs();
                                }
                                Uri imageUri = FileProvider.getUriForFile(PublishEditGoodsNewActivity.this, "com.telverio.yueh.fileprovider", file);
                                LogUtils.e("相机  +  " + file.getAbsolutePath());
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
                                LogUtils.e("跳转相机");
                                // SELECT_CAMERA_DETAILS routes the captured photo to the detail
                                // grid.
                                startActivityForResult(Intent.createChooser(intent, "标题"), Constant.SELECT_CAMERA_DETAILS);
                            }
                        } catch (Exception e) {
                            LogUtils.e(e.toString());
                        }
                    }
                });
                view.findViewById(R.id.native_picture).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        Intent intent = new Intent(PublishEditGoodsNewActivity.this, MultiImageSelectorActivity.class);

                        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, true);
                        // 最大可选择图片数量
                        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 6);
                        // 选择模式
                        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_MULTI);
                        // Gallery picks for the detail grid return under SELECT_PHOTO_DETAILS.
                        startActivityForResult(intent, Constant.SELECT_PHOTO_DETAILS);
                    }
                });

                view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });

                popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                popupWindow.setAnimationStyle(R.style.picker_view_slide_anim);
                popupWindow.showAtLocation(view, Gravity.LEFT, 0, 0);
                view.setFocusable(true);
                popupWindow.setFocusable(true);
                view.setFocusableInTouchMode(true);
            }

            @Override
            public void delete(int postion) {
                mNineDetailsGridAdapter.remove(postion);
            }
        });
        // 条目长摁事件处理，监听回来，进行拖拽处理
        // 拖拽回调类
        MyItemTouchHelperCallback callback = new MyItemTouchHelperCallback(mNineDetailsGridAdapter);
        // 关联RecyclerView
        new ItemTouchHelper(callback).attachToRecyclerView(mChoosedetailsRv);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_buy_info_ll_second_hand:
                // Second-hand is 1, as in the details mapping.
                checkType = 1;
                mActBuyInfoCbSecondHand.setChecked(true);
                mActBuyInfoCbNew.setChecked(false);
                break;
            case R.id.act_buy_info_ll_new:
                checkType = 0;
                mActBuyInfoCbNew.setChecked(true);
                mActBuyInfoCbSecondHand.setChecked(false);
                break;
            case R.id.act_buy_info_btn_fabu:// 点击发布按钮
                submit();
                break;

            case R.id.layout_relese_supply_ll_classify:
                // With the tree loaded the dialog opens; otherwise the options are fetched again,
                // and since publishAllClassifySuccess opens nothing the user has to tap a second
                // time.
                if (!ListUtils.isEmpty(classifyBeanList)) {
                    if (fabuClassfiy2BrandDialog == null) {
                        fabuClassfiy2BrandDialog = new PublishClassfiy2BrandDialog(PublishEditGoodsNewActivity.this);
                    }
                    // Shown first, then filled, because the dialog object is reused and needs
                    // fresh data on every open.
                    fabuClassfiy2BrandDialog.show();
                    fabuClassfiy2BrandDialog.setClassifyData(classifyBeanList);
                    fabuClassfiy2BrandDialog.setOnClickLinsenter(new PublishClassfiy2BrandDialog.OnClickLinsenter() {
                        @Override
                        public void cofirm(String cate_id, String sub_cate_id, String brand_id, String cate_name, String sub_cate_name, String brand_name) {
                            // The category id and subcategory id are kept apart and joined only in
                            // submit, e.g. cate 5 and sub 12 become "5,12".
                            classify_id = cate_id;
                            PublishEditGoodsNewActivity.this.brand_id = brand_id;
                            PublishEditGoodsNewActivity.this.brand_name = brand_name;
                            type_id = sub_cate_id;
                            mLayoutReleseSupplyTvClassify.setText(cate_name + " - " + sub_cate_name + " - " + brand_name);

                            // Chosen by the visible label: any path containing 制冷配件 forces
                            // brand-new, and every other choice switches the listing to
                            // second-hand.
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
                } else {
                    mPresenter.publishAllClassify();
                }
                break;
            case R.id.layout_relese_supply_ll_address:
                // Starts the address chain: getProSuccess fetches the first province's cities, and
                // getCitySuccess opens the dialog.
                mPresenter.getPro();
                break;
            case R.id.layout_relese_buy_ll_classify:
                // Opens the type-1 list if it is loaded, otherwise asks for it again.
                if (ListUtils.isEmpty(mClassifyList)) {
                    mPresenter.publishAllClassify();
                } else {
                    startClassifyActity(mClassifyList);
                }
                classifyName = "分类";
                break;
            case R.id.click_price_type: // 点击价格类型
                // Fixed display labels; onItemClick below maps them back to price type codes by
                // matching the same strings.
                final List<String> priceTypes = new ArrayList<>();
                priceTypes.add("一口价");
                priceTypes.add("区间价格");
                priceTypes.add("面议");

                // A new bottom sheet is built on every tap, so no listener outlives its dialog.
                final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
                View sheetView = LayoutInflater.from(this).inflate(R.layout.dialog_goods_service_publish, null);
                ListView listView = sheetView.findViewById(R.id.listview);
                TextView cancel = sheetView.findViewById(R.id.cancel);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomSheetDialog.dismiss();
                    }
                });
                listView.setAdapter(new ChoosePriceAdapter(this, R.layout.item_goods_service_edit, priceTypes));
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        bottomSheetDialog.dismiss();

                        String price = priceTypes.get(position);
                        mEtPriceType.setText(price);

                        // Price types are matched by display text, so these literals must equal
                        // the entries in priceTypes. The mapping is 一口价 "1", 区间价格 "2" and 面议 "3".
                        if ("一口价".equals(price)) {
                            priceType = "1";
                            // Fixed price shows the single price field and hides the specification
                            // rows.
                            mPriceTypeLayout.setVisibility(View.GONE);
                            mPriceSetParent.setVisibility(View.GONE);
                            mReleasePriceLayout.setVisibility(View.VISIBLE);
                            mPriceLayouts.setVisibility(View.VISIBLE);
                            mSpecificationAndPriceListView.setVisibility(View.GONE);
                        } else if ("区间价格".equals(price)) {
                            priceType = "2";
                            // Range price hides the single price and shows the first spec/price
                            // pair and the added rows.
                            mPriceTypeLayout.setVisibility(View.VISIBLE);
                            mReleasePriceLayout.setVisibility(View.GONE);
                            mPriceSetParent.setVisibility(View.VISIBLE);
                            mSpecificationAndPriceListView.setVisibility(View.VISIBLE);
                            // Re-binds the existing rows so any added before switching appear
                            // again.
                            mShowPriceSpecificationAdapter.setNewData(specificationList);
                            mPriceLayouts.setVisibility(View.GONE);
                        } else if ("面议".equals(price)) {
                            priceType = "3";
                            // Negotiable hides both price inputs; submit sends only the type.
                            mPriceTypeLayout.setVisibility(View.GONE);
                            mReleasePriceLayout.setVisibility(View.VISIBLE);
                            mPriceSetParent.setVisibility(View.GONE);
                            mSpecificationAndPriceListView.setVisibility(View.GONE);
                            mPriceLayouts.setVisibility(View.GONE);
                        }
                    }
                });
                bottomSheetDialog.setContentView(sheetView);
                bottomSheetDialog.show();
                break;
            case R.id.click_add:
                // Clearing focus first makes the focus listeners copy typed text into the models
                // before the list is re-bound.
                clearFocus();
                // Adds a blank row; blanks are caught by the empty check in submit, not here.
                specificationList.add(new SpecificationPriceModel());
                mShowPriceSpecificationAdapter.setNewData(specificationList);
                break;
            case R.id.layout_relese_supply_ll_express_type:
                // Same pattern as the classify row: open the loaded list, otherwise request it.
                if (ListUtils.isEmpty(mExpressList)) {
                    mPresenter.publishAllClassify();
                } else {
                    startClassifyActity(mExpressList);
                }
                classifyName = "物流";
                break;
            case R.id.layout_relese_supply_ll_service:
                if (ListUtils.isEmpty(mServiceList)) {
                    mPresenter.publishAllClassify();
                } else {
                    startClassifyActity(mServiceList);
                }
                classifyName = "保修期";
                break;

            //发布视频
            case R.id.add_video:
                // A local pick is played in the system player. After a load from the server only
                // videoPathUpload is set, so videoPath is empty and the tap opens the picker
                // instead.
                if (!TextUtils.isEmpty(videoPath)) {
                    Uri uri = Uri.parse(videoPath);
                    //调用系统自带的播放器
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Log.e("Url--->", uri.toString());

                    intent.setDataAndType(uri, "video/*");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                    // Request code 999 is handled at the end of onActivityResult.
                    startActivityForResult(intent, 999);
                }
                break;
            //视频删除
            case R.id.video_delete:
                // This resets the local pick, the uploaded path and the thumbnail.
                videoPath = "";
                // Clearing the uploaded name makes submit send no video for this listing.
                videoPathUpload = null;
                GlideUtil.loadImageView(mContext, R.mipmap.add_video, add_video);
                video_delete.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    /**
     * Drops focus from every tracked spec/price field, which fires their focus listeners and
     * stores the trimmed text; setting them focusable again keeps them editable.
     */
    void clearFocus() {
        for (int i = 0; i < edittextList.size(); i++) {
            if (edittextList.get(i) != null) {
                edittextList.get(i).clearFocus();
                edittextList.get(i).setFocusable(true);
                edittextList.get(i).setFocusableInTouchMode(true);
            }
        }
    }

    @Override
    public void uploadVideoSuccess(UploadVideoReponse response, String msg) {
        dismissLoadingDialog();
        // Stores the server's name for the file; submit sends this value as the video.
        videoPathUpload = response.getPath();
    }

    @Override
    public void insertGoodsSuccess(boolean data, int status) {
        dismissLoadingDialog();
        startActivity(PublishSuccessActivity.class);
        finish();
    }

    @Override
    public void insertGoodsFailed(String msg, int status) {
        dismissLoadingDialog();
        ToastUtil.showToast(msg);
        // Status 2 opens MyShopEditActivity and 3 opens MyAuthActivity; any other status only
        // shows the message.
        if (status == 2) {
            startActivity(MyShopEditActivity.class);
        } else if (status == 3) {
            startActivity(MyAuthActivity.class);
        }
    }

    @Override
    public void editGoodsSuccess(boolean data, int status) {
        dismissLoadingDialog();
        startActivity(PublishSuccessActivity.class);
        finish();
    }

    @Override
    public void editGoodsFailed(String msg) {
        // The form stays as it is, so the user can correct it and submit again.
        dismissLoadingDialog();
        ToastUtil.showToast(msg);
    }

    @Override
    public void publishClassifySuccess(List<PublishClassifyResponse> data) {

    }

    @Subscribe
    public void getClassify(PublishBean classify) {
        if (classify != null) {
            try {
                LogUtils.e(classify.toString());
                switch (classify.getType()) {
                    case 1: // 分类
                        // Type 1 updates both classify labels, including the hidden buy one.
                        mLayoutReleseBuyTvClassify.setText(classify.getName());
                        mLayoutReleseSupplyTvClassify.setText(classify.getName());
                        classify_id = classify.getId();
                        classify_show_type = classify.getShow_type();
                        LogUtils.e("classify_id== " + classify_id + " ,  classify_show_type== " + classify_show_type);
                        break;
                    case 2: // 品牌
                        // Type 2 only stores the brand; no label changes.
                        brand_id = classify.getId();
                        brand_name = classify.getName();
                        break;
                    case 3: // 保修期
                        mLayoutReleseSupplyTvService.setText(classify.getName());
                        service_id = classify.getId();
                        service_name = classify.getName();
                        break;
                    case 4: // 物流
                        mLayoutReleseSupplyTvExpressType.setText(classify.getName());
                        express_type = classify.getId();
                        break;
                }
            } catch (Exception e) {
                LogUtils.e(e.getMessage());
            }
        }
    }

    @Override
    public void publishBrandSuccess(List<PublishBrandResponse> data) {
        // Rebuilt from scratch on each reply so repeated replies do not pile up; null entries are
        // skipped and ids are turned into strings.
        try {
            mBrandList.clear();
            if (data != null) {
                for (int i = 0; i < data.size(); i++) {
                    PublishBrandResponse bean = data.get(i);
                    if (bean != null) {
                        mBrandList.add(new PublishBean(2, bean.getBrand_id() + "", bean.getName(), ""));
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }

    @Override
    public void publishExpressSuccess(List<PublishExpressResponse> data) {

    }

    @Override
    public void publishServiceSuccess(List<ServiceResponse> data) {

    }

    /**
     * Opens the single-level picker for a loaded list; an empty or null list does nothing. setData
     * runs after show because the dialog is reused.
     */
    private void startClassifyActity(List<PublishBean> list) {
        try {
            if (!ListUtils.isEmpty(list)) {
                if (mPublishClassifyDialog == null) {
                    mPublishClassifyDialog = new PublishClassifyDialog(PublishEditGoodsNewActivity.this);
                }
                mPublishClassifyDialog.show();
                mPublishClassifyDialog.setData(list);
            }
        } catch (Exception e) {
            LogUtils.e(e.toString());
            ToastUtil.showToast(e.toString());
        }
    }

    @Override
    public void getProSuccess(List<ProAddressResponse> data) {
        // Keeps the province list and loads the first province's cities with isFirst true, so the
        // dialog gets provinces once; an empty list opens no dialog.
        try {
            mProList = data;
            if (!ListUtils.isEmpty(data)) {
                // 从data中取出第一个对象然后获取对象所对应的ID
                mPresenter.getCity(data.get(0).getId() + "", true);
            }
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }

    @Override
    public void getCitySuccess(List<ProAddressResponse> data, boolean isFirst) {
        this.mCityList = data;
        showDialog(isFirst);
    }

    @Override
    public void publishAllClassifySuccess(PublishAllClassifyResponse data) {
        // Rebuilds the classify, warranty and logistics lists from one reply; a null reply keeps
        // the old lists. No dialog is opened here.
        if (data != null) {
            mClassifyList.clear();
            mServiceList.clear();
            mExpressList.clear();
            classifyBeanList = data.getClassify();
            if (!ListUtils.isEmpty(classifyBeanList)) {
                for (PublishAllClassifyResponse.ClassifyBean bean : classifyBeanList) {
                    mClassifyList.add(new PublishBean(1, bean.getClassify_id() + "", bean.getName(), ""));
                }
            }

            List<PublishAllClassifyResponse.BaoxiuqiBean> baoxiuqi = data.getBaoxiuqi();
            if (!ListUtils.isEmpty(baoxiuqi)) {
                for (PublishAllClassifyResponse.BaoxiuqiBean bean : baoxiuqi) {
                    mServiceList.add(new PublishBean(3, bean.getService_id() + "", bean.getName(), ""));
                }
            }

            List<PublishAllClassifyResponse.WuliuBean> wuliu = data.getWuliu();
            if (!ListUtils.isEmpty(wuliu)) {
                for (PublishAllClassifyResponse.WuliuBean bean : wuliu) {
                    mExpressList.add(new PublishBean(4, bean.getExpress_type() + "", bean.getName(), ""));
                }
            }

        }
    }

    /**
     * Shows the shared address dialog on every call. With isFirst it sets provinces and cities,
     * otherwise only the cities of the province just chosen. The listener is replaced each time.
     */
    void showDialog(boolean isFirst) {
        if (adderssDialog == null) {
            adderssDialog = new AdderssDialog(PublishEditGoodsNewActivity.this);
        }
        adderssDialog.show();
        if (isFirst) {
            adderssDialog.setProData(mProList);
        }
        adderssDialog.setCityData(mCityList);
        adderssDialog.setOnClickLinsenter(new AdderssDialog.OnClickLinsenter() {
            @Override
            public void proSeclct(String id) {
                // Picking a province loads its cities, which comes back through getCitySuccess
                // into showDialog(false).
                mPresenter.getCity(id, false);
            }

            @Override
            public void cofirm(String cofirm_proId, String cofirm_cityId, String address) {
                // Only confirm changes the values sent with the request; browsing provinces alone
                // leaves them as they were.
                proId = cofirm_proId;//标记改变的ID
                cityId = cofirm_cityId + "";
                mAddress = address;
                mLayoutReleseSupplyTvAddress.setText(address);
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Piclist1 event) {
        // Replaces the list of product picture URLs with the one from the event, so submit sends
        // the event's list.
        goodsshowphotoFiles=event.getPics();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Piclist event) {
        // Same for the detail picture URLs, from Piclist events.
        InfoshowphotoFiles=event.getPic();
    }


    @Override
    public void getGoodsDetailsSuccess(GoodsDetailsResponse response) {
        dismissLoadingDialog();
        if (response != null) {
            // Goods type arrives as text; a value other than 全新 or 二手 leaves checkType at its
            // default of second-hand.
            if ("全新".equals(response.getGoods_type())) {
                mActBuyInfoCbNew.setChecked(true);
                mActBuyInfoCbSecondHand.setChecked(false);
                checkType = 0;
            }
            if ("二手".equals(response.getGoods_type())) {
                mActBuyInfoCbNew.setChecked(false);
                mActBuyInfoCbSecondHand.setChecked(true);
                checkType = 1;
            }

            mActBuyInfoEtTitle.setText(response.getTitle());
            // Needs getEdit_data_param() to be present in the reply, as the subcategory name is
            // read from it.
            mLayoutReleseSupplyTvClassify.setText(response.getClassify_data() + " - " + response.getEdit_data_param().getClassify_sub_name() + " - " + response.getBrand());
            mLayoutReleseSupplyEtPrice.setText(response.getPrice());
            mLayoutReleseSupplyEtNumber.setText(response.getNumber() + "");
            mLayoutReleseSupplyEtPower.setText(response.getPower());
            mLayoutReleseSupplyTvService.setText(response.getService());
            mLayoutReleseSupplyTvExpressType.setText(response.getExpress_type());
            mLayoutReleseSupplyTvAddress.setText(response.getGoods_address());
            mLayoutReleseSupplyEtSupplySlogan.setText(response.getText_editor());

            classify_id = response.getClassify_id();
            mAddress = response.getGoods_address();
            service_id = response.getService_id();
            service_name = response.getService();

            // Province and city ids are kept so an address the user does not change is sent back
            // unchanged.
            proId = response.getSheng();
            cityId = response.getShi();
            express_type = response.getExpress_id();
            mAddress = response.getGoods_address();

            brand_name = response.getBrand();

            // picture feeds the product grid and photo the detail grid.
            setshowData(response.getPicture());
            setshowData1(response.getPhoto());

            // Price type codes are 1 fixed, 2 range and anything else negotiable.
            if (response.getPrice_type() == 1) {

                mEtPriceType.setText("一口价");
                priceType = "1";
                mReleasePriceLayout.setVisibility(View.VISIBLE);
                mPriceTypeLayout.setVisibility(View.GONE);
            } else if (response.getPrice_type() == 2) {
                mEtPriceType.setText("区间价格");
                List<GoodsDetailsResponse.SizeDataBean> size_data = response.getSize_data();
                // The first size entry goes into the fixed fields and the rest, from index 1, into
                // specificationList. For example, 3 entries give the fields entry 0 and the list
                // entries 1 and 2. An empty size_data leaves the layouts as they were.
                if (size_data.size() > 0) {
                    for (int i = 1; i < size_data.size(); i++) {
                        SpecificationPriceModel customPriceModel = new SpecificationPriceModel();
                        customPriceModel.price = (size_data.get(i).getPrice());
                        customPriceModel.specification = (size_data.get(i).getName());
                        specificationList.add(customPriceModel);
                    }
                    mShowPriceSpecificationAdapter.setNewData(specificationList);
                    mPriceSetParent.setVisibility(View.VISIBLE);
                    mReleasePriceLayout.setVisibility(View.GONE);
                    mPriceLayouts.setVisibility(View.GONE);
                    mEtSpecification.setText(size_data.get(0).getName());//设置第一个 显示
                    mEtPrice.setText(size_data.get(0).getPrice());
                }

                priceType = "2";
            } else {

                mEtPriceType.setText("面议");
                mPriceLayouts.setVisibility(View.GONE);
                mPriceTypeLayout.setVisibility(View.GONE);
                priceType = "3";
            }

            // Keeping the stored name in videoPathUpload means an untouched video is resubmitted;
            // the thumbnail URL is built from that name.
            if (!TextUtils.isEmpty(response.getVideo())) {
                videoPathUpload = response.getVideo();
                final String url = "http://shop.example/public/upload/video/" + response.getVideo();
                // The frame is read over the network, so off the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Thumbnail of 200 by 200 pixels, made on the worker thread.
                        final Bitmap thumbnail = MyUtil.createVideoThumbnail(url, 200, 200);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Views may only be touched on the main thread, hence
                                // runOnUiThread.
                                add_video.setImageBitmap(thumbnail);
                            }
                        });
                    }
                }).start();
                video_delete.setVisibility(View.VISIBLE);
            } else {
                video_delete.setVisibility(View.GONE);
            }
        }
    }

    private void setshowData(List<String> imglist) {//展示图片
        // Each relative path gets the server host in front and is appended to the list. The grid
        // and its delete handler are set up only when the list is non-empty, and a null list
        // throws here.
        if (!imglist.isEmpty()) {
            for (int i = 0; i < imglist.size(); i++) {
                String photo = "http://shop.example" + imglist.get(i);
                goodsshowphotoFiles.add(photo);
            }

        mProductRv.setLayoutManager(new GridLayoutManager(this, 3));
        showPhotosAdapter = new ShowPicGridAdapter(this, goodsshowphotoFiles);
        mProductRv.setAdapter(showPhotosAdapter);
            showPhotosAdapter.updateDetailsData(goodsshowphotoFiles);
        showPhotosAdapter.setOnAddPicturesListener(new ShowPicGridAdapter.OnAddPicturesListener() {
            @Override
            public void delete(int postion) {
                showPhotosAdapter.remove(postion);
            }
        });
        }
    }


    private void setshowData1(List<String> imglist) {//展示图片
        // Same as setshowData for the detail pictures and InfoshowphotoFiles.
        if (!imglist.isEmpty()) {
            for (int i = 0; i < imglist.size(); i++) {
                String photo = "http://shop.example" + imglist.get(i);
                InfoshowphotoFiles.add(photo);
            }
            mDetailsRv.setLayoutManager(new GridLayoutManager(this, 3));
            infoshowPhotosAdapter = new ShowDetailsGridAdapter(this, InfoshowphotoFiles);
            mDetailsRv.setAdapter(infoshowPhotosAdapter);
                infoshowPhotosAdapter.updateDetailsData(InfoshowphotoFiles);
            infoshowPhotosAdapter.setOnAddPicturesListener(new ShowDetailsGridAdapter.OnAddPicturesListener() {
                @Override
                public void delete(int postion) {
                    infoshowPhotosAdapter.remove(postion);
                }
            });

        }
    }


    /**
     * 编辑发布
     */
    private void submit() {
        try {
            // The title is trimmed before both the empty check and the request.
            String title = mActBuyInfoEtTitle.getText().toString().trim();

            List<String> proList64 = new ArrayList<>();
            // New bitmaps are base64-encoded first and existing URLs appended after, e.g. 2 new
            // and 1 stored picture give [b64, b64, url].
            for (Bitmap photoProductPath : mNineGridAdapter.getProductPhotoFiles()) {
                String image64 = FileUtils.bitmapToBase64(photoProductPath);
                proList64.add(image64);
            }
            for (String s : goodsshowphotoFiles){
                proList64.add(s);
            }

            List<String> detailList64 = new ArrayList<>();
            for (Bitmap putPicPath : mNineDetailsGridAdapter.getDetailsPhotoFiles()) {
                String image64 = FileUtils.bitmapToBase64(putPicPath);
                detailList64.add(image64);
            }
            for (String s : InfoshowphotoFiles){
                detailList64.add(s);
            }




            // The picture encoding above has already run by the time these checks can return
            // early.
            if (StringUtils.isEmpty(title)) {
                ToastUtil.showToast("请填写标题");
                return;
            }

            // 供应
            if ("1".equals(priceType)) {
                // Only a fixed price needs the single price field; range prices are checked
                // further down and negotiable needs none.
                if (StringUtils.isEmpty(mLayoutReleseSupplyEtPrice.getText().toString().trim())) {
                    ToastUtil.showToast("请填写商品价格");
                    return;
                }
            }


            EditPublishRequest request = new EditPublishRequest();
            // The member id comes from the default SPUtils store.
            request.setMember_id(SPUtils.getInstance().getString("member_id"));    //用户id
            request.setGoods_type(checkType + "");                               // 商品新旧 0、全新 1、二手
            request.setTitle(title);                                            // 标题
            request.setPicture(proList64);                                      // 产品图片
            request.setPhoto(detailList64);                                     //详细信息图片
            request.setVideo(videoPathUpload);                                                //产品视频

            // Category and subcategory are sent as one string, e.g. "5,12".
            if (classify_id == null && type_id == null) {
                request.setClassify_id(classify_id);                // 分类id
            } else {
                request.setClassify_id(classify_id + "," + type_id);                // 分类id
            }

            // Type "1" marks a supply listing.
            request.setType("1");                // 发布类型 1供应 2求购
            request.setBrand(brand_name);                      // 品牌名称
            // Lets the server update this listing rather than create a new one.
            request.setGoods_id(goods_id);

            request.setPower(mLayoutReleseSupplyEtPower.getText().toString());            // 功率


            if (priceType.equals("1")) {

                request.setPrice(mLayoutReleseSupplyEtPrice.getText().toString());  //价格  选择一口价
                request.setPrice_type("1");                                 // 价格类型 // 1 一口价 2 区间价 3 面议
            } else if (priceType.equals("2")) {
                //如果选中的是区间价格
                ArrayList<JsonObject> specList = new ArrayList<>();
                // The fixed first pair goes first, then every added row. For example, ("1P",
                // "100") plus one row ("2P", "180") gives two objects in that order.
                JsonObject object = new JsonObject();
                object.addProperty("name", mEtSpecification.getText().toString());
                object.addProperty("price", mEtPrice.getText().toString());
                specList.add(object);
                for (int i = 0; i < specificationList.size(); i++) {
                    JsonObject object1 = new JsonObject();
                    object1.addProperty("name", specificationList.get(i).specification);
                    object1.addProperty("price", specificationList.get(i).price);
                    specList.add(object1);
                }
                //判断是否含有空数据，添加一个标记
                boolean isNull = false;
                // JSON nulls, which addProperty stores for a null String, and blank strings from a
                // cleared field are both caught.
                for (int j = 0; j < specList.size(); j++) {
                    // A single blank name or price anywhere aborts the whole submit with one
                    // toast.
                    if (specList.get(j).get("name").isJsonNull()
                            || TextUtils.isEmpty(specList.get(j).get("name").getAsString().trim())) {
                        isNull = true;
                    }
                    if (specList.get(j).get("price").isJsonNull()
                            || TextUtils.isEmpty(specList.get(j).get("price").getAsString().trim())) {
                        isNull = true;
                    }
                }
                if (isNull) {
                    ToastUtil.showToast("请填写规格和价格");
                    return;
                } else {
                    request.setSize_data(specList);
                    request.setPrice_type("2");
                }
            } else {
                // Negotiable sends no price fields, only the type.
                request.setPrice_type("3");
            }

            // Stock is sent as raw text with no check.
            request.setNumber(mLayoutReleseSupplyEtNumber.getText().toString());//库存

            if (service_id == null && service_name == null) {
                request.setService_id(service_id);            // 保修期id
                request.setService(service_name);                 // 保修期名称
            } else {
                request.setService_id(service_id);            // 保修期id
                request.setService(service_name);                // 保修期名称
            }
            // Logistics id comes from the details or from a type-4 pick.
            request.setExpress_type(express_type);                  //物流方式

            // Province and city ids go with the address text.
            request.setPro(proId);               // 省
            request.setCity(cityId);               // 市
            request.setGoods_address(mAddress);      // 所在地区


            request.setText_editor(mLayoutReleseSupplyEtSupplySlogan.getText().toString());          // 商品描述

            // The result comes back through editGoodsSuccess or editGoodsFailed.
            mPresenter.editGoods(request);

        } catch (Exception e) {
            // Errors while building the request are only printed; the user sees nothing.
            e.printStackTrace();
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            LogUtils.e("activity回调  " + requestCode);
            switch (requestCode) {
                case Constant.SELECT_CAMERA_DETAILS: // 拍照 相机
                    if (resultCode == Activity.RESULT_OK) {
                        // Rebuilds the capture path from MyApplication.currentTime, so it must
                        // still hold the value set when the camera was launched.
                        String takePhotoPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/temp/" + MyApplication.currentTime + ".jpg";
                        LogUtils.e("absolutePath == " + takePhotoPath);
                        if (!StringUtils.isEmpty(takePhotoPath)) {
                            // Shows the loader while compressing, then decodes the compressed file
                            // and adds it to the detail grid; errors are shown as a toast.
                            takePhoto.compressPicture(takePhotoPath, new OnCompressListener() {
                                @Override
                                public void onStart() {
                                    showLoadingDialog();
                                }

                                @Override
                                public void onSuccess(File file) {
                                    dismissLoadingDialog();
                                    Bitmap bitmap = BitmapUtils.pathToBitmap(file.getPath());
                                    mNineDetailsGridAdapter.setDetailsData(bitmap);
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
                case Constant.SELECT_PHOTO_DETAILS: // 相册
                    if (resultCode == Activity.RESULT_OK) {
                        // Paths returned by the multi-image selector; every onSuccess call decodes
                        // one compressed file and adds it to the detail grid.
                        mSelectPaths = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
                        takePhoto.compressPictureList(mSelectPaths, new OnCompressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(File file) {
                                dismissLoadingDialog();

                                Bitmap bitmap = BitmapUtils.pathToBitmap(file.getPath());
                                mNineDetailsGridAdapter.setDetailsData(bitmap);

                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        });
                        break;
                    }
                case Constant.SELECT_CAMERA_PRODUCT: // 接收拍照后的返回
                    if (resultCode == Activity.RESULT_OK) {
                        // Same capture path rule as the detail camera case, but the bitmap goes to
                        // the product grid.
                        String takePhotoPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/temp/" + MyApplication.currentTime + ".jpg";
                        if (!StringUtils.isEmpty(takePhotoPath)) {
                            takePhoto.compressPicture(takePhotoPath, new OnCompressListener() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(File file) {
                                    dismissLoadingDialog();
                                    Bitmap bitmap = BitmapUtils.pathToBitmap(file.getPath());
                                    mNineGridAdapter.setProductData(bitmap);
                                }

                                @Override
                                public void onError(Throwable e) {
                                }
                            });
                        }
                    }
                    break;
                case Constant.SELECT_PHOTO_PRODUCT: // 接收相册选择后返回
                    if (resultCode == Activity.RESULT_OK) {
                        // Product gallery picks are compressed and added one bitmap per onSuccess
                        // call; errors are only logged.
                        mSelectPath = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
                        takePhoto.compressPictureList(mSelectPath, new OnCompressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(File file) {
                                dismissLoadingDialog();
                                Bitmap bitmap = BitmapUtils.pathToBitmap(file.getPath());
                                mNineGridAdapter.setProductData(bitmap);

                            }

                            @Override
                            public void onError(Throwable e) {
                               LogUtils.e(e.toString());
                            }
                        });
                    }
                    break;
                case 999:
                    // 999 is the video pick; the content URI is turned into a file path through
                    // the MediaStore DATA column.
                    if (resultCode == RESULT_OK && data != null) {
                        Uri uri = data.getData();
                        String[] proj = {MediaStore.Images.Media.DATA};
                        Cursor actualimagecursor = getContentResolver().query(uri, proj, null, null, null);
                        if (actualimagecursor != null) {
                            try {
                            // Only the first row is read, as one picked item yields one row.
                            actualimagecursor.moveToFirst();
                            //获取视频的路径
                            int actual_image_column_index = actualimagecursor.getColumnIndex(proj[0]);
                            videoPath = actualimagecursor.getString(actual_image_column_index);

                            // Size in whole megabytes by integer division. For example, 20,971,520
                            // bytes gives 20 and is rejected, while 20,971,519 bytes gives 19 and
                            // passes, so files must be under 20 MB.
                            Long videoSize = new File(videoPath).length() / 1024 / 1024;//视频大小

                            if (videoSize >= 20) {
                                videoPath = "";
                                ToastUtil.showToast(getResString(R.string.upload_video_size_error));
                            } else if (videoPath.endsWith(".3gp") || videoPath.endsWith(".mov") || videoPath.endsWith(".avi")) {
                                videoPath = "";
                                ToastUtil.showToast(getResString(R.string.upload_video_format_error));
                            } else {
                                // A micro thumbnail replaces the add icon and the delete button
                                // appears before the upload starts.
                                Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(actualimagecursor.getString(actualimagecursor.getColumnIndex(MediaStore.Images.Media.DATA)), MediaStore.Video.Thumbnails.MICRO_KIND);
                                add_video.setImageBitmap(bitmap);
                                video_delete.setVisibility(View.VISIBLE);
                                // Uploads straight away, so videoPathUpload is set by the time
                                // submit needs it if the upload succeeds.
                                uploadVideo();
                            }
                            } catch (Exception e) {
                                // Any failure while reading clears the pick and shows the format
                                // message.
                                videoPath = "";
                                LogUtils.e(e.toString());
                                ToastUtil.showToast(getResString(R.string.upload_video_format_error));
                            } finally {
                            // The cursor is closed in finally on both outcomes.
                            actualimagecursor.close();
                            }
                        }
                    }
                    break;

            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }

    }

    /**
     * 视频上传
     */
    private void uploadVideo() {
        // Builds a multipart form with the file under "video", named with the current time and
        // typed video/mp4, plus the member id. The loader is dismissed in uploadVideoSuccess.
        showLoadingDialog();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody fileBody = RequestBody.create(MediaType.parse("video/mp4"), new File(videoPath));
        builder.addFormDataPart("video", System.currentTimeMillis() + ".mp4", fileBody);
        builder.addFormDataPart("member_id", SPUtils.getInstance().getString("member_id"));
        mPresenter.startUploadVideo(builder);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView, so events are not delivered to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Binds spec/price rows and writes edits back into the model of each row. As an inner class it
     * shares specificationList and edittextList with the activity.
     */
    public class ShowPriceSpecificationAdapter extends BaseQuickAdapter<SpecificationPriceModel, BaseViewHolder> {
        Context context;

        public ShowPriceSpecificationAdapter(Context mContext, List<SpecificationPriceModel> list) {
            super(R.layout.item_specifications_price, list);
            context = mContext;
        }

        /**
         * The watcher is stored as a view tag keyed by the view id. Removing it before rebinding
         * stops a recycled EditText from writing into the model of the row it showed before.
         */
        private void removeOldWatcher(EditText et) {
            Object old = et.getTag(et.getId());
            if (old instanceof TextWatcher) {
                et.removeTextChangedListener((TextWatcher) old);
            }
        }

        @Override
        protected void convert(final BaseViewHolder helper, final SpecificationPriceModel item) {
            LogUtils.e(item.toString());
            helper.setVisible(R.id.click_subtract, true);
            // Old watchers go before setText below, so filling in the text does not fire into the
            // previous row's model.
            removeOldWatcher(helper.<EditText>getView(R.id.et_specification));
            removeOldWatcher(helper.<EditText>getView(R.id.et_price));

            // Text is set while no watcher is attached, so this fill does not change any model.
            helper.setText(R.id.et_specification, item.specification);
            helper.setText(R.id.et_price, item.price);

            // Registered so clearFocus can push their text into the models before rows are added.
            edittextList.add(helper.getView(R.id.et_specification));
            edittextList.add(helper.getView(R.id.et_price));

            EditText et_specification = helper.getView(R.id.et_specification);
            EditText et_price = helper.getView(R.id.et_price);

            et_specification.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // The position check skips rows that are no longer in the list; the text is
                    // trimmed and stored on the model at that position.
                    if (helper.getLayoutPosition() < specificationList.size()) {
                        specificationList.get(helper.getLayoutPosition()).specification = ((EditText) helper.getView(R.id.et_specification)).getText().toString().trim();
                    }
                }
            });
            et_price.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (helper.getLayoutPosition() < specificationList.size()) {
                        specificationList.get(helper.getLayoutPosition()).price = ((EditText) helper.getView(R.id.et_price)).getText().toString().trim();
                    }
                }
            });
            // Stores the untrimmed text on every change; the focus listener stores a trimmed copy
            // when focus moves.
            TextWatcher specWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    LogUtils.e(s);
                    item.setSpecification(s.toString());
                    LogUtils.e(item.toString());
                }
            };
            // Kept on the view so the next bind can find and remove it.
            et_specification.setTag(et_specification.getId(), specWatcher);
            et_specification.addTextChangedListener(specWatcher);

            // Same as specWatcher for the price field.
            TextWatcher priceWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    LogUtils.e(s);
                    item.setPrice(s.toString());
                    LogUtils.e(item.toString());
                }
            };
            et_price.setTag(et_price.getId(), priceWatcher);
            et_price.addTextChangedListener(priceWatcher);

            //点击减号删除该条规格
            helper.getView(R.id.click_subtract).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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

                    // Deletes by the holder's current layout position, which follows earlier
                    // deletes after the list is re-bound.
                    specificationList.remove(helper.getLayoutPosition());
                    mShowPriceSpecificationAdapter.setNewData(specificationList);
                }
            });

        }
    }
}
