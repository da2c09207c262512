/*
 * Base for custom dialogs. The constructor sets up a titleless, transparent-backed window whose
 * animation, gravity and width come from overridable hooks. onCreate then inflates the subclass
 * layout again before calling initView and then initData. show is gated by a static double-click
 * check that every dialog shares.
 */
package com.cynelin.common.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.cynelin.common.R;
import com.cynelin.common.utils.AppUtil;

public abstract class BaseDialog extends Dialog {
    public BaseDialog(@NonNull Context context) {
        super(context, 0);
        // init calls the abstract layoutId during this constructor, before any subclass field
        // initializers have run.
        init();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        initView();
        initData();
    }


    private void init() {

        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        this.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        setContentView(layoutId());

        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            // Colour 0 is fully transparent, so only the layout's own background shows.
            dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
            dialogWindow.setWindowAnimations(getStyleAnim());
            dialogWindow.setGravity(getGravity());

            WindowManager.LayoutParams lp;
            lp = dialogWindow.getAttributes();
            lp.width = getWidth();
        }
    }

    protected int getStyleAnim() {
        return R.style.AlertDialog_Push;
    }

    protected int getWidth() {
        // Width is 310/375 of the screen, so a 1080 px screen gives 892.
        return (int) (AppUtil.getScreenWidth() * 310 / 375f);
    }

    OnDialogListener listener;

    public OnDialogListener getListener() {
        return listener;
    }

    public void setListener(OnDialogListener listener) {
        this.listener = listener;
    }

    private static long lastClickTime;
    /**
     * Static and non-final, so changing it alters the gate for every dialog.
     */
    protected static long DELAY_TIME = 1000;

    @Override
    public void show() {
        if (!isFastDoubleClick()) {
            super.show();
            VdsAgent.showDialog((Dialog) this);
        }
    }

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long span = time - lastClickTime;
        // A show is blocked only when the last accepted show was under DELAY_TIME ms ago. Blocked
        // calls leave lastClickTime unchanged, so with 1000 ms a show at 5000 blocks one at 5600
        // and allows one at 6200.
        if (0 < span && span < DELAY_TIME) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    protected int getGravity(){
        return Gravity.CENTER;
    }

    public interface OnDialogListener {
        void onClick(int current, String selectValue, boolean fromUser);
    }

    public abstract int layoutId();

    public abstract void initView();

    public abstract void initData();

}
