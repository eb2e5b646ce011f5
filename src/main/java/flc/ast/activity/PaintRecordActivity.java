/*
 * Shows the images saved in the app's IMG_PATH folder as a two-column grid and offers actions on
 * them through two dialogs. Tapping an image stores its path in paintPath and opens a bottom
 * sheet; its share, save-to-album, delete and cancel buttons all act on that path. The clear
 * button opens a centered confirmation that deletes the whole folder. Both dialogs are built once
 * in initView with this activity as their click listener, so the one onClickCallback switch
 * handles every button on the screen and in the dialogs.
 */
package flc.ast.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import com.blankj.utilcode.util.PathUtils;
import util.ImgFileFilter;
import com.blankj.utilcode.util.FileUtils;

import flc.ast.BaseAc;
import flc.ast.adapter.MyPaintAdapter;
import flc.ast.bean.MyRecordBean;
import flc.ast.databinding.ActivityPaintRecordBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import shangze.sdsaf.xfds.R;

import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.UriUtil;

public class PaintRecordActivity extends BaseAc<ActivityPaintRecordBinding> {

    private MyPaintAdapter paintAdapter;
    private Dialog myEditDialog, myClearDialog;
    /**
     * Path of the last tapped image. Only the item click sets it, and the edit sheet's buttons
     * read it, so they act on the image that opened the sheet.
     */
    private String paintPath = "";

    @Override
    public int onCreate() {
        return R.layout.activity_paint_record;
    }

    @Override
    public void initView() {
        mDataBinding.clearButton.setOnClickListener(this);
        mDataBinding.backView.setOnClickListener(this);
        mDataBinding.paintList.setLayoutManager(new GridLayoutManager(mContext, 2));
        paintAdapter = new MyPaintAdapter();
        mDataBinding.paintList.setAdapter(paintAdapter);
        paintAdapter.setOnItemClickListener(this);
        EditDialog();
        ClearDialog();
    }

    @Override
    public void initData() {
        getRecord();
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ibPaintClear:
                myClearDialog.show();
                break;
            case R.id.ivReCancel:
                myClearDialog.dismiss();
                break;
            case R.id.ivReConfirm:
                // Deletes the IMG_PATH folder itself along with its contents. The rescan that
                // follows finds nothing and shows the empty state.
                FileUtils.delete(FileUtils.getFileByPath(PathUtils.getFilesPathExternalFirst() + "/IMG_PATH"));
                myClearDialog.dismiss();
                getRecord();
                break;
            case R.id.tvPaintCancel:
                myEditDialog.dismiss();
                break;
            case R.id.tvPaintShave:
                myEditDialog.dismiss();
                shareShoot(paintPath);
                break;
            case R.id.tvPaintAlbum:
                // This is the only sheet button that keeps the sheet open until its work is done;
                // the sheet is dismissed in SaveAlbum's accept callback after the copy.
                SaveAlbum(paintPath);
                break;
            case R.id.tvPaintDel:
                myEditDialog.dismiss();
                FileUtils.delete(paintPath);
                // After the file is deleted, a rescan rebuilds the grid, or shows the empty state
                // if that was the last image.
                getRecord();
                break;
        }
    }

    /**
     * Starts in the empty state and switches to the grid only when at least one image is found, so
     * with zero files the no-data layout stays visible. The scan is not recursive and lists only
     * the files ImgFileFilter accepts. Each record is created unselected.
     */
    private void getRecord() {
        mDataBinding.paintList.setVisibility(View.GONE);
        mDataBinding.noDataLayout.setVisibility(View.VISIBLE);
        File file = FileUtils.getFileByPath(PathUtils.getFilesPathExternalFirst() + "/IMG_PATH");
        List<File> fileList = FileUtils.listFilesInDirWithFilter(file, new ImgFileFilter(), false);
        ArrayList<MyRecordBean> list = new ArrayList<>();
        for (File f : fileList) {
            list.add(new MyRecordBean(f.getPath(), false));
        }
        if (list.size() > 0) {
            paintAdapter.setList(list);
            mDataBinding.paintList.setVisibility(View.VISIBLE);
            mDataBinding.noDataLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Not cancelable, so only the cancel or confirm image closes it. Its width is 80% of the
     * screen width, for example 864 px on a display 1080 px wide.
     */
    private void ClearDialog() {
        myClearDialog = new Dialog(mContext, R.style.DialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_clear_all, null);
        myClearDialog.setContentView(inflate);
        myClearDialog.setCancelable(false);
        Window window = myClearDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        DisplayMetrics display = getResources().getDisplayMetrics();
        WindowManager.LayoutParams m = window.getAttributes();
        m.width = (int) (display.widthPixels * 0.8);
        window.setAttributes(m);
        ImageView ivReCancel = inflate.findViewById(R.id.ivReCancel);
        ImageView ivReConfirm = inflate.findViewById(R.id.ivReConfirm);
        TextView tvClearCont = inflate.findViewById(R.id.tvClearCont);
        tvClearCont.setText(R.string.ClearPaint);
        ivReCancel.setOnClickListener(this);
        ivReConfirm.setOnClickListener(this);
    }

    /**
     * Anchored to the bottom at 90% of the screen width, for example 972 px on a display 1080 px
     * wide, and raised 80 px from the bottom edge by the y offset. It is not cancelable either, so
     * one of its four buttons must close it.
     */
    private void EditDialog() {
        myEditDialog = new Dialog(mContext, R.style.DialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_edit_paint, null);
        myEditDialog.setContentView(inflate);
        myEditDialog.setCancelable(false);
        Window window = myEditDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        DisplayMetrics display = getResources().getDisplayMetrics();
        WindowManager.LayoutParams m = window.getAttributes();
        m.width = (int) (display.widthPixels * 0.9);
        m.y = 80;
        window.setAttributes(m);
        TextView tvPaintShave = inflate.findViewById(R.id.tvPaintShave);
        TextView tvPaintAlbum = inflate.findViewById(R.id.tvPaintAlbum);
        TextView tvPaintDel = inflate.findViewById(R.id.tvPaintDel);
        TextView tvPaintCancel = inflate.findViewById(R.id.tvPaintCancel);
        tvPaintShave.setOnClickListener(this);
        tvPaintAlbum.setOnClickListener(this);
        tvPaintDel.setOnClickListener(this);
        tvPaintCancel.setOnClickListener(this);
    }

    private void SaveAlbum(String path) {
        // doBackground copies the private image to public storage and then emits the path. accept
        // closes the progress dialog and the edit sheet and shows the saved toast.
        RxUtil.create(new RxUtil.Callback<String>() {
            @Override
            public void doBackground(ObservableEmitter<String> emitter) {
                FileP2pUtil.copyPrivateImgToPublic(mContext, path);
                emitter.onNext(path);
            }

            @Override
            public void accept(String s) {
                dismissDialog();
                myEditDialog.dismiss();
                ToastUtils.showShort(getString(R.string.SuccessfullySaved));
            }
        });
    }

    private void shareShoot(String path) {
        // Turns the path into a uri with UriUtil and sends it with ACTION_SEND through a chooser,
        // so the user picks the app that receives the image.
        Uri uri = UriUtil.path2Uri(mContext, path);
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(share, "Shave"));
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Saves the tapped item's path before the sheet opens, because the sheet's buttons read it
        // from this field.
        paintPath = paintAdapter.getItem(position).getImgRecord();
        myEditDialog.show();
    }
}
