/*
 * Starts screens for an Activity, calling LifecycleHooks.beforeStartActivity before every
 * startActivity. launchByName builds a class name from the app's package name and an id. Activity
 * subclasses are started with FLAG_ACTIVITY_CLEAR_TOP. Any other class is instantiated, and each
 * of its declared methods named runIntent is called with the activity. A missing class, a failed
 * construction and exceptions thrown inside runIntent are all swallowed, so a bad id does nothing.
 */
package com.mivorio.dev455052.app414772;

import android.app.Activity;
import android.content.Intent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ActivityLauncher {
    public static void startIntent(Activity activity, Intent intent) {
        LifecycleHooks.beforeStartActivity();
        activity.startActivity(intent);
    }

    public static void launchByName(Activity activity, String id, String name) {
        // Example: package name x.y and id Foo give the class name x.y.Foo.
        String className = activity.getPackageName() + "." + id;
        try {
            Class<?> clazz = Class.forName(className);
            if (Activity.class.isAssignableFrom(clazz))
            {
                Intent intent = new Intent(activity, clazz);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                LifecycleHooks.beforeStartActivity();
                activity.startActivity(intent);
            } else {
                Object instance = clazz.newInstance();
                for (Method method : clazz.getDeclaredMethods()) {
                    if (method.getName().equals("runIntent")) {
                        try {
                            method.invoke(instance, activity);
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
