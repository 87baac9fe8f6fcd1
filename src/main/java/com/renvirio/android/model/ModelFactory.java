package com.renvirio.android.model;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.renvirio.android.util.TripLog;

import android.text.TextUtils;

import java.lang.reflect.Constructor;

/**
 * Turns a JSON text into a model. A class that reads its own JSON (a constructor taking the text,
 * as UserInfoResult) is built by that constructor; every other class is filled by Gson, field by
 * field under the JSON key of the same name. Empty or unreadable text gives null.
 */
public class ModelFactory {

    private static ModelFactory sInstance;

    private final Gson gson = new Gson();

    private ModelFactory() {
    }

    public static synchronized ModelFactory getInstance() {
        if (sInstance == null) {
            sInstance = new ModelFactory();
        }
        return sInstance;
    }

    public <T> T create(String json, Class<T> cls) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        Constructor<T> constructor = null;
        try {
            constructor = cls.getConstructor(String.class);
        } catch (NoSuchMethodException e) {
            // no own parser: Gson fills the fields
        }

        try {
            if (constructor != null) {
                return constructor.newInstance(json);
            }
            return gson.fromJson(json, cls);
        } catch (JsonParseException e) {
            TripLog.logException(e);
        } catch (ReflectiveOperationException e) {
            TripLog.logException(e);
        }
        return null;
    }
}
