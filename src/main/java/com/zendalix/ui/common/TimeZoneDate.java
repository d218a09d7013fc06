/*
 * A Date that also carries a TimeZone, which defaults to the JVM default when none is given. The
 * nested coder writes it as a millisecond value followed by the zone ID and rebuilds it from them.
 */
package com.zendalix.ui.common;

import com.ulcjava.base.shared.IObjectInputStream;
import com.ulcjava.base.shared.IObjectOutputStream;
import com.ulcjava.base.shared.IStreamCoder;

import java.io.IOException;
import java.util.Date;
import java.util.TimeZone;

public class TimeZoneDate extends Date {
 private TimeZone timezone;

 public TimeZoneDate(long date) {
  this(date, TimeZone.getDefault());
 }

 public TimeZoneDate(Date date) {
  this(date.getTime());
 }

 public TimeZoneDate(long date, TimeZone tz) {
  setTime(date);
  setTimezone(tz);
 }

 public TimeZoneDate(Date date, TimeZone tz) {
  this(date.getTime(), tz);
 }

 public void setTimezone(TimeZone tz) {
  timezone = tz;
 }

 public TimeZone getTimezone() {
  return timezone;
 }

 // serializer for the time value and the time zone id
 public static class TimeZoneDateCoder implements IStreamCoder {
  public Object readObject(IObjectInputStream in) throws IOException {
   // The read order must match writeObject: the long first, then the zone ID; an ID
   // TimeZone.getTimeZone does not recognise gives GMT.
   return new TimeZoneDate(in.readLong(), TimeZone.getTimeZone(in.readUTF()));
  }
  public void writeObject(IObjectOutputStream out, Object data) throws IOException {
   TimeZoneDate date = (TimeZoneDate)data;
   out.writeLong(date.getTime());
   // A null timezone, which setTimezone accepts, makes this line throw a NullPointerException.
   out.writeUTF(date.getTimezone().getID());
  }
  public String getPeerClassName() {
   return TimeZoneDate.class.getName();
  }
 }
}
