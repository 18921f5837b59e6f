/*
 * Shows a popup layout over an activity's content area, animating it out of an anchor view's
 * center and shrinking it back into the anchor on dismiss. Callers get an instance from create,
 * chain anchorTo, setLayoutResId and the other setters, then call show and later dismiss. show
 * adds the popup invisibly at the bottom of the content frame and posts animateShow to run after
 * layout. dismiss posts animateHide, whose end action removes the view. The showing flag stops
 * show from adding a second popup while one is up, and stops dismiss from running twice.
 */
package com.zendevo.zendevo.common.userwidget;

import android.animation.TimeInterpolator;
import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zendevo.zendevo.R;

public class AnchorPopupAnimator {

  public enum PopupGravity {CENTER, ABOVE, BELOW}

  private final Activity activity;
  private View anchorView;
  private View popupView;
  /**
   * -1 means no layout has been set, and show does nothing until one is.
   */
  private int layoutResId = -1;
  /**
   * Shared by the show and hide animations.
   */
  private long durationMs = 300;
  private TimeInterpolator showInterpolator = new DecelerateInterpolator();
  private TimeInterpolator hideInterpolator = new AccelerateInterpolator();
  private boolean showing = false;
  private PopupGravity gravity = PopupGravity.CENTER;
  private int popupMargin = 8; // dp
  private int offsetX = 0;
  private int offsetY = 0;
  private PopupActionListener listener;

  private AnchorPopupAnimator(Activity activity) {
    this.activity = activity;
  }

  public static AnchorPopupAnimator create(Activity activity) {
    return new AnchorPopupAnimator(activity);
  }

  public AnchorPopupAnimator anchorTo(View anchorView) {
    this.anchorView = anchorView;
    return this;
  }

  public AnchorPopupAnimator setLayoutResId(int layoutResId) {
    this.layoutResId = layoutResId;
    return this;
  }

  public AnchorPopupAnimator setGravity(PopupGravity gravity) {
    this.gravity = gravity;
    return this;
  }

  /**
   * Returns void, so it cannot be chained. The listener field is read at click time, so setting it
   * after show still takes effect.
   */
  public void setListener(PopupActionListener listener) {
    this.listener = listener;
  }

  public AnchorPopupAnimator setDuration(long durationMs) {
    this.durationMs = durationMs;
    return this;
  }

  /**
   * Returns without doing anything if the activity, the anchor or the layout is missing, or if a
   * popup is already showing. The inflated layout must contain btnConfirm and btnCancel.
   */
  public void show() {
    if (activity == null || anchorView == null || layoutResId == -1) return;
    if (showing) return;

    showing = true;
    // The content frame is a FrameLayout, which is why the popup gets FrameLayout.LayoutParams.
    ViewGroup root = activity.findViewById(android.R.id.content);

    // Inflate popup content and add hidden
    popupView = LayoutInflater.from(activity).inflate(layoutResId, root, false);
    // INVISIBLE rather than GONE, so the view is still measured and laid out and animateShow can
    // read its real position and size.
    popupView.setVisibility(View.INVISIBLE);
    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    // The popup spans the width minus 28 raw pixels on each side, 20 raw pixels above the bottom
    // edge.
    lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;

    lp.bottomMargin = 20;
    lp.leftMargin = 28;
    lp.rightMargin = 28;
    popupView.setLayoutParams(lp);

    TextView btnConfirm = popupView.findViewById(R.id.btnConfirm);
    TextView btnCancel = popupView.findViewById(R.id.btnCancel);

    btnConfirm.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The buttons only notify the listener; the popup stays until dismiss is called.
        if (listener != null) listener.onConfirm();
      }
    });

    btnCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (listener != null) listener.onCancel();
      }
    });

    // Adding the view schedules a layout; the posted animateShow runs after it, when the popup has
    // real position and size.
    root.addView(popupView);

    // animate once the popup has been laid out
    popupView.post(this::animateShow);
  }

  /**
   * Clears showing right away, so show can run again before the hide animation ends; the end
   * action in animateHide handles that overlap.
   */
  public void dismiss() {
    if (!showing || popupView == null || anchorView == null) return;
    showing = false;
    ViewGroup root = activity.findViewById(android.R.id.content);

    // animate back to the anchor
    popupView.post(() -> animateHide(root));
  }

  /**
   * Starts the popup at scale 0 and alpha 0, moved so its center sits on the anchor's center, then
   * animates to full size at translation 0. Example: parent on screen at (0,100), anchor at
   * (40,900) sized 80x80, giving an anchor center of (80,840). A 664x200 popup laid out at
   * (28,1500) has its center at (360,1600), so the start translation is (-280,-760).
   */
  private void animateShow() {
    if (popupView == null) return;

    // getX and getY include translation, which is still 0 on a fresh view, so these are the
    // laid-out position.
    float popupX = popupView.getX();
    float popupY = popupView.getY();

    // determine anchor center relative to the popup's parent
    int[] anchorLoc = new int[2];
    anchorView.getLocationOnScreen(anchorLoc);
    int[] parentLoc = new int[2];
    ((View) popupView.getParent()).getLocationOnScreen(parentLoc);
    // Subtracting the parent's screen position puts the anchor center in the parent's coordinates,
    // the same ones getX and getY use.
    float anchorCenterX = anchorLoc[0] - parentLoc[0] + anchorView.getWidth() / 2f;
    float anchorCenterY = anchorLoc[1] - parentLoc[1] + anchorView.getHeight() / 2f;

    float popupW = popupView.getWidth();
    float popupH = popupView.getHeight();

    // initial scale and alpha
    popupView.setScaleX(0.0f);
    popupView.setScaleY(0.0f);
    popupView.setAlpha(0f);

    // place at anchor (center) — translate so that scaled view center == anchor center
    // Since view's transform origin is center, we can set translation equal to (anchorCenter - popupCenter)
    float popupCenterX = popupX + popupW / 2f;
    float popupCenterY = popupY + popupH / 2f;

    popupView.setTranslationX(anchorCenterX - popupCenterX);
    popupView.setTranslationY(anchorCenterY - popupCenterY);
    popupView.setVisibility(View.VISIBLE);

    // final animation to the layout position
    popupView.animate()
            .scaleX(1f)
            .scaleY(1f)
            .alpha(1f)
            .translationX(0f)
            .translationY(0f)
            .setDuration(durationMs)
            .setInterpolator(showInterpolator)
            .start();
  }

  /**
   * Reads the anchor's position when the hide runs, so the popup shrinks into wherever the anchor
   * is now.
   */
  private void animateHide(ViewGroup root) {
    if (popupView == null) return;

    // determine anchor center relative to the popup's parent
    int[] anchorLoc = new int[2];
    anchorView.getLocationOnScreen(anchorLoc);
    int[] parentLoc = new int[2];
    ((View) popupView.getParent()).getLocationOnScreen(parentLoc);
    float anchorCenterX = anchorLoc[0] - parentLoc[0] + anchorView.getWidth() / 2f;
    float anchorCenterY = anchorLoc[1] - parentLoc[1] + anchorView.getHeight() / 2f;

    // compute translation needed to return to anchor center
    float popupCenterX = popupView.getX() + popupView.getWidth() / 2f;
    float popupCenterY = popupView.getY() + popupView.getHeight() / 2f;

    float targetTx = anchorCenterX - popupCenterX;
    float targetTy = anchorCenterY - popupCenterY;

    // animate to hide: scaleX/scaleY -> 0, alpha -> 0, translation -> anchor
    final View popup = popupView;
    popupView.animate()
            .scaleX(0f)
            .scaleY(0f)
            .alpha(0f)
            .translationX(targetTx)
            .translationY(targetTy)
            .setDuration(durationMs)
            .setInterpolator(hideInterpolator)
            .withEndAction(() -> {
              // If popupView is still this view, the field is cleared along with removing it; if a
              // new show has replaced it, only the old view is removed.
              if (popupView == popup) removePopupView(root);
              else root.removeView(popup);
            })
            .start();
  }

  /**
   * Clearing the reference makes later animateShow and animateHide calls return early.
   */
  private void removePopupView(ViewGroup root) {
    root.removeView(popupView);
    popupView = null;
  }

  /**
   * onConfirm runs for btnConfirm clicks and onCancel for btnCancel clicks.
   */
  public interface PopupActionListener {
    void onConfirm();

    void onCancel();
  }
}
