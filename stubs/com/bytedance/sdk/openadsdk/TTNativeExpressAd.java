/*
 * Stand-in for the TT (Pangle) ad SDK (not served), part of the stand-in network of stubs/standin.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import java.util.Collections;
import java.util.List;

import standin.AdNetwork;

/**
 * An express ad renders to a placeholder view that reports its show once attached; a tap on it
 * offers the dislike choice. An interstitial shows it in a dialog and reports the dismissal.
 */
public class TTNativeExpressAd {

    private final AdSlot mAdSlot;
    private final View mView;
    private final List<FilterWord> mFilterWords = Collections.singletonList(new FilterWord("不感兴趣"));
    private ExpressAdInteractionListener mListener;
    private TTAdDislike.DislikeInteractionCallback mDislikeCallback;
    private Dialog mDislikeDialog;

    TTNativeExpressAd(Context context, AdSlot adSlot) {
        mAdSlot = adSlot;
        mView = AdNetwork.placeholder(context, "TT AD  ✕", AdNetwork.EXPRESS_COLOR);
        // A tap here only opens the dislike choice and never reports onAdClicked, unlike the
        // Pangle SDK, where a tap on the ad reports onAdClicked.
        mView.setOnClickListener(v -> showDislike());
        mView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                mListener.onAdShow(v, getInteractionType());
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    private void showDislike() {
        if (mDislikeDialog != null) {
            mDislikeDialog.show();
        } else if (mDislikeCallback != null) {
            String[] names = new String[mFilterWords.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = mFilterWords.get(i).getName();
            }
            new AlertDialog.Builder(mView.getContext())
                    .setItems(names, (dialog, which) -> mDislikeCallback.onSelected(which, names[which]))
                    .setOnCancelListener(dialog -> mDislikeCallback.onCancel())
                    .show();
        }
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        mListener = listener;
    }

    public void render() {
        // Rendering always succeeds here; in the Pangle SDK it can end in onRenderFail instead.
        AdNetwork.post(() -> mListener.onRenderSuccess(mView, mAdSlot.getExpressViewWidth(), mAdSlot.getExpressViewHeight()));
    }

    public void showInteractionExpressAd(Activity activity) {
        AdNetwork.showDialog(activity, mView, () -> {
            if (mListener instanceof AdInteractionListener) {
                ((AdInteractionListener) mListener).onAdDismiss();
            }
        });
    }

    public List<FilterWord> getFilterWords() {
        return mFilterWords;
    }

    public void setDislikeDialog(Dialog dislikeDialog) {
        mDislikeDialog = dislikeDialog;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        // The activity is ignored here; the Pangle SDK shows its own dislike choice over it.
        mDislikeCallback = callback;
    }

    /**
     * A plain ad, not one of the download type.
     */
    public int getInteractionType() {
        return 0;
    }

    /**
     * A plain ad has nothing to download.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    /**
     * The stand-in holds nothing to release.
     */
    public void destroy() {
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }
}
