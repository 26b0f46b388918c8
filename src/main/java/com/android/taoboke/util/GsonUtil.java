/*
 * Routes all JSON conversion through one shared Gson instance. Static fromJson overloads read from
 * a String, a Reader or a JsonReader into a Class or a reflective Type, and toJson writes objects
 * back.
 */
package com.android.taoboke.util;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;

import java.io.Reader;
import java.lang.reflect.Type;

public class GsonUtil {

    /**
     * The holder class is initialised on the first getGson call, so the Gson instance is created
     * lazily. JVM class initialisation makes that creation happen once.
     */
    private static class GsonHolder {

        private static Gson gson = new Gson();
    }

    private static Gson getGson() {

        return GsonHolder.gson;
    }

    /**
     * Malformed input surfaces as Gson's unchecked JsonSyntaxException or JsonIOException.
     */
    public static <T> T fromJson(String json, Class<T> clazz)
            throws JsonIOException, JsonSyntaxException {

        return getGson().fromJson(json, clazz);
    }

    /**
     * Use the Type overloads for generic targets such as lists, where a Class would lose the
     * element type.
     */
    public static <T> T fromJson(String json, Type type){

        return getGson().fromJson(json, type);
    }

    public static <T> T fromJson(JsonReader reader, Type typeOfT)
            throws JsonIOException, JsonSyntaxException {

        return getGson().fromJson(reader, typeOfT);
    }

    public static <T> T fromJson(Reader json, Class<T> classOfT) throws JsonSyntaxException,
            JsonIOException {

        return getGson().fromJson(json, classOfT);
    }

    public static <T> T fromJson(Reader json, Type typeOfT) throws JsonIOException,
            JsonSyntaxException {

        return getGson().fromJson(json, typeOfT);
    }

    public static String toJson(Object src) {
        return getGson().toJson(src);
    }

    public static String toJson(Object src, Type typeOfSrc) {
        return getGson().toJson(src, typeOfSrc);
    }

}
