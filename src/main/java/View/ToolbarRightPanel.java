/*
 * Assembles the right-hand side panel in three rows. The first is an HSV picker: a hue palette
 * between two PaletteMarkers strips, plus saturation and value sliders, with letter headings above
 * and numeric labels below. The second is a colour swatch with an apply button, and the third is a
 * scrollable list of five fixed placeholder strings. Slider changes come back to stateChanged,
 * which stores the fraction in the static ColorPallettePanel.saturation or value, refreshes its
 * percentage label, calls ToolbarRightPanelListener.updateColor and repaints. Several fields are
 * static and shared with other classes, such as hueLabel, which PaletteMarkers writes on each
 * paint, and four GridBagConstraints objects are reused across adds, so values set for one
 * component carry over to the next unless reassigned.
 */
package View;

import Controller.ToolbarRightPanelListener;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractListModel;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ToolbarRightPanel extends JPanel implements ChangeListener {

	private static final long serialVersionUID = 1L;
	ColorPallettePanel colorPanel;
	JSlider sliderSaturation;
	JSlider sliderValue;
	JPanel bottom;
	JPanel shapeListPanel;
	JLabel saturationLabel;
	/**
	 * Assigned twice in the constructor; once it finishes, this refers to the degree label in row
	 * 2, which PaletteMarkers rewrites on each paint.
	 */
	public static JLabel hueLabel;
	JLabel valueLabel;
	JPanel topPanel;

	public static PaletteMarkers leftMarkerPanel;
	public static PaletteMarkers rightMarkerPanel;
	JPanel rightPanel;
	/**
	 * Static swatch panel, white at start and reachable by name from other classes.
	 */
	public static JPanel currentColorPanel;
	JLabel currentColorLabel;
	JButton currentColorButton;
	JFormattedTextField hueField;
	JFormattedTextField valueField;
	JFormattedTextField saturationField;
	public JList<Object> shapeList;
	public JScrollPane shapeListScroll;

	/**
	 * Reused for every add to the main panel; GridBagLayout copies the constraints on each add, so
	 * later changes do not affect components already placed.
	 */
	GridBagConstraints gbcMain = new GridBagConstraints();
	GridBagConstraints gbc = new GridBagConstraints();
	GridBagConstraints gbcCenter = new GridBagConstraints();
	GridBagConstraints gbcShapeList = new GridBagConstraints();

	public ToolbarRightPanel() {
		super();
		this.setLayout(new GridBagLayout());
		this.setBorder(BorderFactory.createMatteBorder(0, 1, 0, 1,
				new Color(179, 179, 211)));
		this.setBackground(new Color(240, 240, 255));

		// Top Panel
		topPanel = new JPanel(new GridBagLayout());
		topPanel.setBackground(new Color(240, 240, 255));

		// Insets set on gbc stay until the next assignment, so each top component uses whatever
		// was assigned last.
		gbc.insets = new Insets(0, 5, 0, 0);

		// Hue Label
		hueLabel = new JLabel("H");
		// set_gbc takes the row before the column, so this puts H at row 0, column 1, above the
		// palette in row 1.
		set_gbc(0, 1, 1, 1, GridBagConstraints.BOTH);
		topPanel.add(hueLabel, gbc);

		gbc.insets = new Insets(0, 5, 0, 0);

		// Saturation label
		saturationLabel = new JLabel("S");
		set_gbc(0, 3, 1, 1, GridBagConstraints.BOTH);
		topPanel.add(saturationLabel, gbc);

		gbc.insets = new Insets(0, 10, 0, 0);

		// Value label
		valueLabel = new JLabel("V");
		// V sits at row 0, column 4, above the value slider, just as S at column 3 sits above the
		// saturation slider.
		set_gbc(0, 4, 1, 1, GridBagConstraints.BOTH);
		topPanel.add(valueLabel, gbc);

		// Marker Panel
		gbc.insets = new Insets(10, 5, 10, 0);
		// Row 1 runs left to right: left marker (column 0), palette (1), right marker (2),
		// saturation slider (3) and value slider (4), all 296 pixels tall.
		leftMarkerPanel = new PaletteMarkers("LEFT");
		leftMarkerPanel.setPreferredSize(new Dimension(10, 296));
		set_gbc(1, 0, 1, 1, GridBagConstraints.BOTH);
		topPanel.add(leftMarkerPanel, gbc);

		// Color Palette
		gbc.insets = new Insets(10, 0, 10, 0);
		colorPanel = new ColorPallettePanel();
		colorPanel
				.setToolTipText("<html><b>Hue (H)</b>, the color type (such as red, green).<br/> It ranges from 0 to 360 degree, with red at 0 degree, <br/>green at 120 degree, blue at 240 degree and so on.</html>");
		colorPanel.setPreferredSize(new Dimension(30, 296));
		set_gbc(1, 1, 1, 1, GridBagConstraints.BOTH);
		topPanel.add(colorPanel, gbc);

		// Marker Panel
		gbc.insets = new Insets(10, 0, 10, 0);
		rightMarkerPanel = new PaletteMarkers("RIGHT");
		rightMarkerPanel.setPreferredSize(new Dimension(10, 296));
		set_gbc(1, 2, 1, 1, GridBagConstraints.BOTH);
		topPanel.add(rightMarkerPanel, gbc);

		// Sliders and their labels
		// Font for Labels
		Font font = new java.awt.Font("Serif", Font.ITALIC, 9);

		// Saturation slider
		sliderSaturation = new JSlider(SwingConstants.VERTICAL);
		sliderSaturation
				.setToolTipText("<html><b>Saturation (S)</b> of the color ranges from 0 to 100%. <br/>Also sometimes it called the \"purity\". <br/>The lower the saturation of a color, the more \"grayness\"<br/> is present and the more faded the color will appear.</html>");
		sliderSaturation.setFont(font);
		// JSlider defaults to the range 0..100, so 100 starts the slider at the top; the value is
		// set before the listener is added, so no change event fires during construction.
		sliderSaturation.setValue(100);
		// With labels painted and a major spacing of 25, the slider shows 0, 25, 50, 75 and 100.
		sliderSaturation.setMajorTickSpacing(25);
		sliderSaturation.setPaintLabels(true);
		sliderSaturation.setPreferredSize(new Dimension(35, 296));
		sliderSaturation.addChangeListener(this);
		set_gbc(1, 3, 1, 1, GridBagConstraints.BOTH);
		topPanel.add(sliderSaturation, gbc);

		// Value slider
		gbc.insets = new Insets(10, 0, 10, 0);
		sliderValue = new JSlider(SwingConstants.VERTICAL);
		sliderValue.setValue(100);
		sliderValue
				.setToolTipText("<html><b>Value</b> (or <b>Brightness</b>) works in conjunction with saturation <br/>and describes the brightness or intensity of the color from 0% to 100%. . <br/>Note that <b>HSV</b> and <b>HSB</b> are the same.</html>");
		sliderValue.setPreferredSize(new Dimension(30, 296));
		sliderValue.addChangeListener(this);
		set_gbc(1, 4, 1, 1, GridBagConstraints.BOTH);
		topPanel.add(sliderValue, gbc);

		// Change font
		font = new Font("Serif", Font.PLAIN, 9);

		// Row 2 holds the readouts under the hue palette (column 1), the saturation slider (3) and
		// the value slider (4); their starting texts match hue 0 and both sliders at 100.
		hueLabel = new JLabel("0 °");
		hueLabel.setFont(font);
		hueLabel.setPreferredSize(new Dimension(20, 10));
		set_gbc(2, 1, 1, 1, GridBagConstraints.BOTH);
		topPanel.add(hueLabel, gbc);

		saturationLabel = new JLabel("100 %");
		saturationLabel.setFont(font);
		saturationLabel.setPreferredSize(new Dimension(20, 10));
		set_gbc(2, 3, 1, 1, GridBagConstraints.BOTH);
		topPanel.add(saturationLabel, gbc);

		valueLabel = new JLabel("100 %");
		valueLabel.setFont(font);
		valueLabel.setPreferredSize(new Dimension(20, 10));
		set_gbc(2, 4, 1, 1, GridBagConstraints.BOTH);
		topPanel.add(valueLabel, gbc);

		// Add Top Panel to Container
		gbcMain.weighty = 1;
		gbcMain.anchor = GridBagConstraints.NORTHWEST;
		// Main-panel row weights end up as 1 for the picker and 100 for the swatch and shape rows,
		// so extra vertical height goes almost entirely to the lower two rows.
		set_gbcMain(0, 0, 1, 1, GridBagConstraints.BOTH);
		add(topPanel, gbcMain);

		// Font for labels bottom
		font = new java.awt.Font("sansserif", Font.PLAIN, 10);

		// Bottom Panel
		bottom = new JPanel(new GridBagLayout());
		bottom.setBackground(new Color(240, 240, 255));
		bottom.setBorder(BorderFactory.createTitledBorder(null,
				"Избран цвят", TitledBorder.CENTER, TitledBorder.CENTER));

		// Insets middle
		gbcCenter.insets = new Insets(0, 0, 0, 0);

		// Current Color Label
		currentColorLabel = new JLabel("<html>Избран<br> цвят</html>");
		currentColorLabel.setFont(font);
		currentColorLabel.setPreferredSize(new Dimension(100, 30));
		set_gbcCenter(0, 1, 1, 1, GridBagConstraints.BOTH);

		// Current Color Panel
		currentColorPanel = new JPanel();
		currentColorPanel.setBackground(new Color(255, 255, 255));
		currentColorPanel.setBorder(BorderFactory
				.createMatteBorder(1, 1, 1, 1, new Color(0, 0, 0)));
		currentColorPanel.setPreferredSize(new Dimension(30, 30));
		set_gbcCenter(0, 1, 1, 1, GridBagConstraints.BOTH);
		bottom.add(currentColorPanel, gbcCenter);

		// Current Color Button
		currentColorButton = new JButton("Приложи");
		currentColorButton.setFont(font);

		// Pressing the button passes ToolbarRightPanelListener's static currentColor to its static
		// setColor; nothing in this class changes currentColor.
		currentColorButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent event) {
				// Apply the current color
				ToolbarRightPanelListener
						.setColor(ToolbarRightPanelListener.currentColor);
			}
		});

		set_gbcCenter(0, 2, 1, 1, GridBagConstraints.BOTH);
		bottom.add(currentColorButton, gbcCenter);

		// Add Bottom Panel to Container
		gbcMain.weighty = 100;
		set_gbcMain(1, 0, 1, 1, GridBagConstraints.BOTH);
		add(bottom, gbcMain);

		// Shape List Panel
		shapeListPanel = new JPanel(new GridBagLayout());
		shapeListPanel.setBackground(new Color(240, 240, 255));
		shapeListPanel.setBorder(BorderFactory.createTitledBorder(
				null, "Всички фигури", TitledBorder.CENTER, TitledBorder.CENTER));

		// Insets shapeList
		gbcCenter.insets = new Insets(0, 0, 0, 0);

		shapeList = new JList<Object>();
		shapeList.setBackground(new Color(255, 253, 237));
		// getSize reports 5 and getElementAt indexes the array directly, so an index outside 0..4
		// throws ArrayIndexOutOfBoundsException.
		shapeList.setModel(new AbstractListModel<Object>() {
			private static final long serialVersionUID = 1L;
			String[] strings = { "Item 1", "Item 2", "Item 3", "Item 4",
					"Item 5" };

			public int getSize() {
				return strings.length;
			}

			public Object getElementAt(int i) {
				return strings[i];
			}
		});

		shapeList.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
			}

			public void mouseReleased(MouseEvent evt) {
			}
		});

		shapeListScroll = new JScrollPane();
		shapeListScroll.setViewportView(shapeList);
		// This is the only component inside shapeListPanel, at row 1, column 0. Its weighty is
		// still 0 at this add, so the scroll pane gets no share of extra vertical space inside its
		// panel.
		set_gbcShapeList(1, 0, 1, 1, GridBagConstraints.BOTH);
		shapeListPanel.add(shapeListScroll, gbcShapeList);

		// Add Shape List Panel to Container
		gbcShapeList.weighty = 100;
		// weighty was raised after the inner add, so the weight of 100 applies only to the shape
		// list panel's row 2 in the main panel.
		set_gbcShapeList(2, 0, 1, 1, GridBagConstraints.BOTH);
		add(shapeListPanel, gbcShapeList);

	}

	/**
	 * Runs on every slider value change, including each step of a drag; each branch updates one
	 * HSV component.
	 */
	@Override
	public void stateChanged(ChangeEvent e) {
		JSlider source = (JSlider) e.getSource();
		if (source == sliderSaturation) {
			// The slider position becomes a 0..1 fraction; e.g. 75 gives 0.75, and (int)(0.75 ×
			// 100) turns it back into "75 %" for the label.
			ColorPallettePanel.saturation = ((source.getValue()) / 100f);
			int i = ((int) (ColorPallettePanel.saturation * 100));
			String s = Integer.toString(i);
			saturationLabel.setText(s + " %");
			// The label is updated first; then the listener recomputes its colour and both
			// ToolbarRightPanelListener.PallettePanel and colorPanel are repainted.
			ToolbarRightPanelListener.updateColor();
			ToolbarRightPanelListener.PallettePanel.repaint();
			colorPanel.repaint();
			colorPanel.revalidate();
		}
		if (source == sliderValue) {
			// Same steps as the saturation branch, writing ColorPallettePanel.value instead.
			ColorPallettePanel.value = ((source.getValue()) / 100f);
			int i = ((int) (ColorPallettePanel.value * 100));
			String s = Integer.toString(i);
			valueLabel.setText(s + " %");
			ToolbarRightPanelListener.updateColor();
			ToolbarRightPanelListener.PallettePanel.repaint();
			colorPanel.repaint();
			colorPanel.revalidate();
		}
	}

	// Sets grid position, span and fill of the constraints
	private void set_gbc(int y, int x, int width, int height, int fill) {
		// Insets, weights and anchor are left untouched, so callers set those directly on gbc
		// before calling.
		gbc.gridy = y;
		gbc.gridx = x;
		gbc.gridwidth = width;
		gbc.gridheight = height;
		gbc.fill = fill;
	}

	/**
	 * Same as set_gbc but for gbcCenter; the next two helpers do the same for gbcMain and
	 * gbcShapeList.
	 */
	private void set_gbcCenter(int y, int x, int width, int height, int fill) {
		gbcCenter.gridy = y;
		gbcCenter.gridx = x;
		gbcCenter.gridwidth = width;
		gbcCenter.gridheight = height;
		gbcCenter.fill = fill;
	}

	private void set_gbcMain(int y, int x, int width, int height, int fill) {
		gbcMain.gridy = y;
		gbcMain.gridx = x;
		gbcMain.gridwidth = width;
		gbcMain.gridheight = height;
		gbcMain.fill = fill;
	}

	private void set_gbcShapeList(int y, int x, int width, int height, int fill) {
		gbcShapeList.gridy = y;
		gbcShapeList.gridx = x;
		gbcShapeList.gridwidth = width;
		gbcShapeList.gridheight = height;
		gbcShapeList.fill = fill;
	}
}
