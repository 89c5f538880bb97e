/*
 * Shows a bottom sheet offering two WeChat share targets and performs the chosen share off the
 * main thread. Each click posts a Message whose arg1 selects the target to a Handler on a
 * dedicated HandlerThread. That handler loads the image URL through Glide as a 100x100 bitmap,
 * waits for it, hands it with the title, text and link to WXShareUtil.shareWX, then dismisses the
 * sheet. The share strings come from the arguments bundle built by get(). The thread starts when
 * the instance is constructed, and onDestroy unregisters the API and quits the thread.
 */
package com.calvalia.app.android.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welmelor.app.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.calvalia.app.android.utils.WXShareUtil;

import java.util.concurrent.ExecutionException;

import timber.log.Timber;

public class ShareBottomSheetDialogFragment extends BottomSheetDialogFragment {
    private String wxTitle;
    private String wxContent;
    private String wxImgUrl;
    private IWXAPI api;
    private String wxLinkUrl;

    public ShareBottomSheetDialogFragment() {
        super();
    }

    /**
     * Packs the four strings into the fragment arguments under the keys that onCreateView reads
     * back.
     */
    public static ShareBottomSheetDialogFragment get(String wxTitle, String wxContent, String wxImgUrl, String wxLinkUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("wxTitle", wxTitle);
        bundle.putString("wxContent", wxContent);
        bundle.putString("wxImgUrl", wxImgUrl);
        bundle.putString("wxLinkUrl", wxLinkUrl);
        ShareBottomSheetDialogFragment bottomSheetDialogFragment = new ShareBottomSheetDialogFragment();
        bottomSheetDialogFragment.setArguments(bundle);
        return bottomSheetDialogFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.view_share_layout, container, false);

        //注册微信
        api = WXAPIFactory.createWXAPI(getActivity(), null);
        api.registerApp("YOUR_WX_APP_ID");

        // Copies the arguments into fields each time the view is created; the handler reads these
        // fields later on the share thread.
        wxTitle = getArguments().getString("wxTitle");
        wxContent = getArguments().getString("wxContent");
        wxImgUrl = getArguments().getString("wxImgUrl");
        wxLinkUrl = getArguments().getString("wxLinkUrl");

        v.findViewById(R.id.tv_wechat).setOnClickListener(view -> {
            Message message = new Message();
            // Value 1 takes the branch that passes true to shareWX; any other value, here 2, takes
            // the branch passing false.
            message.arg1 = 1;
            mHandler.sendMessage(message);
        });
        v.findViewById(R.id.tv_wechatcomments).setOnClickListener(view -> {
            Message message = new Message();
            message.arg1 = 2;
            mHandler.sendMessage(message);
        });
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        api.unregisterApp();
        mShareThread.quitSafely();
    }

    // Glide's submit().get() must not wait on the main thread, so the shares run on their own one.
    HandlerThread mShareThread = new HandlerThread("share");
    { mShareThread.start(); }
    /**
     * Built on the share thread's looper, so handleMessage runs off the main thread; this depends
     * on the thread field and its start block being declared above, because field initializers and
     * instance blocks run in textual order.
     */
    Handler mHandler = new Handler(mShareThread.getLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.arg1 == 1) {
                try {
                    // get() blocks the share thread until Glide delivers the bitmap; a load
                    // failure arrives as ExecutionException, is logged, and leaves the sheet open
                    // without sharing.
                    Bitmap bmp = Glide.with(getActivity()).asBitmap()
                            .load(wxImgUrl)
                            .thumbnail(0.5f)
                            .submit(100, 100)
                            .get();
                    WXShareUtil.shareWX(api, true, wxTitle, wxContent, bmp, wxLinkUrl);
                    dismiss();
                } catch (InterruptedException | ExecutionException e) {
                    Timber.e(e.toString());
                }
            } else {
                try {
                    Bitmap bmp = Glide.with(getActivity()).asBitmap()
                            .load(wxImgUrl)
                            .thumbnail(0.5f)
                            .submit(100, 100)
                            .get();
                    WXShareUtil.shareWX(api, false, wxTitle, wxContent, bmp, wxLinkUrl);
                    dismiss();
                } catch (InterruptedException | ExecutionException e) {
                    Timber.e(e.toString());
                }
            }
        }
    };
}
