package com.zennora.analyzer.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.wifianalyzer.networktools.networkanalyzer.R;

/**
 * Binding for the ad display layout; no expressions, only view references.
 */
public class ActivityShowAdBinding extends ViewDataBinding {

	private static final IncludedLayouts includedLayouts = null;
	private static final SparseIntArray viewsWithIds;

	static {
		viewsWithIds = new SparseIntArray();
		// lv_container also appears in the launcher layout; the slot comes from this table, so
		// here it is slot 5.
		viewsWithIds.put(R.id.lv_app, 1);
		viewsWithIds.put(R.id.im_close, 2);
		viewsWithIds.put(R.id.tv_app_name, 3);
		viewsWithIds.put(R.id.lv_ad, 4);
		viewsWithIds.put(R.id.lv_container, 5);
	}

	// views
	public final android.widget.ImageView imClose;
	public final android.widget.LinearLayout lvAd;
	public final android.widget.RelativeLayout lvApp;
	public final android.widget.FrameLayout lvContainer;
	private final android.widget.RelativeLayout rootView;
	public final android.widget.TextView tvAppName;
	private long dirtyFlags = -1;

	public ActivityShowAdBinding(DataBindingComponent bindingComponent, View view) {
		super(bindingComponent, view, 0);

		// Six slots: root plus the five ids above.
		final Object[] bindings = mapBindings(bindingComponent, view, 6,
				includedLayouts, viewsWithIds);
		this.imClose = (android.widget.ImageView) bindings[2];
		this.lvAd = (android.widget.LinearLayout) bindings[4];
		this.lvApp = (android.widget.RelativeLayout) bindings[1];
		this.lvContainer = (android.widget.FrameLayout) bindings[5];
		// The root is a RelativeLayout; changing the root type in the layout requires changing
		// this cast.
		this.rootView = (android.widget.RelativeLayout) bindings[0];
		this.rootView.setTag(null);
		this.tvAppName = (android.widget.TextView) bindings[3];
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
			// Value 1 marks this binding dirty; requestRebind then schedules executeBindings.
			dirtyFlags = 1l;
		}
		requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		// batch finished
	}

	public static ActivityShowAdBinding bind(View view,
			DataBindingComponent bindingComponent) {
		// A missing or foreign tag throws a RuntimeException naming the tag found.
		if (!"layout/activity_show_ad_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" +
					view.getTag());
		}
		return new ActivityShowAdBinding(bindingComponent, view);
	}
}
