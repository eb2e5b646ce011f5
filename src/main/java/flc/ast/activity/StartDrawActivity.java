/*
 * Runs a drawing screen with a DrawingView canvas, a movable text sticker and a background color,
 * switched through five tool tabs (pen, color, eraser, text, background). initView wires every
 * click to onClickCallback and every palette tap to onItemClickCallback, and builds the three
 * color adapters, the color picker and the clear dialog. initData then sizes the canvas container,
 * creates the single shared brush with its sliders, and fills the palettes. Each palette keeps the
 * index of its flagged swatch in penPos, textPos or wellPos, and styleColor tells the picker's
 * callback which palette it serves. Saving renders the canvas container to a PNG in the background
 * and then opens the home screen.
 */
package flc.ast.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stark.colorpicker.lib.ColorPicker;
import com.vilyever.drawingview.DrawingView;
import com.vilyever.drawingview.brush.drawing.PenBrush;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;

import flc.ast.BaseAc;
import flc.ast.HomeActivity;
import flc.ast.adapter.MyColorAdapter;
import flc.ast.databinding.ActivityStartDrawBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import shangze.sdsaf.xfds.R;

import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;

import bean.ColorItem;

public class StartDrawActivity extends BaseAc<ActivityStartDrawBinding> {
    
    /**
     * Three palettes with their own adapters; onItemClickCallback tells them apart by reference,
     * not by content.
     */
    private MyColorAdapter penCAdapter;
    private MyColorAdapter textCAdapter;
    private MyColorAdapter wellCAdapter;
    /**
     * Static, so one value is shared by every instance and kept between launches in the same
     * process; setDrawImg reads it once in initData, where 1 to 5 pick preset margins and any
     * other value gives zero margins.
     */
    public static int bili = 1;
    /**
     * Built once in initView and shown again on each clear request, so its buttons are wired only
     * once.
     */
    private Dialog myClearDialog;
    /**
     * One brush serves both pen and eraser; it is created in InitPen, so ClearView, the sliders
     * and the palette handlers all need InitPen to have run first.
     */
    private PenBrush penBrush;
    private ColorPicker mColorPicker;
    /**
     * The pen's and the eraser's own sizes: penBrush takes the one of the tool in use.
     */
    private int paintWidth = 15;
    /**
     * Both widths start at 15, the size InitPen gives the brush and the value the sliders produce
     * at their start progress of 5 (5 + 5 * 2 = 15).
     */
    private int eraserWidth = 15;
    /**
     * Index of the swatch whose selected flag is set in each palette; the start values match
     * InitColor, where pen and text flag index 1 and the background list flags none. Every handler
     * clears the flag at the old index before setting it at the new one.
     */
    private int penPos = 1;
    private int textPos = 1;
    private int wellPos = 0;
    // Palette the color picker serves: 1 pen, 2 text, 3 background
    private int styleColor = 0;

    /**
     * Picker callback: it moves the chosen palette's flag to index 0, the picker swatch, so that
     * swatch shows as in use, and then applies the color to the brush, the sticker text or the
     * canvas background. While styleColor is still 0 the switch does nothing.
     */
    private void applyPickedColor(int color) {
        // The color is passed through a string form and parsed back, so colorHex is whatever
        // Color.parseColor makes of ColorUtils' output.
        int colorHex = Color.parseColor(ColorUtils.int2ArgbString(color));
        switch (styleColor) {
            case 3:
                ColorItem oldColor = wellCAdapter.getItem(wellPos);
                oldColor.selected = false;
                wellCAdapter.notifyItemChanged(wellPos);
                wellPos = 0;
                ColorItem newColor = wellCAdapter.getItem(wellPos);
                newColor.selected = true;
                wellCAdapter.notifyItemChanged(wellPos);
                mDataBinding.drawView.setBackgroundColor(0, colorHex);
                break;
            case 2:
                ColorItem oldColor1 = textCAdapter.getItem(textPos);
                oldColor1.selected = false;
                textCAdapter.notifyItemChanged(textPos);
                textPos = 0;
                ColorItem newColor1 = textCAdapter.getItem(textPos);
                newColor1.selected = true;
                textCAdapter.notifyItemChanged(textPos);
                mDataBinding.textSticker.setTextColor(colorHex);
                break;
            case 1:
                ColorItem oldColor2 = penCAdapter.getItem(penPos);
                oldColor2.selected = false;
                penCAdapter.notifyItemChanged(penPos);
                penPos = 0;
                ColorItem newColor2 = penCAdapter.getItem(penPos);
                newColor2.selected = true;
                penCAdapter.notifyItemChanged(penPos);
                penBrush.setColor(colorHex);
                break;
            default:
                break;
        }
    }

 
    /**
     * Returns only the layout resource for this screen; all setup is done in initView and
     * initData.
     */
    @Override
    public int onCreate() {
        return R.layout.activity_start_draw;
    }

    @Override
    public void initData() {
        // The order matters: InitPen creates penBrush before anything uses it, and InitColor calls
        // setList on adapters that initView must already have created.
        setDrawImg();
        InitPen();
        InitColor();
    }

    @Override
    public void initView() {
        mDataBinding.ivDrawBack.setOnClickListener(this);
        mDataBinding.ivDrawSave.setOnClickListener(this);
        mDataBinding.ivDrawUpStep.setOnClickListener(this);
        mDataBinding.ivDrawNextStep.setOnClickListener(this);
        mDataBinding.ivDrawClear.setOnClickListener(this);
        mDataBinding.llPen.setOnClickListener(this);
        mDataBinding.llColor.setOnClickListener(this);
        mDataBinding.llEraser.setOnClickListener(this);
        mDataBinding.llText.setOnClickListener(this);
        mDataBinding.llWell.setOnClickListener(this);
        // Seven columns per grid, so the 14 pen swatches and the 14 background swatches fill two
        // rows each, and the 7 text swatches fill one.
        mDataBinding.rvPenColor.setLayoutManager(new GridLayoutManager(mContext, 7));
        penCAdapter = new MyColorAdapter();
        mDataBinding.rvPenColor.setAdapter(penCAdapter);
        penCAdapter.setOnItemClickListener(this);
        mDataBinding.rvTextColor.setLayoutManager(new GridLayoutManager(mContext, 7));
        textCAdapter = new MyColorAdapter();
        mDataBinding.rvTextColor.setAdapter(textCAdapter);
        textCAdapter.setOnItemClickListener(this);
        mDataBinding.rvWellColor.setLayoutManager(new GridLayoutManager(mContext, 7));
        wellCAdapter = new MyColorAdapter();
        mDataBinding.rvWellColor.setAdapter(wellCAdapter);
        wellCAdapter.setOnItemClickListener(this);
        // The picker and the dialog are made once here and reused on every later click.
        showColorPicker();
        ClearDialog();
    }

    private void ClearDialog() {
        // Not cancelable, so only the cancel and confirm images close it; both send their clicks
        // to onClickCallback.
        myClearDialog = new Dialog(mContext, R.style.DialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_clear_all, null);
        myClearDialog.setContentView(inflate);
        myClearDialog.setCancelable(false);
        Window window = myClearDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        DisplayMetrics d = getResources().getDisplayMetrics();
        WindowManager.LayoutParams p = window.getAttributes();
        // The width is 80 percent of the screen, e.g. 1080 px wide gives (int) 864.0 = 864.
        p.width = (int) (d.widthPixels * 0.8);
        window.setAttributes(p);
        ImageView ivReCancel = inflate.findViewById(R.id.ivReCancel);
        ImageView ivReConfirm = inflate.findViewById(R.id.ivReConfirm);
        ivReCancel.setOnClickListener(this);
        ivReConfirm.setOnClickListener(this);
    }


    /**
     * Tab switcher: it hides all five panels and dims every label and indicator, then shows only
     * the given panel and highlights its label and indicator.
     */
    private void ClearView(LinearLayout linearLayout, TextView textView, View view) {
        //画笔
        mDataBinding.llPenPanel.setVisibility(View.GONE);
        mDataBinding.tvPen.setTextColor(Color.parseColor("#614B04"));
        mDataBinding.viewPen.setVisibility(View.INVISIBLE);
        //颜色
        mDataBinding.llColorPanel.setVisibility(View.GONE);
        mDataBinding.tvColor.setTextColor(Color.parseColor("#614B04"));
        mDataBinding.viewColor.setVisibility(View.INVISIBLE);
        //橡皮擦
        mDataBinding.llEraserPanel.setVisibility(View.GONE);
        mDataBinding.tvEraser.setTextColor(Color.parseColor("#614B04"));
        mDataBinding.viewEraser.setVisibility(View.INVISIBLE);
        //文字
        mDataBinding.llTextPanel.setVisibility(View.GONE);
        mDataBinding.tvText.setTextColor(Color.parseColor("#614B04"));
        mDataBinding.viewText.setVisibility(View.INVISIBLE);
        //背景
        mDataBinding.llWellPanel.setVisibility(View.GONE);
        mDataBinding.tvWell.setTextColor(Color.parseColor("#614B04"));
        mDataBinding.viewWell.setVisibility(View.INVISIBLE);
        // Every tab switch turns eraser mode off and gives the brush the pen's size. The eraser tab
        // turns both back after this call returns.
        penBrush.setIsEraser(false);
        penBrush.setSize(paintWidth);
        linearLayout.setVisibility(View.VISIBLE);
        textView.setTextColor(Color.parseColor("#333333"));
        view.setVisibility(View.VISIBLE);
    }


    /**
     * Index 0 of each list is the picker entry. Its color string is never parsed, because a tap at
     * 0 opens the picker instead. The flags at index 1 of the pen and text lists match penPos and
     * textPos.
     */
    private void InitColor() {
        List<ColorItem> penList = new ArrayList<>();
        penList.add(new ColorItem("", false));
        penList.add(new ColorItem("#000000", true));
        penList.add(new ColorItem("#F44236", false));
        penList.add(new ColorItem("#FB6400", false));
        penList.add(new ColorItem("#F7B501", false));
        penList.add(new ColorItem("#CD7216", false));
        penList.add(new ColorItem("#44D7B5", false));
        penList.add(new ColorItem("#54B7F8", false));
        penList.add(new ColorItem("#4DD0E2", false));
        penList.add(new ColorItem("#4CB6AC", false));
        penList.add(new ColorItem("#80C783", false));
        penList.add(new ColorItem("#AED582", false));
        penList.add(new ColorItem("#DDE775", false));
        penList.add(new ColorItem("#FFF176", false));
        penCAdapter.setList(penList);
        List<ColorItem> textList = new ArrayList<>();
        textList.add(new ColorItem("", false));
        textList.add(new ColorItem("#000000", true));
        textList.add(new ColorItem("#F44236", false));
        textList.add(new ColorItem("#FB6400", false));
        textList.add(new ColorItem("#F7B501", false));
        textList.add(new ColorItem("#CD7216", false));
        textList.add(new ColorItem("#44D7B5", false));
        textCAdapter.setList(textList);
        List<ColorItem> wellList = new ArrayList<>();
        wellList.add(new ColorItem("", false));
        wellList.add(new ColorItem("#58E0FF", false));
        wellList.add(new ColorItem("#ED6969", false));
        wellList.add(new ColorItem("#FB6400", false));
        wellList.add(new ColorItem("#F7B501", false));
        wellList.add(new ColorItem("#CD7216", false));
        wellList.add(new ColorItem("#44D7B5", false));
        wellList.add(new ColorItem("#54B7F8", false));
        wellList.add(new ColorItem("#4DD0E2", false));
        wellList.add(new ColorItem("#4CB6AC", false));
        wellList.add(new ColorItem("#80C783", false));
        wellList.add(new ColorItem("#8DCD45", false));
        wellList.add(new ColorItem("#C875E7", false));
        wellList.add(new ColorItem("#76A0FF", false));
        wellCAdapter.setList(wellList);
    }


    private void InitPen() {
        // The brush starts at size 15, the same as both width fields, so the first stroke matches
        // the sliders' start position.
        penBrush = PenBrush.defaultBrush();
        penBrush.setColor(Color.parseColor("#333333"));
        penBrush.setSize(15);
        mDataBinding.drawView.setBrush(penBrush);
        // Both sliders run 0 to 50 and start at 5.
        mDataBinding.sbPenSize.setMax(50);
        mDataBinding.sbPenSize.setProgress(5);
        mDataBinding.sbPenSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // The size ranges from 5 at progress 0 to 105 at progress 50, e.g. progress 10
                // gives 25.
                paintWidth = 5 + i * 2;
                penBrush.setSize(paintWidth);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        mDataBinding.sbEraserSize.setMax(50);
        mDataBinding.sbEraserSize.setProgress(5);
        mDataBinding.sbEraserSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Same mapping as the pen slider; the value is kept in eraserWidth so the eraser
                // tab can restore it after ClearView sets the pen size.
                eraserWidth = 5 + i * 2;
                penBrush.setSize(eraserWidth);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The help box shows while editing; saveImg turns it off before capturing the container.
        mDataBinding.textSticker.setShowHelpBox(true);
        mDataBinding.textSticker.setTextColor(Color.parseColor("#000000"));
        mDataBinding.etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The whole field is read again on every edit, so the sticker always mirrors the
                // full current text.
                String textContent = mDataBinding.etText.getText().toString();
                mDataBinding.textSticker.setText(textContent);
            }
        });
        // The drawing view reports undo and redo availability after each change; each button is
        // enabled or disabled to match and swaps its icon.
        mDataBinding.drawView.setUndoRedoStateDelegate(new DrawingView.UndoRedoStateDelegate() {
            @Override
            public void onUndoRedoStateChange(DrawingView drawingView, boolean isUndoable, boolean isRedoable) {
                mDataBinding.ivDrawUpStep.setEnabled(isUndoable);
                mDataBinding.ivDrawNextStep.setEnabled(isRedoable);
                mDataBinding.ivDrawUpStep.setImageResource(isUndoable ? R.drawable.ch2 : R.drawable.ch);
                mDataBinding.ivDrawNextStep.setImageResource(isRedoable ? R.drawable.ch1 : R.drawable.ch3);
            }
        });
    }


    @Override
    public void onClickCallback(View v) {
        // Every click in the activity and in the clear dialog is sent here by its view id.
        switch (v.getId()) {

            case R.id.ivDrawBack:
                finish();
                break;
            case R.id.ivDrawUpStep:
                mDataBinding.drawView.undo();
                break;

            case R.id.ivDrawNextStep:
                mDataBinding.drawView.redo();
                break;

            case R.id.ivDrawClear:
                // Shows the confirmation first; the canvas is cleared only through ivReConfirm.
                myClearDialog.show();
                break;

            case R.id.ivDrawSave:
                saveImg();
                break;

            case R.id.llPen:
                ClearView(mDataBinding.llPenPanel, mDataBinding.tvPen, mDataBinding.viewPen);
                break;

            case R.id.llColor:
                ClearView(mDataBinding.llColorPanel, mDataBinding.tvColor, mDataBinding.viewColor);
                break;

            case R.id.llEraser:
                ClearView(mDataBinding.llEraserPanel, mDataBinding.tvEraser, mDataBinding.viewEraser);
                // Must come after ClearView, which resets the eraser flag and the pen's size.
                penBrush.setIsEraser(true);
                penBrush.setSize(eraserWidth);
                break;

            case R.id.llText:
                ClearView(mDataBinding.llTextPanel, mDataBinding.tvText, mDataBinding.viewText);
                break;

            case R.id.llWell:
                ClearView(mDataBinding.llWellPanel, mDataBinding.tvWell, mDataBinding.viewWell);
                break;

            case R.id.ivReCancel:
                myClearDialog.dismiss();
                break;

            case R.id.ivReConfirm:
                // Clears the drawing and removes the flag from the current background swatch.
                // wellPos is left unchanged, so the next background pick clears that same index
                // before flagging the new one.
                mDataBinding.drawView.clear();
                ColorItem colorItem = wellCAdapter.getItem(wellPos);
                colorItem.selected = false;
                wellCAdapter.notifyItemChanged(wellPos);
                myClearDialog.dismiss();
                break;
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Position 0 of each palette opens the custom color picker
        if (adapter == penCAdapter) {
            if (position != 0) {
                ColorItem oldColor = penCAdapter.getItem(penPos);
                oldColor.selected = false;
                penCAdapter.notifyItemChanged(penPos);
                penPos = position;
                ColorItem newColor = penCAdapter.getItem(penPos);
                newColor.selected = true;
                penCAdapter.notifyItemChanged(penPos);
                final int colorHex = Color.parseColor(penCAdapter.getItem(position).color);
                penBrush.setColor(colorHex);
            } else {
                styleColor = 1;
                mColorPicker.show();
            }

        } else if (adapter == textCAdapter) {
            if (position != 0) {
                ColorItem oldColor = textCAdapter.getItem(textPos);
                oldColor.selected = false;
                textCAdapter.notifyItemChanged(textPos);
                textPos = position;
                ColorItem newColor = textCAdapter.getItem(textPos);
                newColor.selected = true;
                textCAdapter.notifyItemChanged(textPos);
                final int colorHex1 = Color.parseColor(textCAdapter.getItem(position).color);
                mDataBinding.textSticker.setTextColor(colorHex1);
            } else {
                styleColor = 2;
                mColorPicker.show();
            }
        } else if (adapter == wellCAdapter) {
            if (position != 0) {
                ColorItem oldColor = wellCAdapter.getItem(wellPos);
                oldColor.selected = false;
                wellCAdapter.notifyItemChanged(wellPos);
                wellPos = position;
                ColorItem newColor = wellCAdapter.getItem(wellPos);
                newColor.selected = true;
                wellCAdapter.notifyItemChanged(wellPos);
                final int colorHex2 = Color.parseColor(wellCAdapter.getItem(position).color);
                mDataBinding.drawView.setBackgroundColor(0, colorHex2);
            } else {
                styleColor = 3;
                mColorPicker.show();
            }
        }
    }

    /**
     * Shows a progress dialog and hides the sticker's help box so it stays out of the image. In
     * the background it renders drawContainer, which holds the canvas and the sticker, into a
     * bitmap and writes it as PNG at quality 100 to a path generated under IMG_PATH. Once the
     * bitmap is emitted, accept closes the progress dialog, shows a toast and opens HomeActivity.
     */
    private void saveImg() {
        showDialog(getString(R.string.save_ing));
        mDataBinding.textSticker.setShowHelpBox(false);
        RxUtil.create(new RxUtil.Callback<Bitmap>() {
            @Override
            public void doBackground(ObservableEmitter<Bitmap> emitter) {
                Bitmap bmp = ImageUtils.view2Bitmap(mDataBinding.drawContainer);
                String path = FileUtil.generateFilePath("/IMG_PATH", ".png");
                ImageUtils.save(bmp, FileUtils.getFileByPath(path), Bitmap.CompressFormat.PNG, 100, false);
                emitter.onNext(bmp);
            }

            @Override
            public void accept(Bitmap bmp) {
                dismissDialog();
                ToastUtils.showShort(R.string.SuccessfullySaved);
                startActivity(HomeActivity.class);
            }
        });
    }

    /**
     * Replaces the container's layout params with wrap-content ones: the left and right margins
     * both equal left, and the bottom margin is top + 200. For example, bili 3 gives margins 100,
     * 100, 100 and 300.
     */
    private void setBili(int left, int top) {
        RelativeLayout.LayoutParams rlLeft = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rlLeft.setMargins(left, top, left, top + 200);
        mDataBinding.drawContainer.setLayoutParams(rlLeft);
    }


    private void setDrawImg() {
        // Each case picks only margins. The default case gives 0, 0, 0 and 200, because the extra
        // 200 at the bottom always applies.
        switch (bili) {
            case 1:
                setBili(200, 0);
                break;
            case 2:
                setBili(150, 50);
                break;
            case 3:
                setBili(100, 100);
                break;
            case 4:
                setBili(0, 150);
                break;
            case 5:
                setBili(50, 150);
                break;
            default:
                setBili(0, 0);
                break;
        }
    }

    /**
     * The listener forwards the chosen color to applyPickedColor, which relies on styleColor
     * having been set just before show() in onItemClickCallback.
     */
    private void showColorPicker() {
        mColorPicker = new ColorPicker(this);
        mColorPicker.setListener(color -> applyPickedColor(color));
    }
}
