/*
 * Holds one picture entry as an item number, an image path and an optional image file string, and
 * provides a data-binding adapter that binds a Bitmap to an ImageView's android:src.
 */
package com.gardevel.beichoo_android.viewmodel;

import android.databinding.BindingAdapter;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class PictureItem {
    private String itemNum;
    private String imgPath;
    private String imgFile;

    public String getImgFile() {
        return imgFile;
    }

    public void setImgFile(String imgFile) {
        this.imgFile = imgFile;
    }

    public PictureItem(String itemNum, String imgFile, String imgPath) {
        this.itemNum = itemNum;
        this.imgFile = imgFile;
        this.imgPath = imgPath;
    }

    /**
     * Leaves imgFile null.
     */
    public PictureItem(String itemNum, String imgPath) {
        this.itemNum = itemNum;
        this.imgPath = imgPath;
    }

    public PictureItem() {
    }

    public String getItemNum() {
        return itemNum;
    }

    /**
     * Static so data binding can call it for any android:src expression of type Bitmap; the bitmap
     * is set directly on the view.
     */
    @BindingAdapter({"android:src"})
    public static void setSrc(ImageView view, Bitmap bitmap) {
        view.setImageBitmap(bitmap);
    }

    public void setItemNum(String itemNum) {
        this.itemNum = itemNum;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }
}
