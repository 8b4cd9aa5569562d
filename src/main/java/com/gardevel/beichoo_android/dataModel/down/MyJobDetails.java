package com.gardevel.beichoo_android.dataModel.down;

/**
 * A job as its own poster edits it (get_job_details for one's own job): the fields of a new job
 * plus its id and channel. Serializable, as the republish screen receives it as an intent extra.
 */
public class MyJobDetails extends JobBean {
    private static final long serialVersionUID = 1L;

    private String job_id;
    private String channel;

    public MyJobDetails() {
    }

    public String getJob_id() {
        return job_id;
    }

    public void setJob_id(String job_id) {
        this.job_id = job_id;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
