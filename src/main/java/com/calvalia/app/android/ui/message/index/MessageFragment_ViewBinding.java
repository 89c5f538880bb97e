package com.calvalia.app.android.ui.message.index;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmelor.app.R;

/**
 * Binds MessageFragment's views and routes clicks on the notice row and the recent visitors text
 * to its onClick.
 */
public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View view7f0901a8;

  private View view7f090139;

  @UiThread
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the layout lacks the id; the string names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.tv_recent_gest, "field 'mTvRecentGest' and method 'onClick'");
    target.mTvRecentGest = Utils.castView(view, R.id.tv_recent_gest, "field 'mTvRecentGest'", AppCompatTextView.class);
    view7f0901a8 = view;
    // The debouncing listener drops rapid repeated clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvNoticeTime = Utils.findRequiredViewAsType(source, R.id.tv_notice_time, "field 'mTvNoticeTime'", AppCompatTextView.class);
    target.mLlNoticeTop = Utils.findRequiredViewAsType(source, R.id.ll_notice_top, "field 'mLlNoticeTop'", LinearLayout.class);
    target.mTvNoticeMsg = Utils.findRequiredViewAsType(source, R.id.tv_notice_msg, "field 'mTvNoticeMsg'", AppCompatTextView.class);
    target.mTvNoticeTimes = Utils.findRequiredViewAsType(source, R.id.tv_notice_times, "field 'mTvNoticeTimes'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_notice, "field 'mRlNotice' and method 'onClick'");
    target.mRlNotice = Utils.castView(view, R.id.rl_notice, "field 'mRlNotice'", RelativeLayout.class);
    view7f090139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRecentGest = null;
    target.mTvNoticeTime = null;
    target.mLlNoticeTop = null;
    target.mTvNoticeMsg = null;
    target.mTvNoticeTimes = null;
    target.mRlNotice = null;
    target.mListview = null;

    // Removing the listeners stops these views from calling into the fragment after unbinding.
    view7f0901a8.setOnClickListener(null);
    view7f0901a8 = null;
    view7f090139.setOnClickListener(null);
    view7f090139 = null;
  }
}
