/*
 * Copies six views from the inflated layout into the fragment's fields by id, and clears them
 * again on unbind.
 */
package jzfd.gyrktz.bbfuhlr.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

import hcioawd.vbuojda.guolda.R;

public class Tab3Fragment_ViewBinding implements Unbinder {
  private Tab3Fragment target;

  @UiThread
  public Tab3Fragment_ViewBinding(Tab3Fragment target, View source) {
    this.target = target;
    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // quoted field in the message, so a layout mismatch fails here rather than later.
    target.rv = Utils.findRequiredViewAsType(source,
        R.id.rv, "field 'rv'", RecyclerView.class);
    target.img = Utils.findRequiredViewAsType(source,
        R.id.img, "field 'img'", QMUIRadiusImageView2.class);
    target.img1 = Utils.findRequiredViewAsType(source,
        R.id.img1, "field 'img1'", QMUIRadiusImageView2.class);
    target.title = Utils.findRequiredViewAsType(source,
        R.id.title, "field 'title'", TextView.class);
    target.qibAdd = Utils.findRequiredViewAsType(source,
        R.id.qib_add, "field 'qibAdd'", ImageView.class);
    target.qib1 = Utils.findRequiredViewAsType(source,
        R.id.qib1, "field 'qib1'", TextView.class);
  }

  @Override
  public void unbind() {
    // Nulling the view fields lets the old view hierarchy be released while the fragment object
    // itself lives on.
    target.rv = null;
    target.img = null;
    target.img1 = null;
    target.title = null;
    target.qibAdd = null;
    target.qib1 = null;
    target = null;
  }
}
