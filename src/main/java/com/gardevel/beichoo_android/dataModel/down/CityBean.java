/*
 * Mutable record of a city: name, province id, sort key and pinyin, all strings, built empty or
 * from all four values at once. Values are stored as given, with no checks.
 */
package com.gardevel.beichoo_android.dataModel.down;

public class CityBean
{
    private String CityName;
    private String ProId;
    private String CitySort;

    public String getPinyin()
    {
        return Pinyin;
    }

    public void setPinyin(String pinyin)
    {
        Pinyin = pinyin;
    }

    private String Pinyin;

    public CityBean()
    {
    }

    public CityBean(String cityName, String proId, String citySort, String pinyin)
    {
        CityName = cityName;
        ProId = proId;
        CitySort = citySort;
        Pinyin = pinyin;
    }

    public String getCityName()
    {
        return CityName;
    }

    public void setCityName(String cityName)
    {
        CityName = cityName;
    }

    public String getProId()
    {
        return ProId;
    }

    public void setProId(String proId)
    {
        ProId = proId;
    }

    public String getCitySort()
    {
        return CitySort;
    }

    public void setCitySort(String citySort)
    {
        CitySort = citySort;
    }

    /**
     * The text lists CityName, ProId and CitySort but leaves Pinyin out.
     */
    @Override
    public String toString()
    {
        return "CityBean{" +
                "CityName='" + CityName + '\'' +
                ", ProId='" + ProId + '\'' +
                ", CitySort='" + CitySort + '\'' +
                '}';
    }
}
