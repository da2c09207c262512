// Stand-in for the unserved MagicIndicator library: a row of titles (scrolling, or sharing the width in adjust mode) with an indicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout {

    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    private float scrollPivotX = 0.5f;
    private boolean attached;

    private HorizontalScrollView scrollView;
    private final List<View> titleViews = new ArrayList<View>();
    private IPagerIndicator indicator;
    private int currentIndex;
    private int scrollState;
    private int lastPosition;
    private float lastOffset;

    public CommonNavigator(Context context) {
        super(context);
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        if (attached) {
            build();
        }
    }

    public boolean isAdjustMode() {
        return adjustMode;
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
        if (attached) {
            build();
        }
    }

    public void setScrollPivotX(float scrollPivotX) {
        this.scrollPivotX = scrollPivotX;
    }

    /** Called by MagicIndicator when this navigator is set on it. */
    public void onAttachToMagicIndicator() {
        attached = true;
        build();
    }

    private void build() {
        removeAllViews();
        titleViews.clear();
        indicator = null;
        scrollView = null;
        Context context = getContext();
        FrameLayout content = new FrameLayout(context);
        LinearLayout titles = new LinearLayout(context);
        titles.setOrientation(LinearLayout.HORIZONTAL);
        int count = adapter == null ? 0 : adapter.getCount();
        if (adapter != null) {
            indicator = adapter.getIndicator(context);
            if (indicator instanceof View) {
                content.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(context, i);
            if (!(title instanceof View)) {
                continue;
            }
            View v = (View) title;
            LinearLayout.LayoutParams lp = adjustMode
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            titles.addView(v, lp);
            titleViews.add(v);
        }
        if (adjustMode) {
            content.addView(titles, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            content.addView(titles, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            scrollView = new HorizontalScrollView(context);
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.setFillViewport(true);
            scrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (indicator != null) {
            // The indicator gets a copy of the raw title views once per build, whereas the
            // library's navigator hands it measured position data from onLayout.
            indicator.onTitleViewsProvided(new ArrayList<View>(titleViews));
        }
        if (currentIndex >= titleViews.size()) {
            currentIndex = 0;
        }
        lastPosition = currentIndex;
        lastOffset = 0f;
        apply(currentIndex, 0f, 0);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        apply(position, positionOffset, positionOffsetPixels);
    }

    public void onPageSelected(int position) {
        currentIndex = position;
        if (scrollState == 0) {
            apply(position, 0f, 0);
        }
    }

    public void onPageScrollStateChanged(int state) {
        // The state is only kept to decide whether onPageSelected redraws; unlike the library's
        // navigator, neither the indicator nor the titles are told of it.
        scrollState = state;
    }

    private void apply(int position, float offset, int offsetPixels) {
        int n = titleViews.size();
        boolean leftToRight = position + offset >= lastPosition + lastOffset;
        lastPosition = position;
        lastOffset = offset;
        // Titles get only onEnter and onLeave here; the library's navigator also calls onSelected
        // and onDeselected on them.
        for (int i = 0; i < n; i++) {
            IPagerTitleView title = (IPagerTitleView) titleViews.get(i);
            if (i == position) {
                title.onLeave(i, n, offset, leftToRight);
            } else if (i == position + 1 && offset > 0f) {
                title.onEnter(i, n, offset, leftToRight);
            } else {
                title.onLeave(i, n, 1f, leftToRight);
            }
        }
        if (indicator != null) {
            indicator.onPageScrolled(position, offset, offsetPixels);
        }
        scrollToTitle(position, offset);
    }

    private void scrollToTitle(int position, float offset) {
        if (scrollView == null || titleViews.isEmpty() || position < 0) {
            return;
        }
        View cur = titleViews.get(Math.min(position, titleViews.size() - 1));
        View next = titleViews.get(Math.min(position + 1, titleViews.size() - 1));
        float curCenter = (cur.getLeft() + cur.getRight()) / 2f;
        float nextCenter = (next.getLeft() + next.getRight()) / 2f;
        float center = curCenter + (nextCenter - curCenter) * offset;
        scrollView.scrollTo((int) (center - scrollView.getWidth() * scrollPivotX), 0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            scrollToTitle(lastPosition, lastOffset);
            if (indicator instanceof View) {
                ((View) indicator).invalidate();
            }
        }
    }
}
