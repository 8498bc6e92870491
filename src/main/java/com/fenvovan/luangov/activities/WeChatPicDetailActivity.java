/*
 * Shows the images of WeChat accounts in a pager. initData reads "type" and "position" from the
 * intent and binds the adapter to weLists. It then calls loadData, which requests the endpoint
 * named by Config.WeChats[type], refills weLists and jumps to the given page. The title-bar action
 * opens a one-item sheet that renders the current page into a bitmap and saves it to the gallery
 * on a background thread. A failed load shows an error dialog whose confirm button closes the
 * screen.
 */
package com.fenvovan.luangov.activities;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.fenvovan.luangov.R;
import com.fenvovan.luangov.adapter.WeChatPicDetailAdapter;
import com.fenvovan.luangov.bases.BaseActivity;
import com.fenvovan.luangov.model.WeModel;
import com.fenvovan.luangov.utils.Config;
import com.fenvovan.luangov.utils.Utils;
import com.zanlabs.widget.infiniteviewpager.InfiniteViewPager;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.kjframe.KJActivity;
import org.kymjs.kjframe.KJHttp;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.ui.BindView;

public class WeChatPicDetailActivity extends BaseActivity {
    /**
     * Refers to this activity from inside anonymous classes, as the context for saving and for the
     * error dialog.
     */
    private KJActivity aty;

    @BindView(id = R.id.viewpager)
    private InfiniteViewPager viewpager;
    private WeChatPicDetailAdapter adapter;
    /**
     * loadData clears and refills this same list object, which was handed to the adapter, and then
     * notifies the adapter.
     */
    private List<WeModel> weLists = new ArrayList<WeModel>();
    private int type;
    /**
     * The page to show after loading, taken from the intent; it defaults to 0.
     */
    private int position;
    private int currentPosition;
    //等待
    @BindView(id = R.id.waiting)
    private ImageView waiting;
    private AnimationDrawable drawable;

    private AlertView alertView;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_wechat_pic_detail);
    }

    @Override
    public void initData() {
        super.initData();

        aty = this;
        title_tv.setText("微信关注");
        title_operation1.setVisibility(View.VISIBLE);
        title_operation1.setText("操作");

        position = getIntent().getIntExtra("position", 0);
        currentPosition = position;
        type = getIntent().getIntExtra("type", 0);

        // Fetched before loadData, because loadData starts the animation right away.
        drawable = (AnimationDrawable) waiting.getDrawable(); // 表示逐帧动画
        iniAdapter();
        loadData(getUrlPart());
    }

    /**
     * type indexes Config.WeChats directly, so a value outside the array throws
     * ArrayIndexOutOfBoundsException.
     */
    public String getUrlPart() {
        return Config.WeChats[type];
    }

    @Override
    public void initWidget() {
        super.initWidget();
        alertView = new AlertView(new String[]{"保存二维码"}, null, this, AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // The sheet has a single entry, "保存二维码", at index 0.
                if (position == 0) {
                    // The view of the page currently shown, as the adapter reports it.
                    View decorView = adapter.getPrimaryItem();
                    decorView.setDrawingCacheEnabled(true);
                    // The bitmap takes the view's current size, so a view not yet laid out, with
                    // width or height 0, makes createBitmap throw. Drawing happens on the UI
                    // thread, and only the save runs on the new thread.
                    final Bitmap screenBitmap = Bitmap.createBitmap(decorView.getWidth(), decorView.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(screenBitmap);
                    decorView.draw(canvas);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Utils.saveImageToGallery(aty, screenBitmap);
                        }
                    }).start();
                }
            }
        }).setCancelable(true);
    }

    public void iniAdapter() {
        adapter = new WeChatPicDetailAdapter(this, weLists);
        viewpager.setAdapter(adapter);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.title_operation1:
                alertView.show();
                break;

            default:
                break;
        }
    }

    public void loadData(String urlPart) {
        //等待
        waiting.setVisibility(View.VISIBLE);
        drawable.start();

        KJHttp kjh = new KJHttp.Builder()
                .url("http://api.portal.example/Api/" + urlPart)
                .callback(new HttpCallBack() {
                    @Override
                    public void onSuccess(String t) {
                        // Clearing first keeps a repeated load from duplicating pages.
                        weLists.clear();
                        //等待
                        drawable.stop();
                        waiting.setVisibility(View.GONE);

                        JSONObject result = JSON.parseObject(t);
                        JSONArray array = result.getJSONArray("Contents");
                        for (int i = 0; i < array.size(); i++) {
                            weLists.add(array.getObject(i, WeModel.class));
                        }
                        adapter.notifyDataSetChanged();
                        // Called after notifyDataSetChanged, so the target page exists when the
                        // pager moves to it.
                        viewpager.setCurrentItem(position);
                    }

                    // Stops the animation and shows a modal error. Confirming finishes the
                    // activity rather than offering a retry.
                    @Override
                    public void onFailure(int errorNo, String strMsg) {
                        //等待
                        drawable.stop();
                        waiting.setVisibility(View.GONE);

                        //显示加载失败原因
                        new SweetAlertDialog(aty, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText(R.string.fail_operation)
                                .setContentText(Utils.failMessage(strMsg))
                                .showCancelButton(false)
                                .showConfirmButton(true)
                                .setConfirmText("确认")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();
                                        finish();
                                    }
                                })
                                .showContentText(true)
                                .show();
                    }
                });
        kjh.request();
    }
}
