/*
 * Plain holder of four public fields, with no behaviour of its own.
 */
package com.gardevel.beichoo_android.dataModel;

public class GlobalField
{
    public int percent;
    public String resume_name;
    public String enclosure_resume;
    public String name;
}
