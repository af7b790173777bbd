package com.fenlalio.android.models;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DiscussionDataTest {

    // A discussion passed through a Parcel, as an intent extra is, comes back with its shares
    // and the fields written after them.
    @Test
    public void parcelKeepsTheShares() {
        DiscussionData discussion = new DiscussionData();
        discussion.commentCounts = 3;
        discussion.shareCounts = 5;
        discussion.isShared = 1;
        discussion.userId = 9L;
        discussion.isInProgress = 1;
        Parcel parcel = Parcel.obtain();
        discussion.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        DiscussionData back = DiscussionData.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(3, back.commentCounts);
        assertEquals(5, back.shareCounts);
        assertEquals(1, back.isShared);
        assertEquals(9L, back.userId);
        assertEquals(1, back.isInProgress);
    }
}
