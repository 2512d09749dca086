/*
 * Builds one equal-width text tab for each TABS entry and shows the first tab at start. Each tap
 * replaces the container's fragment with a new one chosen by its index.
 */
package jzfd.gyrktz.bbfuhlr;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import hcioawd.vbuojda.guolda.R;

import jzfd.gyrktz.bbfuhlr.fragment.Tab3Fragment;
import jzfd.gyrktz.bbfuhlr.fragment.Tab4Fragment;
import jzfd.gyrktz.bbfuhlr.fragment.TestFragment;
import jzfd.gyrktz.bbfuhlr.fragment.tool_fileclear.WjFragment;

/** The launcher; the file tabs are WjFragment(0), all files, and one for each FileRepository type. */
public class MainActivity extends AppCompatActivity {
    /**
     * Order decides the fragment: indexes 0 to 2 get fixed fragments, and 3 to 7 get
     * WjFragment(index - 3), so "图片" at 4 gives WjFragment(1).
     */
    private static final String[] TABS = {"文章", "资讯", "媒体", "全部", "图片", "视频", "音频", "文档"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        LinearLayout tabs = findViewById(R.id.tabs);
        for (int i = 0; i < TABS.length; i++) {
            TextView tab = new TextView(this);
            tab.setText(TABS[i]);
            int index = i;
            tab.setOnClickListener(view -> showTab(index));
            // Width 0 with weight 1 gives every tab an equal share of the row.
            tabs.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        showTab(0);
    }

    private void showTab(int index) {
        // replace keeps one fragment in the container. With no back stack entry, Back leaves the
        // activity rather than returning to the earlier tab.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, createTab(index)).commit();
    }

    private static Fragment createTab(int index) {
        switch (index) {
            case 0:
                return new Tab3Fragment();
            case 1:
                return new Tab4Fragment();
            case 2:
                return new TestFragment();
            default:
                return new WjFragment(index - 3);
        }
    }
}
