// Stand-in for MagicIndicator 1.x
// (net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator), which no reachable registry serves:
// the view drawn under the titles (a line, a box); it is told where the titles are and how the
// pager moves.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** One entry per title, in the indicator's own coordinates. */
    void onPositionDataProvide(List<PositionData> dataList);
}
