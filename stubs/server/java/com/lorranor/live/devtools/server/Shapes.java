/*
 * Part of the plain stand-in for the app's backend (tests and the start command only; not the real
 * server). Finds, for each endpoint, the answer type that the app's Retrofit interfaces declare, and
 * builds answers of that shape: every field of the declared bean present (strings "", numbers 0, lists
 * [], nested beans filled the same way), with the values a handler gives laid over it.
 */
package com.lorranor.live.devtools.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;

final class Shapes {

    /** The Retrofit interfaces whose declarations give the answer types. */
    private static final String[] INTERFACES = {
            "com.lorranor.live.api.Api", "com.bx.shopMall.net.ShopApi", "com.lorranor.live.thr.net.ThrApi"};
    private static final String BASE_RESPONSE = "com.star.baselibrary.entity.BaseResponse";

    private final Map<String, List<Type>> declared = new HashMap<>();

    Shapes() {
        ClassLoader loader = Shapes.class.getClassLoader();
        for (String name : INTERFACES) {
            try {
                // in a fixed order, as getMethods' order differs between JVMs and the first of several
                // declarations of a path sets the fields they share
                Method[] methods = Class.forName(name, false, loader).getMethods();
                Arrays.sort(methods, Comparator.comparing(Method::toString));
                for (Method m : methods) {
                    String path = m.isAnnotationPresent(POST.class) ? m.getAnnotation(POST.class).value()
                            : m.isAnnotationPresent(GET.class) ? m.getAnnotation(GET.class).value() : null;
                    try {
                        if (path != null && m.getGenericReturnType() instanceof ParameterizedType) {
                            declared.computeIfAbsent(key(path), k -> new ArrayList<>())
                                    .add(((ParameterizedType) m.getGenericReturnType()).getActualTypeArguments()[0]);
                        }
                    } catch (Throwable e) {
                        // a bean the method names is missing: that answer keeps the handler's shape
                    }
                }
            } catch (Throwable e) {
                System.err.println("[backend] no declared shapes from " + name + ": " + e);
            }
        }
    }

    /**
     * The endpoint key of a declared path or a request: "Module.method" for api.php/?s=Module.method
     * (any "/" in it read as "."), else the path without host, query and leading/trailing "/". Lower case.
     */
    static String key(String pathAndQuery) {
        String p = pathAndQuery.replaceFirst("^https?://[^/]+", "");
        int s = p.indexOf("s=");
        int q = p.indexOf('?');
        if (q >= 0 && s > q) {
            String v = p.substring(s + 2);
            int amp = v.indexOf('&');
            return (amp >= 0 ? v.substring(0, amp) : v).replace('/', '.').toLowerCase(Locale.ROOT);
        }
        if (q >= 0) p = p.substring(0, q);
        return p.replaceAll("/+", "/").replaceAll("^/|/$", "").toLowerCase(Locale.ROOT);
    }

    boolean known(String key) {
        return declared.containsKey(key);
    }

    /**
     * The whole answer {code, msg, data} for an endpoint, with data shaped as declared. A path that
     * several methods declare with different beans gets the fields of each.
     */
    JsonObject answer(String key, int code, String msg, JsonElement data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("msg", msg);
        // the server's clock (seconds), which lists such as the browsing history date their rows by
        envelope.addProperty("timestamp", System.currentTimeMillis() / 1000);
        if (code != 0) {
            envelope.add("data", data == null ? JsonNull.INSTANCE : data);
            return envelope;
        }
        List<Type> whole = new ArrayList<>();
        for (Type t : declared.getOrDefault(key, List.of())) {
            if (t instanceof ParameterizedType && raw(t).getName().equals(BASE_RESPONSE)) {
                Type inner = ((ParameterizedType) t).getActualTypeArguments()[0];
                Class<?> c = raw(inner);
                boolean list = c != null && (c.isArray() || Collection.class.isAssignableFrom(c));
                // of several declarations, only those of the answer's kind (list or object) apply
                if (data != null && (data.isJsonArray() != list || data.isJsonPrimitive())) continue;
                data = shape(inner, data, new ArrayDeque<>());
            } else if (raw(t) != null && !raw(t).getName().equals(BASE_RESPONSE)) {
                whole.add(t); // a bean that extends BaseResponse itself: its own fields (data among them)
            }
        }
        if (data != null) envelope.add("data", data);
        for (Type t : whole) envelope = shape(t, envelope, new ArrayDeque<>()).getAsJsonObject();
        return envelope;
    }

    /** value laid over the empty form of type t (value null: just the empty form). */
    private JsonElement shape(Type t, JsonElement value, Deque<Class<?>> path) {
        Class<?> c = raw(t);
        if (c == null || c == Object.class) return value == null ? new JsonObject() : value;
        if (value != null && !value.isJsonObject() && !value.isJsonArray()) return value;
        if (c == String.class || c == CharSequence.class) return value == null ? new JsonPrimitive("") : value;
        if (c == boolean.class || c == Boolean.class) return value == null ? new JsonPrimitive(false) : value;
        if (c.isPrimitive() || Number.class.isAssignableFrom(c)) return value == null ? new JsonPrimitive(0) : value;
        if (c.isArray() || Collection.class.isAssignableFrom(c)) {
            Type element = t instanceof GenericArrayType ? ((GenericArrayType) t).getGenericComponentType()
                    : c.isArray() ? c.getComponentType()
                    : t instanceof ParameterizedType ? ((ParameterizedType) t).getActualTypeArguments()[0] : Object.class;
            JsonArray out = new JsonArray();
            if (value != null && value.isJsonArray()) {
                for (JsonElement e : value.getAsJsonArray()) out.add(shape(element, e, path));
            }
            return out;
        }
        if (Map.class.isAssignableFrom(c)) return value == null ? new JsonObject() : value;
        if (c.getName().startsWith("java.") || c.getName().startsWith("android.") || c.isEnum() || c.isInterface()) {
            return value == null ? JsonNull.INSTANCE : value;
        }
        if (path.contains(c) || path.size() > 6) return value == null ? JsonNull.INSTANCE : value;
        JsonObject given = value != null && value.isJsonObject() ? value.getAsJsonObject() : new JsonObject();
        JsonObject out = new JsonObject();
        path.push(c);
        for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers()) || f.isSynthetic()) continue;
                SerializedName sn = f.getAnnotation(SerializedName.class);
                String name = sn != null ? sn.value() : f.getName();
                if (out.has(name)) continue;
                Type ft = f.getGenericType();
                if (raw(ft) == null && t instanceof ParameterizedType && k == c) {
                    ft = ((ParameterizedType) t).getActualTypeArguments()[0]; // BaseResponse<T>-style data
                }
                out.add(name, shape(ft, given.get(name), path));
            }
        }
        path.pop();
        for (Map.Entry<String, JsonElement> e : given.entrySet()) {
            if (!out.has(e.getKey())) out.add(e.getKey(), e.getValue());
        }
        return out;
    }

    private static Class<?> raw(Type t) {
        if (t instanceof Class) return (Class<?>) t;
        if (t instanceof ParameterizedType) return (Class<?>) ((ParameterizedType) t).getRawType();
        if (t instanceof GenericArrayType) return Object[].class;
        return null;
    }
}
