/*
 * Data-binding model of a tag name and its checked state. Each setter, the constructor's calls
 * included, stores the value and then calls notifyPropertyChanged with a fixed id, so bound views
 * redraw.
 */
package com.gardevel.beichoo_android.dataModel.down;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

public class ObjectiveTagBean extends BaseObservable
{

    private String tagName;
    private Boolean isChecked;

    public ObjectiveTagBean(String tagName, Boolean isChecked)
    {
        setTagName(tagName);
        setChecked(isChecked);
    }

    @Bindable
    public String getTagName()
    {
        return this.tagName;
    }

    public void setTagName(String tagName)
    {
        this.tagName = tagName;
        notifyPropertyChanged(162);
    }

    @Bindable

    public Boolean getChecked()
    {
        return this.isChecked;
    }

    public void setChecked(Boolean checked)
    {
        this.isChecked = checked;
        notifyPropertyChanged(23);
    }

    /**
     * Unboxes isChecked, so a non-null value must be set first.
     */
    public void switchChecked()
    {
        this.isChecked = !isChecked;
        notifyPropertyChanged(23);
    }

}
