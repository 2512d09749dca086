/*
 * Shows a game news list with a feed ad slot and a titled top bar. The list is filled from a slice
 * of the repository's news after a top-bar post plus a further 500 ms delay. Item taps store
 * selectedItem and call showAd. navigate, posted from onLazyLoad, opens that item's detail page
 * once and then clears it.
 */
package jzfd.gyrktz.bbfuhlr.fragment;

import android.graphics.Color;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import hcioawd.vbuojda.guolda.R;

import java.util.List;

import jzfd.gyrktz.bbfuhlr.activity.DetailArticleActivity;
import jzfd.gyrktz.bbfuhlr.ad.AdFragment;
import jzfd.gyrktz.bbfuhlr.adapter.Article2Adapter;
import jzfd.gyrktz.bbfuhlr.data.DataRepository;
import jzfd.gyrktz.bbfuhlr.entity.DataModel;

public class Tab4Fragment extends AdFragment {
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    private Article2Adapter adapter;
    private List<DataModel> models;
    private DataModel selectedItem;  // 点击后要跳转到的详情页数据

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab4;
    }

    @Override
    protected void initViews() {
        showFeedAd(flFeed);
        topBar.setTitle("游戏资讯").setTextColor(Color.BLACK);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new Article2Adapter();
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            selectedItem = adapter.getItem(position);
            showAd();
        });
        scheduleLoad();
    }

    private void scheduleLoad() {
        topBar.post(this::loadData);
    }

    private void navigate() {
        if (selectedItem != null) {
            DetailArticleActivity.showDetail(context, selectedItem);
        }
        // Clearing after every run keeps a later onLazyLoad from reopening the same article.
        selectedItem = null;
    }

    private void loadData() {
        // This runs on the UI thread through topBar.post. subList covers repository positions 10
        // to 99, which is 90 items, and throws if the news list has fewer than 100 entries.
        models = DataRepository.getNewsList().subList(10, 100);
        topBar.postDelayed(this::refreshList, 500);
    }

    private void refreshList() {
        adapter.setList(models);
    }

    @Override
    protected void onLazyLoad() {
        flFeed.post(this::navigate);
    }
}
