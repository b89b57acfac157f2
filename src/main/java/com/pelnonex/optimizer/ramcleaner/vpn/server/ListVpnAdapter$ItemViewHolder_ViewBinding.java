/*
 * Connects the flag, country and strength views of one server list row to an ItemViewHolder, and
 * unbind later releases them.
 */
package com.pelnonex.optimizer.ramcleaner.vpn.server;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnonex.optimizer.ramcleaner.R;

public class ListVpnAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ListVpnAdapter.ItemViewHolder target;

  @UiThread
  public ListVpnAdapter$ItemViewHolder_ViewBinding(ListVpnAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at construction if the id is missing or the view has another type. The
    // quoted string names the field in that error.
    target.ivFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'ivFlag'", ImageView.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
    target.ivStrength = Utils.findRequiredViewAsType(source, R.id.iv_strength, "field 'ivStrength'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListVpnAdapter.ItemViewHolder target = this.target;
    // A second unbind is rejected, so the holder's view fields are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFlag = null;
    target.tvCountry = null;
    target.ivStrength = null;
  }
}
