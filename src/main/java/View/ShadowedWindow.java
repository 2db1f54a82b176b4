package View;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;
import javax.swing.JWindow;

/**
 * Borderless splash window: the image with a drop shadow below and to the right of it, centred on
 * the screen.
 */
public class ShadowedWindow extends JWindow {

	private static final long serialVersionUID = 1L;
	private static final int SHADOW = 8;

	public ShadowedWindow(final BufferedImage image) {
		JPanel panel = new JPanel() {
			private static final long serialVersionUID = 1L;

			@Override
			public void paintComponent(Graphics g) {
				super.paintComponent(g);
				// Faint copies of the image's rectangle, each one pixel further out, add up to a
				// shadow that is darkest beside the image and fades outwards.
				g.setColor(new Color(0, 0, 0, 20));
				for (int i = 1; i <= SHADOW; i++) {
					g.fillRect(i, i, image.getWidth(), image.getHeight());
				}
				g.drawImage(image, 0, 0, null);
			}
		};
		panel.setBackground(new Color(240, 240, 255));
		panel.setPreferredSize(new Dimension(image.getWidth() + SHADOW, image.getHeight() + SHADOW));
		add(panel);
		pack();
		setLocationRelativeTo(null);
	}
}
