/*
 * Holds a second-level timestamp split into local calendar fields, with month stored 1-based.
 * Equality and hashing go through toEpochSeconds, which rebuilds the instant from those fields.
 */
package com.android.dahua.dhplaycomponent.windowcomponent.utils;

import java.util.Calendar;

public class TimeStamp {
	private int year;
	private int month;
	private int day;
	private int hour;
	private int minute;
	private int second;
	
	/**
	 * @param time 秒级时间戳
	 */
	public TimeStamp(long time) {
		Calendar calendar = Calendar.getInstance();
		// Scales seconds to milliseconds. In a UTC time zone, time = 90 gives 1970-01-01 00:01:30,
		// with month 1.
		calendar.setTimeInMillis(time * 1000);
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH) + 1;
		day = calendar.get(Calendar.DAY_OF_MONTH);
		hour = calendar.get(Calendar.HOUR_OF_DAY);
		minute = calendar.get(Calendar.MINUTE);
		second = calendar.get(Calendar.SECOND);
	}
	
	public long toEpochSeconds() {
		Calendar calendar = Calendar.getInstance();
		// set() leaves the current milliseconds in place, but the division by 1000 drops them, so
		// the result is whole seconds.
		calendar.set(year, month - 1, day, hour, minute, second);
		long timeInMillis = calendar.getTimeInMillis();
		return timeInMillis / 1000;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof TimeStamp)) {
			return false;
		}
		TimeStamp another = (TimeStamp) obj;
		return another.toEpochSeconds() ==  toEpochSeconds();
	}
	
	@Override
	public int hashCode() {
		long seconds = toEpochSeconds();
		// Folds the high 32 bits into the low 32 bits of the seconds value, so equal instants hash
		// equally.
		return (int) (seconds ^ (seconds >>> 32));
	}
	
	@Override
	public String toString() {
		return "Time [year=" + year + ", month=" + month + ", day=" + day
				+ ", hour=" + hour + ", minute=" + minute + ", second="
				+ second + "]";
	}
}
