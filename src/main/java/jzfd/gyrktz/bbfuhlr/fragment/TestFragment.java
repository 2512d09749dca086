/*
 * Lets the user pick one image, or up to nine images, videos or audio files, then reports the
 * outcome in the top bar. Each button builds a PickerMediaParameter with its own request code, 1
 * to 4, and launches it through the launcher registered in onAttach. onPickResult later branches
 * on that code to build the message. Views are found through findCachedView, which keeps
 * findViewById results in viewCache until onDestroyView clears it.
 */
package jzfd.gyrktz.bbfuhlr.fragment;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.activity.result.ActivityResultLauncher;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.PickerMediaParameter;
import com.quexin.pickmedialib.PickerMediaResult;

import hcioawd.vbuojda.guolda.R;

import java.util.LinkedHashMap;
import java.util.Map;

import jzfd.gyrktz.bbfuhlr.base.BaseFragment;

public final class TestFragment extends BaseFragment {
    /**
     * Keyed by view id and filled lazily by findCachedView. Entries point at views of the current
     * fragment view.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    private ActivityResultLauncher<PickerMediaParameter> pickerLauncher;

    private static final void onPickResult(TestFragment fragment, PickerMediaResult result) {
        // Results whose isPicked is false show nothing. A picked result is dispatched on the
        // request code set by the launching button, and codes outside 1 to 4 return without a tip.
        if (result.isPicked()) {
            int requestCode = result.getRequestCode();
            QMUITopBarLayout layout;
            String message;
            if (requestCode != 1) {
                if (requestCode != 2) {
                    if (requestCode != 3) {
                        if (requestCode != 4) {
                            return;
                        }
                        layout = (QMUITopBarLayout) fragment.findCachedView(R.id.topBar);
                        message = "选择了" + result.getResultData().size() + "个音频";
                    } else {
                        layout = (QMUITopBarLayout) fragment.findCachedView(R.id.topBar);
                        message = "选择了" + result.getResultData().size() + "个视频";
                    }
                } else {
                    layout = (QMUITopBarLayout) fragment.findCachedView(R.id.topBar);
                    message = "选择了" + result.getResultData().size() + "张图片";
                }
            } else {
                layout = (QMUITopBarLayout) fragment.findCachedView(R.id.topBar);
                // Code 1 is the single-image pick, so only the first result's path is shown. Codes
                // 2 to 4 show a count instead: for example, three videos give "选择了3个视频".
                message = result.getResultData().get(0).getPath();
            }
            fragment.showTip(layout, message);
        }
    }

    private static final void onPickSingleClick(TestFragment fragment, View view) {
        ActivityResultLauncher<PickerMediaParameter> pickerLauncher = fragment.pickerLauncher;
        if (pickerLauncher != null) {
            PickerMediaParameter parameter = new PickerMediaParameter();
            parameter.image();
            parameter.setRequestCode(1);
            pickerLauncher.launch(parameter);
        }
    }

    private static final void onPickImagesClick(TestFragment fragment, View view) {
        ActivityResultLauncher<PickerMediaParameter> pickerLauncher = fragment.pickerLauncher;
        if (pickerLauncher != null) {
            PickerMediaParameter parameter = new PickerMediaParameter();
            parameter.image();
            parameter.setMaxCount(9);
            parameter.setRequestCode(2);
            pickerLauncher.launch(parameter);
        }
    }

    private static final void onPickVideosClick(TestFragment fragment, View view) {
        ActivityResultLauncher<PickerMediaParameter> pickerLauncher = fragment.pickerLauncher;
        if (pickerLauncher != null) {
            PickerMediaParameter parameter = new PickerMediaParameter();
            parameter.video();
            parameter.setMaxCount(9);
            parameter.setRequestCode(3);
            pickerLauncher.launch(parameter);
        }
    }

    private static final void onPickAudioClick(TestFragment fragment, View view) {
        ActivityResultLauncher<PickerMediaParameter> pickerLauncher = fragment.pickerLauncher;
        if (pickerLauncher != null) {
            PickerMediaParameter parameter = new PickerMediaParameter();
            parameter.audio();
            parameter.setMaxCount(9);
            parameter.setRequestCode(4);
            pickerLauncher.launch(parameter);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_test;
    }

    @Override
    protected void initViews() {
    }

    /**
     * The buttons are wired here, since initViews is empty. Each lambda passes this so that the
     * static handlers can read the fragment's launcher.
     */
    @Override
    protected void initTopBar() {
        ((QMUITopBarLayout) findCachedView(R.id.topBar)).setTitle(R.string.app_name);
        ((Button) findCachedView(R.id.pick_image)).setOnClickListener(view -> onPickSingleClick(this, view));
        ((Button) findCachedView(R.id.pick_images)).setOnClickListener(view -> onPickImagesClick(this, view));
        ((Button) findCachedView(R.id.pick_videos)).setOnClickListener(view -> onPickVideosClick(this, view));
        ((Button) findCachedView(R.id.pick_audios)).setOnClickListener(view -> onPickAudioClick(this, view));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registering in onAttach puts the contract in place early, as the Activity Result API
        // requires registration before the fragment reaches STARTED.
        this.pickerLauncher = registerForActivityResult(new PickerMediaContract(), result -> onPickResult(this, result));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy, so clearing them forces fresh lookups
        // when the view is recreated.
        clearViewCache();
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    /**
     * Returns the cached view for id, or else searches the current root view and caches a hit. It
     * returns null without caching when there is no root view or the id is not found, so a later
     * call retries.
     */
    public View findCachedView(int id) {
        View view = this.viewCache.get(id);
        if (view == null) {
            View rootView = getView();
            if (rootView != null) {
                view = rootView.findViewById(id);
                if (view != null) {
                    this.viewCache.put(id, view);
                } else {
                    return null;
                }
            } else {
                return null;
            }
        }
        return view;
    }
}
