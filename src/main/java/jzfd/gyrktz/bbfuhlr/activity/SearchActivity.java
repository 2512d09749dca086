/*
 * Searches article titles for the typed word and lists the hits. A search runs once on open with a
 * preset word and again on each tap of the search button, and a tapped hit opens its detail page.
 */
package jzfd.gyrktz.bbfuhlr.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hcioawd.vbuojda.guolda.R;

import java.util.ArrayList;
import java.util.List;

import jzfd.gyrktz.bbfuhlr.adapter.ArticleAdapter;
import jzfd.gyrktz.bbfuhlr.data.DataRepository;
import jzfd.gyrktz.bbfuhlr.entity.DataModel;

public class SearchActivity extends AppCompatActivity {
    private final ArticleAdapter adapter = new ArticleAdapter();
    private EditText word;

    public static void showSearch(Context context, int index) {
        context.startActivity(new Intent(context, SearchActivity.class).putExtra("index", index));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> DetailArticleActivity.showDetail(this, adapter.getItem(position)));
        word = findViewById(R.id.word);
        // The "index" extra picks the preset word from the search_words array, or index 0 when the
        // extra is absent; an index outside the array throws.
        word.setText(getResources().getStringArray(R.array.search_words)[getIntent().getIntExtra("index", 0)]);
        findViewById(R.id.search).setOnClickListener(view -> search());
        search();
    }

    private void search() {
        String key = word.getText().toString().trim();
        List<DataModel> result = new ArrayList<>();
        // A blank or all-space entry shows a toast and still clears the list, since result stays
        // empty.
        if (key.isEmpty()) {
            Toast.makeText(this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
        } else {
            for (DataModel model : DataRepository.getArticleList()) {
                // contains is case-sensitive and matches anywhere in the title.
                if (model.title.contains(key)) {
                    result.add(model);
                }
            }
        }
        adapter.setList(result);
    }
}
