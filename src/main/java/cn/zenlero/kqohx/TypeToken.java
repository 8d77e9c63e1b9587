package cn.zenlero.kqohx;

/**
 * Captures a generic type for JsonParser as an anonymous subclass.
 */
public class TypeToken<T> extends com.google.gson.reflect.TypeToken<T> {
}
