/*
 * Controls how the status and navigation bars look and how content sits under them, with one path
 * for API 35 and later and another for older releases. On API 35+, setStatusBarColor and
 * setStatusBarColorAndNav wrap the decor view's first child in a FrameLayout tagged
 * status_bar_wrapped and place a colored view on top. applyInsets then sizes that view to the top
 * system-bar inset and pads the content, and later calls find the tag and only recolor through
 * updateWrapperColor. Below 35 the same calls set the window's status bar color and light-icon
 * flag. The remaining methods hide or show the bars, read bar heights from system dimension
 * resources, and cache one small-navigation-bar check in static fields.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.zendevo.zendevo.AppGlobals;
import app.log.LogUtil;

public abstract class StatusBarHelper {


    private static void setupInsetsListener(FrameLayout wrapper, View statusSpaceView, View contentView) {
        // The listener holds both views, so every inset dispatch on the wrapper reruns applyInsets
        // with the latest values.
        ViewCompat.setOnApplyWindowInsetsListener(wrapper, (v, insets) -> {
            return applyInsets(statusSpaceView, contentView, v, insets);
        });
    }

    /**
     * 设置透明状态栏
     */
    public static void setTransparentBars(Activity activity) {

        // Returns early for a finishing or destroyed activity, so a closing screen's window is not
        // changed.
        if(activity == null || activity.isFinishing() || activity.isDestroyed()){
            return;
        }

        Window window = activity.getWindow();

        // 沉浸式模式，绘制背后
        WindowCompat.setDecorFitsSystemWindows(window, false);

        // 背景透明
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);

        int currentApiVersion = Build.VERSION.SDK_INT;
        if (currentApiVersion >= Build.VERSION_CODES.Q) {
            // 关闭导航栏对比度强制
            window.setNavigationBarContrastEnforced(false);
        }

        // 刘海区域延伸
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
        }

        // 隐藏系统栏
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        if (insetsController != null) {
            // The bars reappear only briefly on a swipe; they stay hidden until something shows
            // them again, such as setupSystemBars on API 35 and later.
            insetsController.hide(WindowInsetsCompat.Type.systemBars());
            insetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        }

    }

    /**
     * 获取底部导航栏高度，取不到时返回 -1
     */
    public static int getNavBarHeight(Context context) {
        // getIdentifier returns 0 when the platform has no such dimension, which leaves -1; the
        // value is in pixels and is read whether or not a navigation bar is actually on screen.
        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        int normalHeight = -1;
        if (resourceId > 0) {
            normalHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return normalHeight;
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // A missing resource gives 0 here, unlike the -1 from getNavBarHeight.
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Process-wide cache for checkSmallNavBar; it is set once and never reset, so later context or
     * configuration changes are not seen.
     */
    private static boolean navBarChecked = false;
    private static boolean navBarSmall = false;

    /**
     * 导航栏高度小于 80 时返回 true（只检测一次）
     */
    public static boolean checkSmallNavBar(Context context) {
        if (!navBarChecked) {
            try {
                // The flag is set before the lookup, so even if the lookup throws it is never
                // retried and the answer stays false.
                navBarChecked = true;
                int navHeight = getNavBarHeight(context);
                LogUtil.logError("", "getNavBarHeight== " + navHeight);
                // 80 is compared with pixels, so the outcome depends on density: a 48dp bar is
                // 72px at density 1.5 and counts as small, but 96px at 2.0 and does not; the -1
                // for a missing resource never counts as small.
                if (navHeight != -1 && navHeight < 80) {
                    navBarSmall = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return navBarSmall;
    }

    private static WindowInsetsCompat applyInsets(View statusSpaceView, View contentView, View v, WindowInsetsCompat insets) {
        // systemBars combines the status, navigation and caption bars; the content gets all four
        // insets as padding, so its top padding equals the spacer height and it begins just below
        // it, and returning CONSUMED keeps children from applying the same insets again.
        Insets inset = insets.getInsets(WindowInsetsCompat.Type.systemBars());

        // 设置包装容器中状态栏占位视图的高度
        ViewGroup.LayoutParams lp = statusSpaceView.getLayoutParams();
        // The params are touched only when the height differs, which avoids a fresh layout pass on
        // every dispatch; for example a top inset of 96px sets the spacer to 96px once.
        if (lp.height != inset.top) {
            lp.height = inset.top;
            statusSpaceView.setLayoutParams(lp);
        }

        // 同步系统栏 Padding 到内容容器
        contentView.setPadding(
                inset.left,
                inset.top,
                inset.right,
                inset.bottom
        );

        // 消费掉 Inset
        return WindowInsetsCompat.CONSUMED;
    }

    /**
     * Shows both bars and sets icon shades from themeStyle: style 0 gets dark icons for a light
     * bar, any other style light icons.
     */
    public static void setupSystemBars(Activity activity) {
        Window window = activity.getWindow();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) { // Android 15
            WindowInsetsControllerCompat controller =
                    WindowCompat.getInsetsController(window, window.getDecorView());

            // 显示导航栏和状态栏
            controller.show(WindowInsetsCompat.Type.navigationBars());
            controller.show(WindowInsetsCompat.Type.statusBars());

            // 滑动时临时显示系统栏
            controller.setSystemBarsBehavior(
                    WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);

            // 设置状态栏和导航栏为亮暗主题
            controller.setAppearanceLightStatusBars(AppGlobals.appSetting.themeStyle == 0);
            controller.setAppearanceLightNavigationBars(AppGlobals.appSetting.themeStyle == 0);

            // 关闭系统自动加padding
            WindowCompat.setDecorFitsSystemWindows(window, false);

            // 按导航栏 Insets 给该视图设置 padding
            View rootView = activity.findViewById(2131364693);
            // Only the view with that fixed id gets navigation-bar padding, and nothing is padded
            // if the layout lacks it; the insets are returned unconsumed, so children still
            // receive them.
            if (rootView != null) {
                ViewCompat.setOnApplyWindowInsetsListener(rootView, new OnApplyWindowInsetsListener() {
                    @Override
                    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                        Insets nav = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
                        v.setPadding(nav.left, nav.top, nav.right, nav.bottom);
                        return insets;
                    }
                });
            }
        } else {
            // 低版本 Android（Android 14及以下）
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // setSystemUiVisibility replaces all earlier flags; LAYOUT_FULLSCREEN lets content
            // draw under the status bar, LAYOUT_STABLE keeps the reported insets steady as bars
            // come and go, and LIGHT_STATUS_BAR is added only for themeStyle 0.
            window.getDecorView().setSystemUiVisibility(
                    (AppGlobals.appSetting.themeStyle == 0 ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0)
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            View decorView = window.getDecorView();
            WindowInsetsControllerCompat windowInsetsControllerCompat = new WindowInsetsControllerCompat(window, decorView);
            windowInsetsControllerCompat.setAppearanceLightNavigationBars(AppGlobals.appSetting.themeStyle == 0);
            windowInsetsControllerCompat.setAppearanceLightStatusBars(AppGlobals.appSetting.themeStyle == 0);
        }
    }

    /**
     * 设置状态栏颜色（兼容 Android 14、15 和低版本）。
     * 不会强制隐藏导航栏。
     *
     * @param activity            当前 Activity
     * @param isBlackTextOnStatus true 表示状态栏图标黑色，false 表示白色
     * @param statusBgColorRes    状态栏背景颜色资源
     */
    public static void setStatusBarColor(Activity activity, boolean isBlackTextOnStatus, int statusBgColorRes) {

        if(activity==null || activity.isFinishing()){
            return;
        }

        Window window = activity.getWindow();

        if(window == null){
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {

            // 1. 基础沉浸式设置
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            WindowCompat.setDecorFitsSystemWindows(window, false);

            WindowInsetsControllerCompat insetController = WindowCompat.getInsetsController(window, window.getDecorView());
            if (insetController != null) {
                insetController.setAppearanceLightStatusBars(isBlackTextOnStatus);
                insetController.setAppearanceLightNavigationBars(isBlackTextOnStatus);
            }

            ViewGroup decorView = (ViewGroup) window.getDecorView();
            // A decor view with no children has nothing to wrap, so the method stops after setting
            // the icon shades.
            if (decorView.getChildCount() == 0) return;

            View originalContent = decorView.getChildAt(0);

            // 2. 检查标志位（如果已处理过，则只改颜色）
            final String WRAPPER_TAG = "status_bar_wrapped";
            // The tag is the only marker of an earlier wrap; because the wrapper goes back in at
            // index 0, the next call finds it as the first child and goes straight to recoloring.
            if (WRAPPER_TAG.equals(originalContent.getTag())) {
                updateWrapperColor(activity, originalContent, statusBgColorRes);
                return;
            }

            // 3. 移除原内容并用容器包装
            try {
                // 先从 decorView 移除，才能加入包装容器
                decorView.removeView(originalContent);

                FrameLayout wrapper = new FrameLayout(activity);
                // The wrapper takes over the content's layout params so the decor view lays it out
                // as it did the content.
                wrapper.setLayoutParams(originalContent.getLayoutParams());
                wrapper.setTag(WRAPPER_TAG);
                wrapper.setBackgroundColor(Color.TRANSPARENT);

                View statusSpace = new View(activity);
                statusSpace.setId(View.generateViewId());
                // 高度初始为0，由 Inset 动态撑开
                statusSpace.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
                // The color resource is resolved once here; later color changes go through
                // updateWrapperColor.
                statusSpace.setBackgroundColor(activity.getColor(statusBgColorRes));

                // Add order matters: the content is child 0 and the spacer child 1, so the spacer
                // draws over the top of the content and updateWrapperColor can find it by index.
                wrapper.addView(originalContent);
                wrapper.addView(statusSpace);
                // Index 0 puts the wrapper where the content used to be, ahead of any other decor
                // children.
                decorView.addView(wrapper, 0);

                setupInsetsListener(wrapper, statusSpace, originalContent);

            } catch (Exception e) {
                e.printStackTrace();
                // 失败时把 originalContent 放回 decorView
                if (originalContent.getParent() == null) {
                    // Runs only if the content was left without a parent; it is appended at the
                    // end of the decor view, not at index 0.
                    decorView.addView(originalContent);
                }
            }

        } else {
            // Android 14 及以下
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // On the older path the bar is colored directly, and the setSystemUiVisibility below
            // replaces every earlier flag, so layout flags set by setupSystemBars or
            // setFullscreenImmersive are cleared too; SYSTEM_UI_FLAG_VISIBLE is 0, which leaves no
            // flags at all.
            window.setStatusBarColor(activity.getResources().getColor(statusBgColorRes));

            // 控制图标颜色
            if (isBlackTextOnStatus) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }

    }

    /**
     * 设置状态栏颜色（兼容 Android 14、15 和低版本）。
     * 不会强制隐藏导航栏。
     *
     * @param isStatusLight    true 表示状态栏图标黑色，false 表示白色
     * @param isNavLight       true 表示导航栏图标黑色，false 表示白色（仅 Android 15 及以上生效）
     * @param statusBgColorRes 状态栏背景颜色资源
     */
    public static void setStatusBarColorAndNav(Activity activity, boolean isStatusLight,boolean isNavLight, int statusBgColorRes) {

        if(activity==null || activity.isFinishing()){
            return;
        }

        Window window = activity.getWindow();

        if(window == null){
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {

            // 1. 基础沉浸式设置
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            WindowCompat.setDecorFitsSystemWindows(window, false);

            WindowInsetsControllerCompat insetController = WindowCompat.getInsetsController(window, window.getDecorView());
            if (insetController != null) {
                insetController.setAppearanceLightStatusBars(isStatusLight);
                insetController.setAppearanceLightNavigationBars(isNavLight);
            }

            ViewGroup decorView = (ViewGroup) window.getDecorView();
            if (decorView.getChildCount() == 0) return;

            View originalContent = decorView.getChildAt(0);

            // 2. 检查标志位（如果已处理过，则只改颜色）
            final String WRAPPER_TAG = "status_bar_wrapped";
            if (WRAPPER_TAG.equals(originalContent.getTag())) {
                updateWrapperColor(activity, originalContent, statusBgColorRes);
                return;
            }

            // 3. 移除原内容并用容器包装
            try {
                // 先从 decorView 移除，才能加入包装容器
                decorView.removeView(originalContent);

                FrameLayout wrapper = new FrameLayout(activity);
                wrapper.setLayoutParams(originalContent.getLayoutParams());
                wrapper.setTag(WRAPPER_TAG);
                wrapper.setBackgroundColor(Color.TRANSPARENT);

                View statusSpace = new View(activity);
                statusSpace.setId(View.generateViewId());
                // 高度初始为0，由 Inset 动态撑开
                statusSpace.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
                statusSpace.setBackgroundColor(activity.getColor(statusBgColorRes));

                wrapper.addView(originalContent);
                wrapper.addView(statusSpace);
                decorView.addView(wrapper, 0);

                setupInsetsListener(wrapper, statusSpace, originalContent);

            } catch (Exception e) {
                e.printStackTrace();
                // 失败时把 originalContent 放回 decorView
                if (originalContent.getParent() == null) {
                    decorView.addView(originalContent);
                }
            }

        } else {
            // Android 14 及以下
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(activity.getResources().getColor(statusBgColorRes));

            // 控制图标颜色
            if (isStatusLight) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
    }

    /**
     * Lays content out under a transparent status bar while both bars stay visible, unlike
     * setTransparentBars, which hides them.
     */
    public static void setFullscreenImmersive(Activity activity) {
        Window window = activity.getWindow();

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 辅助方法：当容器已存在时，只更新状态栏占位视图的颜色
     */
    private static void updateWrapperColor(Activity activity, View container, int colorRes) {
        // Expects the tagged wrapper built above; anything that is not a FrameLayout with at least
        // two children is left unchanged.
        if (container instanceof android.widget.FrameLayout) {
            android.widget.FrameLayout wrapper = (android.widget.FrameLayout) container;
            if (wrapper.getChildCount() >= 2) {
                View statusSpace = wrapper.getChildAt(1);
                statusSpace.setBackgroundColor(activity.getColor(colorRes));
                statusSpace.requestLayout(); // 请求重新布局
            }
        }
    }

}
