/*
 * Binds a layout of eleven text views, two cards and a frame to typed fields and, through an
 * include, wraps a ViewTitleBinding at slot 1. Invalidation sets this binding's own flag and
 * invalidates the title before scheduling a rebind. The pending check asks the title only when
 * this flag is clear, and executeBindings clears the flag and flushes the title. No expressions
 * are bound here, so those flags are the only state.
 */
package com.zennora.analyzer.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.wifianalyzer.networktools.networkanalyzer.R;

public class ActivityWifiInfoBinding extends ViewDataBinding {

	/**
	 * Size 16 equals the slot count; the include record says slot 0's layout contains view_title,
	 * bound into slot 1.
	 */
	private static final IncludedLayouts includedLayouts = new IncludedLayouts(16);
	static {
		includedLayouts.setIncludes(0, new String[] { "view_title" },
				new int[] { 1 }, new int[] {
						R.layout.view_title });
	}
	private static final SparseIntArray viewsWithIds;

	static {
		// Slots 2 to 15; the device text views come last at 14 and 15, after the ad card and
		// frame.
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.cv_wifi_info, 2);
		viewsWithIds.put(R.id.tv_net_ip, 3);
		viewsWithIds.put(R.id.tv_wifi_gateway, 4);
		viewsWithIds.put(R.id.tv_wifi_netmask, 5);
		viewsWithIds.put(R.id.tv_wifi_mac, 6);
		viewsWithIds.put(R.id.tv_wifi_dns1, 7);
		viewsWithIds.put(R.id.tv_wifi_dns2, 8);
		viewsWithIds.put(R.id.tv_wifi_broadcast_address, 9);
		viewsWithIds.put(R.id.tv_wifi_frequency, 10);
		viewsWithIds.put(R.id.tv_wifi_channel, 11);
		viewsWithIds.put(R.id.cv_ad_container, 12);
		viewsWithIds.put(R.id.fl_ad_container, 13);
		viewsWithIds.put(R.id.tv_device_ip, 14);
		viewsWithIds.put(R.id.tv_device_mac, 15);
	}

	// views
	public final android.support.v7.widget.CardView cardAdContainer;
	public final android.support.v7.widget.CardView cardWifiInfo;
	public final android.widget.FrameLayout flAdContainer;
	private final android.widget.LinearLayout rootView;
	public final ViewTitleBinding viewTitle;
	public final android.widget.TextView tvDeviceIp;
	public final android.widget.TextView tvDeviceMac;
	public final android.widget.TextView tvNetIp;
	public final android.widget.TextView tvWifiBroadcastAddress;
	public final android.widget.TextView tvWifiChannel;
	public final android.widget.TextView tvWifiDns1;
	public final android.widget.TextView tvWifiDns2;
	public final android.widget.TextView tvWifiFrequency;
	public final android.widget.TextView tvWifiGateway;
	public final android.widget.TextView tvWifiMac;
	public final android.widget.TextView tvWifiNetmask;
	/**
	 * Starts with every bit set; invalidateAll narrows it to the value 2.
	 */
	private long dirtyFlags = -1;

	public ActivityWifiInfoBinding(DataBindingComponent bindingComponent, View view) {
		super(bindingComponent, view, 1);

		// Sixteen slots: the root, the title and the fourteen id-mapped views.
		final Object[] bindings = mapBindings(bindingComponent, view, 16,
				includedLayouts, viewsWithIds);
		this.cardAdContainer = (android.support.v7.widget.CardView) bindings[12];
		this.cardWifiInfo = (android.support.v7.widget.CardView) bindings[2];
		this.flAdContainer = (android.widget.FrameLayout) bindings[13];
		this.rootView = (android.widget.LinearLayout) bindings[0];
		this.rootView.setTag(null);
		// Slot 1 holds a binding, not a view, because the include table routes view_title there.
		this.viewTitle = (ViewTitleBinding) bindings[1];
		// Registers this binding as the title's container.
		setContainedBinding(this.viewTitle);
		this.tvDeviceIp = (android.widget.TextView) bindings[14];
		this.tvDeviceMac = (android.widget.TextView) bindings[15];
		this.tvNetIp = (android.widget.TextView) bindings[3];
		this.tvWifiBroadcastAddress = (android.widget.TextView) bindings[9];
		this.tvWifiChannel = (android.widget.TextView) bindings[11];
		this.tvWifiDns1 = (android.widget.TextView) bindings[7];
		this.tvWifiDns2 = (android.widget.TextView) bindings[8];
		this.tvWifiFrequency = (android.widget.TextView) bindings[10];
		this.tvWifiGateway = (android.widget.TextView) bindings[4];
		this.tvWifiMac = (android.widget.TextView) bindings[6];
		this.tvWifiNetmask = (android.widget.TextView) bindings[5];
		setRootTag(view);
		invalidateAll();
	}

	/**
	 * @return true if the expressions bound to this ViewDataBinding may have
	 *         been invalidated and thus need to be re-evaluated. Note that this
	 *         does not mean that the expressions will definitely result in new
	 *         values, just that at lease one of the values the expression
	 *         depends on have changed.
	 */
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Own flag first under this binding's lock, then the title's check outside it.
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return viewTitle.hasPendingBindings();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 2l;
		}
		// Marks the title dirty too, so one invalidateAll covers both layouts.
		viewTitle.invalidateAll();
		requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		// Flushes the title's pending bindings; this binding has none of its own to run.
		executeBindingsOn(this.viewTitle);
		// batch finished
	}

	public static ActivityWifiInfoBinding bind(View view,
			DataBindingComponent bindingComponent) {
		// A wrong or missing tag throws before any slot is mapped.
		if (!"layout/activity_wifi_info_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" +
					view.getTag());
		}
		return new ActivityWifiInfoBinding(bindingComponent, view);
	}
}
