/*
 * Gives fragments an ad flow whose hooks run at once: showAd calls onLazyLoad and then
 * onMoreAction on the same thread, and showFeedAd leaves the frame untouched.
 */
package jzfd.gyrktz.bbfuhlr.ad;

import android.widget.FrameLayout;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import jzfd.gyrktz.bbfuhlr.base.BaseFragment;

/** Ad stand-in, no ad network is linked: an ad closes at once, then the tapped action runs. */
public abstract class AdFragment extends BaseFragment {
    private QMUITipDialog loading;

    protected void showAd() {
        onLazyLoad();
        onMoreAction();
    }

    protected void showFeedAd(FrameLayout frame) {
    }

    protected void onLazyLoad() {
    }

    protected void onMoreAction() {
    }

    /**
     * Each call replaces the stored dialog, so hideLoading dismisses only the latest one. It needs
     * context, which is set once the fragment is attached.
     */
    protected void showLoading(String message) {
        loading = new QMUITipDialog.Builder(context)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(message)
                .create();
        loading.show();
    }

    protected void hideLoading() {
        if (loading != null) {
            loading.dismiss();
        }
    }
}
