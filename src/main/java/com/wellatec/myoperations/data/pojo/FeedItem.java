/*
 * Holds one feed entry, which has an id and an integer type code that the nested enum maps back to
 * a FeedEntityType. Header entries carry their date as a yyyyMMdd string that is parsed on
 * request, while other entries return sortDate directly.
 */
package com.wellatec.myoperations.data.pojo;

import android.util.SparseArray;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.joda.time.DateTime;

public class FeedItem {

    private final static String TAG = FeedItem.class.getSimpleName();
    /**
     * transient excludes the formatter from serialization, and the US locale keeps digit parsing
     * independent of the device locale.
     */
    private transient SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
    private DateTime sortDate;
    private String id;
    private int feedEntityType;
    private String displayDate;

    /**
     * For headers, a null or unparseable displayDate yields null instead of an exception.
     */
    public DateTime getDisplayDateTime() {
        if (isHeader()) {

            try {
                return new DateTime(sdf.parse(displayDate));
            } catch (ParseException | NullPointerException e) {
                return null;
            }


        } else {
            return sortDate;
        }
    }

    /**
     * Codes outside -1 to 3 have no table entry and give null, so isHeader is false for them.
     */
    public FeedEntityType getFeedEntityType() {
        return FeedEntityType.typeForValue(feedEntityType);
    }

    public String getId() {
        return id;
    }

    public DateTime getSortDate() {
        return sortDate;
    }

    public boolean isHeader() {
        return getFeedEntityType() == FeedEntityType.HEADER;
    }

    public void setDisplayDate(String displayDate) {
        this.displayDate = displayDate;
    }

    public void setFeedEntityType(int feedEntityType) {
        this.feedEntityType = feedEntityType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSortDate(DateTime sortDate) {
        this.sortDate = sortDate;
    }


    public enum FeedEntityType {
        NONE(-1), OPERATION(0), HEADER(1), NOTIFICATION(2), MACHINES(3);

        private static SparseArray<FeedEntityType> types = new SparseArray<>();

        static {
            for (FeedEntityType type : values()) {
                types.put(type.getValue(), type);
            }
        }

        private final int value;

        FeedEntityType(int value) {
            this.value = value;
        }

        public static FeedEntityType typeForValue(int value) {
            return types.get(value);
        }

        public int getValue() {
            return value;
        }
    }
}
