package com.alvotia.relax.presenter;

import com.alvotia.relax.model.StreamItem;
import com.alvotia.relax.ui.stream.StreamView2;

/**
 * Operations a stream screen calls on its presenter: loading state, progress, details, refresh and
 * cancel.
 */
public interface Presenter {

  void showLoading();

  void setProgress(int progress);

  void showDetail(StreamItem item);

  void showStreamItem(StreamView2 streamView);

  void hideLoading();

  void refresh();

  void retry();

  void clearContent();

  void cancel();
}
