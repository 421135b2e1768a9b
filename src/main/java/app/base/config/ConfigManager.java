/*
 * get chooses its path by whether the class is an interface. For a class, the file's whole map is
 * turned into a JSON tree and read with Gson. For an interface, a dynamic proxy is returned whose
 * handler reads or writes one key per method call. Preferences are opened through the current
 * application, found by reflection, so callers pass no Context. Getters that return a map give a
 * LiveMap, which writes itself back through the same handler.
 */
package app.base.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import app.base.config.annotation.PrefConfig;
import app.base.config.annotation.PrefGet;
import app.base.config.annotation.PrefSet;

/**
 * Typed preferences: an interface annotated with {@link PrefConfig} gets an implementation that
 * reads and writes its SharedPreferences file; a class gets an instance filled from that file by Gson.
 */
public class ConfigManager {

    public static final ConfigManager instance = new ConfigManager();

    private final Gson gson = new Gson();

    @SuppressWarnings("unchecked")
    public <T> T get(Class<T> cls) {
        // Both paths need the annotation; without it, config is null and the call throws when it
        // reads config.name().
        PrefConfig config = cls.getAnnotation(PrefConfig.class);
        if (!cls.isInterface()) {
            // Each call reads a fresh snapshot, and changes to the returned object are not written
            // to the file.
            return gson.fromJson(gson.toJsonTree(open(config.name()).getAll()), cls);
        }
        return (T) Proxy.newProxyInstance(cls.getClassLoader(), new Class<?>[]{cls},
                new PrefHandler(config.name(), config.lazy() ? null : open(config.name())));
    }

    private static SharedPreferences open(String name) {
        try {
            // Uses ActivityThread.currentApplication through reflection. Any reflection failure
            // becomes an IllegalStateException that names the file.
            Context app = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return app.getSharedPreferences(name, Context.MODE_PRIVATE);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application for preferences " + name, e);
        }
    }

    private final class PrefHandler implements InvocationHandler {
        private final String name;
        private SharedPreferences sp;

        PrefHandler(String name, SharedPreferences sp) {
            this.name = name;
            this.sp = sp;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            // equals compares proxy identity, hashCode uses the identity hash, and any other
            // Object method such as toString returns the file name, all without opening
            // preferences.
            if (method.getDeclaringClass() == Object.class) {
                return "equals".equals(method.getName()) ? proxy == args[0]
                        : "hashCode".equals(method.getName()) ? System.identityHashCode(proxy) : name;
            }
            // With lazy set, the file is opened on the first real method call and kept for the
            // calls after it.
            if (sp == null) {
                sp = open(name);
            }
            PrefSet set = method.getAnnotation(PrefSet.class);
            if (set != null) {
                // A setter takes exactly one argument. Its declared generic type is used when the
                // value is stored as JSON.
                write(set.name(), args[0], method.getGenericParameterTypes()[0]);
                return null;
            }
            // Any method that is not a setter must carry PrefGet, otherwise get is null here.
            PrefGet get = method.getAnnotation(PrefGet.class);
            Class<?> type = method.getReturnType();
            // Primitive and boxed int and boolean use the typed preferences. Other types, such as
            // long, go through JSON: a Long 5 is written as the string "5" and read back by Gson.
            if (type == int.class || type == Integer.class) {
                return sp.getInt(get.name(), get.defaultInt());
            } else if (type == boolean.class || type == Boolean.class) {
                return sp.getBoolean(get.name(), get.defaultBoolean());
            } else if (type == String.class) {
                return sp.getString(get.name(), get.defaultString());
            }
            Type generic = method.getGenericReturnType();
            String json = sp.getString(get.name(), null);
            // A missing key gives null for object types.
            Object value = json == null ? null : gson.fromJson(json, generic);
            // The map is wrapped even when nothing is stored, so an absent key gives an empty map
            // instead of null.
            if (Map.class.isAssignableFrom(type)) {
                return new LiveMap<>(this, get.name(), generic, (Map<?, ?>) value);
            }
            return value;
        }

        void write(String key, Object value, Type type) {
            SharedPreferences.Editor editor = sp.edit();
            if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof String || value == null) {
                editor.putString(key, (String) value);
            } else {
                editor.putString(key, gson.toJson(value, type));
            }
            // apply writes to disk in the background, while reads through this same
            // SharedPreferences see the change immediately.
            editor.apply();
        }
    }

    /**
     * A map read from a preference key that stores itself back under that key on every put.
     */
    private static final class LiveMap<K, V> extends HashMap<K, V> {
        /**
         * transient keeps the handler, key and type out of Java serialization of the map.
         */
        private final transient PrefHandler handler;
        private final transient String key;
        private final transient Type type;

        @SuppressWarnings("unchecked")
        LiveMap(PrefHandler handler, String key, Type type, Map<?, ?> stored) {
            this.handler = handler;
            this.key = key;
            this.type = type;
            if (stored != null) {
                super.putAll((Map<K, V>) stored);
            }
        }

        @Override
        public V put(K k, V v) {
            V old = super.put(k, v);
            // A plain HashMap copy is written, and each put rewrites the whole map under its key.
            // Only put saves; other changes such as remove or putAll reach the file at the next
            // put.
            handler.write(key, new HashMap<>(this), type);
            return old;
        }
    }
}
