// Stand-in for Qt Jambi's QObject: parent and children, declared and dynamic properties, events.
package com.trolltech.qt.core;

import com.trolltech.qt.QSignalEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QObject extends QSignalEmitter {
	private QObject parent;
	private final List<QObject> children = new ArrayList<>();
	private final Map<String, Object> dynamicProperties = new HashMap<>();
	private String objectName = "";

	public QObject() {
	}

	public QObject(QObject parent) {
		setParent(parent);
	}

	public void setParent(QObject parent) {
		if (this.parent != null)
			this.parent.children.remove(this);
		this.parent = parent;
		if (parent != null)
			parent.children.add(this);
	}

	public QObject parent() {
		return parent;
	}

	public List<QObject> children() {
		return new ArrayList<>(children);
	}

	public void setObjectName(String name) {
		objectName = name;
	}

	public String tr(String text) {
		return text;
	}

	/**
	 * A property the class declares goes to its setter; any other name is stored as a dynamic
	 * property and announced to event() at once.
	 */
	public boolean setProperty(String name, Object value) {
		if (writeProperty(name, value))
			return true;
		dynamicProperties.put(name, value);
		event(new QDynamicPropertyChangeEvent(new QByteArray(name)));
		return false;
	}

	/**
	 * A declared property reads as null in this stub; Qt returns its value.
	 */
	public Object property(String name) {
		return dynamicProperties.get(name);
	}

	/** Classes that declare properties write them here and answer true. */
	protected boolean writeProperty(String name, Object value) {
		return false;
	}

	public boolean event(QEvent e) {
		return false;
	}

	/** Disposes the children too and leaves the parent. */
	public void dispose() {
		for (QObject child : children())
			child.dispose();
		setParent(null);
	}

	public void dumpObjectTree() {
		dump("");
	}

	private void dump(String indent) {
		System.out.println(indent + getClass().getSimpleName() + "::" + objectName);
		for (QObject child : children)
			child.dump(indent + "    ");
	}
}
