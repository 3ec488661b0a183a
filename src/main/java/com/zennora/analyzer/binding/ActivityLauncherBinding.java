package com.zennora.analyzer.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.wifianalyzer.networktools.networkanalyzer.R;

/**
 * Binding for the launcher layout; it has no bound expressions, only view references.
 */
public class ActivityLauncherBinding extends ViewDataBinding {

	private static final IncludedLayouts includedLayouts = null;
	private static final SparseIntArray viewsWithIds;

	static {
		// Maps each view id to its slot in the array from mapBindings; slot 0 is always the root.
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.lv_container, 1);
		viewsWithIds.put(R.id.lv_bottom_content, 2);
	}

	// views
	public final LinearLayout bottomContent;
	public final FrameLayout container;
	private final RelativeLayout rootView;
	private long dirtyFlags = -1;

	public ActivityLauncherBinding(DataBindingComponent bindingComponent, View view) {
		super(bindingComponent, view, 0);

		// Size 3 covers the root plus the two id slots; it must exceed the highest slot number in
		// the table.
		final Object[] bindings = mapBindings(bindingComponent, view, 3,
				includedLayouts, viewsWithIds);
		this.bottomContent = (LinearLayout) bindings[2];
		this.container = (FrameLayout) bindings[1];
		this.rootView = (RelativeLayout) bindings[0];
		// Clears the layout marker tag that bind checked; setRootTag then attaches this binding to
		// the view.
		this.rootView.setTag(null);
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

	public static ActivityLauncherBinding bind(View view,
			DataBindingComponent bindingComponent) {
		// A null tag also fails this check, giving "view tag isn't correct on view:null".
		if (!"layout/activity_launcher_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" +
					view.getTag());
		}
		return new ActivityLauncherBinding(bindingComponent, view);
	}
}
