package unnamed;

/**
 * 接收页面切换事件的回调。
 */
public abstract class PageChangeCallback {
    /**
     * 当滚动状态发生变化时调用。
     *
     * @param state  新的滚动状态
     */
    public void onPageScrollStateChanged(int state) {}

    /**
     * 当当前页面正在滚动时调用。
     *
     * @param position 位置索引的第一个可见项。
     * @param positionOffset  页面的偏移比例
     * @param positionOffsetPixels 位置偏移的值的像素
     */
    public void onPageScrolled(
            int position, float positionOffset, int positionOffsetPixels) {}

    /**
     * 当新页面被选中时调用。
     *
     * @param position Position index of the new selected page.
     */
    public void onPageSelected(int position) {}
}
