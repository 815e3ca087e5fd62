/*
 * Gathers a feedback text, optional photos and a chosen feedback type, then sends them through the
 * presenter. initView registers with EventBus, builds the photo grid and asks the presenter for
 * feedback types. getFeedBackSuccess turns those types into labels, and tapping a label sets
 * formId. Photos come from the camera (request 1) or the album (request 2); onActivityResult
 * compresses them with TakePhoto and appends the bitmaps to the grid adapter. The submit button
 * Base64-encodes the adapter's bitmaps and sends them with the text, formId and stored member id.
 */
package com.telverio.yueh.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.telverio.yueh.MyApplication;
import com.telverio.yueh.R;
import com.telverio.yueh.adapter.NineProductGridAdapter;
import com.telverio.yueh.base.BaseActivity;
import com.telverio.yueh.bean.SendFeedeckRequest;
import com.telverio.yueh.dragger.componet.DaggerFeedBackComponent;
import com.telverio.yueh.dragger.module.FeedBackModule;
import com.telverio.yueh.dragger.present.FeedBackPresent;
import com.telverio.yueh.dragger.view.FeedBackView;
import com.telverio.yueh.event.PictureEvent;
import com.telverio.yueh.response.FeedeckResponse;
import com.telverio.yueh.util.BitmapUtils;
import com.telverio.yueh.util.FileUtils;
import com.telverio.yueh.util.ListUtils;
import com.telverio.yueh.util.MyUtil;
import com.telverio.yueh.util.StringUtils;
import com.telverio.yueh.util.ToastUtil;
import com.telverio.yueh.view.FlowLayout;
import com.telverio.yueh.view.MyItemTouchHelperCallback;
import com.telverio.yueh.view.TakePhoto;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import top.zibin.luban.OnCompressListener;

public class FeedBackActivity extends BaseActivity<FeedBackPresent> implements FeedBackView {


    private Button mActFeedbackBtnSubimit;
    private EditText mActFeedbackEtContent;
    private FlowLayout mActFeedbackFlowlayout;
    private TakePhoto takePhoto;

    private RecyclerView mRecyclerView;
    private NineProductGridAdapter mNineGridAdapter;
    /**
     * Paths from the latest album pick, replaced on every request-2 result.
     */
    private ArrayList<String> mSelectPath;
    private PopupWindow popupWindow;
    /**
     * Types from the last non-empty getFeedBackSuccess call; the label listener reads its own
     * filtered copy, not this field.
     */
    private List<FeedeckResponse> feedeckList;
    /**
     * Stays null until a label is tapped, so a request sent before any selection carries a null
     * form id.
     */
    private String formId;
    /**
     * Set only by savePiccture from the received PictureEvent.
     */
    private Bitmap bitmap;

    @Override
    public int getContentViewId() {
        return R.layout.activity_feedback;
    }
    @Override
    protected void findView() {
        mActFeedbackEtContent = findViewById(R.id.act_feedback_et_content);
        mActFeedbackFlowlayout = findViewById(R.id.act_feedback_flowlayout);
        mActFeedbackBtnSubimit = findViewById(R.id.act_feedback_btn_subimit);
        mRecyclerView = findViewById(R.id.recyclerview);

        mActFeedbackBtnSubimit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed first, so a text of only spaces reaches the emptiness check as an empty
                // string and the send is refused.
                String contents=mActFeedbackEtContent.getText().toString().trim();
                if (StringUtils.isEmpty(contents)){
                    ToastUtil.showToast("请填写意见");
                    return;
                }
                List<String>picture=new ArrayList<>();
                // Each bitmap is encoded in the order the adapter returns it; with no photos the
                // request carries an empty picture list.
                List<Bitmap> productPhotoFiles = mNineGridAdapter.getProductPhotoFiles();
                for(int i=0;i<productPhotoFiles.size();i++){
                    picture.add(FileUtils.bitmapToBase64(productPhotoFiles.get(i)));
                }
                SendFeedeckRequest request=new SendFeedeckRequest();
                request.setContents(contents);
                request.setPicture(picture);
                request.setForm_id(formId);
                // The member id is read from the default SPUtils store under the key "member_id".
                request.setMember_id(SPUtils.getInstance().getString("member_id"));
                mPresenter.sendFeedeck(request);
            }
        });
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        setTitleText("意见反馈");
        loadProductPic();

        takePhoto = new TakePhoto(this);

        // The answer arrives asynchronously in getFeedBackSuccess, which fills the type labels.
        mPresenter.getFeedbackType();
    }

    /**
     * 绑定商品照片
     */
    private void loadProductPic(){
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // The grid shows three columns; the adapter gets 6, and the album picker below also caps
        // one pick at 6.
        mNineGridAdapter = new NineProductGridAdapter(this,6);
        mRecyclerView.setAdapter(mNineGridAdapter);
        //列表进行拖拽
        ItemTouchHelper.Callback callback = new MyItemTouchHelperCallback(mNineGridAdapter);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(mRecyclerView);

        //九宫格监听
        mNineGridAdapter.setOnAddPicturesListener(new NineProductGridAdapter.OnAddPicturesListener() {

            @Override
            public void onAdd() {
                // A new popup is inflated on every add; the field is replaced, so the three button
                // listeners dismiss the popup that is currently showing.
                View contentView = getLayoutInflater().inflate(R.layout.activity_upload_img, null);
                //外部拍照
                contentView.findViewById(R.id.camera).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        try {
                            // Without mounted external storage the tap only closes the popup and
                            // nothing is captured.
                            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                                // The timestamp is kept in MyApplication.currentTime because
                                // onActivityResult rebuilds the file path from it; with
                                // currentTime 12345 both sides use <external
                                // storage>/temp/12345.jpg.
                                MyApplication.currentTime = System.currentTimeMillis();
                                File file = new File(Environment.getExternalStorageDirectory(), "/temp/" +MyApplication.currentTime + ".jpg");
                                // The temp folder is created first so the camera app has a place
                                // to write the file.
                                if (!file.getParentFile().exists()) {
                                    file.getParentFile().mkdirs();
                                }

                                // The camera app gets a content URI from FileProvider, with
                                // authority package name + ".fileprovider", plus a read grant
                                // rather than a raw file path.
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(FeedBackActivity.this,getPackageName()+".fileprovider",file));
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
                                // Request code 1 selects the camera branch in onActivityResult.
                                startActivityForResult(Intent.createChooser(intent, "标题"), 1);

                            }
                        }catch (Exception e){
                            LogUtils.e(e.toString());
                        }

                    }
                });
                //本地相册选择
                contentView.findViewById(R.id.native_picture).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        Intent intent = new Intent(FeedBackActivity.this, MultiImageSelectorActivity.class);
                        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, true);
                        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 6);
                        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_MULTI);
                        // Request code 2 selects the album branch in onActivityResult, which reads
                        // the chosen paths from EXTRA_RESULT.
                        startActivityForResult(intent, 2);
                    }
                });
                //取消
                contentView.findViewById(R.id.cancel).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                // A focusable full-screen popup takes the touch and key input until one of its
                // buttons dismisses it.
                popupWindow = new PopupWindow(contentView,
                        ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, true);
                popupWindow.setAnimationStyle(R.style.picker_view_slide_anim);
                popupWindow.showAtLocation(contentView, Gravity.LEFT, 0, 0);
                contentView.setFocusable(true);
                popupWindow.setFocusable(true);
                contentView.setFocusableInTouchMode(true);
            }

            @Override
            public void delete(int position) {
                mNineGridAdapter.remove(position);
            }
        });
    }
    @Override
    public void initInjector() {
        // Builds the component from the app component and a module bound to this view, then
        // injects mPresenter; it must run before initView uses mPresenter.
        DaggerFeedBackComponent.builder()
                .appComponent(getAppComponent())
                .feedBackModule(new FeedBackModule(this))
                .build()
                .inject(this);
    }
    @Override
    public void getFeedBackSuccess(List<FeedeckResponse> responses) {
        // An empty list leaves any labels already shown in place; a non-empty list replaces them.
        if (responses.size()>0){
            feedeckList=responses;
            if (!ListUtils.isEmpty(feedeckList))addChildViewToFlowView(mActFeedbackFlowlayout, feedeckList);
        }
    }

    /**
     * 为FlowLayout添加子标签的方法
     */
    public void addChildViewToFlowView(FlowLayout parent, List<FeedeckResponse> data) {
        try {
            // Clearing first keeps a repeated call from adding a second set of labels.
            parent.removeAllViews();
            // One layout params object carries the same margins for every label.
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = MyUtil.dip2px(this, 10);
            layoutParams.rightMargin = MyUtil.dip2px(this, 5);
            layoutParams.topMargin = MyUtil.dip2px(this, 6);
            layoutParams.bottomMargin = MyUtil.dip2px(this, 0);
            final List<FeedeckResponse> shownList = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                TextView mTextView = null;
                // Entries with an empty name get no view. The listener below looks up, by position,
                // only the entries that got a label.
                if (!StringUtils.isEmpty(data.get(i).getName())) {
                    mTextView = new TextView(this);
                    mTextView.setText(data.get(i).getName());
                }
                if (mTextView != null) {
                    //字体颜色的改变
                    mTextView.setTextColor(getResources().getColor(R.color.color_50));
                    mTextView.setGravity(Gravity.CENTER);
                    mTextView.setBackgroundResource(R.drawable.shape_much_standard_unselected2);
                    mTextView.setPadding(MyUtil.dip2px(this, 15), MyUtil.dip2px(this, 6), MyUtil.dip2px(this, 15), MyUtil.dip2px(this, 6));
                    parent.addView(mTextView, layoutParams);
                    shownList.add(data.get(i));
                }
            }
            //点击回调监听
            parent.setOnLabelSelectedListener(new FlowLayout.OnLabelSelectedListener() {
                @Override
                public void onSelected(int position) {
                    try {
                        // Positions index only the shown labels: for names [A, "", C], shownList
                        // is [A, C], so position 1 selects C.
                        FeedeckResponse response=shownList.get(position);
                        // Concatenating with "" stores the form id in its string form for the next
                        // request.
                        formId=response.getForm_id()+"";
                    } catch (Exception e) {
                        LogUtils.e( e.toString());
                    }
                }
            });
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }
    /**
     * 图片裁剪成功回调
     *
     * @param event
     */
    @Subscribe
    public void savePiccture(PictureEvent event) {
        try {
            LogUtils.e("收到裁剪的图片 " + ((event == null) ? "event==null" : "event != null"));
            if (event != null) {
                bitmap = event.getBitmap();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null) {

                        }
                    }
                });
            }
        }catch (Exception e){
            LogUtils.e(e.getMessage());
        }
    }
    @Override
    public void sendFeedeckSuccess(String msg) {
        // Success and failure both close the loading dialog and show the server's message.
        dismissLoadingDialog();
        ToastUtil.showToast(msg);
    }

    @Override
    public void sendFeedeckFailed(String msg) {
        dismissLoadingDialog();
        ToastUtil.showToast(msg);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            //外部拍照回调
            if (requestCode == 1 ) {
                if (resultCode==RESULT_OK){
                    // The same path the camera was told to write to, rebuilt from the timestamp
                    // saved when the capture started.
                    String albumFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/temp/" + MyApplication.currentTime + ".jpg";
                    if(!StringUtils.isEmpty(albumFilePath)){
                        //压缩
                        takePhoto.compressPicture(albumFilePath, new OnCompressListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File file) {
                                dismissLoadingDialog();
                                String path = file.getPath();
                                Bitmap bitmap = BitmapUtils.pathToBitmap(path);
                                mNineGridAdapter.setProductData(bitmap);
                            }

                            @Override
                            public void onError(Throwable e) {
                                dismissLoadingDialog();
                                LogUtils.e(e.toString());
                                ToastUtil.showToast("图片压缩失败");
                            }
                        });
                    }
                }
                //本地相册回调
            } else if (requestCode == 2 && resultCode == RESULT_OK) {
                // data is used only when resultCode is RESULT_OK, so a cancelled album pick is
                // ignored.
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
                        dismissLoadingDialog();
                        LogUtils.e(e.toString());
                        ToastUtil.showToast("图片压缩失败");
                    }
                });
            }
        }catch (Exception e){
            LogUtils.e(e.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView so the bus no longer delivers PictureEvent to this
        // finished activity.
        EventBus.getDefault().unregister(this);
    }
}
