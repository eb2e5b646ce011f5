/*
 * Shows one wallpaper resource handed over through the static stkResBean field, and lets the user
 * bookmark it, download it, or set it as the system wallpaper. initView routes four click targets
 * to onClickCallback, which dispatches by view id, and initData loads the thumbnail and draws the
 * bookmark state from the bean's selected flag. Bookmarks persist as one JSON list of beans under
 * the "COLLECTION" preference key, which saveData and delData read and rewrite whole. Downloading
 * and wallpaper setting each ask for a permission first and do their work only in the granted
 * callback. A progress dialog shown there is closed by the result callbacks.
 */
package flc.ast.activity;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UriUtils;
import com.bumptech.glide.Glide;
import com.stark.downloader.Downloader;
import com.stark.downloader.FailCause;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.FileUtils;

import flc.ast.BaseAc;
import flc.ast.HomeActivity;
import flc.ast.databinding.ActivityWellSetBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.reflect.TypeToken;

import shangze.sdsaf.xfds.R;

import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.SPUtil;
import stark.common.basic.utils.StkPermissionHelper;
import stark.common.bean.StkResBean;

public class WellSetActivity extends BaseAc<ActivityWellSetBinding> {

    /**
     * Static handoff set by the opening screen before this activity starts; when it is null (the
     * process was restarted) initData, collect and save do nothing.
     */
    public static StkResBean stkResBean;
    /**
     * Turned true only by a successful download callback. It lives on this instance, so a fresh
     * activity allows saving again, and a failed download leaves it false so the user can retry.
     */
    private boolean isDown = false;

    @Override
    public int onCreate() {
        return R.layout.activity_well_set;
    }

    @Override
    public void initView() {
        // All four targets share this activity as listener, so every tap ends up in
        // onClickCallback.
        mDataBinding.ivWellBack.setOnClickListener(this);
        mDataBinding.tvWellSave.setOnClickListener(this);
        mDataBinding.llWellColl.setOnClickListener(this);
        mDataBinding.tvWellSet.setOnClickListener(this);
    }

    @Override
    public void initData() {
        if (stkResBean == null) return;
        Glide.with(mContext).load(stkResBean.getThumbUrl()).into(mDataBinding.ivWellImg);
        // The label and icon are kept in fixed pairs: icon_sc with the bookmarked text and
        // icon_sc2a with the collect text. onClickCallback switches between the same pairs when
        // toggling.
        if (stkResBean.isSelected()) {
            mDataBinding.tvWellColl.setText(R.string.AlreadyBookmarked);
            mDataBinding.ivWellColl.setImageResource(R.drawable.icon_sc);
        } else {
            mDataBinding.tvWellColl.setText(R.string.Collect);
            mDataBinding.ivWellColl.setImageResource(R.drawable.icon_sc2a);
        }
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ivWellBack:
                this.finish();
                break;
            case R.id.llWellColl:
                if (stkResBean == null) break;
                // Removal matches stored entries by thumbnail URL rather than by object. Adding
                // appends the bean, which saveData marks selected before storing, so the stored
                // copy reads as bookmarked.
                if (stkResBean.isSelected()) {
                    delData(stkResBean);
                    mDataBinding.tvWellColl.setText(R.string.Collect);
                    stkResBean.setSelected(false);
                    mDataBinding.ivWellColl.setImageResource(R.drawable.icon_sc2a);
                } else {
                    saveData(stkResBean);
                    mDataBinding.tvWellColl.setText(R.string.AlreadyBookmarked);
                    stkResBean.setSelected(true);
                    mDataBinding.ivWellColl.setImageResource(R.drawable.icon_sc);
                }
                break;
            // This path needs no bean check because applyImgWall reads only the rendered view,
            // never stkResBean.
            case R.id.tvWellSet:
                getPermission();
                break;
            case R.id.tvWellSave:
                if (stkResBean == null) break;
                // isDown blocks a second download only after one has completed. While a download
                // is still running the flag is false, so another tap starts another task.
                if (isDown) {
                    ToastUtils.showShort(R.string.AlreadySaved);
                } else {
                    downloadImg(stkResBean.getThumbUrl(), getString(R.string.PNG));
                }
                break;
        }
    }

    /**
     * Requests SET_WALLPAPER with an explanation string. applyImgWall runs only from onGranted,
     * and a denial leads to nothing here.
     */
    private void getPermission() {
        StkPermissionHelper.permission(Manifest.permission.SET_WALLPAPER)
                .reqPermissionDesc(getString(R.string.get_wall_permission))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onGranted() {
                        applyImgWall();
                    }
                }).request();
    }

    /**
     * Renders rlWellContent to a bitmap and hands it to WallpaperManager inside RxUtil's
     * background callback. Success is reported as a Boolean to accept, which closes the dialog
     * opened here. The wallpaper is therefore what the container currently shows, not the
     * downloaded file.
     */
    private void applyImgWall() {
        showDialog(getString(R.string.set_wall_ing));
        RxUtil.create(new RxUtil.Callback<Boolean>() {

            @Override
            public void doBackground(ObservableEmitter<Boolean> e) {
                try {
                    Bitmap bitmap = ImageUtils.view2Bitmap(mDataBinding.rlWellContent);
                    WallpaperManager.getInstance(mContext).setBitmap(bitmap);
                    e.onNext(true);
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                    e.onNext(false);
                }
            }

            @Override
            public void accept(Boolean result) {
                // Navigates home only when setBitmap succeeded; the half-second delay lets the
                // system finish applying.
                dismissDialog();
                if (result) {
                    new Handler().postDelayed(() -> startActivity(HomeActivity.class), 500);
                } else {
                    ToastUtils.showShort(R.string.set_wall_fail);
                }
            }
        });
    }

    /**
     * Reads the stored JSON list, appends the bean and writes the whole list back. An absent or
     * empty string, or a parsed list that is null or empty, falls through to storing a one-element
     * list. No duplicate check is made here; onClickCallback calls it only for a bean that is not
     * selected.
     */
    private void saveData(StkResBean stkResBean) {
        List<StkResBean> mList = new ArrayList<>();
        stkResBean.setSelected(true);
        mList.add(stkResBean);
        String collectListJson = SPUtil.getString(mContext, "COLLECTION", "");
        if (!TextUtils.isEmpty(collectListJson)) {
            // The TypeToken supplies the generic List<StkResBean> type, so Gson builds bean
            // objects instead of generic maps.
            Type type = new TypeToken<List<StkResBean>>() {
            }.getType();
            List<StkResBean> list = GsonUtils.fromJson(collectListJson, type);
            if (list != null && list.size() > 0) {
                list.addAll(mList);
                String newListJson = GsonUtils.toJson(list);
                SPUtil.putString(mContext, "COLLECTION", newListJson);
            } else {
                String newListJson = GsonUtils.toJson(mList);
                SPUtil.putString(mContext, "COLLECTION", newListJson);
            }
        } else {
            String newListJson = GsonUtils.toJson(mList);
            SPUtil.putString(mContext, "COLLECTION", newListJson);
        }
    }

    /**
     * Rewrites the stored list without each entry whose thumbnail URL equals the bean's. When
     * nothing is stored at all, it writes nothing.
     */
    private void delData(StkResBean stkResBean) {
        String collectListJson = SPUtil.getString(mContext, "COLLECTION", "");
        if (!TextUtils.isEmpty(collectListJson)) {
            Type type = new TypeToken<List<StkResBean>>() {
            }.getType();
            List<StkResBean> list = GsonUtils.fromJson(collectListJson, type);
            if (list != null && list.size() > 0) {
                // The index steps back after a removal, so adjacent duplicates all go.
                for (int i = 0; i < list.size(); i++) {
                    // Take stored URLs [a, b, b, c] with target b. At i=1 the first b goes and i
                    // drops to 0, then the loop returns to i=1, where the second b now sits,
                    // removes it too, and ends with [a, c].
                    if (list.get(i).getThumbUrl().equals(stkResBean.getThumbUrl())) {
                        list.remove(i--);
                    }
                }
            }
            // The list is written back even when nothing matched.
            String newListJson = GsonUtils.toJson(list);
            SPUtil.putString(mContext, "COLLECTION", newListJson);
        }
    }

    /**
     * Asks for the image permission and, on grant, starts a Downloader task that saves to public
     * storage, with results going to mCallback. The file name is the current time in milliseconds
     * directly followed by str, so millis 1700000000000 give "1700000000000" plus the suffix text.
     */
    private void downloadImg(String url, String str) {
        StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO")
                .reqPermissionDesc(getString(R.string.PermissionDownloadWallpapers))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onGranted() {
                        showDialog(getString(R.string.SaveIn));
                        Downloader.newTask(mContext)
                                .url(url)
                                .saveToPublic(true)
                                .fileName(System.currentTimeMillis() + str)
                                .start(mCallback);
                    }
                }).request();
    }

    /**
     * One callback shared by every download task started here. Start and progress are ignored, so
     * the dialog shown in downloadImg stays until completion or failure closes it.
     */
    private final Downloader.ICallback mCallback = new Downloader.ICallback() {

        @Override
        public void onStart(int taskId) {
        }

        @Override
        public void onProgress(long total, long current, int progressPercent) {
        }

        @Override
        public void onComplete(@NonNull Uri fileUri) {
            dismissDialog();
            // The returned Uri is not kept; only the flag records that a copy exists.
            isDown=true;
            ToastUtils.showShort(R.string.Successful);
        }

        @Override
        public void onFail(FailCause cause) {
            // isDown stays false here, so a later tap on save starts a new attempt.
            dismissDialog();
            ToastUtils.showShort(R.string.DownloadFailed);
        }
    };

    private void saveImg() {
        showDialog(getString(R.string.SaveIn));
        RxUtil.create(new RxUtil.Callback<String>() {

            @Override
            public void doBackground(ObservableEmitter<String> e) {
                Bitmap bitmap = ImageUtils.view2Bitmap(mDataBinding.rlWellContent);
                String path = FileUtil.generateFilePath("/MyTemp", ".png");
                ImageUtils.save(bitmap, FileUtils.getFileByPath(path), Bitmap.CompressFormat.PNG, 100, false);
                // also store a copy in the public DCIM album
                Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
                String dirName = Utils.getApp().getPackageName();
                String suffix = Bitmap.CompressFormat.JPEG.equals(format) ? "JPG" : format.name();
                String fileName = System.currentTimeMillis() + "_100." + suffix;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    if (!PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        Log.e("ImageUtils", "save to album need storage permission");
                    } else {
                        File dcimDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                        File file = new File(dcimDir, dirName + "/" + fileName);
                        if (ImageUtils.save(bitmap, file, format, 100, false)) {
                            if (file.exists()) {
                                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                intent.setData(Uri.parse("file://" + file.getAbsolutePath()));
                                Utils.getApp().sendBroadcast(intent);
                            }
                        }
                    }
                } else {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                    values.put(MediaStore.MediaColumns.MIME_TYPE, "image/*");
                    Uri contentUri = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                            ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                            : MediaStore.Images.Media.INTERNAL_CONTENT_URI;
                    values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/" + dirName);
                    values.put(MediaStore.MediaColumns.IS_PENDING, 1);
                    Uri uri = Utils.getApp().getContentResolver().insert(contentUri, values);
                    if (uri != null) {
                        OutputStream stream = null;
                        try {
                            stream = Utils.getApp().getContentResolver().openOutputStream(uri);
                            bitmap.compress(format, 100, stream);
                            values.clear();
                            values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                            Utils.getApp().getContentResolver().update(uri, values, null, null);
                            UriUtils.uri2File(uri);
                        } catch (Exception exception) {
                            Utils.getApp().getContentResolver().delete(uri, null, null);
                            exception.printStackTrace();
                        } finally {
                            if (stream != null) {
                                try {
                                    stream.close();
                                } catch (IOException ioException) {
                                    ioException.printStackTrace();
                                }
                            }
                        }
                    }
                }
                e.onNext(path);
            }

            @Override
            public void accept(String result) {
                dismissDialog();
                ToastUtils.showShort(R.string.Successful);
                startActivity(HomeActivity.class);
            }
        });
    }
}
