package com.fenlalio.android.models;

/**
 * One post. postId is the index into DashBoardActivity's post arrays.
 */
public class PostData {

    public long postId;
    public String title;
    public String text;
    public String created;
}
