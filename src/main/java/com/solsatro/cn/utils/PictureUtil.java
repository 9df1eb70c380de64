/*
 * Shows a full-screen bottom popup for adding photos from the camera or the gallery, or
 * cancelling. The camera path checks that external storage is mounted, then checks permissions,
 * then creates a temp file and starts the capture intent with REQUEST_CODE_CAMERA_IMG. The gallery
 * path opens ImageSelector with REQUEST_CODE_SELECT_IMG. The popup is a shared static, so
 * initPicturePop must run before chooseFromCamera, which dismisses it.
 */
package com.solsatro.cn.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.scrat.app.selectorlibrary.ImageSelector;
import com.solsatro.cn.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class PictureUtil {

    public final static int REQUEST_CODE_SELECT_IMG = 0xa0;
    public final static int REQUEST_CODE_CAMERA_IMG = 0xa1;
    public final static int REQUEST_CODE_CAMERA = 0xa2;
    public static int MAX_SELECT_COUNT = 8;//最多选择图片数
    /**
     * Set by chooseFromCamera to the file the camera writes to; it stays set after the call so the
     * result handler can read the photo from it.
     */
    public static File mTempImageFile;
    /**
     * Replaced by each initPicturePop call; the other methods dismiss whichever popup was shown
     * last.
     */
    private  static PopupWindow mAvatorPopupWindow;

    public static void initPicturePop(final Activity activity, final ArrayList<String> list){
        View popView = LayoutInflater.from(activity).inflate(R.layout.pop_img_choose,null);
        mAvatorPopupWindow=new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mAvatorPopupWindow.setOutsideTouchable(true);
        mAvatorPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mAvatorPopupWindow.setFocusable(true);/*设置弹出窗体可点击*/
        mAvatorPopupWindow.showAtLocation(popView,  Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        CardView takePhotoView = popView.findViewById(R.id.pop_take_photo);
        CardView localImgView = popView.findViewById(R.id.pop_local_img);
        CardView cancelView = popView.findViewById(R.id.pop_cancel);
        takePhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasSDCard()){
                    // The popup stays open here; it is dismissed in chooseFromCamera, or remains
                    // while the permission dialog shows.
                    requestCameraRuntimePermissions(activity);
                }else {
                    Toast.makeText(activity,"没有SD卡",Toast.LENGTH_SHORT).show();
                }
            }
        });

        localImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAvatorPopupWindow.dismiss();
                // list holds images already chosen; the picker is not opened once it has 9 or
                // more.
                if (list.size()>=9){
                    AvToast.makeText(activity,"最多只能选择8张图片");
                    return;
                }
                //本地选择图片
                ImageSelector.show(activity, REQUEST_CODE_SELECT_IMG, MAX_SELECT_COUNT+1 - list.size());//(Activity,requst_code,max_select_count)
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mAvatorPopupWindow.dismiss();
            }
        });
    }
    //申请运行时权限
    public static void requestCameraRuntimePermissions(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                &&ContextCompat.checkSelfPermission(activity,Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
            chooseFromCamera(activity);
        } else {
            // When either permission is missing both are requested together; the answer arrives in
            // the activity's permission callback under REQUEST_CODE_CAMERA, and chooseFromCamera
            // is not called from here.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA}, REQUEST_CODE_CAMERA);
        }
    }
    private static void chooseFromCamera(Activity activity) {
        mAvatorPopupWindow.dismiss();
        //打开相机拍摄照片
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity returns null when no app handles image capture, so the intent is only
        // fired when a receiver exists.
        if (takePhotoIntent.resolveActivity(activity.getPackageManager()) != null){
            try {
                //创建临时文件，存储拍摄的图片
                mTempImageFile = FileUtils.createTmpFile(activity);
            } catch (IOException e) {
                Log.e("", "launchCamera: ",e );
            }
            // If creating the file failed, the exception is only logged, and a null or nonexistent
            // file leads to the error toast instead of launching the camera.
            if (mTempImageFile != null && mTempImageFile.exists()){
                takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTempImageFile));
                activity.startActivityForResult(takePhotoIntent,REQUEST_CODE_CAMERA_IMG);
            }else {
                AvToast.makeText(activity,"图片错误");
            }
        }else {
            AvToast.makeText(activity,"无法启动相机");
        }

    }
    public static boolean hasSDCard() {
        // Only MEDIA_MOUNTED counts, so a read-only or removed card returns false.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }
}
