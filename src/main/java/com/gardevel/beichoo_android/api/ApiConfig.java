package com.gardevel.beichoo_android.api;

public class ApiConfig {
    //region 属性
    private String host = "https://api.service.example";
    /**
     * Callers join the host and this path; it starts and ends with a slash.
     */
    private String version = "/c/1.0/";
    //endregion

    //region 访问器
    public String getHost() {
        return host;
    }

    public String getVersion() {
        return version;
    }
    //endregion
}
