package com.fenlalio.android.floatingActionButton;

/**
 * Interface declared to listen to the scroll up and scroll down events
 */
public interface ScrollDirectionListener {

  /**
   * Called when the list scrolls down. onScrollUp covers the opposite direction.
   */
  public void onScrollDown();

  public void onScrollUp();
}
