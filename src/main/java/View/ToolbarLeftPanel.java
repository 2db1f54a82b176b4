/*
 * Builds a vertical, floatable toolbar of nine icon toggle buttons placed in one ButtonGroup, so
 * selecting one clears the previously selected one. Every button gets its own
 * ToolbarLeftPanel_ItemListener constructed with this panel. The public button fields are what
 * that listener can reach through the panel. The order of the add calls, not the field order, sets
 * the order of the buttons on screen.
 */
package View;

import Controller.ToolbarLeftPanel_ItemListener;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

public class ToolbarLeftPanel extends JPanel {

    private static final long serialVersionUID = 1L;
    private JToolBar Toolbar;
    private ButtonGroup groupButton;
    /**
     * Public fields, reachable by any code handed this panel, such as the item listeners built
     * below.
     */
    public JToggleButton arrow, line, rectangle, oval, polygone, pencil, bucket, dropper, custom;

    /**
     * Package-private, so only classes in View can build the panel.
     */
    ToolbarLeftPanel() {
        setLayout(new BorderLayout());

        Toolbar = new JToolBar(SwingConstants.VERTICAL);
        Toolbar.setFloatable(true);
        Toolbar.setOpaque(true);
        Toolbar.setBackground(new Color(240, 240, 255));
        add(Toolbar, BorderLayout.CENTER);

        // No button is selected until the first click; after that, clicking the selected button
        // does not deselect it, and selecting another clears it.
        groupButton = new ButtonGroup();

        arrow = new JToggleButton();
        // getResource returns null when the icon is missing from the classpath, and the ImageIcon
        // constructor then throws, so each listed image must be packaged for construction to
        // succeed.
        arrow.setIcon(new ImageIcon(getClass().getResource("/iconsLeftToolBar/Arrow.png")));
        // Switching tools sends a DESELECTED item event to the old button's listener and a
        // SELECTED one to the new button's listener.
        arrow.addItemListener(new ToolbarLeftPanel_ItemListener(this));
        groupButton.add(arrow);
        Toolbar.add(arrow);

        line = new JToggleButton();
        line.setIcon(new ImageIcon(getClass().getResource("/iconsLeftToolBar/Line.png")));
        line.addItemListener(new ToolbarLeftPanel_ItemListener(this));
        groupButton.add(line);
        Toolbar.add(line);

        rectangle = new JToggleButton();
        rectangle.setIcon(new ImageIcon(getClass().getResource("/iconsLeftToolBar/Square.png")));
        rectangle.addItemListener(new ToolbarLeftPanel_ItemListener(this));
        groupButton.add(rectangle);
        Toolbar.add(rectangle);

        // Added before oval, so the polygon tool appears above the oval tool.
        polygone = new JToggleButton();
        polygone.setIcon(new ImageIcon(getClass().getResource("/iconsLeftToolBar/Polygone.png")));
        polygone.addItemListener(new ToolbarLeftPanel_ItemListener(this));
        groupButton.add(polygone);
        Toolbar.add(polygone);

        oval = new JToggleButton();
        oval.setIcon(new ImageIcon(getClass().getResource("/iconsLeftToolBar/Oval.png")));
        oval.addItemListener(new ToolbarLeftPanel_ItemListener(this));
        groupButton.add(oval);
        Toolbar.add(oval);

        custom = new JToggleButton();
        custom.setIcon(new ImageIcon(getClass().getResource("/iconsLeftToolBar/CustomShape.png")));
        custom.addItemListener(new ToolbarLeftPanel_ItemListener(this));
        groupButton.add(custom);
        Toolbar.add(custom);

        pencil = new JToggleButton();
        pencil.setIcon(new ImageIcon(getClass().getResource("/iconsLeftToolBar/Pencil.png")));
        pencil.addItemListener(new ToolbarLeftPanel_ItemListener(this));
        groupButton.add(pencil);
        Toolbar.add(pencil);

        bucket = new JToggleButton();
        bucket.setIcon(new ImageIcon(getClass().getResource("/iconsLeftToolBar/Bucket.png")));
        bucket.addItemListener(new ToolbarLeftPanel_ItemListener(this));
        groupButton.add(bucket);
        Toolbar.add(bucket);

        dropper = new JToggleButton();
        dropper.setIcon(new ImageIcon(getClass().getResource("/iconsLeftToolBar/Dropper.png")));
        dropper.addItemListener(new ToolbarLeftPanel_ItemListener(this));
        groupButton.add(dropper);
        Toolbar.add(dropper);

    }
}
