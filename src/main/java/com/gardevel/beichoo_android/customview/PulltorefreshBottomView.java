package com.gardevel.beichoo_android.customview;

import android.content.Context;

/**
 * The pull-to-refresh footer: the header's look with the texts of loading the next page.
 */
public class PulltorefreshBottomView extends PulltorefreshHeadView {

    public PulltorefreshBottomView(Context context) {
        super(context, "上拉加载更多", "松开加载更多", "正在加载...");
    }
}
