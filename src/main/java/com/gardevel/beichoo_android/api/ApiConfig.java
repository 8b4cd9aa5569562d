package com.gardevel.beichoo_android.api;

public class ApiConfig {
    //region 属性
    private String host = System.getProperty("beichoo.api.host", "https://api.service.example");
    /**
     * Callers join the host and this path; it starts and ends with a slash.
     */
    private String version = "/c/1.0/";
    // Image uploads: the OSS endpoint and the bucket the images go to
    private String ossEndpoint = System.getProperty("beichoo.oss.endpoint", "https://oss-cn-hangzhou.aliyuncs.com");
    private String ossBucket = System.getProperty("beichoo.oss.bucket", "beichoo-images");
    //endregion

    //region 访问器
    public String getHost() {
        return host;
    }

    public String getVersion() {
        return version;
    }

    public String getOssEndpoint() {
        return ossEndpoint;
    }

    public String getOssBucket() {
        return ossBucket;
    }
    //endregion
}
