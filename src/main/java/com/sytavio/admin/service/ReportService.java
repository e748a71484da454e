/*
 * Runs ReportTask on a Timer for as long as the service lives, and refuses binding by returning
 * null.
 */
package com.sytavio.admin.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import java.util.Timer;

import report.ReportTask;

public class ReportService extends Service {

    private Timer timer;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The timer is created in onCreate, so repeated start commands do not add more schedules.
        timer = new Timer();


        // 延迟3秒后每隔1分钟执行一次
        timer.schedule(new ReportTask(this), 3000, 60000);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cancel stops future runs, but a run already in progress is allowed to finish.
        timer.cancel();
        timer = null;
    }
}
