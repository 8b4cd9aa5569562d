/*
 * A title paired with a checked flag, where each setter notifies data-binding observers so bound
 * views update. switchChecked flips the flag through setChecked, so a flip also notifies
 * observers. If the flag is null, the unboxing in switchChecked throws NullPointerException.
 */
package com.gardevel.beichoo_android.jobdetail;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

public class CheckableItem extends BaseObservable {
    public CheckableItem(String title, Boolean checked) {
        this.title = title;
        this.checked = checked;
    }

    private String title;

    @Bindable
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(166);
    }

    private Boolean checked;

    @Bindable
    public Boolean getChecked() {
        return checked;
    }

    public void setChecked(Boolean checked) {
        this.checked = checked;
        notifyPropertyChanged(23);
    }

    public void switchChecked() {
        this.setChecked(!this.checked);
    }
}
