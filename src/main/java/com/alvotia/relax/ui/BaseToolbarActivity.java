/*
 * Sets up an activity whose support action bar shows an inflated custom title view instead of the
 * built-in title, and sends setTitle text into that view. From KitKat on, the status and
 * navigation bars are also made translucent.
 */
package com.alvotia.relax.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.alvotia.relax.R;
import com.alvotia.relax.ui.stream.BaseAdActivity;

public abstract class BaseToolbarActivity extends BaseAdActivity {

  private View titleView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }

    if (null != getSupportActionBar()) {
      getSupportActionBar().setDisplayShowCustomEnabled(true);
      getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    // Inflated with no parent, so it gets no parent layout params until the action bar takes it as
    // its custom view.
    LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    titleView = mInflater.inflate(R.layout.action_bar_title, null);

    if (null != getSupportActionBar()) getSupportActionBar().setCustomView(titleView);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void setTitle(CharSequence title) {
    // Relies on onCreate having inflated titleView first; the action bar's own title is blanked so
    // only the custom view's text shows.
    TextView tv = titleView.findViewById(R.id.title);
    tv.setText(title);
    if (null != getSupportActionBar()) getSupportActionBar().setTitle("");
  }

}
