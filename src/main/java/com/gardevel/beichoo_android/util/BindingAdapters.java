package com.gardevel.beichoo_android.util;

/**
 * The adapters MyJobDetailsBinding calls: those of bindingadapter.BindingAdapters.
 */
public class BindingAdapters extends com.gardevel.beichoo_android.bindingadapter.BindingAdapters {
}
