/*
 * Holds the bindable title, key label, hint, entered value, visibility and input type for a
 * one-input dialog, and forwards its dismiss and submit buttons to a DialogCallback. Setters
 * notify data binding with each property's fixed id. Constructors assign fields directly and send
 * no notifications.
 */
package com.gardevel.beichoo_android.viewmodel.dialog;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.text.InputType;
import android.view.View;

import com.gardevel.beichoo_android.customview.callback.DialogCallback;

public class InputDialogModel extends BaseObservable {

    private String title = "";
    private String tvKey = "";
    private String hintValue = "";
    /**
     * A View visibility constant, VISIBLE by default.
     */
    private int editAble = View.VISIBLE;
    private int inputType = InputType.TYPE_CLASS_TEXT;
    private DialogCallback callback;
    private String etValue;

    /**
     * The hint comes before the key text in the arguments, unlike the field order, and null
     * arguments replace the empty-string defaults.
     */
    public InputDialogModel(DialogCallback callback, String title, String hintValue, String tvKey, String etValue) {
        this.title = title;
        this.hintValue = hintValue;
        this.tvKey = tvKey;
        this.callback = callback;
        this.etValue = etValue;
    }

    @Bindable
    public int getEditAble() {
        return editAble;
    }

    public void setEditAble(int editAble) {
        this.editAble = editAble;
        notifyPropertyChanged(44);
    }

    @Bindable
    public int getInputType() {
        return inputType;
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
        notifyPropertyChanged(88);
    }


    public DialogCallback getCallback() {
        return callback;
    }

    public void setCallback(DialogCallback callback) {
        this.callback = callback;
    }

    /**
     * The strings stay empty, etValue stays null and the input type stays plain text.
     */
    public InputDialogModel(DialogCallback callback) {
        this.callback = callback;
    }

    @Bindable
    public String getEtValue() {
        return etValue;
    }

    public void setEtValue(String etValue) {
        this.etValue = etValue;
        notifyPropertyChanged(54);
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        // Uses the same id as the title in DoubleInputDialogModel.
        notifyPropertyChanged(166);
    }

    @Bindable
    public String getTvKey() {
        return tvKey;
    }

    public void setTvKey(String tvKey) {
        this.tvKey = tvKey;
        notifyPropertyChanged(170);
    }

    @Bindable
    public String getHintValue() {
        return hintValue;
    }

    public void setHintValue(String hintValue) {
        this.hintValue = hintValue;
        notifyPropertyChanged(74);
    }

    /**
     * Both handlers ignore the clicked view and need a non-null callback.
     */
    public void dialogDismiss(View view) {
        callback.dismiss();
    }

    public void submit(View view) {
        callback.submit();
    }
}
