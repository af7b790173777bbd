package com.fenlalio.android.models;

/**
 * One project. projectId is 1-based: id n is row n-1 of the projects resource arrays. isPics and
 * isMedia are 1 when the project has pictures or media clippings.
 */
public class ProjectData {

    public long projectId;
    public String title;
    public String text;
    public String date;
    public String venue;
    public int year;
    public int isPics;
    public int isMedia;
}
