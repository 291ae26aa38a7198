// Stand-in for Qt Jambi's QImage: an image whose width is read from a classpath: resource; a missing one is null, of width 0.
package com.trolltech.qt.gui;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public class QImage {
	private int width;

	public QImage(String path) {
		// Other paths give width 0, unlike Qt, which also loads plain file paths.
		if (!path.startsWith("classpath:"))
			return;
		try (InputStream in = QImage.class.getResourceAsStream("/" + path.substring("classpath:".length()))) {
			BufferedImage image = in == null ? null : ImageIO.read(in);
			if (image != null) {
				width = image.getWidth();
			}
		} catch (IOException e) {
			width = 0;
		}
	}

	public int width() {
		return width;
	}
}
