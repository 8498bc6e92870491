/*
 * Reuses WeChatPicDetailActivity's picture paging for interview images, changing only the title
 * and the request path, which carries the interview id from the intent as a query parameter.
 */
package com.fenvovan.luangov.activities;

import com.fenvovan.luangov.utils.Config;

/**
 * 访谈图片：沿用微信二维码的图片翻页，数据来自访谈详情的 Contents
 */
public class InterOnlinePicDetailActivity extends WeChatPicDetailActivity {

    @Override
    public void initData() {
        super.initData();
        title_tv.setText("访谈图片");
    }

    @Override
    public String getUrlPart() {
        return Config.INTERACTION_URLS[3] + "?id=" + getIntent().getStringExtra("id");
    }
}
