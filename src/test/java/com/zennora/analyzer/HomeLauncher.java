/*
 * Resolves the app's launcher activity from the manifest, builds it through resume and lets
 * pending main-thread work run. It then prints the application class, the activity, two header
 * texts and the number of named networks in the graph. It asserts nothing, so it fails only on an
 * exception. networksInGraph reads private fields by reflection: the graph's accessPoints list,
 * each entry's accessPoint and that object's ssid.
 */
package com.zennora.analyzer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.wifianalyzer.networktools.networkanalyzer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Starts the app in its host (Robolectric stands in for the device) and prints what Home shows:
 * mvn -B -q test -Dtest=HomeLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class HomeLauncher {

    @Test
    public void start() throws Exception {
        TestDevice.setUp(true);
        Application application = RuntimeEnvironment.getApplication();
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        // asSubclass throws ClassCastException if the launcher entry is not an Activity.
        Class<? extends Activity> home = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(home, launch).setup().get();
        // Runs whatever the main looper has pending, so the views are read after any posted
        // updates.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("application: " + application.getClass().getName());
        System.out.println("launcher activity: " + activity.getClass().getName());
        System.out.println("connected: " + ((TextView) activity.findViewById(R.id.connected_wifi_name)).getText());
        System.out.println("header: " + ((TextView) activity.findViewById(R.id.table_title_signal_channel)).getText());
        System.out.println("networks in the graph: " + networksInGraph(activity.findViewById(R.id.graphics)));
    }

    /** The graph's access points that carry a network's name; channel placeholders carry none. */
    static int networksInGraph(Object graph) throws Exception {
        // getDeclaredField sees only fields declared on that exact class, so a renamed field or
        // one moved to a superclass throws NoSuchFieldException.
        Field field = graph.getClass().getDeclaredField("accessPoints");
        field.setAccessible(true);
        int count = 0;
        for (Object animated : (List<?>) field.get(graph)) {
            Field accessPoint = animated.getClass().getDeclaredField("accessPoint");
            accessPoint.setAccessible(true);
            Object ap = accessPoint.get(animated);
            Field ssid = ap.getClass().getDeclaredField("ssid");
            ssid.setAccessible(true);
            // A null or empty name marks a channel placeholder and is skipped.
            if (ssid.get(ap) != null && !ssid.get(ap).equals("")) {
                count++;
            }
        }
        return count;
    }
}
