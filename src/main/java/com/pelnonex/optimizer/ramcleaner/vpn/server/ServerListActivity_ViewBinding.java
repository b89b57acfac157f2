/*
 * Finds the activity's list, loading and no-data views and assigns them to its fields. It also
 * attaches click listeners, built from this binding and the target, to view_root and view_child.
 * unbind clears the fields and listeners and can run only once.
 */
package com.pelnonex.optimizer.ramcleaner.vpn.server;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnonex.optimizer.ramcleaner.R;

import unnamed.ViewChildClickListener;
import unnamed.ViewRootClickListener;

public class ServerListActivity_ViewBinding implements Unbinder {
	private ServerListActivity target;

	/**
	 * Kept so that unbind can remove the listeners set in the constructor.
	 */
	private View viewRoot;
	private View viewChild;

	@UiThread
	public ServerListActivity_ViewBinding(ServerListActivity target, View source) {
		this.target = target;

		target.rvVpnServer = Utils.findRequiredViewAsType(source, R.id.rv_vpn_server, "field 'rvVpnServer'", RecyclerView.class);
		target.loadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
		target.mNoDataView = Utils.findRequiredView(source, R.id.no_data, "field 'mNoDataView'");
		View view;
		view = Utils.findRequiredView(source, R.id.view_root, "method 'onActionClick'");
		viewRoot = view;
		view.setOnClickListener(new ViewRootClickListener(this, target));
		view = Utils.findRequiredView(source, R.id.view_child, "method 'onActionClick'");
		viewChild = view;
		view.setOnClickListener(new ViewChildClickListener(this, target));
	}

	@Override
	@CallSuper
	public void unbind() {
		ServerListActivity target = this.target;
		// this.target is cleared before anything else, so a repeated call fails at this check and
		// nothing is released twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rvVpnServer = null;
		target.loadingView = null;
		target.mNoDataView = null;

		viewRoot.setOnClickListener(null);
		viewRoot = null;
		viewChild.setOnClickListener(null);
		viewChild = null;
	}
}
