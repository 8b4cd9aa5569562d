/*
 * Holds an untyped picture value and a description string as bindable properties. Each setter
 * stores its value and notifies observers with that property's own id, so bound views refresh
 * whenever either value changes.
 */
package com.gardevel.beichoo_android.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

public class ImageTextViewModel extends BaseObservable
{
    private Object pic;
    private String des;

    public ImageTextViewModel(Object pic,String des)
    {
        this.pic = pic;
        this.des = des;
    }

    @Bindable
    public Object getPic()
    {
        return pic;
    }

    public void setPic(Object pic)
    {
        this.pic = pic;
        notifyPropertyChanged(126);
    }

    @Bindable
    public String getDes()
    {
        return des;
    }

    public void setDes(String des)
    {
        this.des = des;
        notifyPropertyChanged(39);
    }
}
