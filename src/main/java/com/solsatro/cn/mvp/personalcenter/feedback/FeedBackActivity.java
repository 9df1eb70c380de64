/*
 * Collects a feedback text, a phone number and up to five pictures, then submits them through
 * FeedBackPresenter. mDataList is shared with GridPicAdapter: the chosen picture paths come first,
 * followed by the + placeholder while there is room for more. Pictures come from the gallery
 * selector or the camera, chosen in a popup, and are inserted at the front of the list. On submit
 * each picture is uploaded on its own, and the presenter calls uploadFeedBackPicture or showError
 * once per upload. When that count reaches the picture count, the JSON feedback with the returned
 * picture values is posted, and a successful post opens the record list and closes this screen.
 */
package com.solsatro.cn.mvp.personalcenter.feedback;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.scrat.app.selectorlibrary.ImageSelector;
import com.solsatro.cn.ContextApplication;
import com.solsatro.cn.R;
import com.solsatro.cn.base.BaseActivity;
import com.solsatro.cn.base.BaseModel;
import com.solsatro.cn.mvp.login.LoginActivity;
import com.solsatro.cn.mvp.personalcenter.feedback.record.FeedBackListActivity;
import com.solsatro.cn.mvp.personalcenter.personalinfo.edit.UploadPictureDataModel;
import com.solsatro.cn.pub.Constants;
import com.solsatro.cn.pub.ViewPagerActivity;
import com.solsatro.cn.utils.AvToast;
import com.solsatro.cn.utils.BitmapUtil;
import com.solsatro.cn.utils.FileUtils;
import com.solsatro.cn.utils.PhoneUtil;
import com.solsatro.cn.utils.PreferenceUtil;
import com.solsatro.cn.utils.Util;
import com.solsatro.cn.view.MyGridView;
import com.solsatro.cn.view.TopViewLayout;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Serves both as the presenter's view and as the grid adapter's delete listener.
 */
public class FeedBackActivity extends BaseActivity<FeedBackPresenter> implements FeedBackView, GridPicAdapter.OnDeleteItemListener {

    @BindView(R.id.topview)
    TopViewLayout mTopview;
    @BindView(R.id.et_feedback)
    EditText mFeedbackEt;
    @BindView(R.id.et_phone)
    EditText mPhoneEt;
    @BindView(R.id.grid_view)
    MyGridView mGridView;
    @BindView(R.id.bt_commit)
    Button mCommitBtn;

    /**
     * Trimmed input captured at submit time and copied into mInput.
     */
    private String mFeedbackStr;
    private String mPhone;
    private GridPicAdapter mAdapter;
    /**
     * Holds picture paths followed by GridPicAdapter.ADD_PIC. It has at most MAX_SELECT_COUNT + 1
     * entries, and the + is dropped when five pictures are present.
     */
    private ArrayList<String> mDataList = new ArrayList<>();
    /**
     * Values returned by successful uploads, in the order their callbacks arrive. They are sent as
     * "pics".
     */
    private ArrayList<String> mPicList = new ArrayList<>();
    private int MAX_SELECT_COUNT = 5;
    /**
     * Fields of the JSON body. content, mobile and source are overwritten on every submit, while
     * pics is only put once the uploads are done.
     */
    private HashMap<String, Object> mInput = new HashMap<>();

    private PopupWindow mAvatorPopupWindow;
    private View mAvatorView;

    /**
     * Separate codes keep the gallery result, the camera result and the permission answer apart.
     */
    private static final int REQUEST_CODE_SELECT_IMG = 160;
    private static final int REQUEST_CODE_CAMERA_IMG = 161;
    private static final int REQUEST_CODE_CAMERA = 162;
    /**
     * File the camera is told to write into. It is read back in onActivityResult.
     */
    private File mTempImageFile;
    /**
     * Counts upload callbacks since the last submit, successes and failures alike.
     */
    private int mUploadCount;

    @Override
    public void initData() {
        mTopview.setFinishActivity(this);
        if(ContextApplication.mUserInfoModel!=null && ContextApplication.mUserInfoModel.info!=null && !TextUtils.isEmpty(ContextApplication.mUserInfoModel.info.mobile)){
            mPhoneEt.setText(ContextApplication.mUserInfoModel.info.mobile);
        }
        // The grid starts with only the add cell.
        mDataList.add(GridPicAdapter.ADD_PIC);
        mAdapter = new GridPicAdapter(this, mDataList,mGridView);
        mAdapter.setOnDeleteItemListener(this);
        mGridView.setAdapter(mAdapter);

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 点击的是 +
                if (GridPicAdapter.ADD_PIC.equals(mDataList.get(position))) {
                    // Six entries means five pictures plus the +. The gallery button in the popup
                    // repeats this check.
                    if (mDataList.size() >= MAX_SELECT_COUNT + 1) {
                        AvToast.makeText(FeedBackActivity.this, "最多只能选择" + MAX_SELECT_COUNT + "张图片");
                        return;
                    }

                    // Hides the keyboard so it doesn't cover the popup.
                    Util.hideInputMethod(mFeedbackEt,FeedBackActivity.this);
                    initPicturePop();
                } else {
                    final List<String> pics = new ArrayList<>();
                    // Copies the pictures, without the + placeholder.
                    pics.addAll(mDataList.subList(0, getPicCount()));
                    Intent intent = new Intent(FeedBackActivity.this, ViewPagerActivity.class);
                    intent.putExtra("pics", (Serializable) pics);
                    // Pictures come before the +, so the tapped position indexes pics directly.
                    intent.putExtra("position",position);
                    intent.putExtra("isloact",true);
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    protected FeedBackPresenter createPresenter() {
        return new FeedBackPresenter(this);
    }

    @OnClick({R.id.bt_commit, R.id.tv_record})
    void click(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.bt_commit:
                // Validation runs in order: empty content first, then the phone format via
                // PhoneUtil. Either failure shows a toast and sends nothing.
                mFeedbackStr = mFeedbackEt.getText().toString().trim();
                if (TextUtils.isEmpty(mFeedbackStr)) {
                    AvToast.makeText(this, "请输入建议内容");
                    return;
                }
                mPhone = mPhoneEt.getText().toString().trim();
                if (!PhoneUtil.isPhoneNo(mPhone)) {
                    AvToast.makeText(this, "手机号不正确，请输入正确的手机号");
                    return;
                }
                Util.hideInputMethod(mPhoneEt,this);
                // Submitting needs the auto-login preference and a non-empty token. Otherwise the
                // user is sent to LoginActivity and nothing is posted.
                if (PreferenceUtil.getInstance(mContext).getBoolean(Constants.AUTO_LOGIN, false) && !"".equals(Constants.TOKEN)) {

                    // Each submit counts and collects its own uploads; no second submit while one is
                    // on its way.
                    mCommitBtn.setEnabled(false);
                    mUploadCount = 0;
                    mPicList.clear();
                    mInput.put("content", mFeedbackStr);
                    mInput.put("mobile", mPhone);
                    mInput.put("source", 0);

                    // More than one entry means at least one picture. For example, one picture
                    // plus + gives 2, while a list holding only + gives 1 and posts the text
                    // alone.
                    if (mDataList != null && mDataList.size() > 1) {
                        for (int i = 0; i < getPicCount(); i++) {
                            // Each picture goes through two BitmapUtil steps before it is sent as
                            // the multipart part "pic", with "6" as its type field.
                            File file = new File(BitmapUtil.compressImage(mDataList.get(i)));
                            File newFile = BitmapUtil.scal(file.getAbsolutePath(), 250000L);
                            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), newFile);
                            MultipartBody.Part body = MultipartBody.Part.createFormData("pic", newFile.getName(), requestFile);
                            RequestBody type = RequestBody.create(MediaType.parse("multipart/form-data"), "6");
                            // All uploads are started without waiting on each other. Their results
                            // are counted in uploadFeedBackPicture, which posts the feedback.
                            mPresenter.uploadFeedBackPicture(Constants.TOKEN, type, body);
                        }

                    } else {
                        // No pictures, so the text is posted straight away without the upload
                        // round.
                        String feedback = new Gson().toJson(mInput);
                        mPresenter.addFeedback(Constants.TOKEN, feedback);
                    }
                } else {
                    intent.setClass(mContext, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_record:
                intent.setClass(this, FeedBackListActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void addFeedback(BaseModel model) {
        // A null model is ignored. Otherwise the server message is shown, then the record list
        // opens and this screen finishes.
        if (model != null) {
            AvToast.makeText(this, model.msg);
            startActivity(new Intent(this, FeedBackListActivity.class));
            finish();
        }
    }

    @Override
    public void uploadFeedBackPicture(UploadPictureDataModel model) {
            // The count goes up before data is checked, so a result without data still moves
            // toward the post.
            mUploadCount++;
            if(model!=null && model.data!=null) {
                mPicList.add(model.data);
            }
            // Posts the feedback once, when a result has arrived for every picture. For example, 3
            // pictures plus + give a size of 4, so this happens after the third callback.
            if (mUploadCount == getPicCount()) {
                mInput.put("pics", mPicList);
                String feedback = new Gson().toJson(mInput);
                mPresenter.addFeedback(Constants.TOKEN, feedback);
            }
    }

    /**
     * 已选图片数：选满 5 张时列表里没有 "+"
     */
    private int getPicCount() {
        // For example, 3 pictures plus + gives 4 - 1 = 3, and 5 pictures with no + gives 5.
        return mDataList.contains(GridPicAdapter.ADD_PIC) ? mDataList.size() - 1 : mDataList.size();
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        // Failed uploads advance the same counter as successes. The failed picture is simply
        // missing from pics. A failed post counts past the pictures, posts nothing again and lets
        // the user submit again.
        uploadFeedBackPicture(null);
        // Example with 3 pictures: all uploads succeed and the post fails, so the count goes 3 to
        // 4, and 4 > 3 enables the button. A failed upload that leaves the count at 1 keeps it
        // disabled.
        mCommitBtn.setEnabled(mUploadCount > getPicCount());
        AvToast.makeText(mContext,msg);
    }

    @Override
    public void OnDeleteItem(View v, String url, int position) {
        if ((mDataList.size() < MAX_SELECT_COUNT + 1) && !mDataList.contains(GridPicAdapter.ADD_PIC)) {
            mDataList.add(mDataList.size(), GridPicAdapter.ADD_PIC);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    public void initPicturePop() {
        // A new view and popup are built on each call. The popup fills the screen and is anchored
        // at the bottom.
        mAvatorView = LayoutInflater.from(this).inflate(R.layout.pop_img_choose, null);
        mAvatorPopupWindow = new PopupWindow(mAvatorView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        mAvatorPopupWindow.setOutsideTouchable(true);
        // A background is set so that outside touches and back can dismiss the focusable popup.
        mAvatorPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mAvatorPopupWindow.setFocusable(true);
        mAvatorPopupWindow.showAtLocation(mAvatorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        CardView takePhotoView = mAvatorView.findViewById(R.id.pop_take_photo);
        CardView localImgView = mAvatorView.findViewById(R.id.pop_local_img);
        CardView cancelView = mAvatorView.findViewById(R.id.pop_cancel);

        takePhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera is only offered while external storage is mounted.
                if (hasSDCard()) {
                    requestCameraRuntimePermissions();
                } else {
                    Toast.makeText(FeedBackActivity.this, "没有SD卡", Toast.LENGTH_SHORT).show();
                }
            }
        });

        localImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAvatorPopupWindow.dismiss();

                // The list may have filled up since the popup opened.
                if (mDataList.size() >= MAX_SELECT_COUNT + 1) {
                    AvToast.makeText(FeedBackActivity.this, "最多只能选择" + MAX_SELECT_COUNT + "张图片");
                    return;
                }

                // Asks only for the remaining room. For example, 2 pictures plus + gives 3
                // entries, so 6 - 3 = 3 more pictures may be chosen.
                ImageSelector.show(FeedBackActivity.this, REQUEST_CODE_SELECT_IMG, MAX_SELECT_COUNT + 1
                        - mDataList.size());
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAvatorPopupWindow.dismiss();
            }
        });
    }

    public void requestCameraRuntimePermissions() {
        // Both permissions must already be granted to start the camera. Otherwise both are
        // requested together, and the popup stays open until the answer comes back.
        if (ContextCompat.checkSelfPermission(FeedBackActivity.this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(FeedBackActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            chooseFromCamera();
        } else {
            ActivityCompat.requestPermissions(FeedBackActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA}, REQUEST_CODE_CAMERA);
        }
    }

    private void chooseFromCamera() {
        // The popup is closed before the camera takes over.
        mAvatorPopupWindow.dismiss();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity returns null when no installed app can capture an image.
        if (intent.resolveActivity(getPackageManager()) != null) {
            try {
                mTempImageFile = FileUtils.createTmpFile(this);
            } catch (IOException e) {
                Log.e("", "launchCamera: ", e);
            }
            if (mTempImageFile != null && mTempImageFile.exists()) {
                // EXTRA_OUTPUT makes the camera write the photo into mTempImageFile, so the result
                // intent's data is not needed.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTempImageFile));
                startActivityForResult(intent, REQUEST_CODE_CAMERA_IMG);
            } else {
                AvToast.makeText(this, "图片错误");
            }
        } else {
            AvToast.makeText(this, "无法启动相机");
        }
    }

    public boolean hasSDCard() {
        String status = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts as available; any other state returns false.
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_CAMERA:
                // Continues the camera flow once both permissions are granted.
                if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    chooseFromCamera();
                }
                break;
            // Other request codes go to the base class.
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SELECT_IMG && resultCode == RESULT_OK) {
            List<String> paths = ImageSelector.getImagePaths(data);
            // Selected paths are inserted before existing pictures. Once the list reaches six
            // entries, the last one, which is the +, is removed: 2 pictures + 3 new picks gives 6
            // entries, leaving 5 pictures.
            mDataList.addAll(0, paths);
            if (mDataList.size() >= MAX_SELECT_COUNT + 1) {
                mDataList.remove(mDataList.size() - 1);
            }
            mAdapter.notifyDataSetChanged();
        } else if (requestCode == REQUEST_CODE_CAMERA_IMG && resultCode == RESULT_OK) {
            if (mTempImageFile != null) {
                // Asks the media scanner to index the new photo so it shows up in the gallery.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(mTempImageFile)));
                // The photo goes to the front, and the + is trimmed by the same six-entry rule as
                // for gallery picks.
                mDataList.add(0, mTempImageFile.getAbsolutePath());
                if (mDataList.size() >= MAX_SELECT_COUNT + 1) {
                    mDataList.remove(mDataList.size() - 1);
                }
                mAdapter.notifyDataSetChanged();
            }
        }

    }

}
