package com.gardevel.beichoo_android.dataModel.down;

/**
 * The job-seeking status of a resume or workplace card.
 */
public class ObjectiveBean {
    private String status;

    public ObjectiveBean() {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
