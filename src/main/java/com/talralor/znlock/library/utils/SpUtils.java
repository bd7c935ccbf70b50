/*
 * Stores and reads app data in one private SharedPreferences file named by SP_NAME, using three
 * formats: native typed entries for Integer, String, Boolean, Long and Float, Base64 text of
 * Java-serialized objects, and Gson JSON arrays for lists. A typed read first builds a sample
 * instance of the requested class by reflection. It then branches on that sample's runtime type to
 * the matching getter, which has a zero, empty or false default. A key must be read back with the
 * method pair that wrote it, because each format decodes only its own encoding. cleanByKey removes
 * a key whichever method wrote it.
 */
package com.talralor.znlock.library.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

/**
 * sp数据存储
 */
public class SpUtils {

    /**
     * Every method opens this same file, so all keys share one namespace. Reading a key with a
     * getter of a different type than it was written with makes SharedPreferences throw
     * ClassCastException.
     */
    private static final String SP_NAME = "sp";


    public static <T> T getValue(Context context, String key, Class<T> clz) {

        if (context == null) {
            throw new RuntimeException("context is null");
        }

        SharedPreferences sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);

        // The sample's value is never read; only its class decides which getter runs. An
        // unsupported class yields null here, so the call returns null.
        T obj = newDefaultInstance(clz);

        T t = SpUtils.getValue(key, obj, sharedPreferences);

        return t;

    }


    /**
     * 获取值的具体逻辑
     *
     * @param key
     * @param obj
     * @param sharedPreferences
     * @param <T>
     * @return
     */
    private static <T> T getValue(String key, T obj, SharedPreferences sharedPreferences) {

        // Reached with null when newDefaultInstance could not build a sample, for example for
        // int.class or any non-wrapper class.
        if (obj == null)
            return null;

        if (obj instanceof Integer) {
            // Defaults for a missing key are 0, "", false, 0L and 0f, so a missing key cannot be
            // told apart from a stored zero or empty value.
            int value = sharedPreferences.getInt(key, 0);
            return (T) (Integer) value;

        } else if (obj instanceof String) {
            String value = sharedPreferences.getString(key, "");
            return (T) value;

        } else if (obj instanceof Boolean) {
            boolean value = sharedPreferences.getBoolean(key, false);
            return (T) (Boolean) value;

        } else if (obj instanceof Long) {
            long value = sharedPreferences.getLong(key, 0);
            return (T) (Long) value;

        } else if (obj instanceof Float) {
            float value = sharedPreferences.getFloat(key, 0f);
            return (T) (Float) value;

        } else {
            Log.e(SimpleClickListener.TAG, "无法找到" + key + "对应的值");

        }

        return null;

    }


    private static <T> T newDefaultInstance(Class<T> clz) {

        // Matching is on the fully qualified name, so primitive classes such as int.class (name
        // "int") fall through every branch and give null.
        String name = clz.getName();
        Log.e(SimpleClickListener.TAG, "基本类型名字是[" + name + "]");

        T obj = null;
        try {

            if ("java.lang.Integer".equals(name)) {
                // The sample values (1, empty string, false, 0, 0f) are irrelevant, since the
                // caller uses only the sample's type.
                int i = 1;
                Constructor c = clz.getConstructor(int.class);
                obj = (T) c.newInstance(i);//参数是,要创建对象传递的构造方法的实参.根据类的构造方法的,数据类型来的.

            } else if ("java.lang.String".equals(name)) {
                obj = clz.newInstance();

            } else if ("java.lang.Boolean".equals(name)) {
                boolean b = false;
                Constructor c = clz.getConstructor(boolean.class);
                obj = (T) c.newInstance(b);

            } else if ("java.lang.Long".equals(name)) {
                long a = 0;
                Constructor c = clz.getConstructor(long.class);
                obj = (T) c.newInstance(a);

            } else if ("java.lang.Float".equals(name)) {
                float a = 0f;
                Constructor c = clz.getConstructor(float.class);
                obj = (T) c.newInstance(a);
            }

        } catch (java.lang.InstantiationException e1) {
            // Every reflection failure is logged and swallowed, so the method returns null instead
            // of throwing.
            Log.e(SimpleClickListener.TAG, "类型输入错误或者复杂类型无法解析[" + e1.getMessage() + "]");
            e1.printStackTrace();
        } catch (IllegalAccessException e1) {
            Log.e(SimpleClickListener.TAG, "类型输入错误或者复杂类型无法解析[" + e1.getMessage() + "]");
            e1.printStackTrace();
        } catch (InvocationTargetException e1) {
            Log.e(SimpleClickListener.TAG, "类型输入错误或者复杂类型无法解析[" + e1.getMessage() + "]");
            e1.printStackTrace();
        } catch (NoSuchMethodException e1) {
            Log.e(SimpleClickListener.TAG, "类型输入错误或者复杂类型无法解析[" + e1.getMessage() + "]");
            e1.printStackTrace();
        }

        return obj;
    }


    /**
     * 保存指定的数据到 sp中
     *
     * @param context
     * @param key
     * @param value
     */
    public static void setValue(Context context, String key, Object value) {

        if (context == null) {
            throw new RuntimeException("context is null");
        }

        SharedPreferences sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);

        setValue(key, value, sharedPreferences);

    }


    private static void setValue(String key, Object value, SharedPreferences sharedPreferences) {

        // A null or unsupported value matches no branch, so nothing is put, but the empty edit is
        // still committed. A null value therefore does not remove a key; cleanByKey does that.
        SharedPreferences.Editor edit = sharedPreferences.edit();

        if (value instanceof Integer) {

            int a = (int) value;
            edit.putInt(key, a);

        } else if (value instanceof String) {
            String s = (String) value;
            edit.putString(key, s);

        } else if (value instanceof Boolean) {
            boolean b = (boolean) value;
            edit.putBoolean(key, b);

        } else if (value instanceof Long) {
            long l = (long) value;
            edit.putLong(key, l);

        } else if (value instanceof Float) {
            float f = (float) value;
            edit.putFloat(key, f);
        }

        // commit writes synchronously and returns a success flag, which is ignored here.
        edit.commit();

    }


    /**
     * 传递继承了序列化的对象,将其存入sp中
     *
     * @param context
     * @param key
     * @param object
     */
    public static void setObject(Context context, String key, Object object) {

        // Unlike setValue, there is no null-context check, so a null context fails on this call.
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;

        try {
            oos = new ObjectOutputStream(baos);
            // The object graph must be Serializable; otherwise writeObject throws
            // NotSerializableException, an IOException, which is caught below, and nothing is
            // stored.
            oos.writeObject(object);

            byte[] byteArray = baos.toByteArray();

            // Base64.DEFAULT inserts line breaks into long output; getObject decodes with the same
            // flag, so the round trip still holds.
            String str = new String(Base64.encode(byteArray, Base64.DEFAULT));

            SharedPreferences.Editor edit = sp.edit();
            edit.putString(key, str);
            edit.commit();

        } catch (IOException e) {
            e.printStackTrace();

        } finally {
            try {

                if (baos != null) {
                    baos.close();
                }
                if (oos != null) {
                    oos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * 从sp中获取到序列化的对象
     *
     * @param context
     * @param key
     * @return
     */
    public static <T extends Object> T getObject(Context context, String key) {

        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);

        // A missing key returns null before any decoding.
        if (!sp.contains(key)) {
            return null;
        }

        String str = sp.getString(key, null);

        byte[] mByteArray = Base64.decode(str, Base64.DEFAULT);

        ByteArrayInputStream bais = new ByteArrayInputStream(mByteArray);
        ObjectInputStream ois = null;

        try {
            ois = new ObjectInputStream(bais);
            Object obj = ois.readObject();
            // The cast is unchecked: a stored object of another type surfaces as
            // ClassCastException at the caller's assignment. The finally block still closes the
            // streams before the value is returned.
            return (T) obj;

        } catch (StreamCorruptedException e) {
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();

        } catch (ClassNotFoundException e) {
            e.printStackTrace();

        } finally {

            try {
                if (bais != null) {
                    bais.close();
                }
                if (ois != null) {
                    ois.close();
                }
            } catch (IOException e) {
                e.printStackTrace();

            }

        }

        // Reached only when deserialization failed, so a corrupt entry or a class that no longer
        // resolves reads as null.
        return null;

    }


    /**
     * 传递一个list泛型集合对象(泛型可以用JavaBean),将其存入sp中
     *
     * @param context
     * @param key
     * @param list
     */
    public static <T> void setDataList(Context context, String key, ArrayList<T> list) {

        int datasize = 0;
        // A null list returns without writing, while an empty list is stored as "[]".
        if (list == null || list.size() < datasize)
            return;

        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);

        // Gson serializes the whole list as one JSON array string, using each element's fields.
        String jsonStr = new Gson().toJson(list);

        SharedPreferences.Editor edit = sp.edit();
        edit.putString(key, jsonStr);
        edit.commit();

    }


    /**
     * 从sp中获取指定的list泛型集合对象
     *
     * @param context
     * @param key
     * @return
     */
    public static <T> ArrayList<T> getDataList(Context context, String key, Class<T> clz) {

        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);

        ArrayList<T> datalist = new ArrayList<T>();

        String datastr = sp.getString(key, null);

        // A missing key yields a new empty list, never null.
        if (datastr == null)
            return datalist;

        Gson gson = new Gson();

        JsonParser parser = new JsonParser();

        // The stored string must be a JSON array, as setDataList writes it; getAsJsonArray throws
        // IllegalStateException for any other JSON value.
        JsonArray array = parser.parse(datastr).getAsJsonArray();

        for (JsonElement json : array) {
            // Each element is decoded with clz alone, so clz must be the element class, and
            // generic type parameters inside elements are not known to Gson.
            T t = gson.fromJson(json, clz);
            datalist.add(t);

        }

        return datalist;

    }


    public static void cleanByKey(Context context, String k) {

        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.remove(k);
        edit.commit();
    }

}
