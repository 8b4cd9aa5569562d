/*
 * Holds bindable state for a dialog with a title and two inputs, each with key text, hint, entered
 * value and input type. It forwards the dialog's dismiss and submit buttons to a
 * DoubleDialogCallback. Every setter stores its value and notifies observers with that property's
 * fixed id, so bound views refresh. The f-prefixed fields belong to the first input and the
 * s-prefixed ones to the second.
 */
package com.gardevel.beichoo_android.viewmodel.dialog;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.text.InputType;
import android.view.View;

import com.gardevel.beichoo_android.customview.callback.DoubleDialogCallback;

public class DoubleInputDialogModel extends BaseObservable {
    private String title;
    private String fTvKey;
    private String fHintValue;
    private String fEtValue;
    private String sTvKey;
    private String sHintValue;
    private String sEtValue;
    /**
     * Both input types stay TYPE_CLASS_TEXT unless the full constructor or a setter changes them.
     */
    private int fInputType = InputType.TYPE_CLASS_TEXT;
    private int sInputType = InputType.TYPE_CLASS_TEXT;
    private DoubleDialogCallback callback;

    /**
     * Goes through the setters, so each of the nine bound values fires a change notification,
     * while setting the callback fires none.
     */
    public DoubleInputDialogModel(String title, String fTvKey, String fHintValue, String fEtValue, int fInputType
            , String sTvKey, String sHintValue, String sEtValue, int sInputType, DoubleDialogCallback callback) {
        this.setTitle(title);
        this.setFTvKey(fTvKey);
        this.setFHintValue(fHintValue);
        this.setCallback(callback);
        this.setFEtValue(fEtValue);
        this.setSTvKey(sTvKey);
        this.setSHintValue(sHintValue);
        this.setSEtValue(sEtValue);
        this.setFInputType(fInputType);
        this.setSInputType(sInputType);
    }


    /**
     * Leaves all texts null and both input types at TYPE_CLASS_TEXT, and fires no notifications.
     */
    public DoubleInputDialogModel(DoubleDialogCallback callback) {
        this.callback = callback;
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        // Uses the same id as the title in InputDialogModel.
        notifyPropertyChanged(166);
    }

    @Bindable
    public String getFTvKey() {
        return fTvKey;
    }

    public void setFTvKey(String fTvKey) {
        this.fTvKey = fTvKey;
        notifyPropertyChanged(60);
    }

    @Bindable
    public String getFHintValue() {
        return fHintValue;
    }

    public void setFHintValue(String fHintValue) {
        this.fHintValue = fHintValue;
        notifyPropertyChanged(58);
    }

    @Bindable
    public String getFEtValue() {
        return fEtValue;
    }

    public void setFEtValue(String fEtValue) {
        this.fEtValue = fEtValue;
        notifyPropertyChanged(57);
    }

    @Bindable
    public String getSTvKey() {
        return sTvKey;
    }

    public void setSTvKey(String sTvKey) {
        this.sTvKey = sTvKey;
        notifyPropertyChanged(147);
    }

    @Bindable
    public String getSHintValue() {
        return sHintValue;
    }

    public void setSHintValue(String sHintValue) {
        this.sHintValue = sHintValue;
        notifyPropertyChanged(145);
    }

    @Bindable
    public String getSEtValue() {
        return sEtValue;
    }

    public void setSEtValue(String sEtValue) {
        this.sEtValue = sEtValue;
        notifyPropertyChanged(144);
    }

    @Bindable
    public int getFInputType() {
        return fInputType;
    }

    public void setFInputType(int fInputType) {
        this.fInputType = fInputType;
        notifyPropertyChanged(59);
    }

    @Bindable
    public int getSInputType() {
        return sInputType;
    }

    public void setSInputType(int sInputType) {
        this.sInputType = sInputType;
        notifyPropertyChanged(146);
    }

    public DoubleDialogCallback getCallback() {
        return callback;
    }

    /**
     * Replacing the callback redirects later button clicks; it sends no notification because the
     * callback is not a bindable property.
     */
    public void setCallback(DoubleDialogCallback callback) {
        this.callback = callback;
    }

    /**
     * The clicked view is ignored, and a null callback makes this throw a NullPointerException.
     */
    public void dialogDismiss(View view) {
        callback.doubleDismiss();
    }

    /**
     * No entered values are passed along; the callback has to read them through the getters.
     */
    public void submit(View view) {
        callback.doubleSubmit();
    }
}
