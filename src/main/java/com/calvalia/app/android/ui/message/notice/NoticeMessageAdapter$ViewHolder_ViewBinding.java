package com.calvalia.app.android.ui.message.notice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welmelor.app.R;

/**
 * Fills the holder's view fields and clears them again. unbind may run only once per binding.
 */
public class NoticeMessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NoticeMessageAdapter.ViewHolder target;

  @UiThread
  public NoticeMessageAdapter$ViewHolder_ViewBinding(NoticeMessageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view is not an
    // AppCompatTextView. The text names the field in that error.
    target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", AppCompatTextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", AppCompatTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeMessageAdapter.ViewHolder target = this.target;
    if (target == null) {
      // A second unbind fails here rather than passing silently.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvRead = null;
    target.tvMsg = null;
    target.tvTime = null;
  }
}
