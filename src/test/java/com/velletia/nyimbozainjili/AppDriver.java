package com.velletia.nyimbozainjili;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/** Drives the app as its user does: launcher start, taps, and what the screen shows. */
public final class AppDriver {
    private AppDriver() {
    }

    /**
     * A new start of the app: a new process (so a new ConfigManager), then the manifest's
     * MAIN/LAUNCHER activity, created, shown and settled.
     */
    public static Activity launch() {
        newProcess();
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().queryIntentActivities(intent, 0).get(0);
        try {
            Class<? extends Activity> launcher =
                    Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the activity that {@code from} started last, as the system would. */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        try {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void settle() {
        advance(100);
    }

    public static void advance(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static void click(View view) {
        view.performClick();
        settle();
    }

    /** The values the Remote Config stand-in's remote side holds, in properties form. */
    public static void remoteValues(String properties) throws IOException {
        File file = File.createTempFile("remote-config", ".properties");
        file.deleteOnExit();
        Files.writeString(file.toPath(), properties);
        System.setProperty("remoteconfig.file", file.getPath());
    }

    /** The title of every row the list's adapter holds, in order. */
    public static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(((TextView) row(list, i).findViewById(R.id.tvEnglishTitle)).getText().toString());
        }
        return rows;
    }

    /** The row at {@code position}, bound as the list binds it. */
    @SuppressWarnings("unchecked")
    public static View row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter =
                (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Forgets the ConfigManager of an earlier start, as a new process does. */
    private static void newProcess() {
        try {
            Constructor<ConfigManager> constructor = ConfigManager.class.getDeclaredConstructor(Context.class);
            constructor.setAccessible(true);
            Function1<Context, ConfigManager> creator = context -> {
                try {
                    return constructor.newInstance(context);
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            };
            Field instance = SingletonHolder.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(ConfigManager.Companion, null);
            Field creatorField = SingletonHolder.class.getDeclaredField("creator");
            creatorField.setAccessible(true);
            creatorField.set(ConfigManager.Companion, creator);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
