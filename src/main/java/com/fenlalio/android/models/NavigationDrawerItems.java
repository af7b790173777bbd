package com.fenlalio.android.models;

/**
 * One row of the navigation drawer.
 */
public class NavigationDrawerItems {

    private String title;

    public NavigationDrawerItems(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
