/*
 * Lists only the subfolders of one folder at a time, starting at the external storage root.
 * Tapping a row opens that folder in the same list and puts its path on the top bar.
 */
package jzfd.gyrktz.bbfuhlr.activity.fileclear;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import hcioawd.vbuojda.guolda.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/** Folder picker: a tap opens a folder, confirm returns it as movePath; leaving cancels. */
public class SelectActivity extends AppCompatActivity {
    /**
     * Rows show only the folder name; the full path appears on the top bar once the folder is
     * opened.
     */
    private final BaseQuickAdapter<File, BaseViewHolder> adapter = new BaseQuickAdapter<File, BaseViewHolder>(android.R.layout.simple_list_item_1) {
        @Override
        protected void convert(BaseViewHolder holder, File item) {
            holder.setText(android.R.id.text1, item.getName());
        }
    };
    private QMUITopBarLayout topBar;
    /**
     * This is the folder now open. Confirm returns its path, so confirming before any tap returns
     * the storage root.
     */
    private File folder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select);
        topBar = findViewById(R.id.topBar);
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> open(adapter.getItem(position)));
        findViewById(R.id.confirm).setOnClickListener(view -> {
            setResult(RESULT_OK, new Intent().putExtra("movePath", folder.getPath()));
            finish();
        });
        open(Environment.getExternalStorageDirectory());
    }

    private void open(File folder) {
        this.folder = folder;
        topBar.setTitle(folder.getPath());
        // A folder that cannot be read gives null from listFiles and shows as an empty list.
        File[] folders = folder.listFiles(File::isDirectory);
        adapter.setList(folders == null ? new ArrayList<>() : Arrays.asList(folders));
    }
}
