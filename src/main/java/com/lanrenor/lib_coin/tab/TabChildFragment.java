/*
 * Base class for tab pages that passes the module name given to onTabChangeShow or onTabChangeHide
 * on to the next onResume(String) or onPause(String) hook, then clears it. Subclasses override
 * those hooks, and they may override the theme, bottom-expansion and back-key defaults, which here
 * keep the height unchanged and report no light status bar and no back handling.
 */
package com.lanrenor.lib_coin.tab;

import com.lanrenor.lib_coin.core.mvp.AbsMvpFragment;

public abstract class TabChildFragment extends AbsMvpFragment {
    public TabChildFragment() {
        this(0);
    }

    public int expandBottom(int screenHeight){
        return screenHeight;
    }

    public boolean lightStatusBarTheme(){return false;}

    /**
     * 是否处理返回键
     * @return boolean
     */
    public boolean onBackPress(){return false;}

    public Boolean lightTabTheme() {
        return true;
    }

    public TabChildFragment(int layoutRes) {
        super(layoutRes);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    protected void onResume(String module) {
    }

    protected void onPause(String module) {
    }

    /**
     * Holds only one pending module name; a later onTabChangeShow or onTabChangeHide overwrites it
     * before it is used.
     */
    private String tempFromOrTo;

    /**
     * 记录来源模块，在下一次 onResume/onPause 时传出
     */
    public final void onTabChangeShow(String from) {
        tempFromOrTo = from;
    }

    /**
     * 记录将要跳到的模块，在下一次 onResume/onPause 时传出
     *
     * @param to 将要跳到的模块
     */
    public final void onTabChangeHide(String to) {
        tempFromOrTo = to;
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause(tempFromOrTo);
        // Cleared after use, so a pause or resume with no tab change before it passes null to the
        // hook.
        tempFromOrTo = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        onResume(tempFromOrTo);
        tempFromOrTo = null;
    }
}
