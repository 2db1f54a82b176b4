/*
 * Builds a two-row control strip: a top toolbar of icon buttons and an anti-aliasing combo box,
 * each wired to a new MenuAndToolbarAction that receives this panel, and a bottom toolbar of
 * rotation, stroke and opacity sliders. The panel itself listens to the three sliders. When a
 * slider moves, it looks up the canvas for the selected tab in Linked_Lists.canvasPanelsList,
 * writes the slider value into every selected Element on that canvas, updates the matching label
 * and repaints that canvas.
 */
package View;

import Controller.MenuAndToolbarAction;

import Model.Element;
import Model.Linked_Lists;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JSlider;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Acts both as the container for the two toolbars and as the ChangeListener for all three sliders,
 * so stateChanged tells them apart by comparing the event source with each slider.
 */
public class ToolbarTopPanel extends JPanel implements ChangeListener {
	private static final long serialVersionUID = 1L;

	/**
	 * These fields are static, so each new instance overwrites the toolbars that earlier instances
	 * created.
	 */
	public static JToolBar      Toolbar, Toolbar2;
	
	//  "File" items
	public  JButton NewCanvas, Open, Save, Print;
	//	"Edit" items
	public  JButton Undo, Redo, Cut, Copy, Paste, Delete, DeSelectAll, Group, UnGroup, ZoomIn, ZoomOut;
	//	Bottom toolbar items
	public static JSlider rotationSlider, strokeSlider, opacitySlider;
	public  JLabel rotationLabel, strokeLabel, opacityLabel;
	
	public JComboBox<String> aliasingOnOff;
	
	private CanvasPanel currentCanvas;		//	canvas of the selected tab, set by the slider actions
	
	
	public ToolbarTopPanel() {
		//	Top toolbar - File, Edit, Undo/Redo, Zoom and anti-aliasing controls
		setLayout(new BorderLayout());
		// A floatable toolbar can be dragged out of the panel by the user.
		Toolbar = new JToolBar();
		Toolbar.setFloatable(true);
		Toolbar.setOpaque(true);
		Toolbar.setBackground(new Color(240, 240, 255));	//	only matters for setOpaque(true);
		
		
		//	"File" section
		NewCanvas = new JButton();  //  "New"
		NewCanvas.setIcon(new ImageIcon(getClass().getResource("/iconsToolBar/NewCanvas.png")));
		NewCanvas.addActionListener(new MenuAndToolbarAction(this));
		Toolbar.add(NewCanvas);
		
		Open = new JButton();		//	"Open"
		Open.setIcon(new ImageIcon(getClass().getResource("/iconsToolBar/Open.png")));
		Open.addActionListener(new MenuAndToolbarAction(this));
		Toolbar.add(Open);
		
		Save = new JButton();		//	"Save"
		Save.setIcon(new ImageIcon(getClass().getResource("/iconsToolBar/Save.png")));
		Save.addActionListener(new MenuAndToolbarAction(this));
		Toolbar.add(Save);
		
		Print = new JButton();
		Print.setIcon(new ImageIcon(getClass().getResource("/iconsToolBar/Print.png")));
		Print.addActionListener(new MenuAndToolbarAction(this));
		Toolbar.add(Print);
		
		Toolbar.add(new JSeparator(SwingConstants.VERTICAL));
		
		//	"Edit" section
		//	Cut, Copy, Paste, Delete, DeSelectAll, Group, UnGroup, Undo, Redo
		Cut = new JButton();
		Cut.setIcon(new ImageIcon(getClass().getResource("/iconsToolBar/Cut.png")));
		Cut.addActionListener(new MenuAndToolbarAction(this));
		Toolbar.add(Cut);
		
		Copy = new JButton();
		Copy.setIcon(new ImageIcon(getClass().getResource("/iconsToolBar/Copy.png")));
		Copy.addActionListener(new MenuAndToolbarAction(this));
		Toolbar.add(Copy);
		
		Paste = new JButton();
		Paste.setIcon(new ImageIcon(getClass().getResource("/iconsToolBar/Paste.png")));
		Paste.addActionListener(new MenuAndToolbarAction(this));
		Toolbar.add(Paste);
		
		Delete = new JButton();
		Delete.setIcon(new ImageIcon(getClass().getResource("/iconsToolBar/Delete.png")));
		Delete.addActionListener(new MenuAndToolbarAction(this));
		Toolbar.add(Delete);
		
		DeSelectAll = new JButton();
		DeSelectAll.setIcon(new ImageIcon(getClass().getResource("/iconsToolBar/DeSelectAll.png")));
		DeSelectAll.addActionListener(new MenuAndToolbarAction(this));
		Toolbar.add(DeSelectAll);
		
		Toolbar.add(new JSeparator(SwingConstants.VERTICAL));
		
		Group = new JButton();
		Group.setIcon(new ImageIcon(getClass().getResource("/iconsToolBar/Group.png")));
		Group.addActionListener(new MenuAndToolbarAction(this));
		Toolbar.add(Group);
		
		UnGroup = new JButton();
		UnGroup.setIcon(new ImageIcon(getClass().getResource("/iconsToolBar/UnGroup.png")));
		UnGroup.addActionListener(new MenuAndToolbarAction(this));
		Toolbar.add(UnGroup);
		
		Toolbar.add(new JSeparator(SwingConstants.VERTICAL));
		
		Undo = new JButton();
		Undo.setIcon(new ImageIcon(getClass().getResource("/iconsToolBar/Undo.png")));
		Undo.addActionListener(new MenuAndToolbarAction(this));
		Toolbar.add(Undo);
		
		Redo = new JButton();
		Redo.setIcon(new ImageIcon(getClass().getResource("/iconsToolBar/Redo.png")));
		Redo.addActionListener(new MenuAndToolbarAction(this));
		Toolbar.add(Redo);
		
		Toolbar.add(new JSeparator(SwingConstants.VERTICAL));
		
		//ZoomIn buttons
		ZoomIn = new JButton();
		ZoomIn.setIcon(new ImageIcon(getClass().getResource("/iconsToolBar/ZoomIn.png")));
		ZoomIn.addActionListener(new MenuAndToolbarAction(this));
		Toolbar.add(ZoomIn);
		
		//	Zoomout Buttons
		ZoomOut = new JButton();
		ZoomOut.setIcon(new ImageIcon(getClass().getResource("/iconsToolBar/ZoomOut.png")));
		ZoomOut.addActionListener(new MenuAndToolbarAction(this));
		Toolbar.add(ZoomOut);
		
		
		
		//	Anti Aliasing
		String[] aliasingOptions = {
				"Anti-aliasing - Off",
				"Anti-aliasing - On"
		};
		// Index 0 is "Off" and index 1 is "On".
		aliasingOnOff = new JComboBox<String>(aliasingOptions);
		// The default is selected before the item listener is attached, so this initial choice
		// fires no event.
		aliasingOnOff.setSelectedIndex(1);
		aliasingOnOff.addItemListener(new MenuAndToolbarAction(this));
		Toolbar.add(aliasingOnOff);
		
		
		// The button row goes at the top of the BorderLayout and the slider row at the bottom.
		add(Toolbar, BorderLayout.PAGE_START);
		
		//	Bottom toolbar, contains- Rotation, Stroke size, Opacity
		Toolbar2 = new JToolBar();
		Toolbar2.setFloatable(true);
		Toolbar2.setOpaque(true);
		Toolbar2.setBackground(new Color(240, 240, 255));	//	only matters for setOpaque(true);
		
		// A centred FlowLayout with a 10 pixel horizontal gap spaces the labels and sliders.
		// Because the panel is not opaque, the toolbar's own background shows through it.
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.CENTER, 10, 0));
		panel.setOpaque(false);
		panel.setBackground(new Color(240, 240, 255));
		
		Toolbar2.add(panel);
		
		rotationLabel = new JLabel(" Rotation: 0 °");
		rotationLabel.setPreferredSize(new Dimension(85, 20));
		panel.add(rotationLabel);
		
		// A default JSlider ranges from 0 to 100, so raising the maximum afterwards gives a
		// rotation range of 0 to 360.
		rotationSlider = new JSlider();
		rotationSlider.setPreferredSize(new Dimension(100, 20));
		rotationSlider.setValue(0);
		rotationSlider.setMaximum(360);
		rotationSlider.addChangeListener(this);
		panel.add(rotationSlider);
		
		panel.add(new JSeparator(SwingConstants.VERTICAL));
		
		strokeLabel = new JLabel(" Stroke: 1");
		strokeLabel.setPreferredSize(new Dimension(70, 20));
		panel.add(strokeLabel);
		
		// The range is -1 to 99, and the label always shows the value plus one. The displayed
		// stroke therefore runs from 0 to 100.
		strokeSlider = new JSlider();
		strokeSlider.setPreferredSize(new Dimension(100, 20));
		strokeSlider.setValue(-1);
		strokeSlider.setSize(new Dimension(60, 15));
		strokeSlider.setMinimum(-1);
		strokeSlider.setMaximum(99);
		strokeSlider.addChangeListener(this);
		panel.add(strokeSlider);
		
		
		
		opacityLabel = new JLabel(" Opacity: 0%");
		opacityLabel.setPreferredSize(new Dimension(85, 20));
		panel.add(opacityLabel);
		
		// Opacity is held in whole percent from 0 to 100 and is divided by 100 only when it is
		// applied to a shape.
		opacitySlider = new JSlider();
		opacitySlider.setPreferredSize(new Dimension(100, 20));
		opacitySlider.setValue(0);
		opacitySlider.setSize(new Dimension(60, 20));
		opacitySlider.setMinimum(0);
		opacitySlider.setMaximum(100);
		opacitySlider.addChangeListener(this);
		panel.add(opacitySlider);
		
		add(Toolbar2, BorderLayout.PAGE_END);
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		// The cast holds because the constructor registers this listener only on the three
		// sliders.
		JSlider source = (JSlider)e.getSource();
		//  Rotation slider
		if(source == rotationSlider) {
			// The tab index is used directly as an index into canvasPanelsList, so the list order
			// must match the tab order. A value of -1 means no tab is open, and then nothing
			// happens.
			int selectedTabIndex = GUIMainFrame.tabbedPane.getSelectedIndex();
			if(selectedTabIndex >= 0) {
				currentCanvas = Linked_Lists.canvasPanelsList.get(selectedTabIndex);
				// The loop walks the shape list from the end and updates every selected shape. If
				// no shape is selected, neither the shapes nor the label change.
				for(int j = currentCanvas.getShapeList().size() - 1; j >= 0; j--) {
					Element shape = currentCanvas.getShapeList().get(j);
					if(shape.getSelected() == true) {
						//	applied to every selected shape, not only the first one found
						shape.setRotation(source.getValue());
						rotationLabel.setText(" Rotation: " + source.getValue() + "°");
						// The canvas is repainted once for each selected shape, inside the loop.
						currentCanvas.RefreshCanvas();
					}
				}
			}
		}
		//	Stroke size slider
		if(source == strokeSlider) {
			int selectedTabIndex = GUIMainFrame.tabbedPane.getSelectedIndex();
			if(selectedTabIndex >= 0) {
				currentCanvas = Linked_Lists.canvasPanelsList.get(selectedTabIndex);
				for(int j = currentCanvas.getShapeList().size() - 1; j >= 0; j--) {
					Element shape = currentCanvas.getShapeList().get(j);
					if(shape.getSelected() == true) {
						// The raw slider value is stored while the label adds one. For example, a
						// slider value of 4 calls setStrokeSize(4) and shows "Stroke: 5".
						shape.setStrokeSize(source.getValue());
						strokeLabel.setText(" Stroke: " + (source.getValue()+1));
						currentCanvas.RefreshCanvas();
					}
				}
			}
		}
		//	Opacity slider
		if(source == opacitySlider) {
			int selectedTabIndex = GUIMainFrame.tabbedPane.getSelectedIndex();
			if(selectedTabIndex >= 0) {
				currentCanvas = Linked_Lists.canvasPanelsList.get(selectedTabIndex);
				for(int j = currentCanvas.getShapeList().size() - 1; j >= 0; j--) {
					Element shape = currentCanvas.getShapeList().get(j);
					if(shape.getSelected() == true) {
						// Casting to float before the division keeps the fraction; an int division
						// would give 0 for every value below 100. For example, 35 becomes 0.35f.
						shape.setOpacity((float)source.getValue()/100);
						System.out.println((float)source.getValue()/100);
						// The label keeps the whole-percent value, for example " Opacity: 35%".
						opacityLabel.setText(" Opacity: " + source.getValue() + "%");
						currentCanvas.RefreshCanvas();
					}
				}
			}
		}
	}
}
