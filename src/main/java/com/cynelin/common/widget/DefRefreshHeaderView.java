/*
 * Refresh header for SmartRefreshLayout that shows a Glide-loaded drawable centred in a
 * LinearLayout. Every constructor builds the image and a small spacer view through initView, and
 * setRes and setAnimHeight later resize the image and the header's minimum height. Of the refresh
 * callbacks, only onStateChanged and onFinish do anything, and the header slides along with the
 * content.
 */
package com.cynelin.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.cynelin.common.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.util.SmartUtil;

public class DefRefreshHeaderView extends LinearLayout implements RefreshHeader {

    private ImageView mProgressView;
    /**
     * Drawable shown until setRes replaces it.
     */
    private int resDrawable = R.drawable.gf_anim_def;
    private Context context;
    public DefRefreshHeaderView(Context context) {
        super(context);
        initView(context);
    }

    public DefRefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DefRefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    void initView(Context context){
        this.context = context;
        setGravity(Gravity.CENTER);

        mProgressView = new ImageView(context);

        Glide.with(context).load(resDrawable).into(mProgressView);
        // Full screen width with a 750:199 aspect height, so a 1080 px wide screen gives 286 px.
        addView(mProgressView, ScreenUtils.getScreenWidth(),(int) (ScreenUtils.getScreenWidth() * 199.0f / 750.0f));


        View view = new View(context);
        addView(view, SmartUtil.dp2px(1), SmartUtil.dp2px(20));

        // setAnimHeight(199) overrides this straight after, setting both the minimum height and
        // the image height to 199 px.
        setMinimumHeight((int) (ScreenUtils.getScreenWidth() * 199.0f / 750.0f));
        // Must follow addView, since setAnimHeight reads the image's layout params, which exist
        // only once the image has a parent.
        setAnimHeight(199);


    }

    public void setRes(int resDrawable){
        this.resDrawable = resDrawable;
        // Edits the existing params object in place, so the image must already be added; initView
        // ensures that in every constructor.
        mProgressView.getLayoutParams().height = SmartUtil.dp2px(40);
        setMinimumHeight(SmartUtil.dp2px(45));
        Glide.with(context).load(this.resDrawable).into(mProgressView);
    }

    public void setAnimHeight(int px){
        setMinimumHeight(px);
        ViewGroup.LayoutParams layoutParams = mProgressView.getLayoutParams();
        layoutParams.height = px;
        mProgressView.setLayoutParams(layoutParams);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate moves the header together with the content while the user pulls.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // SmartRefreshLayout waits this many milliseconds after the refresh ends before closing
        // the header.
        return 200;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Only these three states make the image visible; ReleaseToRefresh and any other state
        // leave visibility as it is.
        switch (newState) {
            case None:
            case PullDownToRefresh:
            case Refreshing:
                mProgressView.setVisibility(VISIBLE);
                break;
            case ReleaseToRefresh:
                break;
        }
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {}

}
