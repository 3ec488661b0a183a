/*
 * Turns Android layout resource ids and root-view tags into data binding objects for eight
 * layouts. getDataBinder translates a layout id through LAYOUT_IDS into an index from 1 to 8, then
 * checks the view's tag against the matching tag string before building that layout's binding
 * class. getLayoutId goes the other way, from a tag string back to a layout id, using
 * InnerLayoutIdLookup. The two static tables and the switch must name the same layouts and tag
 * strings to stay in step.
 */
package com.zennora.analyzer;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;

import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.zennora.analyzer.binding.ActivityLauncherBinding;
import com.zennora.analyzer.binding.ActivityMainBinding;
import com.zennora.analyzer.binding.ActivityScanAnimationBinding;
import com.zennora.analyzer.binding.ActivityScanResultBinding;
import com.zennora.analyzer.binding.ActivitySettingsBinding;
import com.zennora.analyzer.binding.ActivitySingalInfoBinding;
import com.zennora.analyzer.binding.ActivityWifiInfoBinding;
import com.zennora.analyzer.binding.ViewTitleBinding;

import com.wifianalyzer.networktools.networkanalyzer.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    // Maps layout resource ids to the internal index used by getDataBinder
    public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(8);

    static {
        // Indexes start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can mean
        // "layout not handled here".
        LAYOUT_IDS.put(R.layout.activity_launcher, 1);
        LAYOUT_IDS.put(R.layout.activity_main, 2);
        LAYOUT_IDS.put(R.layout.activity_scan_animation, 3);
        LAYOUT_IDS.put(R.layout.activity_scan_result, 4);
        LAYOUT_IDS.put(R.layout.activity_settings, 5);
        LAYOUT_IDS.put(R.layout.activity_singal_info, 6);
        LAYOUT_IDS.put(R.layout.activity_wifi_info, 7);
        LAYOUT_IDS.put(R.layout.view_title, 8);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Lists exactly one further mapper, the one from the data binding base adapters library,
        // as a dependency of this mapper.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, R.layout.activity_main maps to 2; an id not in the table gives 0, fails the
        // check below and ends in return null.
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout whose root view has no tag fails here with a RuntimeException before
            // any tag string is compared.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  1: {
                    // The tag must equal "layout/<layout name>_0" exactly. Calling equals on the
                    // literal means a tag that is not a String simply fails the match and leads to
                    // the IllegalArgumentException, whose message includes the received tag.
                    if("layout/activity_launcher_0".equals(tag)) {
                        return new ActivityLauncherBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_launcher is invalid. Received: " + tag);
                }
                case  2: {
                    if("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case  3: {
                    if("layout/activity_scan_animation_0".equals(tag)) {
                        return new ActivityScanAnimationBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_scan_animation is invalid. Received: " + tag);
                }
                case  4: {
                    if("layout/activity_scan_result_0".equals(tag)) {
                        return new ActivityScanResultBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_scan_result is invalid. Received: " + tag);
                }
                case  5: {
                    if("layout/activity_settings_0".equals(tag)) {
                        return new ActivitySettingsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
                }
                case  6: {
                    if("layout/activity_singal_info_0".equals(tag)) {
                        return new ActivitySingalInfoBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_singal_info is invalid. Received: " + tag);
                }
                case  7: {
                    if("layout/activity_wifi_info_0".equals(tag)) {
                        return new ActivityWifiInfoBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_wifi_info is invalid. Received: " + tag);
                }
                case  8: {
                    if("layout/view_title_0".equals(tag)) {
                        return new ViewTitleBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_title is invalid. Received: " + tag);
                }
            }
        }
        // Only layout ids that LAYOUT_IDS does not know reach this line, because every case above
        // either returns or throws.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null at once, so views[0] below is never read out of
        // bounds.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is inspected. A missing tag throws; otherwise no binding
            // is built from the array and control reaches the final return null.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag gives 0, the same answer as a tag that is not in the table.
        if (tag == null) {
            return 0;
        }
        // The null check is needed because unboxing a missing entry would throw; for example,
        // "layout/view_title_0" yields R.layout.view_title, and any other string yields 0.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0 has an entry, "_all"; SparseArray.get returns null for every other id.
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * As a nested class, this table is filled by its static block the first time
     * convertBrIdToString touches it.
     */
    private static class InnerBrLookup {
        public static final SparseArray<String> sKeys = new SparseArray<String>(2);

        static {
            sKeys.put(0, "_all");
        }
    }

    private static class InnerLayoutIdLookup {
        /**
         * Keys are the same tag strings the switch in getDataBinder compares against. Adding a
         * layout means updating this map, LAYOUT_IDS and the switch together.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

        static {
            sKeys.put("layout/activity_launcher_0", R.layout.activity_launcher);
            sKeys.put("layout/activity_main_0", R.layout.activity_main);
            sKeys.put("layout/activity_scan_animation_0", R.layout.activity_scan_animation);
            sKeys.put("layout/activity_scan_result_0", R.layout.activity_scan_result);
            sKeys.put("layout/activity_settings_0", R.layout.activity_settings);
            sKeys.put("layout/activity_singal_info_0", R.layout.activity_singal_info);
            sKeys.put("layout/activity_wifi_info_0", R.layout.activity_wifi_info);
            sKeys.put("layout/view_title_0", R.layout.view_title);
        }
    }
}
