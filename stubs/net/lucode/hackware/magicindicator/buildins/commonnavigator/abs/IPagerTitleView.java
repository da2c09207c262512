// Stand-in for the unserved MagicIndicator library: a tab title that follows the page scroll.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    /** enterPercent goes from 0 to 1 while this title becomes the selected one. */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);

    /** leavePercent goes from 0 to 1 while this title stops being the selected one. */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);
}
