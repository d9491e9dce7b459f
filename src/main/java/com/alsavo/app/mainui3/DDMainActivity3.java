/*
 * Hosts the main screen as one fragment container: a home slide menu plus other module fragments,
 * each swapped into R.id.root_view. moduleLeftClick and switchModule post delayed runnables on a
 * lazily created Handler; each runnable replaces the container's fragment and records curModuleID.
 * Fragments are cached by module id, except when a module's container type names
 * submodules_container, which builds a new one each time. onKeyDown sends back presses to the base
 * class on home and to moduleLeftClick elsewhere, and relies on onCreate having set curModuleID.
 */
package com.alsavo.app.mainui3;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.alsavo.baseui.base.DDBaseMainActivity;
import com.alsavo.baseui.context.DDUIApplication;
import com.alsavo.baseui.dialog.DDToast;
import com.alsavo.commons.config.DDConfig;
import com.alsavo.commons.config.DDModule;
import com.alsavo.commons.control.DDController;
import com.alsavo.commons.interfaces.DDHomeEvent;
import com.alsavo.commons.v2.config.DDComponentConfig;
import com.sina.sinavideo.sdk.VDVideoViewController;

import java.util.HashMap;

public class DDMainActivity3 extends DDBaseMainActivity implements DDHomeEvent {

    /**
     * Created in onCreate and cached under MODULE_HOME as the home fragment.
     */
    private DDMetroSlideMenu3 metroSlideMenu;

    private final String MODULE_HOME = "home";// 首页
    /**
     * Maps module id to fragment; moduleLeftClick assumes the home entry put in onCreate is still
     * present.
     */
    private HashMap<String, Fragment> cacheFragments = new HashMap<String, Fragment>();
    /**
     * Read by onKeyDown to decide whether back leaves the activity or returns home.
     */
    private String curModuleID;// 当前模块

    /**
     * The no-argument Handler binds to the looper of the thread that first calls moduleLeftClick
     * or switchModule.
     */
    private Handler mHandler = null;// 处理点击导航和底部标签页的单击事件

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m3_main_activity);

        metroSlideMenu = new DDMetroSlideMenu3();
        // A freshly constructed fragment is not added yet, so the add branch is the one taken
        // here.
        if (metroSlideMenu.isAdded()) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .show(metroSlideMenu)
                    .commitAllowingStateLoss();
        } else {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.root_view, metroSlideMenu)
                    .commitAllowingStateLoss();
        }
        cacheFragments.put(MODULE_HOME, metroSlideMenu);
        setCurModuleID(MODULE_HOME);
    }

    @Override
    public void moduleLeftClick() {
        if (null == mHandler) {
            mHandler = new Handler();
        }
        // The 350 ms delay lets the home switch start after the tap; the replace runs only if home
        // isn't already visible, which avoids a repeated animation.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Fragment fragment = cacheFragments.get(MODULE_HOME);
                if (!fragment.isVisible()) {
                    getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(
                                    R.anim.slide_left_in,
                                    R.anim.slide_right_out)
                            .replace(R.id.root_view, fragment)
                            .commitAllowingStateLoss();
                    setCurModuleID(MODULE_HOME);
                }
            }
        }, 350);
    }

    @Override
    public void moduleRightClick() {

    }

    @Override
    public void switchModule(final DDModule module) {
        // Preview mode and a null module are ignored with no switch.
        if (DDUIApplication.isPreview() || module == null) {
            return;
        }
        if (null == mHandler) {
            mHandler = new Handler();
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                Fragment fragment = null;
                DDComponentConfig config = DDConfig.getComponentConfig(module.id);
                // A null config still uses the cache; a submodules container skips the lookup,
                // builds a new fragment and overwrites the cached one.
                if (config == null || !config.container_type.contains("submodules_container")) {
                    fragment = cacheFragments.get(module.id);
                }
                if (fragment == null) {
                    fragment = DDController.getModuleFragment(module, config);
                    if (fragment == null) {
                        // With no fragment for the module, a toast is shown and curModuleID keeps
                        // its previous value.
                        DDToast.showToast(mContext, "该模块未配置");
                        return;
                    }
                    cacheFragments.put(module.id, fragment);
                }
                // The id is recorded even when the fragment is already visible and no transaction
                // follows.
                setCurModuleID(module.id);
                if (!fragment.isVisible()) {
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction().
                            setCustomAnimations(R.anim.slide_right_in,R.anim.slide_left_out);
                    ft.replace(R.id.root_view,fragment).commitAllowingStateLoss();
                }
            }
        }, 200);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first down event of the back key is handled; every other key event returns
        // false.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getRepeatCount() == 0) {
            // Under holdGoBack, the video controller gets the event first, and if it consumes it
            // the method returns false.
            if (holdGoBack()) {
                if (VDVideoViewController.getInstance(this) != null
                        && VDVideoViewController.getInstance(this).onKeyEvent(event)) {
                    return false;
                }
                // Off home, back is consumed and home comes back after 350 ms; curModuleID changes
                // only then, so quick repeated presses each schedule another switch.
                if (curModuleID.equals(MODULE_HOME)) {
                    return super.onKeyDown(keyCode, event);
                } else {
                    moduleLeftClick();
                    return true;
                }
            } else if (curModuleID.equals(MODULE_HOME)) {
                return super.onKeyDown(keyCode, event);
            } else {
                moduleLeftClick();
                return true;
            }
        }
        return false;
    }

    public void setCurModuleID(String curModuleID) {
        this.curModuleID = curModuleID;
    }

}
