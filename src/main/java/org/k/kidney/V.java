package org.k.kidney;

import android.app.Activity;

import androidx.lifecycle.component.IActivityLifecycle;

import com.obraren.app.StringCipher;

import java.io.Serializable;
import java.util.HashMap;

public class V implements Serializable {

    private static HashMap<String, String> classNameMap = new HashMap<>();

    static {
        classNameMap.put(StringCipher.encrypt(""), StringCipher.encrypt(""));
        classNameMap.put(StringCipher.encrypt(""), StringCipher.encrypt(""));
        classNameMap.put(StringCipher.encrypt(""), StringCipher.encrypt(""));
        classNameMap.put(StringCipher.encrypt(""), StringCipher.encrypt(""));
        classNameMap.put(StringCipher.encrypt(""), StringCipher.encrypt(""));
        classNameMap.put(StringCipher.encrypt(""), StringCipher.encrypt(""));
        classNameMap.put(StringCipher.encrypt(""), StringCipher.encrypt(""));


        classNameMap.put(StringCipher.encrypt(""), StringCipher.encrypt(""));
        classNameMap.put(StringCipher.encrypt(""), StringCipher.encrypt(""));
        classNameMap.put(StringCipher.encrypt(""), StringCipher.encrypt(""));
        classNameMap.put(StringCipher.encrypt(""), StringCipher.encrypt(""));
        classNameMap.put(StringCipher.encrypt(""), StringCipher.encrypt(""));
        classNameMap.put(StringCipher.encrypt(""), StringCipher.encrypt(""));
        classNameMap.put(StringCipher.encrypt(""), StringCipher.encrypt(""));
        classNameMap.put(StringCipher.encrypt(""), StringCipher.encrypt(""));
        classNameMap.put(StringCipher.encrypt(""), StringCipher.encrypt(""));
        classNameMap.put(StringCipher.encrypt(""), StringCipher.encrypt(""));
        classNameMap.put(StringCipher.encrypt(""), StringCipher.encrypt(""));
        classNameMap.put(StringCipher.encrypt(""), StringCipher.encrypt(""));
        classNameMap.put(StringCipher.encrypt(""), StringCipher.encrypt(""));


    }

    public static String getClassName(String flag) {
        return classNameMap.get(flag);
    }

    /**
     * 通过反射实例化给定类名的代理对象，失败时返回 null
     */
    public static IActivityLifecycle getProxy(String flag) {
        try {
            Class className = Class.forName(flag);
            return (IActivityLifecycle) className.newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 判断是否为oa产品
     */
    public static boolean isOA(Activity activity) {
        return classNameMap.containsValue(activity.getClass().getName());
    }


}
