/*
 * A settings-style row that inflates layout_page_more and adds that tree as its child, keeping
 * references to the icon, title, content, avatar card, default label, trailing image, divider and
 * right spacer. Styled XML attributes are applied through the same public setters that callers can
 * use later, so initial and runtime state take one path. Visibility changes on the content, avatar
 * card, default label, divider and spacer are also reported to VdsAgent.
 */
package com.cynelin.mine.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.cynelin.mine.R;

public class LinearMoreView extends LinearLayout {
    private ImageView mIcon;
    private ImageView mMore;
    private ImageView mAvatar;
    private TextView mTitle;
    private TextView mContent;
    private View mLine;
    private TextView mDef;
    private CardView cvPageMoreAvatar;
    private int textColor;
    private Drawable imageRes;
    private String textTitle;
    private View mVRight;

    public LinearMoreView(Context context) {
        super(context);
        init(context, null);
    }

    public LinearMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LinearMoreView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * The view fields are looked up first because the setters called below dereference them. With
     * attrs null, as from the one-argument constructor, no setter runs: icon, content, divider and
     * trailing image keep the layout's own defaults, and textColor stays 0.
     */
    private void init(Context context, AttributeSet attrs) {
        View view = View.inflate(context, R.layout.layout_page_more, null);
        mIcon = view.findViewById(R.id.ivPageMoreIcon);
        mMore = view.findViewById(R.id.ivPageMoreMore);
        mAvatar = view.findViewById(R.id.ivPageMoreAvatar);
        mTitle = view.findViewById(R.id.tvPageMoreTitle);
        mContent = view.findViewById(R.id.tvPageMoreContent);
        cvPageMoreAvatar = view.findViewById(R.id.cvPageMoreAvatar);
        mLine = view.findViewById(R.id.vPageMoreLine);
        mDef = view.findViewById(R.id.tvPageDef);
        mVRight = view.findViewById(R.id.vRight);

        if (attrs != null) {
            // Every value is copied into locals before recycle, because the TypedArray must not be
            // read after it is recycled.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LinearMoreView);
            // A missing lmTextColor falls back to the black_333 color resource. The missing
            // booleans default to no divider, a visible trailing image and a visible spacer.
            textColor = typedArray.getColor(R.styleable.LinearMoreView_lmTextColor, ContextCompat.getColor(context, R.color.black_333));
            imageRes = typedArray.getDrawable(R.styleable.LinearMoreView_lmSrcValue);
            textTitle = typedArray.getString(R.styleable.LinearMoreView_lmTextValue);
            String textContent = typedArray.getString(R.styleable.LinearMoreView_lmTextContent);
            boolean bottomLine = typedArray.getBoolean(R.styleable.LinearMoreView_lmBottomLine, false);
            boolean showMore = typedArray.getBoolean(R.styleable.LinearMoreView_lmShowMore, true);
            boolean marginRight = typedArray.getBoolean(R.styleable.LinearMoreView_lmMarginRight, false);
            typedArray.recycle();

            setTextColor(textColor);
            setImageRes(imageRes);
            setTextTitle(textTitle);
            setTextContent(textContent);
            int lineVisibility = bottomLine ? View.VISIBLE : View.GONE;
            mLine.setVisibility(lineVisibility);
            VdsAgent.onSetViewVisibility(mLine, lineVisibility);
            mMore.setVisibility(showMore ? View.VISIBLE : View.GONE);
            // The flag is inverted: lmMarginRight true hides vRight, and false shows it.
            int rightVisibility = marginRight ? View.GONE : View.VISIBLE;
            mVRight.setVisibility(rightVisibility);
            VdsAgent.onSetViewVisibility(mVRight, rightVisibility);
        }
        // Full-width, wrap-height params centered vertically; the inflated tree is attached only
        // after all attribute setup is done.
        LayoutParams lpView = new LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpView.topMargin = 0;
        lpView.gravity = Gravity.CENTER_VERTICAL;
        view.setLayoutParams(lpView);
        addView(view);
    }

    public int getTextColor() {
        return textColor;
    }

    /**
     * The color is stored even when it is 0, but 0 is not applied to the view. The title then
     * keeps its current color while getTextColor returns 0.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        if (textColor != 0) {
            mTitle.setTextColor(textColor);
        }
    }

    public Drawable getImageRes() {
        return imageRes;
    }

    /**
     * A null drawable sets the icon to GONE so it takes no space; the stored value is what
     * getImageRes returns.
     */
    public void setImageRes(Drawable imageRes) {
        this.imageRes = imageRes;
        if (imageRes != null) {
            mIcon.setImageDrawable(imageRes);
            mIcon.setVisibility(View.VISIBLE);
        } else {
            mIcon.setVisibility(View.GONE);
        }
    }

    public String getTextTitle() {
        return textTitle;
    }

    public void setTextTitle(String textTitle) {
        this.textTitle = textTitle;
        mTitle.setText(textTitle);
    }

    /**
     * Null and empty strings both only hide the view and do not clear its text, so getTextContent
     * can still return earlier text after hiding.
     */
    public void setTextContent(String textContent) {
        if (TextUtils.isEmpty(textContent)) {
            mContent.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(mContent, GONE);
        } else {
            mContent.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(mContent, VISIBLE);
            mContent.setText(textContent == null ? "" : textContent);
        }
    }

    /**
     * Reads the TextView rather than a stored field, so it reflects text set by either
     * setTextContent or setAvatarContent.
     */
    public String getTextContent() {
        return mContent.getText().toString();
    }

    public void setTextColorContent(int textColor) {
        mContent.setTextColor(textColor);
    }

    /**
     * The cast requires ivPageMoreMore to be a direct child of a RelativeLayout in
     * layout_page_more, otherwise it throws ClassCastException. width, height and rightMargin are
     * taken in dp and converted with dipToPix.
     */
    public void setIconMore(int resId, int width, int height,int rightMargin) {
        RelativeLayout.LayoutParams lpViewMore = (RelativeLayout.LayoutParams) mMore.getLayoutParams();
        lpViewMore.width = (int) dipToPix(width);
        lpViewMore.height = (int) dipToPix(height);
        lpViewMore.rightMargin = (int) dipToPix(rightMargin);
        mMore.setLayoutParams(lpViewMore);
        mMore.setImageResource(resId);
    }

    /**
     * 设置头像
     */
    public void setAvatar(String url) {
        cvPageMoreAvatar.setVisibility(VISIBLE);
        VdsAgent.onSetViewVisibility(cvPageMoreAvatar, VISIBLE);
        if (TextUtils.isEmpty(url)) {
            mAvatar.setImageResource(R.mipmap.ic_arrow_next);
        }
    }

    /**
     * 设置头像
     */
    public void setAvatarContent(String url, String content) {
        // With no url, the card is hidden and the content goes through setTextContent, so empty
        // content is hidden too. Otherwise the content is shown even when it is empty.
        if (TextUtils.isEmpty(url)) {
            cvPageMoreAvatar.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(cvPageMoreAvatar, GONE);
            setTextContent(content);
        } else {
            mContent.setText(content);
            mContent.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(mContent, VISIBLE);
            cvPageMoreAvatar.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(cvPageMoreAvatar, VISIBLE);
        }


    }

    /**
     * 设置默认值
     */
    public void setDef(String value, int colorId) {
        // colorId is a color resource id resolved through ContextCompat, not a packed color value.
        mDef.setVisibility(VISIBLE);
        VdsAgent.onSetViewVisibility(mDef, VISIBLE);
        mDef.setText(value);
        mDef.setTextColor(ContextCompat.getColor(getContext(), colorId));
    }

    public void setMoreIcon(String url) {
        // A null or empty url leaves the current trailing image unchanged; Glide loads the url
        // asynchronously into the image view.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(mMore.getContext())
                    .load(url).into(mMore);
        }
    }

    /**
     * Hides only the inner image view; the surrounding avatar card keeps its visibility.
     */
    public void hideAvatar() {
        mAvatar.setVisibility(View.GONE);
    }

    /**
     * true hides the trailing image, and false shows it.
     */
    public void hideMore(boolean b) {
        mMore.setVisibility(b?View.GONE:View.VISIBLE);
    }

    /**
     * Adding 0.5 makes the caller's int cast round to the nearest pixel: at density 1.5, 15dp
     * gives 22.5 + 0.5 = 23.0, which casts to 23.
     */
    float dipToPix(int dp) {
        return dp * getContext().getResources().getDisplayMetrics().density + 0.5f;
    }
}
