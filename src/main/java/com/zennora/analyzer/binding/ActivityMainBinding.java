/*
 * Binds the main screen layout's views to typed fields. The static table maps each view id to a
 * slot in the array that mapBindings fills while walking the inflated hierarchy, and the
 * constructor casts each slot to its field. The layout has no binding expressions, so dirtyFlags
 * is the only state: invalidateAll sets it and schedules a rebind, and executeBindings only reads
 * and clears it. bind is the entry point for an already inflated view and rejects any view whose
 * tag does not name this layout.
 */
package com.zennora.analyzer.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.wifianalyzer.networktools.networkanalyzer.R;

public class ActivityMainBinding extends ViewDataBinding {

	/**
	 * No layouts are pulled in through an include, so mapBindings gets null here.
	 */
	private static final IncludedLayouts includedLayouts = null;
	/**
	 * Maps a view's resource id to its index in the bindings array; index 0 is left for the root
	 * view, which is found by its tag instead, so the slots here run from 1 to 30.
	 */
	private static final SparseIntArray viewsWithIds;

	static {
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.main_appbar_layout, 1);
		viewsWithIds.put(R.id.main_toolbar, 2);
		viewsWithIds.put(R.id.main_toolbar_title, 3);
		viewsWithIds.put(R.id.main_content_container, 4);
		viewsWithIds.put(R.id.main_scroll_view, 5);
		viewsWithIds.put(R.id.main_content, 6);
		viewsWithIds.put(R.id.fl_header, 7);
		viewsWithIds.put(R.id.main_table_title_has_wifi, 8);
		viewsWithIds.put(R.id.connected_wifi_name, 9);
		viewsWithIds.put(R.id.table_title_signal_channel, 10);
		viewsWithIds.put(R.id.main_table_title_no_wifi, 11);
		viewsWithIds.put(R.id.main_channel_style_view, 12);
		viewsWithIds.put(R.id.tv_2g, 13);
		viewsWithIds.put(R.id.tv_5g, 14);
		viewsWithIds.put(R.id.main_table, 15);
		viewsWithIds.put(R.id.graphics, 16);
		viewsWithIds.put(R.id.tv_table_x, 17);
		viewsWithIds.put(R.id.tv_table_y, 18);
		viewsWithIds.put(R.id.cv_wifi_router, 19);
		viewsWithIds.put(R.id.cv_wifi_meter, 20);
		viewsWithIds.put(R.id.signal_strength_guide, 21);
		viewsWithIds.put(R.id.tv_suggestion_signal, 22);
		viewsWithIds.put(R.id.tv_current_signal, 23);
		viewsWithIds.put(R.id.go_to_signal_strength, 24);
		viewsWithIds.put(R.id.channel_assessment_guide, 25);
		viewsWithIds.put(R.id.tv_suggestion_channel, 26);
		viewsWithIds.put(R.id.tv_current_channel, 27);
		viewsWithIds.put(R.id.go_to_channel_assessment, 28);
		viewsWithIds.put(R.id.fab_scan, 29);
		viewsWithIds.put(R.id.main_navigationview, 30);
	}

	// views
	public final android.widget.LinearLayout channelAssessmentGuide;
	public final android.widget.TextView connectedWifiName;
	public final android.support.v7.widget.CardView cardWifiMeter;
	public final android.support.v7.widget.CardView cardWifiRouter;
	public final android.support.design.widget.FloatingActionButton fabScan;
	public final android.widget.FrameLayout flHeader;
	public final android.support.v7.widget.AppCompatButton goToChannelAssessment;
	public final android.support.v7.widget.AppCompatButton goToSignalStrength;
	public final com.zennora.analyzer.view.SignalGraphicsView graphicsView;
	public final android.support.design.widget.AppBarLayout appBarLayout;
	public final com.zennora.analyzer.view.ChannelStyleView channelStyleView;
	public final android.widget.LinearLayout mainContent;
	public final android.widget.FrameLayout mainContentContainer;
	public final android.support.v4.widget.DrawerLayout drawerLayout;
	public final android.support.design.widget.NavigationView navigationView;
	public final android.support.v4.widget.NestedScrollView mainScrollView;
	public final android.widget.RelativeLayout mainTable;
	public final android.widget.RelativeLayout mainTableTitleHasWifi;
	public final android.widget.TextView mainTableTitleNoWifi;
	public final android.support.v7.widget.Toolbar mainToolbar;
	public final android.widget.TextView mainToolbarTitle;
	public final android.widget.LinearLayout signalStrengthGuide;
	public final android.widget.TextView tableTitleSignalChannel;
	public final android.widget.TextView tv2g;
	public final android.widget.TextView tv5g;
	public final android.widget.TextView tvCurrentChannel;
	public final android.widget.TextView tvCurrentSignal;
	public final android.widget.TextView tvSuggestionChannel;
	public final android.widget.TextView tvSuggestionSignal;
	public final android.widget.TextView tvTableX;
	public final android.widget.TextView tvTableY;
	/**
	 * Starts at -1 so every bit is set and hasPendingBindings is true before the first
	 * invalidateAll.
	 */
	private long dirtyFlags = -1;

	public ActivityMainBinding(DataBindingComponent bindingComponent, View view) {
		super(bindingComponent, view, 0);

		// 31 is the array size, the root at index 0 plus the 30 id-mapped views; an id missing
		// from the inflated layout leaves its slot, and so its field, null.
		final Object[] bindings = mapBindings(bindingComponent, view, 31,
				includedLayouts, viewsWithIds);
		this.channelAssessmentGuide = (android.widget.LinearLayout) bindings[25];
		this.connectedWifiName = (android.widget.TextView) bindings[9];
		this.cardWifiMeter = (android.support.v7.widget.CardView) bindings[20];
		this.cardWifiRouter = (android.support.v7.widget.CardView) bindings[19];
		this.fabScan = (android.support.design.widget.FloatingActionButton) bindings[29];
		this.flHeader = (android.widget.FrameLayout) bindings[7];
		this.goToChannelAssessment = (android.support.v7.widget.AppCompatButton) bindings[28];
		this.goToSignalStrength = (android.support.v7.widget.AppCompatButton) bindings[24];
		this.graphicsView = (com.zennora.analyzer.view.SignalGraphicsView) bindings[16];
		this.appBarLayout = (android.support.design.widget.AppBarLayout) bindings[1];
		this.channelStyleView = (com.zennora.analyzer.view.ChannelStyleView) bindings[12];
		this.mainContent = (android.widget.LinearLayout) bindings[6];
		this.mainContentContainer = (android.widget.FrameLayout) bindings[4];
		// The root is the drawer layout in slot 0; its layout tag is cleared once mapping has used
		// it.
		this.drawerLayout = (android.support.v4.widget.DrawerLayout) bindings[0];
		this.drawerLayout.setTag(null);
		this.navigationView = (android.support.design.widget.NavigationView) bindings[30];
		this.mainScrollView = (android.support.v4.widget.NestedScrollView) bindings[5];
		this.mainTable = (android.widget.RelativeLayout) bindings[15];
		this.mainTableTitleHasWifi = (android.widget.RelativeLayout) bindings[8];
		this.mainTableTitleNoWifi = (android.widget.TextView) bindings[11];
		this.mainToolbar = (android.support.v7.widget.Toolbar) bindings[2];
		this.mainToolbarTitle = (android.widget.TextView) bindings[3];
		this.signalStrengthGuide = (android.widget.LinearLayout) bindings[21];
		this.tableTitleSignalChannel = (android.widget.TextView) bindings[10];
		this.tv2g = (android.widget.TextView) bindings[13];
		this.tv5g = (android.widget.TextView) bindings[14];
		this.tvCurrentChannel = (android.widget.TextView) bindings[27];
		this.tvCurrentSignal = (android.widget.TextView) bindings[23];
		this.tvSuggestionChannel = (android.widget.TextView) bindings[26];
		this.tvSuggestionSignal = (android.widget.TextView) bindings[22];
		this.tvTableX = (android.widget.TextView) bindings[17];
		this.tvTableY = (android.widget.TextView) bindings[18];
		// Stores this binding on the root view so it can be retrieved from the view later.
		setRootTag(view);
		// Called last, after every field is set, so the scheduled rebind runs against a fully
		// built binding.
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
			// True until executeBindings has run once after the latest invalidateAll.
			return dirtyFlags != 0;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Bit 0 is the only flag this binding uses.
			dirtyFlags = 1l;
		}
		requestRebind();
	}

	@Override
	protected void executeBindings() {
		// The copy is taken and the field cleared under the lock, so an invalidateAll from another
		// thread during this call marks a fresh pass instead of being lost; the copy itself is not
		// used further because there are no expressions.
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		// batch finished
	}

	public static ActivityMainBinding bind(View view,
			DataBindingComponent bindingComponent) {
		// The expected tag carries a "_0" suffix; any other tag, null included, throws before a
		// binding is built.
		if (!"layout/activity_main_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" +
					view.getTag());
		}
		// Because the constructor clears the root's plain tag, calling bind again on the same root
		// view fails the check above.
		return new ActivityMainBinding(bindingComponent, view);
	}
}
