// Stand-in for Qt Jambi's QSignalEmitter: signals whose slots are found by name and called in the order connected.
package com.trolltech.qt;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QSignalEmitter {

	public static class AbstractSignal {
		private final List<Object[]> slots = new ArrayList<>();

		/**
		 * Finds "name(Type,...)" on the receiver's class or its superclasses, public or not; the
		 * slot may take fewer arguments than the signal carries.
		 */
		public void connect(Object receiver, String signature) {
			String name = signature.substring(0, signature.indexOf('(')).trim();
			String params = signature.substring(signature.indexOf('(') + 1, signature.lastIndexOf(')')).replace(" ", "");
			for (Class<?> c = receiver.getClass(); c != null; c = c.getSuperclass()) {
				for (Method m : c.getDeclaredMethods()) {
					String types = "";
					for (Class<?> t : m.getParameterTypes())
						types += (types.isEmpty() ? "" : ",") + t.getSimpleName();
					if (m.getName().equals(name) && types.equals(params)) {
						m.setAccessible(true);
						slots.add(new Object[] { receiver, m });
						return;
					}
				}
			}
			throw new RuntimeException("No such slot: " + receiver.getClass().getName() + "." + signature);
		}

		protected void emitArgs(Object... args) {
			for (Object[] slot : new ArrayList<>(slots)) {
				Method m = (Method) slot[1];
				try {
					m.invoke(slot[0], Arrays.copyOf(args, m.getParameterCount()));
				} catch (InvocationTargetException e) {
					if (e.getCause() instanceof RuntimeException)
						throw (RuntimeException) e.getCause();
					throw new RuntimeException(e.getCause());
				} catch (IllegalAccessException e) {
					throw new RuntimeException(e);
				}
			}
		}
	}

	public static class Signal0 extends AbstractSignal {
		public void emit() {
			emitArgs();
		}
	}

	public static class Signal1<A> extends AbstractSignal {
		public void emit(A a) {
			emitArgs(a);
		}
	}
}
