package com.gardevel.beichoo_android.dataModel.down;

import java.util.List;

/**
 * One page of collected jobs with the page count. collection_list is null when the answer
 * has none.
 */
public class JobCollectionListBean {
    private int max_page;
    private List<JobDetails> collection_list;

    public JobCollectionListBean() {
    }

    public int getMax_page() {
        return max_page;
    }

    public void setMax_page(int max_page) {
        this.max_page = max_page;
    }

    public List<JobDetails> getCollection_list() {
        return collection_list;
    }

    public void setCollection_list(List<JobDetails> collection_list) {
        this.collection_list = collection_list;
    }
}
