/*
 * Observable tag holding a name and a checked flag; setters and switchChecked notify the binding
 * so a bound tag view redraws when its state changes.
 */
package com.gardevel.beichoo_android.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

public class TagItemViewModel extends BaseObservable {
    private String tagName;
    private boolean checked;

    public TagItemViewModel(String tagName, boolean checked) {
        this.tagName = tagName;
        this.checked = checked;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
        notifyPropertyChanged(162);
    }

    @Bindable
    public String getTagName() {
        return tagName;
    }

    @Bindable
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        notifyPropertyChanged(23);
    }

    /**
     * Flips the flag and sends the same notification as setChecked.
     */
    public void switchChecked() {
        checked = !checked;
        notifyPropertyChanged(23);
    }

}
