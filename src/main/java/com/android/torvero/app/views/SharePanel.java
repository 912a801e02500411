/*
 * Builds the share dialog's content from one of two layouts, gives its share buttons a template
 * drawable, and routes each press either to ShareManager with a numeric channel code or to a
 * system SMS or share intent carrying shareManager.shareText. The constructor reads the template
 * suffix from stored config; the caller must then call init, which sets the layout mode, inflates
 * rootView, styles the buttons and registers this panel as their click listener, in that order.
 * Every button id is resolved by name at run time, and a button is touched only when that lookup
 * returns a positive id.
 */
package com.android.torvero.app.views;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.android.torvero.app.base.BaseShareDialog;
import com.android.torvero.app.a.Marker;
import com.android.torvero.app.util.LogUtil;
import com.android.torvero.app.util.PrefsUtil;
import com.android.torvero.app.util.ShareManager;

public final class SharePanel extends BaseShareDialog implements Marker {
    private ShareManager shareManager;
    /**
     * Picks the layout in initView: 1 means view_share, any other value view_share_normal. It
     * stays zero until init runs.
     */
    private int layoutMode;
    /**
     * Suffix appended to the news_top_com_btn drawable name; empty unless the config id is zf.
     */
    private String mb;

    /**
     * @param context Context
     * @param shareManager ShareManager
     */
    public SharePanel(Context context, ShareManager shareManager) {
        super(context);
        this.shareManager = shareManager;

        String id = PrefsUtil.loadConfigValue(context, "id", "");
        String mb = "";
        // Only the zf template reads an mb value; for any other id the suffix stays empty and
        // every button gets the plain news_top_com_btn drawable.
        if (id.equals("zf")) {
            mb = PrefsUtil.loadConfigValue(context, "mb", "");
        }

        LogUtil.error("模板id","============>"+mb);
        this.mb = mb;
    }

    /**
     * Gives the buttons of the inflated layout the template's background.
     */
    private void styleButtons() {
        // Each block looks the button up in rootView only when its id resolves, then sets drawable
        // news_top_com_btn plus mb; with mb 2 the name becomes news_top_com_btn2. rootView must
        // already be inflated, which init ensures.
        if (PrefsUtil.getResourceId(context, "wx_friend_btn", "id") > 0) {
            View view = rootView.findViewById(PrefsUtil.getResourceId(context, "wx_friend_btn", "id"));
            view.setBackgroundResource(PrefsUtil.getResourceId(context, "news_top_com_btn" + mb, "drawable"));
        }

        if (PrefsUtil.getResourceId(context, "wx_post_btn", "id") > 0) {
            View view = rootView.findViewById(PrefsUtil.getResourceId(context, "wx_post_btn", "id"));
            view.setBackgroundResource(PrefsUtil.getResourceId(context, "news_top_com_btn" + mb, "drawable"));
        }

        if (PrefsUtil.getResourceId(context, "sina_btn", "id") > 0) {
            View view = rootView.findViewById(PrefsUtil.getResourceId(context, "sina_btn", "id"));
            LogUtil.error("初始化新浪按钮", "============>" + PrefsUtil.getResourceId(context, "sina_btn", "id"));
            view.setBackgroundResource(PrefsUtil.getResourceId(context, "news_top_com_btn" + mb, "drawable"));
        }

        if (PrefsUtil.getResourceId(context, "tencent_btn", "id") > 0) {
            View view = rootView.findViewById(PrefsUtil.getResourceId(context, "tencent_btn", "id"));
            view.setBackgroundResource(PrefsUtil.getResourceId(context, "news_top_com_btn" + mb, "drawable"));
        }

        if (PrefsUtil.getResourceId(context, "tencentwb_btn", "id") > 0) {
            View view = rootView.findViewById(PrefsUtil.getResourceId(context, "tencentwb_btn", "id"));
            view.setBackgroundResource(PrefsUtil.getResourceId(context, "news_top_com_btn" + mb, "drawable"));
        }

        if (PrefsUtil.getResourceId(context, "sms_btn", "id") > 0) {
            View view = rootView.findViewById(PrefsUtil.getResourceId(context, "sms_btn", "id"));
            view.setBackgroundResource(PrefsUtil.getResourceId(context, "news_top_com_btn" + mb, "drawable"));
        }

        if (PrefsUtil.getResourceId(context, "system_share", "id") > 0) {
            View view = rootView.findViewById(PrefsUtil.getResourceId(context, "system_share", "id"));
            view.setBackgroundResource(PrefsUtil.getResourceId(context, "news_top_com_btn" + mb, "drawable"));
        }
    }

    /**
     * 1使用view_share布局,其余使用view_share_normal布局.
     * @param mode int
     */
    public final void init(int mode) {
        // Stored before initView because initView reads it to choose the layout; setting it
        // afterwards would inflate the wrong one.
        layoutMode = mode;
        initView();
        styleButtons();
        // Registers this panel as the click listener of each button whose id resolves;
        // onViewClicked then tells the buttons apart.
        if (PrefsUtil.getResourceId(context, "wx_friend_btn", "id") > 0) {
            View view = rootView.findViewById(PrefsUtil.getResourceId(context, "wx_friend_btn", "id"));
            view.setOnClickListener(this);
        }

        if (PrefsUtil.getResourceId(context, "wx_post_btn", "id") > 0) {
            View view = rootView.findViewById(PrefsUtil.getResourceId(context, "wx_post_btn", "id"));
            view.setOnClickListener(this);
        }

        if (PrefsUtil.getResourceId(context, "sina_btn", "id") > 0) {
            View view = rootView.findViewById(PrefsUtil.getResourceId(context, "sina_btn", "id"));
            view.setOnClickListener(this);
        }

        if (PrefsUtil.getResourceId(context, "tencent_btn", "id") > 0) {
            View view = rootView.findViewById(PrefsUtil.getResourceId(context, "tencent_btn", "id"));
            view.setOnClickListener(this);
        }

        if (PrefsUtil.getResourceId(context, "tencentwb_btn", "id") > 0) {
            View view = rootView.findViewById(PrefsUtil.getResourceId(context, "tencentwb_btn", "id"));
            view.setOnClickListener(this);
        }

        if (PrefsUtil.getResourceId(context, "sms_btn", "id") > 0) {
            View view = rootView.findViewById(PrefsUtil.getResourceId(context, "sms_btn", "id"));
            view.setOnClickListener(this);
        }

        if (PrefsUtil.getResourceId(context, "system_share", "id") > 0) {
            View view = rootView.findViewById(PrefsUtil.getResourceId(context, "system_share", "id"));
            view.setOnClickListener(this);
        }



    }

    /**
     * @param v View
     */
    @Override
    protected final void onViewClicked(View v) {
        // Compares the clicked id against each button id in turn and acts on the first match:
        // wx_friend_btn sends code 4, wx_post_btn 5, sina_btn 1, tencent_btn 2 and tencentwb_btn 3
        // to ShareManager.share together with this panel; a view matching none of them does
        // nothing.
        if (v.getId() == PrefsUtil.getResourceId(context, "wx_friend_btn", "id")) {
            shareManager.share(4, this);
        } else if (v.getId() == PrefsUtil.getResourceId(context, "wx_post_btn", "id")) {
            shareManager.share(5, this);
        } else if (v.getId() == PrefsUtil.getResourceId(context, "sina_btn", "id")) {
            shareManager.share(1, this);
        } else if (v.getId() == PrefsUtil.getResourceId(context, "tencent_btn", "id")) {
            shareManager.share(2, this);
        } else if (v.getId() == PrefsUtil.getResourceId(context, "tencentwb_btn", "id")) {
            shareManager.share(3, this);
        } else if (v.getId() == PrefsUtil.getResourceId(context, "sms_btn", "id")) {
            // An smsto URI with no number opens the messaging app with the recipient left for the
            // user and the share text prefilled as the body.
            Uri smsToUri = Uri.parse("smsto:");
            Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
            intent.putExtra("sms_body", shareManager.shareText);
            context.startActivity(intent);
        } else if (v.getId() == PrefsUtil.getResourceId(context, "system_share", "id")) {

            // Plain-text send wrapped in a chooser, so the user always picks the target app even
            // when a default is set.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, shareManager.shareText);
            context.startActivity(Intent.createChooser(intent, "选择分享"));

        }

    }

    @Override
    protected final void initView() {
        // Only mode 1 uses view_share; 0, the value before init, and every other value fall
        // through to view_share_normal. rootView is replaced on each call.
        if (layoutMode == 1) {
            rootView = View.inflate(context, PrefsUtil.getResourceId(context, "view_share", "layout"), null);
        } else {
            rootView = View.inflate(context, PrefsUtil.getResourceId(context, "view_share_normal", "layout"), null);
        }
    }

    @Override
    protected final void initListener() {
    }

    @Override
    protected final void initData() {
    }
}
