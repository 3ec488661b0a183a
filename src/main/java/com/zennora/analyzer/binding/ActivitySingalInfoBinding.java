/*
 * Binds this layout's root and its eight id-mapped views (six text views, a card and a frame) to
 * typed fields. No layouts are included and no expressions are bound, so the single dirty flag is
 * the only state, and a rebind only clears it.
 */
package com.zennora.analyzer.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.wifianalyzer.networktools.networkanalyzer.R;

public class ActivitySingalInfoBinding extends ViewDataBinding {

	private static final IncludedLayouts includedLayouts = null;
	private static final SparseIntArray viewsWithIds;

	static {
		// Slots 1 to 8; the root takes slot 0.
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.tv_ssid, 1);
		viewsWithIds.put(R.id.tv_mac, 2);
		viewsWithIds.put(R.id.tv_security, 3);
		viewsWithIds.put(R.id.tv_signal_strength, 4);
		viewsWithIds.put(R.id.tv_channel, 5);
		viewsWithIds.put(R.id.tv_frequency, 6);
		viewsWithIds.put(R.id.cv_ad_container, 7);
		viewsWithIds.put(R.id.fl_ad_container, 8);
	}

	// views
	public final android.support.v7.widget.CardView cardAdContainer;
	public final android.widget.FrameLayout flAdContainer;
	private final android.widget.LinearLayout rootView;
	public final android.widget.TextView tvChannel;
	public final android.widget.TextView tvFrequency;
	public final android.widget.TextView tvMac;
	public final android.widget.TextView tvSecurity;
	public final android.widget.TextView tvSignalStrength;
	public final android.widget.TextView tvSsid;
	/**
	 * -1 leaves all bits set, so a pending check before the first invalidateAll is already true.
	 */
	private long dirtyFlags = -1;

	public ActivitySingalInfoBinding(DataBindingComponent bindingComponent, View view) {
		super(bindingComponent, view, 0);

		// Nine slots: the root and the eight id-mapped views.
		final Object[] bindings = mapBindings(bindingComponent, view, 9,
				includedLayouts, viewsWithIds);
		this.cardAdContainer = (android.support.v7.widget.CardView) bindings[7];
		this.flAdContainer = (android.widget.FrameLayout) bindings[8];
		this.rootView = (android.widget.LinearLayout) bindings[0];
		// Clears the layout tag from the root once mapping has used it.
		this.rootView.setTag(null);
		this.tvChannel = (android.widget.TextView) bindings[5];
		this.tvFrequency = (android.widget.TextView) bindings[6];
		this.tvMac = (android.widget.TextView) bindings[2];
		this.tvSecurity = (android.widget.TextView) bindings[3];
		this.tvSignalStrength = (android.widget.TextView) bindings[4];
		this.tvSsid = (android.widget.TextView) bindings[1];
		// Attaches this binding to the root view so it can be found from the view later.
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
			return dirtyFlags != 0;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Sets the only flag bit; requestRebind below then schedules executeBindings.
			dirtyFlags = 1l;
		}
		requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Copy-and-clear under the same lock as invalidateAll, so an invalidation that arrives
		// during a pass stays pending.
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		// batch finished
	}

	public static ActivitySingalInfoBinding bind(View view,
			DataBindingComponent bindingComponent) {
		// The tag must equal this layout's root tag exactly; otherwise construction is refused
		// with the offending tag in the message.
		if (!"layout/activity_singal_info_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" +
					view.getTag());
		}
		return new ActivitySingalInfoBinding(bindingComponent, view);
	}
}
