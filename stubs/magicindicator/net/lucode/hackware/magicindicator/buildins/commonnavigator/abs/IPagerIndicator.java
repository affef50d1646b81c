// Stand-in for MagicIndicator's IPagerIndicator (library not served): a mark drawn under the titles of a
// CommonNavigator (when it is a View), told the pager's selection and scrolling.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerIndicator {
    void onPageSelected(int position);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
