/*
 * Draws one of the thin strips beside the hue palette: a two-line track from y 20 to 275 and a
 * five-point marker whose tip sits at the public markerPointY, mirrored according to the direction
 * passed in. Each paint clamps markerPointY to 20..275 and writes the clamped value back. It then
 * turns that position into a hue angle for ToolbarRightPanel.hueLabel, so the label follows the
 * marker on every repaint.
 */
package View;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

public class PaletteMarkers extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Vertical pixel position of the marker tip; it is read and clamped on every paint.
	 */
	public int markerPointY;
	private String direction;

	/**
	 * Constructor
	 * 
	 * Sets the side of the markers
	 */
	public PaletteMarkers(String direction) {
		this.direction = direction;
		this.setBackground(new Color(240, 240, 255));
	}

	public void update(Graphics g) {

		Graphics2D offgc;

		offgc = (Graphics2D) g;

		offgc.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);

		if (markerPointY <= 20) {
			markerPointY = 20;
		}

		if (markerPointY >= 275) {
			markerPointY = 275;
		}

		// The 255-pixel track maps onto 0..360 degrees (360/255 ≈ 1.4118); e.g. markerPointY 147
		// gives 127 × 1.4118 ≈ 179.3, shown as "179 °".
		float f = markerPointY - 20;
		f = f * 1.41176470588235f;

		ToolbarRightPanel.hueLabel.setText((int) f + " °");

		if (direction == "LEFT") {
			offgc.setColor(Color.WHITE);
			offgc.drawLine(9, 20, 9, 275);
			offgc.setStroke(new BasicStroke(1));
			offgc.setColor(new Color(180, 180, 207));
			offgc.drawLine(0, 20, 0, 275);
			offgc.setStroke(new BasicStroke(1));

			// The polygon is 12 pixels tall with its tip at y 6, so shifting by markerPointY − 6
			// centres the tip on markerPointY.
			offgc.translate(0, markerPointY - 6);

			offgc.setColor(Color.WHITE);
			// The tip at x 9 points right, toward the palette that ToolbarRightPanel places just
			// right of the left strip.
			int[] xPoints = { 0, 3, 9, 3, 0 };
			int[] yPoints = { 0, 0, 6, 12, 12 };
			offgc.fillPolygon(xPoints, yPoints, 5);

			offgc.setColor(new Color(147, 148, 148));
			offgc.drawPolygon(xPoints, yPoints, 5);

		}

		if (direction == "RIGHT") {
			offgc.setColor(Color.WHITE);
			offgc.drawLine(0, 20, 0, 275);
			offgc.setStroke(new BasicStroke(1));
			offgc.setColor(new Color(180, 180, 207));
			offgc.drawLine(9, 20, 9, 275);
			offgc.setStroke(new BasicStroke(1));

			offgc.translate(0, markerPointY - 6);

			offgc.setColor(Color.WHITE);
			// Mirror of the left shape with the tip at x 0, pointing left toward the palette.
			int[] xPoints = { 6, 9, 9, 6, 0 };
			int[] yPoints = { 0, 0, 12, 12, 6 };
			offgc.fillPolygon(xPoints, yPoints, 5);

			offgc.setColor(new Color(147, 148, 148));
			offgc.drawPolygon(xPoints, yPoints, 5);
		}
	}

	public void paintComponent(Graphics g) {
		// super clears the background before update draws the track and marker over it.
		super.paintComponent(g);
		update(g);
	}
}
