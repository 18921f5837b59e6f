/*
 * Lays out children left to right and wraps to a new row when the next child would pass the
 * available width; it is filled with text-only CheckBox chips. addCheckBoxes and addItems replace
 * every child with a CheckBox whose id is its list index. onMeasure computes each child's position
 * into xPositions and yPositions, and onLayout places children from those lists. onMeasure also
 * rebuilds the checkBoxes map and makes this view each CheckBox's click listener. Id lookups,
 * setAllChecked and setPositionChecked therefore only see chips after a measure pass.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import app.util.CommonUtils;

import com.zendevo.zendevo.AppGlobals;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class AIFlowLayout extends ViewGroup implements View.OnClickListener {
  /**
   * Extra gap, in raw pixels, added between rows.
   */
  private final int lineSpacing = 30;
  /**
   * Maps Integer view id to CheckBox. Since ids are list indexes, the key is the item position.
   * Rebuilt on every measure.
   */
  public HashMap checkBoxes = new HashMap();
  /**
   * Left offset of each child by child index, relative to this view; yPositions holds the matching
   * top offsets.
   */
  private ArrayList xPositions = new ArrayList();
  private AIFlowLayout.OnCheckChangeListener listener;
  private ArrayList yPositions = new ArrayList();
  private boolean hasCheckBoxes = false;
  /**
   * Mode 1 makes clicks recolor the chip by its checked state. addCheckBoxes sets it, and addItems
   * leaves it as it was.
   */
  private int selectionMode = 0;

  public AIFlowLayout(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  /**
   * Each list element must be a CharSequence. b enables or disables every chip.
   */
  public void addCheckBoxes(List checkBoxes, boolean b) {
    this.removeAllViews();
    this.selectionMode = 1;

    for(int j = 0; j < checkBoxes.size(); ++j) {
      CheckBox checkBox = new CheckBox(this.getContext());

      checkBox.setBackgroundResource(2131231183);
      checkBox.setButtonDrawable((Drawable) null);
      checkBox.setText((CharSequence) checkBoxes.get(j));
      checkBox.setId(j);
      checkBox.setEnabled(b);
      checkBox.setTextSize(12.0F);
      checkBox.setLines(2);
      checkBox.setEllipsize(TextUtils.TruncateAt.END);
      if (AppGlobals.appSetting.themeStyle != 0) {
        checkBox.setTextColor(this.getResources().getColor(2131099832));
      } else {
        checkBox.setTextColor(this.getResources().getColor(2131100237));
      }
      // Every chip gets wrap-content margin params with a 15dp left margin, plus 10dp side padding
      // and 8 raw pixels of top and bottom padding.
      MarginLayoutParams marginLayoutParams = this.generateDefaultLayoutParams();
      marginLayoutParams.leftMargin = CommonUtils.dpToPx(this.getContext(), 15.0F);
      checkBox.setLayoutParams(marginLayoutParams);
      checkBox.setPadding(CommonUtils.dpToPx(this.getContext(), 10.0F), 8,
              CommonUtils.dpToPx(this.getContext(), 10.0F), 8);
      this.addView(checkBox);
    }

  }

  /**
   * Builds the same chips as addCheckBoxes, but with a different background, always enabled, and
   * without touching selectionMode.
   */
  public void addItems(List items) {
    this.removeAllViews();
    for(int i = 0; i < items.size(); ++i) {
      CheckBox cb = new CheckBox(this.getContext());
      cb.setBackgroundResource(2131231199);
      cb.setButtonDrawable((Drawable) null);
      cb.setText((CharSequence) items.get(i));
      cb.setId(i);
      cb.setTextSize(12.0F);
      cb.setLines(2);
      cb.setEllipsize(TextUtils.TruncateAt.END);
      if (AppGlobals.appSetting.themeStyle != 0) {
        cb.setTextColor(this.getResources().getColor(2131099832));
      } else {
        cb.setTextColor(this.getResources().getColor(2131100237));
      }
      MarginLayoutParams lp = this.generateDefaultLayoutParams();
      lp.leftMargin = CommonUtils.dpToPx(this.getContext(), 15.0F);
      cb.setLayoutParams(lp);
      cb.setPadding(CommonUtils.dpToPx(this.getContext(), 10.0F), 8,
              CommonUtils.dpToPx(this.getContext(), 10.0F), 8);
      this.addView(cb);
    }
  }

  /**
   * Works only on chips in the map from the last measure. Checked chips get the highlight color;
   * unchecked chips go back to the theme's text color.
   */
  public void setAllChecked(boolean checked) {
    Iterator iterator = this.checkBoxes.keySet().iterator();
    while (iterator.hasNext()) {
      Integer integer = (Integer) iterator.next();
      CheckBox checkBox = (CheckBox) this.checkBoxes.get(integer);
      checkBox.setChecked(checked);
      if (checked) {
        checkBox.setTextColor(this.getResources().getColor(2131101065));
      } else {
        if (AppGlobals.appSetting.themeStyle != 0) {
          checkBox.setTextColor(this.getResources().getColor(2131099832));
        } else {
          checkBox.setTextColor(this.getResources().getColor(2131100237));
        }
      }
    }

  }

  protected MarginLayoutParams generateDefaultLayoutParams() {
    return new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
  }

  /**
   * XML children get MarginLayoutParams here, which onMeasure needs because it casts every child's
   * params to that type.
   */
  @Override
  public MarginLayoutParams generateLayoutParams(AttributeSet attrs) {
    return new MarginLayoutParams(this.getContext(), attrs);
  }

  /**
   * A CheckBox toggles its checked state before this listener runs, so isChecked already shows the
   * new state.
   */
  public void onClick(View view) {
    if (this.selectionMode == 1) {
      if (((CheckBox)this.checkBoxes.get(view.getId())).isChecked()) {
        ((CheckBox)this.checkBoxes.get(view.getId())).setTextColor(this.getResources().getColor(2131101065));
      } else {
        if (AppGlobals.appSetting.themeStyle != 0) {
          ((CheckBox)this.checkBoxes.get(view.getId())).setTextColor(this.getResources().getColor(2131099832));
        } else {
          ((CheckBox)this.checkBoxes.get(view.getId())).setTextColor(this.getResources().getColor(2131100237));
        }
      }
    }

    // Called on every click, whatever the mode, with the view id, which is the item's list index.
    if (listener != null) listener.onCheckChanged(view, view.getId());
  }

  /**
   * Children without a recorded position, such as ones added since the last measure, are not laid
   * out.
   */
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    int _count = this.getChildCount();
    for(int i = 0; i < _count; ++i) {
      View childView = this.getChildAt(i);
      if(this.xPositions.size() > i) {
        if (this.xPositions.size() > i)
          childView.layout(
                  (Integer) this.xPositions.get(i),
                  (Integer) this.yPositions.get(i),
                  (Integer) this.xPositions.get(i) + childView.getMeasuredWidth(),
                  (Integer) this.yPositions.get(i) + childView.getMeasuredHeight());
      }
    }
  }

  /**
   * Measures every child, then places them in rows: the first child of a row sits at the left
   * padding, and each later one sits at the previous right edge plus its left margin. Rows move
   * down by the height and top margin of the child that opens the row, plus lineSpacing. Example
   * with width 300, no padding, 100x40 chips and a 15px left margin: chip 0 goes at x 0, chip 1 at
   * x 115 (row width 230), and chip 2 would make 345, so it wraps to y 70. The measured height is
   * 40+40+30 = 110.
   */
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int _count = this.getChildCount();
    int a_width = MeasureSpec.getSize(widthMeasureSpec);
    int a_height = 0;
    this.measureChildren(widthMeasureSpec, heightMeasureSpec);
    this.xPositions.clear();
    this.yPositions.clear();
    // Cleared so the map holds only the children present now.
    this.checkBoxes.clear();
    if(_count > 0) {
      int width = 0;
      int height = 0;
      int xPos = 0;
      int yPos = 0;

      for(int i = 0; i < _count; ++i) {
        View childView = this.getChildAt(i);
        if (childView instanceof CheckBox) {
          childView.setOnClickListener(this);
          this.checkBoxes.put(childView.getId(), (CheckBox)childView);
        }

        MarginLayoutParams layoutParams = (MarginLayoutParams)childView.getLayoutParams();
        int childHeight = childView.getMeasuredHeight() + layoutParams.topMargin + layoutParams.bottomMargin;
        int childWidth;
        // The running width includes both side paddings and every margin, so a row wraps as soon
        // as the next chip plus its margins would exceed the spec width.
        if(i == 0 || width + childView.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin > a_width) {
          // start a new row
          childWidth = getPaddingLeft();
          height += childHeight;
          width = getPaddingLeft() + getPaddingRight();
          if(i != 0) {
            yPos += childView.getMeasuredHeight() + layoutParams.topMargin + lineSpacing;
            height += lineSpacing;
          }
        } else {
          childWidth = xPos + layoutParams.leftMargin;
        }

        this.xPositions.add(childWidth);
        this.yPositions.add(yPos);
        width += childView.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin;
        xPos = childWidth + (childView.getMeasuredWidth() + layoutParams.rightMargin);
        a_height = height;
      }
    }

    // The width is always the spec size, whatever its mode; with an unspecified spec of size 0,
    // every child opens its own row.
    this.setMeasuredDimension(a_width, a_height);
  }

  public void setOnCheckChangeListener(AIFlowLayout.OnCheckChangeListener checkChangeListener) {
    listener = checkChangeListener;
  }

  /**
   * Checks the chip without recoloring its text or calling the OnCheckChangeListener, because
   * setChecked does not fire a click.
   */
  public void setPositionChecked(int position) {
    if(this.checkBoxes.get(position) != null) {
      ((CheckBox)this.checkBoxes.get(position)).setChecked(true);
    }
  }

  /**
   * Converts plain params from addView into MarginLayoutParams so that the casts in onMeasure
   * hold.
   */
  @Override
  protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
    return new MarginLayoutParams(params);
  }

  public interface OnCheckChangeListener {
    void onCheckChanged(View view, int id);
  }
}
