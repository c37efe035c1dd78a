/*
 * Sets up Android windows to draw behind a translucent or transparent status bar, and optionally
 * under the navigation bar, then pushes the title_bar view down by the status bar height so its
 * content is not covered. translucent picks a path by API level and ROM, using MIUI and Flyme
 * hooks through reflection. isTranslucentEnabled later reads back the window flags that path set,
 * and setTitleBar uses that answer to choose between the status bar height and 0. So
 * enableTranslucentStatus must run on a window before setTitleBar(Activity) is called for it, or
 * the padding is 0. The status bar height is measured once and cached for the whole process.
 */
package com.quadara.chimed_base.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.quadara.basecontext.GlobalContext;
import com.quadara.chimed_base.R;
import com.quadara.chimed_base.framework.SystemApi;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class TitleBarUtil {
    private static final String TAG = "TitleBarUtil";
    /**
     * No bits set: path & 1 is 0, so setNavigationBar changes no layout flags and only applies a
     * colour when one is given.
     */
    public static final byte NAVIGATIONBAR_NORMAL = 0;//让导航下移，恢复正常布局，不与导航重合
    public static final byte NAVIGATIONBAR_OVERLAY = 1;//使导航根布局与最小化后的导航重合
    /**
     * The value is 1 | 2 = 3, so it contains the overlay bit: setNavigationBar first treats it as
     * an overlay, and then, because it equals 3 exactly, also pads the content view.
     */
    public static final byte NAVIGATIONBAR_PADDING = NAVIGATIONBAR_OVERLAY | (1 << 1);//对根布局的padding进行调整，避免被导航挡住
    /**
     * -1 means not yet measured; getStatusHeight fills it on its first call and returns the cached
     * value after that, whatever context later calls pass.
     */
    private static int statusHeight = -1;
    /**
     * Uses the status bar height only when the activity's window already carries the translucent
     * flags; otherwise the offset is 0.
     */
    public static void setTitleBar(Activity activity) {
        //TitleBar适配
        setTitleBar(activity, getTopPaddingIfTransEnabled(activity));
    }

    public static void setTitleBar(Activity activity,int height) {
        setTitleBar(activity,null,height);
    }
    /**
     * rootView is searched first and the activity's whole content is the fallback. Either argument
     * may be null, and when no view with the title_bar id is found nothing changes.
     */
    public static void setTitleBar(Activity activity, View rootView, int height) {
        // 先在rootView中查找title_bar，找不到再从activity中查找
        View titleBar = null;
        if(rootView != null){
            titleBar = rootView.findViewById(R.id.title_bar);
        }
        if (titleBar == null && activity != null) {
            titleBar = activity.findViewById(R.id.title_bar);
        }
        if (titleBar != null) {
            setTitleBarPadding(height, titleBar);
        }
    }


    /**
     * 获取状态栏高度
     *
     * @param context
     * @return
     */
    public static int getStatusHeight(Context context) {
        // Three sources are tried in order, each only if the one before left -1: the platform's
        // status_bar_height dimen found by name, the same dimen read by reflection from the
        // internal R class, and finally this module's title_bar_top_padding dimen. Whatever is
        // found, including 0, is cached.
        if (TitleBarUtil.statusHeight == -1) {
            int statusHeight = -1;
            try {
                Resources resources = context.getResources();
                int resourceId = resources.getIdentifier(
                        "status_bar_height", "dimen", "android");
                // getIdentifier returns 0 when no such resource exists, so the lookup is skipped
                // and statusHeight stays -1 for the next fallback.
                if (resourceId != 0) {
                    statusHeight = resources.getDimensionPixelSize(resourceId);
                }
            } catch (Exception e) {
            }

            // Fallback mechanism using reflection
            if (statusHeight == -1) {
                try {
                    Class<?> clazz = Class.forName("com.android.internal.R$dimen");
                    Object object = clazz.newInstance();
                    // The static field holds a resource id, not a size; the next line resolves it
                    // to pixels.
                    int height = Integer.parseInt(clazz.getField("status_bar_height")
                            .get(object).toString());
                    statusHeight = context.getResources().getDimensionPixelSize(height);
                } catch (Exception e) {
                }
            }

            // If both above mechanisms fail, fallback to hardcoded value
            if (statusHeight == -1) {
                statusHeight = context.getResources().getDimensionPixelSize(R.dimen.title_bar_top_padding);
            }
            TitleBarUtil.statusHeight = statusHeight;
            return statusHeight;
        }
        return TitleBarUtil.statusHeight;
    }

    /**
     * Uses the application context, so it works without an activity; once the cache is filled the
     * context is not read at all.
     */
    public static int getTopPadding() {
        return TitleBarUtil.getStatusHeight(GlobalContext.getApplication());
    }

    /**
     * {@link TitleBarUtil#getTopPadding}
     */
    public static void setTitleBarPadding(View titleBar) {
        setTitleBarPadding(getTopPadding(), titleBar);
    }

    /**
     * The tag on the view remembers the padding applied last time, so calling this again replaces
     * the earlier offset instead of adding to it. Example: a 48px bar with no tag and padding 24
     * becomes height 72 with top padding 24; a later call with 30 reads 24 from the tag and gives
     * height 72 + 30 - 24 = 78 and top padding 30. Left, right and bottom padding are set to 0.
     */
    public static void setTitleBarPadding(int padding, View titleBar) {
        if (titleBar == null) {
            return;
        }
        int top = NumberUtils.valueOf(titleBar.getTag(R.id.title_bar_padding), 0);
        titleBar.setTag(R.id.title_bar_padding, padding);

        ViewGroup.LayoutParams params = titleBar.getLayoutParams();
        // Only a fixed height grows with the padding; MATCH_PARENT and WRAP_CONTENT are negative
        // and stay as they are, and a wrap_content bar grows from the padding by itself.
        if (params.height > 0) {
            params.height = params.height + padding - top;
            titleBar.setLayoutParams(params);
        }
        titleBar.setPadding(0, titleBar.getPaddingTop() - top + padding, 0, 0);
    }


    public static int getTopPaddingIfTransEnabled(Activity activity) {
        return isTranslucentEnabled(activity) ? getTopPadding() : 0;
    }

    public static void enableTranslucentStatus(Activity activity) {
        enableTranslucentStatus(activity.getWindow());
    }

    /**
     * dark here means dark status bar icons, so it is true in the light theme and false in dark
     * mode; a null window is ignored.
     */
    public static void enableTranslucentStatus(Window window) {
        if(window == null){
            return;
        }
        boolean dark = !DarkModeCompat.isDarkMode(window.getContext());
        translucent(window, dark);
    }

    /**
     * Passes false, so the status bar icons stay light whatever the theme is.
     */
    public static void enableWhiteTranslucentStatus(Activity activity) {
        if(activity == null){
            return;
        }
        translucent(activity.getWindow(),false);
    }

    /**
     * On API 21 and later the window lays out under the status bar and paints the bar itself, with
     * dark icons on API 23 and later when dark is true. On API 19 and 20 it uses
     * FLAG_TRANSLUCENT_STATUS, trying MIUI and then Flyme for dark icons; below 19 nothing
     * changes. Any exception is logged and swallowed, so a failed step can leave the window partly
     * changed.
     */
    public static void translucent(Window window,boolean dark) {
        //HTC M8w 上不做处理
        if (Build.BRAND.equalsIgnoreCase("htc") && Build.MODEL.contains("M8w")) {
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= 21) {
                // setStatusBarColor has no effect while FLAG_TRANSLUCENT_STATUS is set, so it is
                // cleared first; FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS added below is also what
                // isTranslucentEnabled checks on these versions.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                if (Build.VERSION.SDK_INT >= 23 && dark) {//日间模式
                    // setSystemUiVisibility replaces the whole value, so visibility flags set
                    // earlier on the decor view are dropped.
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                } else {
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                //oppo和vivo日间模式下使用近乎透明的白色状态栏
                if (dark && (Build.BRAND.equalsIgnoreCase("oppo") || Build.BRAND.equalsIgnoreCase("vivo"))) {
                    window.setStatusBarColor(0x1ffffff);
                } else {
                    window.setStatusBarColor(Color.TRANSPARENT);
                }
            } else if (Build.VERSION.SDK_INT >= 19) {
                // This branch is entered only on MIUI and only if the MIUI helper succeeds;
                // otherwise the Flyme helper is tried, and on other ROMs that also fails and leads
                // to the plain translucent flag.
                if (SystemApi.isMiui() && TitleBarUtil.setMIUIStatusBarLightMode(window, dark)) {
                    window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    if (dark) {
                        //状态栏亮色且黑色字体
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        //清除黑色字体
                        window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                        View decorView = window.getDecorView();
                        int systemUiVisibility = decorView.getSystemUiVisibility();
                        // Only the light status bar bit is cleared; the other visibility flags
                        // already on the decor view are kept.
                        decorView.setSystemUiVisibility(systemUiVisibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                } else if (TitleBarUtil.setFlymeStatusBarLightMode(window, dark)) {
                    //开启沉浸式
                    window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                } else {
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "translucent", e);
        }
    }

    /**
     * 设置状态栏深色浅色切换
     *
     * @param window
     * @param dark   需要设置为深色则为true, 否则设置为浅色
     * @return 是否设置成功, 目前只有在魅族机型上才有效, 其他无效
     */
    private static boolean setFlymeStatusBarLightMode(Window window, boolean dark) {
        // Sets or clears a Flyme dark-icon bit in a hidden meizuFlags field of the window's
        // attributes; where those fields are missing, getDeclaredField throws and the false result
        // sends translucent to its fallback.
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The bit is a static field, so it is read with a null instance; meizuFlags is
                // read from this window's own attributes.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // The changed attributes take effect only once they are handed back through
                // setAttributes.
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }

    /**
     * 设置状态栏深色浅色切换
     *
     * @param window
     * @param dark   需要设置为深色则为true, 否则设置为浅色
     * @return 是否设置成功, 有可能设置无效, 不同机型可能不一样
     */
    private static boolean setMIUIStatusBarLightMode(Window window, boolean dark) {
        // Looks up MIUI's extra flag constants and setExtraFlags by reflection; any missing class,
        // field or method makes it return false.
        boolean result = false;
        if (window != null) {
            Class<? extends Window> clazz = window.getClass();
            try {
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_TRANSPARENT").getInt(layoutParams);
                int darkFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (dark) {
                    extraFlagField.invoke(window, darkModeFlag | darkFlag, darkModeFlag | darkFlag);//只需要状态栏透明和状态栏字体颜色
                } else {
                    // The mask covers both bits while the value holds only the transparent one, so
                    // the dark-icon bit is cleared and transparency stays on.
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag | darkFlag);//清除黑色字体
                }
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }


    /**
     * Reads back the flag that translucent sets on this API level:
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS from 21, and FLAG_TRANSLUCENT_STATUS on 19 and 20, which
     * each of its three branches sets. On 21+ the navigation overlay path also adds that flag,
     * which makes this true as well. Below 19, on the HTC M8w, for a null activity or on an
     * exception it returns false.
     */
    public static boolean isTranslucentEnabled(Activity activity) {
        if (activity == null) {
            return false;
        }
        boolean result = false;

        if (Build.BRAND.equalsIgnoreCase("htc") && Build.MODEL.contains("M8w")) {
            return false;
        }

        try {
            int flags = activity.getWindow().getAttributes().flags;
            if (Build.VERSION.SDK_INT >= 21) {
                if ((flags & WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) == WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) {
                    result = true;
                }
            } else if (Build.VERSION.SDK_INT >= 19) {
                if ((flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) == WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) {
                    result = true;
                }
            }
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * The status bar follows the current theme; the navigation call with NORMAL, dark false and a
     * null colour changes nothing.
     */
    public static void setSystemBar(Window window ) {
        if(null == window){
            return;
        }
        TitleBarUtil.enableTranslucentStatus(window);
        TitleBarUtil.setNavigationBar(window, NAVIGATIONBAR_NORMAL);
    }
    public static void setNavigationBar(Window window ,byte path){
        TitleBarUtil.setNavigationBar(window ,path,null);
    }

    public static void setNavigationBar(Window window ,byte path,Integer color){
        TitleBarUtil.setNavigationBar(window ,path,false,color);
    }
    /**
     * Path Flag
     * <p>
     * <br>{@link #NAVIGATIONBAR_NORMAL}</br>
     * <br>{@link #NAVIGATIONBAR_OVERLAY}</br>
     * <br>{@link #NAVIGATIONBAR_PADDING}</br>
     */
    public static void setNavigationBar(Window window ,byte path,boolean dark,Integer color) {
        if(null == window){
            return;
        }
        // With the overlay bit (path 1 or 3) the layout extends under the navigation bar and a
        // null colour becomes transparent; only 3 also pads the content view's bottom by the bar's
        // height. dark adds the light navigation bar flag on API 26+ and never clears it.
        View decorView = window.getDecorView();
        if ((path & NAVIGATIONBAR_OVERLAY) == NAVIGATIONBAR_OVERLAY) {
            if (Build.VERSION.SDK_INT >= 21) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            // 挤占至 NavigationBar 所在区域
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            if (path == NAVIGATIONBAR_PADDING) {
                View contentView = window.findViewById(android.R.id.content);
                if (contentView != null) {
                    // Keeps the other three paddings; the bottom becomes 0 when no navigation bar
                    // is detected.
                    contentView.setPadding(contentView.getPaddingLeft(), contentView.getPaddingTop(), contentView.getPaddingRight(), getNavigationBarHeight(window.getContext()));
                }
            }
            if(null == color){
                color = Color.TRANSPARENT;
            }
        }
        if (dark && Build.VERSION.SDK_INT >= 26) {
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }

        // color is still null with NORMAL and no colour, so nothing is set. A fully transparent
        // colour is raised to alpha 1 with the same RGB, except on MIUI when the light navigation
        // flag is off. Example: Color.TRANSPARENT (0) becomes argb(1, 0, 0, 0).
        if (null != color && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int visibility = decorView.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            if (visibility == View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR || !SystemApi.isMiui() ) {
                if(Color.alpha(color) == 0){
                    color = Color.argb(1,Color.red(color),Color.green(color),Color.blue(color));
                }
            }
            window.setNavigationBarColor(color);
        }
    }

    /**
     * Returns 0 when hasNavBar finds no navigation bar.
     */
    public static int getNavigationBarHeight(Context context) {
        int navigationBarHeight = 0;
        if (TitleBarUtil.hasNavBar(context)) {
            Resources rs = context.getResources();
            int id = rs.getIdentifier("navigation_bar_height", "dimen", "android");
            navigationBarHeight = rs.getDimensionPixelSize(id);
        }
        return navigationBarHeight;
    }


    /**
     * The platform's config_showNavigationBar value is overridden by the qemu.hw.mainkeys
     * property: "1" means hardware keys and no bar, "0" forces a bar, and anything else, including
     * null, keeps the config. If the config resource is absent, a device without a permanent menu
     * key is taken to have a bar.
     */
    public static boolean hasNavBar(Context context) {
        Resources res = context.getResources();
        int resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android");
        if (resourceId != 0) {
            boolean hasNav = res.getBoolean(resourceId);
            // check override flag
            String navBarOverride = getNavBarOverride();
            if ("1".equals(navBarOverride)) {
                hasNav = false;
            } else if ("0".equals(navBarOverride)) {
                hasNav = true;
            }
            return hasNav;
        } else { // fallback
            return !ViewConfiguration.get(context).hasPermanentMenuKey();
        }
    }

    /**
     * android.os.SystemProperties is not public API, so it is called by reflection; below API 19,
     * or on any Throwable, the result is null, which hasNavBar treats as no override.
     */
    private static String getNavBarOverride() {
        String navBarOverride = null;
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                Class c = Class.forName("android.os.SystemProperties");
                Method m = c.getDeclaredMethod("get", String.class);
                m.setAccessible(true);
                navBarOverride = (String) m.invoke(null, "qemu.hw.mainkeys");
            } catch (Throwable e) {
            }
        }
        return navBarOverride;
    }
}
