/*
 * Builds a 20-pixel-high bar whose right end holds a 90-pixel panel with a coordinates icon and
 * the static MousePosition label, which starts empty.
 */
package View;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class StatusbarBottomPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Static, so it holds the label of the most recently constructed bar and is reachable without
	 * an instance.
	 */
	public static JLabel MousePosition;
	public JPanel pnl;

	public StatusbarBottomPanel() {
		this.setLayout(new BorderLayout());
		this.setPreferredSize(new Dimension(0, 20));
		this.setBorder(BorderFactory
				.createLineBorder(new Color(179, 179, 211)));
		this.setBackground(new Color(240, 240, 255));

		JLabel picLabel = new JLabel(new ImageIcon(getClass().getResource(
				"/icons/Coordinates.png")));
		this.add(picLabel, BorderLayout.LINE_START);

		MousePosition = new JLabel();
		pnl = new JPanel(new BorderLayout());
		pnl.setBackground(new Color(240, 240, 255));
		pnl.setPreferredSize(new Dimension(90, 0));
		// Swing keeps one parent per component, so this moves picLabel from the bar into pnl.
		pnl.add(picLabel, BorderLayout.LINE_START);
		pnl.add(MousePosition, BorderLayout.CENTER);
		this.add(pnl, BorderLayout.LINE_END);

	}
}
