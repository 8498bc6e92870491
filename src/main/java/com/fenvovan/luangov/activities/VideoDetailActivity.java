/*
 * Plays the video at the URI given in the resource extra, with standard media controls, and starts
 * playback as soon as the screen is set up.
 */
package com.fenvovan.luangov.activities;

import android.net.Uri;
import android.widget.MediaController;
import android.widget.VideoView;

import com.fenvovan.luangov.R;
import com.fenvovan.luangov.bases.BaseActivity;

import org.kymjs.kjframe.ui.BindView;

/**
 * 视频播放
 */
public class VideoDetailActivity extends BaseActivity {

	@BindView(id = R.id.videoView)
	private VideoView videoView;

	@Override
	public void setRootView() {
		setContentView(R.layout.activity_video_detail);
	}

	@Override
	public void initData() {
		super.initData();
		title_tv.setText("视频详情");
		String resource = getIntent().getStringExtra("resource");
		// MediaController gives the user play, pause and seek controls attached to the VideoView.
		videoView.setMediaController(new MediaController(this));
		videoView.setVideoURI(Uri.parse(resource));
		videoView.requestFocus();
		videoView.start();
	}
}
