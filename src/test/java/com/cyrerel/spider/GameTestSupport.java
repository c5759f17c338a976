package com.cyrerel.spider;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Starts the activity as the launcher does and puts SpiderBoard's statics back between tests. */
final class GameTestSupport {
    /**
     * Filled by the first resetBoard call in this JVM, and every later call restores from it.
     * Field objects compare equal across getDeclaredFields calls, so they work as keys.
     */
    private static final Map<Field, Object> initial = new HashMap<>();

    private GameTestSupport() {
    }

    /** Restores every static field of SpiderBoard to the value it had before the first game. */
    @SuppressWarnings("unchecked")
    static void resetBoard() throws Exception {
        for (Field f : SpiderBoard.class.getDeclaredFields()) {
            // Static finals cannot be set back, so they are skipped.
            if (!Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers())) continue;
            f.setAccessible(true);
            Object now = f.get(null);
            if (!initial.containsKey(f)) {
                // Arrays and lists are copied because games change them in place. Other values are
                // kept as they are.
                Object copy = now == null ? null
                        : now.getClass().isArray() ? cloneArray(now)
                        : now instanceof List ? new ArrayList<>((List<Object>) now) : now;
                initial.put(f, copy);
                continue;
            }
            Object was = initial.get(f);
            // Arrays are refilled in place, so code holding the same array sees the restored
            // contents. The current array must be at least as long as the snapshot.
            if (now != null && now.getClass().isArray() && was != null) {
                System.arraycopy(was, 0, now, 0, Array.getLength(was));
            } else if (now instanceof List) {
                ((List<Object>) now).clear();
                ((List<Object>) now).addAll((List<Object>) was);
            } else {
                // This also covers a field that was null at the snapshot or that now points to a
                // different kind of value.
                f.set(null, was);
            }
        }
    }

    private static Object cloneArray(Object array) {
        Object copy = Array.newInstance(array.getClass().getComponentType(), Array.getLength(array));
        System.arraycopy(array, 0, copy, 0, Array.getLength(array));
        return copy;
    }

    /** Launches MainActivity through the manifest's launcher intent and lets the first screen come up. */
    static MainActivity launch() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // idle(0) runs what setup posted without moving the clock.
        idle(0);
        return controller.get();
    }

    /**
     * Moves the main looper's clock by millis, running tasks due by then, and then drains whatever
     * is still queued.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a view and lets the delayed action and its animations run. */
    static void click(MainActivity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        idle(1000);
    }

    /** Starts a game in the mode of the first screen's option (1, 2 or 3) and waits for the deal. */
    static MainActivity startGame(int option) {
        MainActivity activity = launch();
        int[] options = {app.resources.ResourceIds.imageOptionOne, app.resources.ResourceIds.imageOptionTwo,
                app.resources.ResourceIds.imageOptionThree};
        // option 1..3 maps to index 0..2. Any other value throws ArrayIndexOutOfBoundsException.
        click(activity, options[option - 1]);
        idle(1000);
        return activity;
    }
}
