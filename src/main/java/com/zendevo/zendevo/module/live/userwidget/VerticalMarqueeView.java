/*
 * Rolls short texts vertically: a ViewFlipper that builds one centred TextView per notice string
 * and flips between them with the marquee in and out animations. Attributes read once in init set
 * the flip interval, an optional animation duration, and the text size and colour.
 * startWithNotices builds the views only once. After that, setNotices alone does not redraw until
 * refreshNotices is called.
 */
package com.zendevo.zendevo.module.live.userwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.zendevo.zendevo.R;

import java.util.ArrayList;
import java.util.List;

public class VerticalMarqueeView extends ViewFlipper {
    private Context context;
    private boolean hasCustomDuration = false;
    private List notices;
    /**
     * Milliseconds between flips; defaults to 3000 and is overridden by attribute 1.
     */
    private int flipInterval = 3000;
    private int animDuration = 500;
    private int textSize = 14;
    private int textColor = Color.WHITE;

    /**
     * 标志位，标记已经初始化完成。
     */
    private boolean started = false;

    public VerticalMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }



    private TextView createNoticeView(String text) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        tv.setTextColor(textColor);
        tv.setTextSize(textSize);
        return tv;
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        this.context = context;

        if (notices == null) {
            notices = new ArrayList();
        }

        final TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.MarqueeViewStyle, defStyle, 0);
        //设置滚动间隔
        flipInterval = a.getInteger(1,
                flipInterval);

        //判断是否自定义了动画效果执行时间？
        hasCustomDuration = a.hasValue(0);
        // The duration is applied only when attribute 0 is present, so otherwise the animation
        // files keep their own durations.
        animDuration = a.getInteger(0,
                animDuration);

        //如果设置了字体大小
        if (a.hasValue(3)) {
            textSize = (int) a
                    .getDimension(3, textSize);
            //px转换为sp
            textSize = dpToPx(this.context, textSize);
        }
        textColor =  a.getColor(2, textColor);
        a.recycle();

        setFlipInterval(flipInterval);
        //进场动画
        Animation anim = AnimationUtils.loadAnimation(this.context,
                R.anim.marquee_in);
        if (hasCustomDuration) {
            // Both the in and the out animation get the same custom duration.
            anim.setDuration(animDuration);
        }
        //为该VerticalMarqueeView设置进场动画
        setInAnimation(anim);
        //出场动画
        anim = AnimationUtils.loadAnimation(this.context,
                R.anim.marquee_out);
        if (hasCustomDuration) {
            anim.setDuration(animDuration);
        }
        //为该VerticalMarqueeView设置出场动画
        setOutAnimation(anim);
    }

    /**
     * 根据手机的字体缩放比例从 px(像素) 转成为 sp
     */
    public static int dpToPx(Context context, float sp) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the int cast rounds to the nearest whole number: 44 px at
        // scaledDensity 3.0 gives 14.67 + 0.5 = 15.17, which becomes 15.
        return (int) (sp / scale + 0.5f);
    }

    /**
     * 创建显示的文章项，用TextView装饰。
     * 每个TextView设为统一属性并加入Flipper中。
     */
    public boolean refreshNotices() {
        // A null or empty list returns false and leaves the current children untouched, so
        // startWithNotices keeps started false and a later call can try again.
        if (notices == null || notices.size() == 0) {
            return false;
        }
        // Old children are removed first, so repeated calls never stack duplicate views.
        removeAllViews();
        TextView tv;
        // The raw list is cast to strings; each entry becomes one child view.
        for (String notice : (List<String>) notices) {
            tv = createNoticeView(notice);
            addView(tv);
        }
        // 只有一条的时候不滚动
        if (notices.size() > 1) {
            startFlipping();
        }
        return true;
    }

    /**
     * Once a non-empty list has been shown, later calls return at once.
     */
    public  void startWithNotices(List notices) {
        if (started) {
            return;
        }
        setNotices(notices);
        started = refreshNotices();
    }

    /**
     * 获取当前的通知公告列表
     */
    public List<String> getNotices() {
        // Returns the stored list itself, so changes made through it are visible only after
        // refreshNotices.
        return notices;
    }

    /**
     * 设置通告文章列表
     */
    public void setNotices(List<String> notices) {
        this.notices = notices;
    }


}
