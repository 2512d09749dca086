/*
 * Shows one DataModel passed in the intent, with its title on the top bar and its picture loaded
 * by Glide.
 */
package jzfd.gyrktz.bbfuhlr.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import hcioawd.vbuojda.guolda.R;

import jzfd.gyrktz.bbfuhlr.entity.DataModel;

public class DetailArticleActivity extends AppCompatActivity {

    public static void showDetail(Context context, DataModel model) {
        // onCreate reads the model back under the same "model" key, so the two keys must stay
        // equal.
        context.startActivity(new Intent(context, DetailArticleActivity.class).putExtra("model", model));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        DataModel model = (DataModel) getIntent().getSerializableExtra("model");
        ((QMUITopBarLayout) findViewById(R.id.topBar)).setTitle(model.title);
        // ic_empty shows until the model's img URL, such as an asset URL from DataRepository, has
        // loaded.
        Glide.with(this).load(model.img).placeholder(R.mipmap.ic_empty).into((ImageView) findViewById(R.id.img));
    }
}
