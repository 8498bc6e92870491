/*
 * Same web detail screen, differing only in its fallback title.
 */
package com.fenvovan.luangov.activities;

/**
 * 意见征集详情：征集页面即 linkUrl 网页
 */
public class InteractionDetailActivity extends ContentWebDetailActivity {

	@Override
	protected String getDefaultTitle() {
		return "征集详情";
	}
}
