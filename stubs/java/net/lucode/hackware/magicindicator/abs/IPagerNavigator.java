// Stand-in for MagicIndicator 1.x (net.lucode.hackware.magicindicator.abs.IPagerNavigator), which no reachable registry serves:
// what a MagicIndicator drives.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {

    void onAttachToMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
