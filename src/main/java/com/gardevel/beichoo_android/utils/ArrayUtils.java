package com.gardevel.beichoo_android.utils;

import java.util.ArrayList;
import java.util.Arrays;

public class ArrayUtils {
    public static ArrayList<String> array2List(String[] array) {
        return array == null ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(array));
    }

    /** True for a non-empty run of digits, such as "3". */
    public static boolean isNumeric(String text) {
        return text != null && text.matches("[0-9]+");
    }
}
