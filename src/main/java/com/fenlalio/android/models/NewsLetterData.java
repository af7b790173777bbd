package com.fenlalio.android.models;

/**
 * One newsletter: its title and the url of its pdf.
 */
public class NewsLetterData {

    public long newsLetterId;
    public String title;
    public String url;
    public String created;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
