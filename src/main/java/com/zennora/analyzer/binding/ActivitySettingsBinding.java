/*
 * Binds the settings layout's two switches and two rows to typed fields. Like the scan result
 * binding, it wraps an included view_title binding at slot 1 and forwards invalidation, the
 * pending check and rebinds to it.
 */
package com.zennora.analyzer.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.wifianalyzer.networktools.networkanalyzer.R;

public class ActivitySettingsBinding extends ViewDataBinding {

	/**
	 * Six entries, matching the six binding slots; only slot 0's include of view_title at slot 1
	 * is declared.
	 */
	private static final IncludedLayouts includedLayouts = new IncludedLayouts(6);
	static {
		includedLayouts.setIncludes(0, new String[] { "view_title" },
				new int[] { 1 }, new int[] {
						R.layout.view_title });
	}
	private static final SparseIntArray viewsWithIds;

	static {
		// Slots 2 to 5 follow the include slot, with the root at 0.
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.setting_switch_notification, 2);
		viewsWithIds.put(R.id.setting_switch_open_lock_screen, 3);
		viewsWithIds.put(R.id.rl_setting_rate_us, 4);
		viewsWithIds.put(R.id.rl_setting_share, 5);
	}

	// views
	private final android.widget.LinearLayout rootView;
	public final android.widget.RelativeLayout rlSettingRateUs;
	public final android.widget.RelativeLayout rlSettingShare;
	public final android.support.v7.widget.SwitchCompat switchNotification;
	public final android.support.v7.widget.SwitchCompat switchOpenLockScreen;
	public final ViewTitleBinding viewTitle;
	private long dirtyFlags = -1;

	public ActivitySettingsBinding(DataBindingComponent bindingComponent, View view) {
		super(bindingComponent, view, 1);

		// Six slots: the root, the title include and the four id-mapped views.
		final Object[] bindings = mapBindings(bindingComponent, view, 6,
				includedLayouts, viewsWithIds);
		this.rootView = (android.widget.LinearLayout) bindings[0];
		this.rootView.setTag(null);
		this.rlSettingRateUs = (android.widget.RelativeLayout) bindings[4];
		this.rlSettingShare = (android.widget.RelativeLayout) bindings[5];
		this.switchNotification = (android.support.v7.widget.SwitchCompat) bindings[2];
		this.switchOpenLockScreen = (android.support.v7.widget.SwitchCompat) bindings[3];
		this.viewTitle = (ViewTitleBinding) bindings[1];
		// Makes this binding the title binding's container.
		setContainedBinding(this.viewTitle);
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
			if (dirtyFlags != 0) {
				return true;
			}
		}
		// Reached only when this binding's own flag is clear, so the result reflects the included
		// title.
		return viewTitle.hasPendingBindings();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 2l;
		}
		viewTitle.invalidateAll();
		// requestRebind follows the child's invalidateAll so both are marked before the scheduled
		// pass.
		requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		// Runs the included title's bindings after clearing this binding's flag.
		executeBindingsOn(this.viewTitle);
		// batch finished
	}

	public static ActivitySettingsBinding bind(View view,
			DataBindingComponent bindingComponent) {
		// Rejects views not tagged as this layout's root, null tags included.
		if (!"layout/activity_settings_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" +
					view.getTag());
		}
		return new ActivitySettingsBinding(bindingComponent, view);
	}
}
