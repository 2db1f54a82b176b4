/*
 * Paints a close "X" for a tab button: two 2-pixel antialiased diagonals in the colour given at
 * construction, inside a fixed 10×10 box.
 */
package View;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;

/**
 * Small "X" of a tab's close button, painted in the given colour.
 */
public class CloseTabIcon implements Icon {

	private Color color;

	public CloseTabIcon(Color color) {
		this.color = color;
	}

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		// Work on a copy of the graphics so the hints, colour and stroke set here do not carry
		// over to the caller's painting; the copy is disposed at the end.
		Graphics2D g2D = (Graphics2D) g.create();
		g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2D.setColor(color);
		g2D.setStroke(new BasicStroke(2));
		// Each diagonal stays one pixel in from the 10-pixel box on the near side and two on the
		// far side.
		g2D.drawLine(x + 1, y + 1, x + getIconWidth() - 2, y + getIconHeight() - 2);
		g2D.drawLine(x + getIconWidth() - 2, y + 1, x + 1, y + getIconHeight() - 2);
		g2D.dispose();
	}

	@Override
	public int getIconWidth() {
		return 10;
	}

	@Override
	public int getIconHeight() {
		return 10;
	}
}
