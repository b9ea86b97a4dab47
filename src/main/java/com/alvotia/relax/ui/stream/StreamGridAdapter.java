/*
 * Shows a list of stream items as grid cells, each with a name and an image loaded through the
 * Glide request manager. setItems swaps in a new list and listener and redraws all cells. A click
 * on a cell goes to that listener with the position and the whole list.
 */
package com.alvotia.relax.ui.stream;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.alvotia.relax.R;
import com.alvotia.relax.model.StreamItem;

import java.util.ArrayList;
import java.util.List;

public class StreamGridAdapter extends RecyclerView.Adapter<StreamGridAdapter.ViewHolder> {

  /**
   * Starts empty so the grid shows no cells until setItems is called.
   */
  private List<StreamItem> items = new ArrayList<>();
  private OnItemClickListener listener;
  private RequestManager requestManager;

  public interface OnItemClickListener {
    void onItemClick(View itemView, int position, List<StreamItem> listItem);
  }

  public StreamGridAdapter(RequestManager requestManager) {
    this.requestManager = requestManager;
  }
  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
    final View view = layoutInflater.inflate(R.layout.stream_grid_item, parent, false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    holder.bind(items.get(position));
  }

  /**
   * Stores the caller's list itself, so later changes to it reach the grid only after another
   * notify call.
   */
  public void setItems(List<StreamItem> items, OnItemClickListener listener) {
    this.items = items;
    this.listener = listener;
    notifyDataSetChanged();
  }

  /**
   * Not static: each holder reads the adapter's current requestManager, listener and items.
   */
  public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
    StreamItem item;
    @BindView(R.id.streamImage)
    ImageView image;
    @BindView(R.id.streamTitle)
    TextView name;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      itemView.setOnClickListener(this);
    }

    public void bind(StreamItem item) {
      this.item = item;
      requestManager.load(item.getImageResId())
          .centerCrop()
          .into(image);
      name.setText(item.getName());
    }

    @Override
    public void onClick(View v) {
      // getAdapterPosition returns NO_POSITION (-1) while the holder's position is not yet known,
      // such as during a pending change, and the listener gets that value as is.
      listener.onItemClick(v, getAdapterPosition(), items);
    }


  }
}
