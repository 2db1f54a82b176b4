/*
 * Builds the editor's main window. It first styles Swing globally (Nimbus colours, Nimbus or else
 * the system look and feel, one default font), then creates and shows the frame, and only
 * afterwards fills it with toolbars, status bar, side panels, the tabbed canvas area and the
 * menus. Every menu item comes from getMenuItem, which wires it to a MenuAndToolbarAction given
 * this frame. The frame, tabbed pane, side panels and tab index are static, so other classes such
 * as NewCanvasDialog reach them through the class; the static references stay null until the
 * constructor has run.
 */
package View;

import Controller.MenuAndToolbarAction;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.util.Enumeration;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;
import javax.swing.plaf.FontUIResource;

public class GUIMainFrame 
{

	// MAIN FRAME
	public static JFrame mainFrame;
	
	/* MAIN NAVIGATION MENU */
	private static JMenuBar MenuBar;
	private JMenu BasicMenu;
	private JMenu EditMenu;
	private JMenu ViewMenu;
	private JMenu AboutMenu;

	/**
	 * Each item is assigned once by the constructor through getMenuItem and is null before it
	 * runs.
	 */
	public JMenuItem NewCanvas;
	public JMenuItem Open;
	public JMenuItem Save;
	public JMenuItem SaveAs;
	public JMenuItem Close;
	public JMenuItem ChangeBackground;
	public JMenuItem Print;
	public JMenuItem Exit;
	
	public JMenuItem Undo;
	public JMenuItem Redo;
	public JMenuItem Cut;
	public JMenuItem Copy;
	public JMenuItem Paste;
	public JMenuItem PasteInNewCanvas;
	public JMenuItem Delete;
	public JMenuItem SelectAll;
	public JMenuItem DeSelectAll;
	public JMenuItem Group;
	public JMenuItem UnGroup;
	
	public JMenuItem ZoomIn;
	public JMenuItem ZoomOut;
	public JMenuItem ZoomToWindow;
	public JMenuItem ZoomToActualSize;
	
	public JMenuItem Help;
	public JMenuItem About;
	/* END MAIN NAVIGATION MENU */
	
	// BASIC PANEL
	private JPanel basicPanel;
	// TOOLBAR TOP PANEL
	private ToolbarTopPanel topPanel;
	// STATUSBAR BOTTOM PANEL
	private StatusbarBottomPanel bottomPanel;
	// RIGHT TOOLBAR LAYOUT PANEL
	public static ToolbarRightPanel RightPanel;
	// LEFT TOOLBAR LAYOUT PANEL
	public static ToolbarLeftPanel leftPanel;
	// CENTER LAYOUT PANEL
	public static JPanel centerPanel;
	// TABBED PANE - TABS 
	public static JTabbedPane tabbedPane;
	
	/**
	 * Index handed to the next CanvasPanel; NewCanvasDialog increments it after each canvas it
	 * creates, and the constructor resets it to 0.
	 */
	public static int indexOfTab;
	
	/*
	 * METHOD TO SET THE DEFAULT FONT OF ALL UI COMPONENTS
	 */
	private static void setUIFont (FontUIResource f) 
	{
		// The keys come from the current look and feel's defaults, so this must run after the look
		// and feel is set; only FontUIResource values are replaced, colours and other entries are
		// left alone.
		Enumeration<Object> keys = UIManager.getDefaults().keys();
		
		while (keys.hasMoreElements()) 
		{
			Object key = keys.nextElement();
			Object value = UIManager.get(key);
			if (value instanceof FontUIResource) 
			{
				UIManager.put(key, f);
			}
		}
		
	}
	
	public GUIMainFrame() throws ClassNotFoundException, InstantiationException, IllegalAccessException, UnsupportedLookAndFeelException, IOException 
	{
		
		/* COLOR CUSTOMIZATION */
		UIManager.put( "nimbusBase", new Color(142, 143, 145) );
		// These Nimbus keys are put before the look and feel is installed so that Nimbus picks
		// them up when it builds its palette.
		UIManager.put( "nimbusBlueGrey", new Color(200, 200, 240) );
		UIManager.put( "control", new Color(214, 217, 223) );
		
        
        // The system look and feel is the fallback; the loop then switches to Nimbus whenever an
        // installed look and feel carries that name.
        UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
                
        for (UIManager.LookAndFeelInfo laf : UIManager.getInstalledLookAndFeels()) 
        {
            if ("Nimbus".equals(laf.getName())) 
            {
                UIManager.setLookAndFeel(laf.getClassName());
            }
        }
        
        
        // Lucida, plain, 12 pt replaces every default font; if that family is missing, AWT falls
        // back to a logical font.
        setUIFont (new FontUIResource(new Font("Lucida", Font.PLAIN, 12)));
        /* END COLOR CUSTOMIZATION */

		mainFrame = new JFrame("Vector Edit 1.0");
		
		 // The window does not close on its own; the close request is passed to
		 // ExitActionPerformed on a fresh MenuAndToolbarAction built without a frame.
		 mainFrame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		 mainFrame.addWindowListener(new WindowAdapter() 
		 {
			 public void windowClosing(WindowEvent e) 
			 {
				 MenuAndToolbarAction act = new MenuAndToolbarAction();
				
				act.ExitActionPerformed();

		 	}
		});
		  
		// pack cannot shrink the frame below this 1000 by 750 minimum; passing null centres the
		// frame on the screen.
		mainFrame.setMinimumSize(new Dimension(1000, 750));
		mainFrame.setLocationRelativeTo(null);
		
		Image img = new ImageIcon (GUIMainFrame.class.getResource("/icons/palette.png")).getImage();
		
		mainFrame.setIconImage(img);
		mainFrame.pack();
		mainFrame.setVisible(true);
		
		indexOfTab = 0;
		
		basicPanel = new JPanel(new BorderLayout(), true);
		
		topPanel = new ToolbarTopPanel();
		leftPanel = new ToolbarLeftPanel();
		RightPanel = new ToolbarRightPanel();
		
		// STARTING TABBED PANE
		tabbedPane = new JTabbedPane();
		
		// The tabbed pane starts with no tabs; NewCanvasDialog appends one scroll pane per canvas.
		centerPanel = new JPanel(new BorderLayout(), true);
		centerPanel.setBackground(new Color(240, 240, 240));
		centerPanel.add(tabbedPane);
		
		bottomPanel = new StatusbarBottomPanel(); 
		
		// Toolbar on top, tool panels left and right, canvas tabs in the centre, status bar at the
		// bottom.
		basicPanel.add(topPanel, BorderLayout.PAGE_START);
		basicPanel.add(leftPanel, BorderLayout.LINE_START);
		basicPanel.add(centerPanel, BorderLayout.CENTER);
		basicPanel.add(RightPanel, BorderLayout.LINE_END);
		basicPanel.add(bottomPanel, BorderLayout.PAGE_END);
		
		mainFrame.add(basicPanel, BorderLayout.CENTER);
		 
		// The bar is later added to the content pane's PAGE_START region, above basicPanel, rather
		// than installed through setJMenuBar.
		MenuBar = new JMenuBar();
		
		BasicMenu = new JMenu("Canvas...");
		
		 // The second argument names the icon file under /icons, here NewCanvas.png, not the
		 // visible label.
		 NewCanvas = getMenuItem("New", "NewCanvas", KeyEvent.VK_N, InputEvent.CTRL_MASK);
		 BasicMenu.add(NewCanvas);
		 
		Open = getMenuItem("Open", "Open", KeyEvent.VK_O, InputEvent.CTRL_MASK);
		BasicMenu.add(Open);

		Close = getMenuItem("Close", "Close", KeyEvent.VK_W, InputEvent.CTRL_MASK);
		BasicMenu.add(Close);
		
		/** Separator **/
		BasicMenu.add(new JSeparator());
		
		Save = getMenuItem("Save", "Save", KeyEvent.VK_S, InputEvent.CTRL_MASK);
		BasicMenu.add(Save);
		
		SaveAs = getMenuItem("Save As", "SaveAs", KeyEvent.VK_S, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK);
		BasicMenu.add(SaveAs);
		
		/** Separator **/
		BasicMenu.add(new JSeparator());
		
		ChangeBackground = getMenuItem("Background Color", "ChangeBackground", KeyEvent.VK_ENTER, InputEvent.ALT_MASK);
		BasicMenu.add(ChangeBackground);
		
		Print = getMenuItem("Print", "Print", KeyEvent.VK_P, InputEvent.CTRL_MASK);
		BasicMenu.add(Print);
		
		/** Separator **/
		BasicMenu.add(new JSeparator());
		
		Exit = getMenuItem("Exit", "Exit", KeyEvent.VK_Q, InputEvent.CTRL_MASK);
		BasicMenu.add(Exit);
		
		MenuBar.add(BasicMenu);
		
		EditMenu = new JMenu("Edit...");
		
		Undo = getMenuItem("Undo", "Undo", KeyEvent.VK_Z, InputEvent.CTRL_MASK);
		EditMenu.add(Undo);
		
		Redo = getMenuItem("Redo", "Redo", KeyEvent.VK_Y, InputEvent.CTRL_MASK);
		EditMenu.add(Redo);

		EditMenu.add(new JSeparator());
		
		Cut = getMenuItem("Cut", "Cut", KeyEvent.VK_X, InputEvent.CTRL_MASK);
		EditMenu.add(Cut);

		Copy = getMenuItem("Copy", "Copy", KeyEvent.VK_C, InputEvent.CTRL_MASK);
		EditMenu.add(Copy);
		
		Paste = getMenuItem("Paste", "Paste", KeyEvent.VK_V, InputEvent.CTRL_MASK);
		EditMenu.add(Paste);
		
		// Shift+V without Ctrl keeps this shortcut apart from Paste's Ctrl+V.
		PasteInNewCanvas = getMenuItem("Paste In New Canvas", "PasteInNewCanvas", KeyEvent.VK_V, InputEvent.SHIFT_MASK);
		EditMenu.add(PasteInNewCanvas);
		
		/** Separator **/
		EditMenu.add(new JSeparator());
		
		// A zero modifier still gets an accelerator because the key code is non-zero, so plain
		// Delete triggers it.
		Delete = getMenuItem("Delete", "Delete", KeyEvent.VK_DELETE, 0);
		EditMenu.add(Delete);
		
		SelectAll = getMenuItem("Select All", "SelectAll", KeyEvent.VK_A, InputEvent.CTRL_MASK);
		EditMenu.add(SelectAll);
		
		DeSelectAll = getMenuItem("Deselect All", "DeSelectAll", KeyEvent.VK_D, InputEvent.CTRL_MASK);
		EditMenu.add(DeSelectAll);
		
		/** Separator **/
		EditMenu.add(new JSeparator());
		
		Group = getMenuItem("Group", "Group", KeyEvent.VK_G, InputEvent.CTRL_MASK);
		EditMenu.add(Group);
		
		UnGroup = getMenuItem("UnGroup", "UnGroup", KeyEvent.VK_U, InputEvent.CTRL_MASK);
		EditMenu.add(UnGroup);

		MenuBar.add(EditMenu);
		
		ViewMenu = new JMenu("View..."); 
		
		ZoomIn = getMenuItem("Zoom In", "ZoomIn", KeyEvent.VK_UP, InputEvent.CTRL_MASK);
		ViewMenu.add(ZoomIn);
		
		ZoomOut = getMenuItem("Zoom Out", "ZoomOut", KeyEvent.VK_DOWN, InputEvent.CTRL_MASK);
		ViewMenu.add(ZoomOut);

		// Key code and modifiers both 0 mean no shortcut; getMenuItem then skips setAccelerator.
		ZoomToWindow = getMenuItem("Zoom To Window", "ZoomToWindow", 0, 0);
		ViewMenu.add(ZoomToWindow);

		ZoomToActualSize = getMenuItem("Zoom To Actual Size", "ZoomToActualSize", KeyEvent.VK_SPACE, InputEvent.CTRL_MASK);
		ViewMenu.add(ZoomToActualSize);

		MenuBar.add(ViewMenu);
		
		AboutMenu = new JMenu("Help...");
		
		Help = getMenuItem("Help", "Help", 0, 0);
		AboutMenu.add(Help);

		About = getMenuItem("About", "About", 0, 0);
		AboutMenu.add(About);

		MenuBar.add(AboutMenu);
		
		
		/** SHOWING MENU **/
		mainFrame.add(MenuBar, BorderLayout.PAGE_START);		
		// The frame is already showing, so what was added to it is laid out here.
		mainFrame.validate();
		
	}
	
	/**
	 * Loads the icon from /icons/<iconName>.png on the classpath, sets a shortcut only when
	 * keyCode or modifiers is non-zero, and gives each item its own MenuAndToolbarAction bound to
	 * this frame. For example ("Help", "Help", 0, 0) yields an item with the Help.png icon and no
	 * accelerator.
	 */
	private JMenuItem getMenuItem(String title, String iconName, int keyCode, int modifiers){
		JMenuItem menuItem = new JMenuItem(title);
		menuItem.setIcon(new ImageIcon(this.getClass().getResource("/icons/" + iconName + ".png")));
		if(keyCode != 0 || modifiers != 0){
			menuItem.setAccelerator(KeyStroke.getKeyStroke(keyCode, modifiers));			
		}
		menuItem.setIconTextGap(12);
		menuItem.setOpaque(true);
		menuItem.setBackground(new Color(240, 240, 240));
		menuItem.setBorder(BorderFactory.createMatteBorder(0, 0, -1, 10, Color.LIGHT_GRAY));
		menuItem.addActionListener(new MenuAndToolbarAction(this));
		
		return menuItem;
	}

}
