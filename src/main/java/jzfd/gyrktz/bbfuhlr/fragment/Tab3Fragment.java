/*
 * Shows an article list under a header built from item 55 of the loaded data. Loading runs on a
 * worker thread started from an rv post, and the results come back to the UI thread. Clicks only
 * store a destination in selectedItem or pendingTarget and then call showAd. navigate, posted from
 * onLazyLoad, opens the chosen detail page or else a search page, then clears both fields.
 */
package jzfd.gyrktz.bbfuhlr.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

import hcioawd.vbuojda.guolda.R;

import java.util.List;

import jzfd.gyrktz.bbfuhlr.activity.DetailArticleActivity;
import jzfd.gyrktz.bbfuhlr.activity.SearchActivity;
import jzfd.gyrktz.bbfuhlr.ad.AdFragment;
import jzfd.gyrktz.bbfuhlr.adapter.ArticleAdapter;
import jzfd.gyrktz.bbfuhlr.data.DataRepository;
import jzfd.gyrktz.bbfuhlr.entity.DataModel;

public class Tab3Fragment extends AdFragment {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.img)
    QMUIRadiusImageView2 img;
    @BindView(R.id.img1)
    QMUIRadiusImageView2 img1;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.qib_add)
    ImageView qibAdd;
    @BindView(R.id.qib1)
    TextView qib1;
    private ArticleAdapter adapter;
    private List<DataModel> models;
    private int pendingTarget = -1;  // -1: 无导航, 1-4: 跳转搜索页
    private DataModel selectedItem;  // 要跳转到的详情页数据

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab3;
    }

    @Override
    protected void initViews() {
        rv.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new ArticleAdapter();
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            selectedItem = adapter.getItem(position);
            showAd();
        });

        img.setOnClickListener(view -> {
            // The header taps all target index 55, the same item the header shows. If loading has
            // not finished, models is null, so selectedItem stays null and navigate falls through
            // to pendingTarget.
            selectedItem = models == null ? null : models.get(55);
            showAd();
        });
        img1.setOnClickListener(view -> {
            selectedItem = models == null ? null : models.get(55);
            showAd();
        });
        title.setOnClickListener(view -> {
            selectedItem = models == null ? null : models.get(55);
            showAd();
        });
        qibAdd.setOnClickListener(view -> {
            selectedItem = models == null ? null : models.get(55);
            showAd();
        });
        scheduleLoad();
        qib1.setOnClickListener(view -> {
            // Value 3 maps to search index 2 in navigate.
            pendingTarget = 3;
            showAd();
        });
    }

    private void scheduleLoad() {
        rv.post(() -> loadDataAsync());
    }

    // 在子线程加载数据
    private void loadDataAsync() {
        new Thread(() -> loadData()).start();
    }

    // 数据加载后回主线程刷新UI
    private void loadData() {
        // subList is a view over repository positions 10 to 119, which is 110 items, so index 55
        // here is repository index 65. The repository list needs at least 120 entries, or this
        // throws on the worker thread.
        models = DataRepository.getArticleList().subList(10, 120);
        // isAdded guards against the fragment being detached while the worker ran, since
        // updateHeader uses context and views.
        activity.runOnUiThread(() -> { if (isAdded()) updateHeader(); });
    }

    // 在主线程更新头部信息并刷新列表
    private void updateHeader() {
        Glide.with(context).load(models.get(55).img).placeholder(R.mipmap.ic_empty).into(img);
        Glide.with(context).load(models.get(55).img).placeholder(R.mipmap.ic_empty).into(img1);
        title.setText(models.get(55).title);
        adapter.setList(models);
    }

    private void navigate() {
        if (selectedItem != null) {
            DetailArticleActivity.showDetail(context, selectedItem);
        } else {
            // Targets 1 to 4 map to search indices 0 to 3. Any other value, including the default
            // -1, opens nothing.
            switch (pendingTarget) {
                case 1:
                    SearchActivity.showSearch(context, 0);
                    break;
                case 2:
                    SearchActivity.showSearch(context, 1);
                    break;
                case 3:
                    SearchActivity.showSearch(context, 2);
                    break;
                case 4:
                    SearchActivity.showSearch(context, 3);
                    break;
            }
        }
        // Both fields are reset so that a later onLazyLoad does not repeat the same navigation.
        pendingTarget = -1;
        selectedItem = null;
    }

    @Override
    protected void onLazyLoad() {
        rv.post(this::navigate);
    }
}
