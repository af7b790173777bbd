package com.fenlalio.android.models;

/**
 * One member, working committee member or advisor. memberId is 1-based: id n is row n-1 of the
 * resource arrays it was read from.
 */
public class MemberData {

    public long memberId;
    public String name;
    public String designation;
    public String profilePic;

    public long getMemberId() {
        return memberId;
    }

    public String getProfilePic() {
        return profilePic;
    }
}
