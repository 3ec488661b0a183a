/*
 * Binds the title layout, whose only mapped view is the toolbar. The layout has no variables, so
 * executeBindings only clears the dirty flags, and hasPendingBindings turns false after one pass.
 * The constructor maps the views, marks the root and then calls invalidateAll, which requests that
 * pass.
 */
package com.zennora.analyzer.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

/**
 * Binding for the title layout, which the screens with a back toolbar include; its root is the
 * toolbar.
 */
public class ViewTitleBinding extends ViewDataBinding {

	private static final IncludedLayouts includedLayouts = null;
	private static final SparseIntArray viewsWithIds = null;

	// views
	public final android.support.v7.widget.Toolbar toolbar;
	/**
	 * Starts with every bit set, so the binding counts as pending until its first executeBindings.
	 */
	private long dirtyFlags = -1;

	public ViewTitleBinding(DataBindingComponent bindingComponent, View view) {
		super(bindingComponent, view, 0);

		final Object[] bindings = mapBindings(bindingComponent, view, 1,
				includedLayouts, viewsWithIds);
		this.toolbar = (android.support.v7.widget.Toolbar) bindings[0];
		this.toolbar.setTag(null);
		setRootTag(view);
		invalidateAll();
	}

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

	public static ViewTitleBinding bind(View view,
			DataBindingComponent bindingComponent) {
		// Accepts only a root that carries this layout's tag, so a view inflated from another
		// layout fails at once.
		if (!"layout/view_title_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" +
					view.getTag());
		}
		return new ViewTitleBinding(bindingComponent, view);
	}
}
