/*
 * Lists offline QR payment options. Each row shows a label and hint chosen by type, the order
 * amount, and the QR image that Glide loads from the path built by StringUtil.montagePicPath. A
 * long press on the image saves that QR to the device. If the bitmap is not yet held, it is
 * downloaded on a background thread first; it is then written to the DCIM folder on the UI thread
 * and announced to the media scanner. mPic, mBitmap, mFile and mIsFirstSave carry state between
 * presses, so a repeat press on the same image reports it as already saved instead of writing
 * another copy.
 */
package com.solsatro.cn.mvp.home.stock.add.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.solsatro.cn.R;
import com.solsatro.cn.utils.AvToast;
import com.solsatro.cn.utils.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

/**
 * One row per offline QR option, each showing the same order amount. mBitmap and mFile belong to
 * the adapter and hold the image of the row pressed last (mPic); pressing another row starts
 * over with its own image.
 */
class UnderLinePayAdapter extends BaseAdapter {
    private Context mContext;
    private List<UnderLineModel> mList;
    private LayoutInflater mInfLayout;
    private String mMoney;

    public int mPosition;
    private Bitmap mBitmap;//保存图片
    private File mFile;//当前选中的二维码路径
    /**
     * Starts true and is flipped after each successful save, so after the first save for the
     * current QR it is false until a different QR is pressed.
     */
    private boolean mIsFirstSave = true;
    private String mPic;//mBitmap 和 mFile 所属的二维码


    public UnderLinePayAdapter(Context context, List<UnderLineModel> list, String money) {
        mContext = context;
        mList = list;
        mInfLayout = LayoutInflater.from(mContext);
        mMoney = money;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final UnderLineModel model = mList.get(position);
        // Every call inflates a fresh row; convertView is not reused.
        convertView = mInfLayout.inflate(R.layout.item_underline_pay, null);
        TextView typeTv = convertView.findViewById(R.id.tv_type);
        TextView moneyTv = convertView.findViewById(R.id.tv_money);
        final ImageView imageIv = convertView.findViewById(R.id.iv_image);
        TextView descTv = convertView.findViewById(R.id.tv_desc);

        if (model.type == 0) {//微信支付
            typeTv.setText("微信扫描支付");
            descTv.setText("长按“保存图片”，然后打开微信“扫一扫”识别支付");
        } else if (1 == model.type) {//支付宝支付
            typeTv.setText("支付宝扫描支付");
            descTv.setText("长按“保存图片”，然后打开支付宝“扫一扫”识别支付");
        }
        // Every row shows the same amount: the money symbol string followed by
        // StringUtil.updateMoney(mMoney).
        moneyTv.setText(mContext.getResources().getString(R.string.money_symbol) + StringUtil.updateMoney(mMoney));

        // When pic is empty, no image is loaded and the layout's own image stays; the long press
        // below then does nothing either.
        if (!TextUtils.isEmpty(model.pic)) {
            //渲染内容
            Glide.with(mContext)
                    .load(StringUtil.montagePicPath(model.pic))
                    .error(R.mipmap.head_mail)
                    .placeholder(R.mipmap.head_mail)
                    .into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            // The result goes to a SimpleTarget instead of straight into imageIv,
                            // so only this callback touches the view, which is set from the
                            // drawable's current frame.
                            Drawable drawable = resource.getCurrent();
                            imageIv.setImageDrawable(drawable);
                        }
                    });
        }

        imageIv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                if (!TextUtils.isEmpty(model.pic)) {
                    // Pressing a different QR drops the cached bitmap and the file reference and
                    // treats the next save as the first for the new image. The earlier file stays
                    // on disk.
                    if (!model.pic.equals(mPic)) {//换了一个二维码：重新下载、保存
                        mPic = model.pic;
                        mBitmap = null;
                        mFile = null;
                        mIsFirstSave = true;
                    }
                    if (mIsFirstSave && null != mFile) {//保存过图片时删除该文件
                        mFile.delete();
                        mFile = null;
                        mIsFirstSave = !mIsFirstSave;
                    }

                    // Network access may not run on the main thread, so the first press for an
                    // image downloads on a new thread and then returns with runOnUiThread to save
                    // and toast. mContext must therefore be an Activity.
                    if (mBitmap == null) {
                        new Thread(new Runnable() {

                            @Override
                            public void run() {
                                // returnBitMap yields null when the download fails. The save then
                                // hits an exception on the null bitmap and shows the failure
                                // toast, and because mBitmap stays null the next press retries the
                                // download.
                                mBitmap = returnBitMap(StringUtil.montagePicPath(model.pic));
                                ((Activity) mContext).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // If a file was already written for this QR, only report
                                        // that; no second copy is saved.
                                        if (null == mFile) {
                                            boolean isSuccess = saveImageToGallery(mContext, mBitmap);
                                            if (isSuccess) {
                                                mIsFirstSave = !mIsFirstSave;
                                                AvToast.makeText(mContext, "保存图片成功");
                                            } else {
                                                AvToast.makeText(mContext, "保存图片失败");
                                            }
                                        } else {
                                            AvToast.makeText(mContext, "已保存该图片");
                                        }
                                    }
                                });
                            }
                        }).start();
                    } else {
                        // With the bitmap already cached, the save runs directly on the UI thread
                        // without downloading again.
                        if (null == mFile) {
                            boolean isSuccess = saveImageToGallery(mContext, mBitmap);
                            if (isSuccess) {
                                mIsFirstSave = !mIsFirstSave;
                                AvToast.makeText(mContext, "保存图片成功");
                            } else {
                                AvToast.makeText(mContext, "保存图片失败");
                            }
                        } else {
                            AvToast.makeText(mContext, "已保存该图片");
                        }
                    }
                }
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        return convertView;
    }

    // 返回一个Bitmap对象
    public static final Bitmap returnBitMap(String url) {
        // Opens a plain connection to url and decodes the whole response stream into one bitmap.
        // It blocks, so callers must run it off the main thread. It returns null for a malformed
        // url, an I/O error, or data BitmapFactory cannot decode.
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setDoInput(true);
            conn.connect();
            return BitmapFactory.decodeStream(conn.getInputStream());
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Writes bmp as PNG to the external DCIM folder, keeps the file in mFile and asks the media
     * scanner to index it. Returns false on any exception (also for a null bmp, a failed
     * download), after deleting the unfinished file and clearing mFile.
     */
    public boolean saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        String title = System.currentTimeMillis() + ".jpg";
        // The file name is the clock reading plus ".jpg", then ".png" is appended below. A reading
        // t therefore gives the file t.jpg.png in the DCIM folder of external storage.
        String dirPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator;
        try {
            // mFile is assigned before writing so the catch below can delete a partly written
            // file. On success it stays set and marks this QR as saved.
            mFile = new File(dirPath, title + ".png");
            if (!mFile.exists()) {
                mFile.createNewFile();
            }
            String path = mFile.toString();
            FileOutputStream fos = new FileOutputStream(path);
            // PNG is lossless, so compress ignores the quality argument 90.
            bmp.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.close();
            // 其次把文件插入到系统图库
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(mFile);
            intent.setData(uri);
            context.sendBroadcast(intent);
            return true;
        } catch (Exception e) {
            e.getStackTrace();
            mFile.delete();
            mFile = null;
        }
        return false;
    }
}
