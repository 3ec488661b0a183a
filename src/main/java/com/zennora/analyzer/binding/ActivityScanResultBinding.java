/*
 * Binds the scan result layout, which pulls in a view_title layout through an include. Besides the
 * typed view fields it holds a child ViewTitleBinding and forwards invalidation, pending checks
 * and rebinds to it. The constructor maps the slots, attaches the child, then invalidates both;
 * executeBindings clears this binding's flag and then runs the child's pending bindings.
 */
package com.zennora.analyzer.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.wifianalyzer.networktools.networkanalyzer.R;

public class ActivityScanResultBinding extends ViewDataBinding {

	/**
	 * Sized 13 to match the bindings array; entry 0 records that the root layout includes
	 * view_title, whose binding is placed at slot 1 instead of a plain view.
	 */
	private static final IncludedLayouts includedLayouts = new IncludedLayouts(13);
	static {
		// Arguments: the index of the including layout, the included layout names, the slots their
		// bindings fill, and the layout resources used to bind them.
		includedLayouts.setIncludes(0, new String[] { "view_title" },
				new int[] { 1 }, new int[] {
						R.layout.view_title });
	}
	private static final SparseIntArray viewsWithIds;

	static {
		// Slots 2 to 12; slot 1 is taken by the include and slot 0 by the root.
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.tv_model, 2);
		viewsWithIds.put(R.id.cv_traffic, 3);
		viewsWithIds.put(R.id.tv_traffic_speed, 4);
		viewsWithIds.put(R.id.traffic_chart, 5);
		viewsWithIds.put(R.id.cv_signal_strength, 6);
		viewsWithIds.put(R.id.tv_signal, 7);
		viewsWithIds.put(R.id.signal_chart, 8);
		viewsWithIds.put(R.id.cv_ad_container, 9);
		viewsWithIds.put(R.id.fl_ad_container, 10);
		viewsWithIds.put(R.id.lv_device_detail, 11);
		viewsWithIds.put(R.id.cv_device_detail, 12);
	}

	// views
	public final android.support.v7.widget.CardView cardAdContainer;
	public final android.support.v7.widget.CardView cardDeviceDetail;
	public final android.support.v7.widget.CardView cardSignalStrength;
	public final android.support.v7.widget.CardView cardTraffic;
	public final android.widget.FrameLayout flAdContainer;
	public final android.widget.LinearLayout deviceDetailList;
	private final android.widget.LinearLayout rootView;
	public final com.github.mikephil.charting.charts.LineChart signalChart;
	public final ViewTitleBinding viewTitle;
	public final com.github.mikephil.charting.charts.LineChart trafficChart;
	public final android.widget.TextView tvModel;
	public final android.widget.TextView tvSignal;
	public final android.widget.TextView tvTrafficSpeed;
	/**
	 * Starts with all bits set; after invalidateAll the value is 2.
	 */
	private long dirtyFlags = -1;

	public ActivityScanResultBinding(DataBindingComponent bindingComponent, View view) {
		super(bindingComponent, view, 1);

		final Object[] bindings = mapBindings(bindingComponent, view, 13,
				includedLayouts, viewsWithIds);
		this.cardAdContainer = (android.support.v7.widget.CardView) bindings[9];
		this.cardDeviceDetail = (android.support.v7.widget.CardView) bindings[12];
		this.cardSignalStrength = (android.support.v7.widget.CardView) bindings[6];
		this.cardTraffic = (android.support.v7.widget.CardView) bindings[3];
		this.flAdContainer = (android.widget.FrameLayout) bindings[10];
		this.deviceDetailList = (android.widget.LinearLayout) bindings[11];
		this.rootView = (android.widget.LinearLayout) bindings[0];
		this.rootView.setTag(null);
		this.signalChart = (com.github.mikephil.charting.charts.LineChart) bindings[8];
		// mapBindings binds the included view itself, so this slot already holds a
		// ViewTitleBinding.
		this.viewTitle = (ViewTitleBinding) bindings[1];
		// Registers this binding as the child's container, linking the child's rebinds to this
		// one.
		setContainedBinding(this.viewTitle);
		this.trafficChart = (com.github.mikephil.charting.charts.LineChart) bindings[5];
		this.tvModel = (android.widget.TextView) bindings[2];
		this.tvSignal = (android.widget.TextView) bindings[7];
		this.tvTrafficSpeed = (android.widget.TextView) bindings[4];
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
			// This binding's own flag is checked under its lock; the child's check runs outside
			// it.
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return viewTitle.hasPendingBindings();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Value 2 here, where the bindings without an include use 1.
			dirtyFlags = 2l;
		}
		// The child is invalidated before this binding requests its own rebind.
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
		// There are no expressions of its own, so the only work is flushing any pending bindings
		// in the included title.
		executeBindingsOn(this.viewTitle);
		// batch finished
	}

	public static ActivityScanResultBinding bind(View view,
			DataBindingComponent bindingComponent) {
		if (!"layout/activity_scan_result_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" +
					view.getTag());
		}
		return new ActivityScanResultBinding(bindingComponent, view);
	}
}
