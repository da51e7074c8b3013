package com.mivorio.dev455052.app414772;

import android.app.Activity;
import android.content.Intent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ActivityLauncher {
    /**
     * Runs the shared pre-start hook before every launch made through this class.
     */
    public static void startIntent(Activity activity, Intent i) {
        LifecycleHooks.beforeStartActivity();
        activity.startActivity(i);
    }

    /**
     * Resolves id relative to the app package; Activity subclasses are started with CLEAR_TOP, any
     * other class is built with its no-argument constructor and every declared method named
     * runIntent is called with the activity.
     */
    public static void launchByName(Activity activity, String id, String name) {
        boolean isActivity = false;
        String clazzName = activity.getPackageName() + "." + id;
        try {
            Class<Activity> activityClass = Activity.class;
            Class<?> clazz = Class.forName(clazzName);
            isActivity = activityClass.isAssignableFrom(clazz);
            if (isActivity)
            {
                Intent i = new Intent(activity, clazz);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                LifecycleHooks.beforeStartActivity();
                activity.startActivity(i);
            } else {
                Object o = clazz.newInstance();
                for (Method m : clazz.getDeclaredMethods()) {
                    if (m.getName().equals("runIntent")) {
                        try {
                            // An exception thrown inside runIntent is swallowed, and later
                            // runIntent overloads still run.
                            m.invoke(o, activity);
                        } catch (InvocationTargetException e) {
                            // NO OP
                        }
                    }
                }
            }
        } catch (ClassNotFoundException e) {
            // An unknown class name is ignored.
        } catch (InstantiationException | IllegalAccessException e) {
            // NO OP
        }
    }
}
