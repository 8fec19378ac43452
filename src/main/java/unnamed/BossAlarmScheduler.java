/*
 * Registers a daily repeating alarm that starts ServiceLOLI with a message extra, at the next of
 * four fixed local times today. scheduleNextTip works out the delay and the text, and
 * scheduleAlarm hands them to AlarmManager.
 */
package unnamed;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.weltano.loli.uc.R;

import java.util.Date;

import org.demo.loli.LOLI;
import org.demo.loli.ServiceLOLI;

public class BossAlarmScheduler {
	private String action = LOLI.packageName + ".hp";
	public Activity activity = null;

	public BossAlarmScheduler(Activity context) {
		activity = context;
        action = LOLI.packageName + ".hp";
	}

	/**
	 * Checks 11:50, 12:00, 19:50 and 20:00 in that order and schedules only the first still ahead;
	 * at 11:55 it picks 12:00 with a delay of 300000 ms and the ninitip text, and from 20:00 on
	 * nothing is scheduled.
	 */
	public void scheduleNextTip() {
		Date today = new Date(System.currentTimeMillis());		
		// The deprecated Date setters work in the device's local time zone and keep today's date.
		Date strike = (Date) today.clone();
		strike.setHours(11);
		strike.setMinutes(50);
		strike.setSeconds(0);
		if (today.getTime() < strike.getTime()) {
			scheduleAlarm(0, strike.getTime() - today.getTime(), activity.getResources().getString(R.string.bosstip));
		}
		else {
			strike = (Date) today.clone();
			strike.setHours(12);
			strike.setMinutes(0);
			strike.setSeconds(0);
			if (today.getTime() < strike.getTime()) {
				scheduleAlarm(0, strike.getTime() - today.getTime(), activity.getResources().getString(R.string.ninitip));
			}
			else {
				strike = (Date) today.clone();
				strike.setHours(19);
				strike.setMinutes(50);
				strike.setSeconds(0);
				if (today.getTime() < strike.getTime()) {
					scheduleAlarm(0, strike.getTime() - today.getTime(), activity.getResources().getString(R.string.bosstip));
				}
				else {
					strike = (Date) today.clone();
					strike.setHours(20);
					strike.setMinutes(0);
					strike.setSeconds(0);
					if (today.getTime() < strike.getTime()) {
						scheduleAlarm(0, strike.getTime() - today.getTime(), activity.getResources().getString(R.string.ninitip));
					}
				}
			}
		}
	}

	public void scheduleAlarm(int seq, long delay, String message) {
		AlarmManager alarmManager = (AlarmManager)activity.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(activity, ServiceLOLI.class);
		intent.setAction(action);
		intent.putExtra("msg", message);
		// Reusing request code 0 with the same action and FLAG_UPDATE_CURRENT updates one shared
		// PendingIntent, so each call replaces the previous alarm and its message.
		PendingIntent pendingIntent = PendingIntent.getService(activity, seq, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		// The first alarm fires delay milliseconds from now on the elapsed clock, then every 24
		// hours; ELAPSED_REALTIME does not wake a sleeping device.
		alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime()+delay , AlarmManager.INTERVAL_DAY, pendingIntent);
	}
}
