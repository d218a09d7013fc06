package com.zendalix.ulc.client;

import com.ulcjava.base.application.ULCProxy;
import com.ulcjava.base.shared.internal.Anything;
import com.zendalix.ui.common.TimeZoneDate;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Arrays;
import javax.swing.JSpinner;

import org.junit.jupiter.api.Test;

class ScratchTest {
	static void type(Component c, int code, char ch) {
		long now = System.currentTimeMillis();
		c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, now, 0, code, ch));
		c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_TYPED, now, 0, KeyEvent.VK_UNDEFINED, ch));
		c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_RELEASED, now, 0, code, ch));
	}
	@Test
	void scratch() throws Exception {
		LocalSession session = new LocalSession();
		GregorianCalendar cal = new GregorianCalendar(2024, 0, 1, 10, 30);
		ULCProxy p = new ULCProxy("com.zendalix.ulc.client.UIDateSpinner", null, null, new TimeZoneDate(cal.getTime()), Integer.valueOf(Calendar.MINUTE), "HH:mm");
		UIDateSpinner ds = session.add(p);
		p.invokeUI("setValue", new TimeZoneDate(new GregorianCalendar(2024, 0, 1, 12, 5).getTime(), java.util.TimeZone.getTimeZone("Asia/Tokyo")));
		session.sync();
		System.out.println("date text: " + ((JSpinner.DefaultEditor) ds.getBasicSpinner().getEditor()).getTextField().getText() + " value " + ds.getValue());
		for (Object[] m : session.messages("updateState")) System.out.println(Arrays.toString(m) + " " + m[1].getClass() );
		ULCProxy tp = new ULCProxy("com.zendalix.ulc.client.UITextFieldExtension");
		UITextFieldExtension tf = session.add(tp);
		tp.invokeUI("setLenient", true);
		session.sync();
		session.user(() -> { type(tf.getBasicTextField(), KeyEvent.VK_A, 'a'); type(tf.getBasicTextField(), KeyEvent.VK_B, 'b'); });
		System.out.println("tf " + tf.getBasicTextField().getText() + " " + session.messages("updateState").size());
		session.user(() -> { type(tf.getBasicTextField(), KeyEvent.VK_BACK_SPACE, '\b'); type(tf.getBasicTextField(), KeyEvent.VK_BACK_SPACE, '\b'); });
		System.out.println("tf " + tf.getBasicTextField().getText());
		for (Object[] m : session.messages("updateState")) System.out.println(Arrays.toString(m));
	}
}
