/*
 * Binds the scan animation layout's root and five id-mapped views to typed fields, using the same
 * tag check, id-to-slot table and single dirty flag as the other layout bindings here. With no
 * binding expressions, a rebind only clears the flag.
 */
package com.zennora.analyzer.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.wifianalyzer.networktools.networkanalyzer.R;

public class ActivityScanAnimationBinding extends ViewDataBinding {

	private static final IncludedLayouts includedLayouts = null;
	private static final SparseIntArray viewsWithIds;

	static {
		// Slots 1 to 5; slot 0 is the root LinearLayout, found by its layout tag.
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.rl_widget_scanning, 1);
		viewsWithIds.put(R.id.widget_ripple, 2);
		viewsWithIds.put(R.id.widget_leidabo, 3);
		viewsWithIds.put(R.id.widget_reading_glass, 4);
		viewsWithIds.put(R.id.tv_scan_content, 5);
	}

	// views
	private final android.widget.LinearLayout rootView;
	public final android.widget.RelativeLayout rlWidgetScanning;
	public final android.widget.TextView tvScanContent;
	public final android.widget.ImageView widgetLeidabo;
	public final android.widget.ImageView widgetReadingGlass;
	public final android.widget.FrameLayout widgetRipple;
	/**
	 * All bits are set until the first invalidateAll replaces the value with 1.
	 */
	private long dirtyFlags = -1;

	public ActivityScanAnimationBinding(DataBindingComponent bindingComponent, View view) {
		super(bindingComponent, view, 0);

		// Six slots: the root plus the five views in the table.
		final Object[] bindings = mapBindings(bindingComponent, view, 6,
				includedLayouts, viewsWithIds);
		this.rootView = (android.widget.LinearLayout) bindings[0];
		// Clears the layout tag from the root after mapping has consumed it.
		this.rootView.setTag(null);
		this.rlWidgetScanning = (android.widget.RelativeLayout) bindings[1];
		this.tvScanContent = (android.widget.TextView) bindings[5];
		this.widgetLeidabo = (android.widget.ImageView) bindings[3];
		this.widgetReadingGlass = (android.widget.ImageView) bindings[4];
		this.widgetRipple = (android.widget.FrameLayout) bindings[2];
		setRootTag(view);
		// Runs after all fields are assigned so the scheduled pass sees a complete binding.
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
			return dirtyFlags != 0;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 1l;
		}
		requestRebind();
	}

	@Override
	protected void executeBindings() {
		// Reading and clearing inside the lock pairs with the lock in invalidateAll, so no
		// invalidation is dropped.
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		// batch finished
	}

	public static ActivityScanAnimationBinding bind(View view,
			DataBindingComponent bindingComponent) {
		// A view inflated from another layout, or one with no tag, throws here.
		if (!"layout/activity_scan_animation_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" +
					view.getTag());
		}
		return new ActivityScanAnimationBinding(bindingComponent, view);
	}
}
