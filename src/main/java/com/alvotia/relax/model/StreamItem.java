package com.alvotia.relax.model;

import android.content.Context;

/**
 * One sound of the list: its id, the URI of its raw resource, its title and description, and its
 * picture.
 */
public class StreamItem {
  private final int id;
  private final String uri;
  private final String name;
  private final String description;
  private final int imageResource;
  private final int imageResId;

  public StreamItem(int id, String uri, String name, String description, int imageResource, int imageResId) {
    this.id = id;
    this.uri = uri;
    this.name = name;
    this.description = description;
    this.imageResource = imageResource;
    this.imageResId = imageResId;
  }

  /**
   * Takes the title from a string resource, leaves the description empty and uses the one picture
   * for both images.
   */
  public StreamItem(Context context, int id, String uri, int titleRes, int imageRes) {
    this(id, uri, context.getString(titleRes), "", imageRes, imageRes);
  }

  public int getId() {
    return id;
  }

  public String getUri() {
    return uri;
  }

  public String getName() {
    return name;
  }

  public String getDescription() {
    return description;
  }

  public int getImageResource() {
    return imageResource;
  }

  public int getImageResId() {
    return imageResId;
  }
}
