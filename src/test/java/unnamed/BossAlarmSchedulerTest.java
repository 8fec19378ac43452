package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.dy.loli.channel.LOLILauncher;
import com.weltano.loli.uc.R;

import java.util.Calendar;
import java.util.List;

import org.demo.loli.ServiceLOLI;
import org.demo.loli.StartApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class BossAlarmSchedulerTest {
	/**
	 * Today at h:m:s with zero milliseconds, so differences between two values are exact.
	 */
	private static long today(int hour, int minute, int second) {
		Calendar time = Calendar.getInstance();
		time.set(Calendar.HOUR_OF_DAY, hour);
		time.set(Calendar.MINUTE, minute);
		time.set(Calendar.SECOND, second);
		time.set(Calendar.MILLISECOND, 0);
		return time.getTimeInMillis();
	}

	/**
	 * Starts a new service carrying msg, then polls 40 times at 50 ms, about 2 s, because the
	 * notification does not appear at once.
	 */
	private static List<Notification> postedFor(ServiceLOLI service, String msg) throws InterruptedException {
		Robolectric.buildService(ServiceLOLI.class, new Intent().putExtra("msg", msg)).create().startCommand(0, 1);
		NotificationManager nm = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
		for (int i = 0; i < 40 && shadowOf(nm).getAllNotifications().isEmpty(); i++) {
			Thread.sleep(50);
		}
		return shadowOf(nm).getAllNotifications();
	}

	@Test
	public void nextStrictlyLaterSlotIsChosenWithItsTip() throws Exception {
		LOLILauncher launcher = StartApp.start();
		AlarmManager alarms = (AlarmManager) launcher.getSystemService(Context.ALARM_SERVICE);
		String boss = launcher.getString(R.string.bosstip);
		String nini = launcher.getString(R.string.ninitip);
		// Each pair is now and its expected trigger. The slot must be strictly later: at exactly
		// 11:50:00 the next one is 12:00, not 11:50. Tips alternate boss and nini.
		long[][] cases = { { today(11, 49, 59), today(11, 50, 0) }, { today(11, 50, 0), today(12, 0, 0) },
				{ today(12, 30, 0), today(19, 50, 0) }, { today(19, 59, 59), today(20, 0, 0) } };
		String[] tips = { boss, nini, boss, nini };
		for (int i = 0; i < cases.length; i++) {
			SystemClock.setCurrentTimeMillis(cases[i][0]);
			new BossAlarmScheduler(launcher).scheduleNextTip();
			ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
			// The trigger is in elapsed-realtime time, so the delays are compared instead. For
			// example, 11:49:59 to 11:50:00 is 1000 ms.
			assertEquals(cases[i][1] - cases[i][0], alarm.getTriggerAtMs() - SystemClock.elapsedRealtime());
			assertEquals(tips[i], shadowOf(alarm.operation).getSavedIntent().getStringExtra("msg"));
		}
		// The last alarm is cancelled so that the null below proves 20:00 schedules nothing.
		alarms.cancel(shadowOf(alarms).peekNextScheduledAlarm().operation);
		SystemClock.setCurrentTimeMillis(today(20, 0, 0));
		new BossAlarmScheduler(launcher).scheduleNextTip();
		assertNull(shadowOf(alarms).peekNextScheduledAlarm());
	}

	@Test
	public void deliveredReminderPostsANotificationThatOpensTheLauncher() throws Exception {
		StartApp.startApplication();
		ServiceLOLI service = Robolectric.buildService(ServiceLOLI.class).create().get();
		// An empty message posts no notification.
		assertTrue(postedFor(service, "").isEmpty());

		List<Notification> posted = postedFor(service, "boss");
		assertEquals(1, posted.size());
		assertEquals("boss", posted.get(0).tickerText);
		PendingIntent tap = posted.get(0).contentIntent;
		assertEquals(LOLILauncher.class.getName(), shadowOf(tap).getSavedIntent().getComponent().getClassName());
	}
}
