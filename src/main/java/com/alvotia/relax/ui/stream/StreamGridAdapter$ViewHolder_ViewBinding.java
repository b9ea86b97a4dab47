/*
 * Looks up the grid item's image and title views by id in a ViewHolder's layout and stores them in
 * its fields; unbind clears them and then the target, so a second unbind throws.
 */
package com.alvotia.relax.ui.stream;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alvotia.relax.R;

public class StreamGridAdapter$ViewHolder_ViewBinding<T extends StreamGridAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public StreamGridAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Either lookup throws if the id is missing or the view has another type.
    target.image = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.streamImage, "field 'image'", ImageView.class);
    target.name = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.streamTitle, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;
    target.name = null;

    this.target = null;
  }
}
