// Stand-in for Baidu Mobile Statistics (com.baidu.mobstat), which is not served (an analytics
// service): it keeps the user id and the reported events and pages in memory instead of sending them.
package com.baidu.mobstat;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StatService {

    private static boolean debugOn = false;
    private static boolean autoTrace = false;
    private static String userId = null;
    private static String oaid = null;
    private static final List<String> EVENTS = new ArrayList<>();

    private StatService() {
    }

    public static void setDebugOn(boolean on) {
        debugOn = on;
    }

    public static void setUserId(Context context, String id) {
        userId = id;
    }

    public static void autoTrace(Context context, boolean autoTraceActivity, boolean autoTraceWebView) {
        autoTrace = autoTraceActivity;
    }

    public static void setOaid(Context context, String value) {
        oaid = value;
    }

    public static void onEvent(Context context, String eventId, String label) {
        record("event " + eventId + " " + label);
    }

    public static void onPageStart(Context context, String pageName) {
        record("pageStart " + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        record("pageEnd " + pageName);
    }

    private static void record(String entry) {
        synchronized (EVENTS) {
            EVENTS.add(entry);
        }
    }

    /** For a run or test: what was reported so far ("event id label", "pageStart name", "pageEnd name"). */
    public static List<String> reported() {
        synchronized (EVENTS) {
            return Collections.unmodifiableList(new ArrayList<>(EVENTS));
        }
    }

    public static String getUserId() {
        return userId;
    }

    public static String getOaid() {
        return oaid;
    }
}
